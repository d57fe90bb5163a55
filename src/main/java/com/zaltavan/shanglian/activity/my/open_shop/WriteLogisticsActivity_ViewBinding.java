/*
 * Looks up four views of the logistics form by id in a root view and stores them in the activity's
 * fields, then hooks three tappable views to the activity's one click handler. Every lookup is
 * required and fails on a missing id, so the activity's layout must already be set when the
 * constructor runs. unbind undoes both steps and may be called only once. The three stored views
 * are kept only so their listeners can be removed there.
 */
package com.zaltavan.shanglian.activity.my.open_shop;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

/**
 * Binds WriteLogisticsActivity's title, courier text and the number and remark fields, and routes
 * the back, courier and confirm clicks to onViewClicked.
 */
public class WriteLogisticsActivity_ViewBinding implements Unbinder {
  private WriteLogisticsActivity target;

  private View viewIvBack;

  private View viewRlWriteLogisticsCompany;

  private View viewTvWriteLogisticsConfirm;

  @UiThread
  public WriteLogisticsActivity_ViewBinding(WriteLogisticsActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteLogisticsActivity_ViewBinding(final WriteLogisticsActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvWriteLogisticsCompany = Utils.findRequiredViewAsType(source, R.id.tv_write_logistics_company, "field 'mTvWriteLogisticsCompany'", TextView.class);
    target.mEtWriteLogisticsNumber = Utils.findRequiredViewAsType(source, R.id.et_write_logistics_number, "field 'mEtWriteLogisticsNumber'", EditText.class);
    target.mEtWriteLogisticsRemark = Utils.findRequiredViewAsType(source, R.id.et_write_logistics_remark, "field 'mEtWriteLogisticsRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // Each listener captures the final target and passes on the tapped view, so onViewClicked
    // tells the three apart by view id. The debouncing base drops a click that arrives before the
    // re-enable posted after the previous click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_write_logistics_company, "method 'onViewClicked'");
    viewRlWriteLogisticsCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_write_logistics_confirm, "method 'onViewClicked'");
    viewTvWriteLogisticsConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteLogisticsActivity target = this.target;
    // A second unbind fails here instead of clearing everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvWriteLogisticsCompany = null;
    target.mEtWriteLogisticsNumber = null;
    target.mEtWriteLogisticsRemark = null;

    // Detaching the listeners drops their captured references to the activity, which nulling the
    // fields alone would leave in place.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlWriteLogisticsCompany.setOnClickListener(null);
    viewRlWriteLogisticsCompany = null;
    viewTvWriteLogisticsConfirm.setOnClickListener(null);
    viewTvWriteLogisticsConfirm = null;
  }
}
