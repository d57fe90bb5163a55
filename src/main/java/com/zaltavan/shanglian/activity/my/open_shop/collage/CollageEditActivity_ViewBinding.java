/*
 * Connects a CollageEditActivity's fields to its layout views and sends clicks from seven views to
 * its onViewClicked, which chooses the action by view id. The constructor finds each required view
 * in the given root, casts it where a field needs it, and keeps every clickable view in its own
 * field so unbind can detach the listeners later. Binding runs on the UI thread after the layout
 * is set. unbind clears the target's fields, removes the listeners and may run only once.
 */
package com.zaltavan.shanglian.activity.my.open_shop.collage;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

public class CollageEditActivity_ViewBinding implements Unbinder {
  private CollageEditActivity target;

  private View startTimeView;

  private View endTimeView;

  private View backView;

  private View startTimeRowView;

  private View endTimeRowView;

  private View addPriceView;

  private View saveView;

  @UiThread
  public CollageEditActivity_ViewBinding(CollageEditActivity target) {
    // Binding against the decor view means the content view must already be set, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollageEditActivity_ViewBinding(final CollageEditActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The start and end date EditTexts are both fields and click sources, so each is found once as
    // a View, cast for the field, and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.et_collage_edit_start_time, "field 'mEtCollageEditStartTime' and method 'onViewClicked'");
    target.mEtCollageEditStartTime = Utils.castView(view, R.id.et_collage_edit_start_time, "field 'mEtCollageEditStartTime'", EditText.class);
    startTimeView = view;
    // The debouncing wrapper drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_collage_edit_end_time, "field 'mEtCollageEditEndTime' and method 'onViewClicked'");
    target.mEtCollageEditEndTime = Utils.castView(view, R.id.et_collage_edit_end_time, "field 'mEtCollageEditEndTime'", EditText.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtCollageEditCount = Utils.findRequiredViewAsType(source, R.id.et_collage_edit_count, "field 'mEtCollageEditCount'", EditText.class);
    target.mEtCollageEditPrice = Utils.findRequiredViewAsType(source, R.id.et_collage_edit_price, "field 'mEtCollageEditPrice'", EditText.class);
    target.mRvCollageEdit = Utils.findRequiredViewAsType(source, R.id.rv_collage_edit, "field 'mRvCollageEdit'", RecyclerView.class);
    target.mLlCollageEditContainer = Utils.findRequiredViewAsType(source, R.id.ll_collage_edit_container, "field 'mLlCollageEditContainer'", LinearLayout.class);
    target.mTvCollageSpec = Utils.findRequiredViewAsType(source, R.id.tv_collage_spec, "field 'mTvCollageSpec'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The row around each date field is bound as well, and the row and the field both reach the
    // same picker case in onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_collage_edit_start_time, "method 'onViewClicked'");
    startTimeRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_collage_edit_end_time, "method 'onViewClicked'");
    endTimeRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The add-row and save views have no field on the target, so they are bound only for their
    // clicks.
    view = Utils.findRequiredView(source, R.id.tv_collage_edit_add_price, "method 'onViewClicked'");
    addPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collage_edit_save, "method 'onViewClicked'");
    saveView = view;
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
    CollageEditActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtCollageEditStartTime = null;
    target.mEtCollageEditEndTime = null;
    target.mEtCollageEditCount = null;
    target.mEtCollageEditPrice = null;
    target.mRvCollageEdit = null;
    target.mLlCollageEditContainer = null;
    target.mTvCollageSpec = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // released activity.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    backView.setOnClickListener(null);
    backView = null;
    startTimeRowView.setOnClickListener(null);
    startTimeRowView = null;
    endTimeRowView.setOnClickListener(null);
    endTimeRowView = null;
    addPriceView.setOnClickListener(null);
    addPriceView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
