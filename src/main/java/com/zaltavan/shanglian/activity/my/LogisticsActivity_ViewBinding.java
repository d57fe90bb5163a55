/*
 * Looks up LogisticsActivity's five views by id into its fields. It attaches a single click
 * handler to the back icon, which calls the activity's argument-free onViewClicked. unbind can run
 * only once, and it clears those fields and detaches the handler.
 */
package com.zaltavan.shanglian.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

/**
 * Binds LogisticsActivity's title, carrier and waybill texts, step list and empty text, plus the
 * back click.
 */
public class LogisticsActivity_ViewBinding implements Unbinder {
  private LogisticsActivity target;

  private View backView;

  @UiThread
  public LogisticsActivity_ViewBinding(LogisticsActivity target) {
    // The decor view is the root, so ids are searched through the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsActivity_ViewBinding(final LogisticsActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvLogisticsCompany = Utils.findRequiredViewAsType(source, R.id.tv_logistics_company, "field 'mTvLogisticsCompany'", TextView.class);
    target.mTvLogisticsNumber = Utils.findRequiredViewAsType(source, R.id.tv_logistics_number, "field 'mTvLogisticsNumber'", TextView.class);
    target.mRvLogistics = Utils.findRequiredViewAsType(source, R.id.rv_logistics, "field 'mRvLogistics'", RecyclerView.class);
    // Any id missing from the layout, or bound to a view of another type, makes these lookups
    // throw IllegalStateException naming the field.
    target.mTvLogisticsEmpty = Utils.findRequiredViewAsType(source, R.id.tv_logistics_empty, "field 'mTvLogisticsEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is dropped because the activity method takes no argument; back is the
        // only click bound here.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvLogisticsCompany = null;
    target.mTvLogisticsNumber = null;
    target.mRvLogistics = null;
    target.mTvLogisticsEmpty = null;

    // Detaching the listener drops the anonymous handler's reference to the activity through
    // target.
    backView.setOnClickListener(null);
    backView = null;
  }
}
