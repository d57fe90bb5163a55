/*
 * Binds OrderBackActivity's title, both refund-type icons, the amount and reason fields and the
 * photo grid from the layout. It sends clicks on the back button, the two refund-type rows and the
 * confirm button to onViewClicked, whose switch on the view id tells them apart. The four click
 * sources are kept in fields so unbind can remove their listeners. unbind nulls the activity's six
 * view fields and the listeners. The one-argument constructor searches the activity window's decor
 * view, so the content view must already be set.
 */
package com.zaltavan.shanglian.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

public class OrderBackActivity_ViewBinding implements Unbinder {
  private OrderBackActivity target;

  private View viewIvBack;

  private View viewLlAllBack;

  private View viewLlOnlyBack;

  private View viewTvOrderBackConfirm;

  @UiThread
  public OrderBackActivity_ViewBinding(OrderBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderBackActivity_ViewBinding(final OrderBackActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description if the id is absent or the view has
    // another type, so a layout change shows up at bind time.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvOnlyBack = Utils.findRequiredViewAsType(source, R.id.iv_only_back, "field 'mIvOnlyBack'", ImageView.class);
    target.mIvAllBack = Utils.findRequiredViewAsType(source, R.id.iv_all_back, "field 'mIvAllBack'", ImageView.class);
    target.mEtOrderBackMoney = Utils.findRequiredViewAsType(source, R.id.et_order_back_money, "field 'mEtOrderBackMoney'", EditText.class);
    target.mEtOrderBackReason = Utils.findRequiredViewAsType(source, R.id.et_order_back_reason, "field 'mEtOrderBackReason'", EditText.class);
    target.mRvOrderBack = Utils.findRequiredViewAsType(source, R.id.rv_order_back, "field 'mRvOrderBack'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // The debouncing listener drops a repeat tap that arrives before the main thread has handled
    // the previous click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_only_back, "method 'onViewClicked'");
    viewLlOnlyBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all_back, "method 'onViewClicked'");
    viewLlAllBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_back_confirm, "method 'onViewClicked'");
    viewTvOrderBackConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderBackActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than touch the already-nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvOnlyBack = null;
    target.mIvAllBack = null;
    target.mEtOrderBackMoney = null;
    target.mEtOrderBackReason = null;
    target.mRvOrderBack = null;

    // Listeners are detached before the references are dropped, because each anonymous listener
    // holds the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlOnlyBack.setOnClickListener(null);
    viewLlOnlyBack = null;
    viewLlAllBack.setOnClickListener(null);
    viewLlAllBack = null;
    viewTvOrderBackConfirm.setOnClickListener(null);
    viewTvOrderBackConfirm = null;
  }
}
