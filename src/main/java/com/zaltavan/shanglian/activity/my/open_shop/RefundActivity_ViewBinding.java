/*
 * Connects RefundActivity's nine view fields to its layout. Taps on back, agree and disagree go to
 * onViewClicked with the tapped view, which the activity sorts out by id. unbind nulls those
 * fields and removes the three listeners, and it throws if called a second time.
 */
package com.zaltavan.shanglian.activity.my.open_shop;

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

/**
 * Binds RefundActivity's title, refund detail views and handling bar, and routes the back, agree
 * and disagree clicks to onViewClicked.
 */
public class RefundActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks bindings already cleared.
   */
  private RefundActivity target;

  /**
   * The three click views are kept only so unbind can detach their listeners.
   */
  private View viewIvBack;

  private View viewTvRefundAgree;

  private View viewTvRefundDisagree;

  @UiThread
  public RefundActivity_ViewBinding(RefundActivity target) {
    // Searches the window's decor view, so any view in the activity's content is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundActivity_ViewBinding(final RefundActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different class, naming the field
    // in the message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'mTvRefundAmount'", TextView.class);
    target.mTvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'mTvRefundReason'", TextView.class);
    target.mTvRefundExpress = Utils.findRequiredViewAsType(source, R.id.tv_refund_express, "field 'mTvRefundExpress'", TextView.class);
    target.mLlRefundPic = Utils.findRequiredViewAsType(source, R.id.ll_refund_pic, "field 'mLlRefundPic'", LinearLayout.class);
    target.mRvRefundPic = Utils.findRequiredViewAsType(source, R.id.rv_refund_pic, "field 'mRvRefundPic'", RecyclerView.class);
    target.mTvRefundSellerMessage = Utils.findRequiredViewAsType(source, R.id.tv_refund_seller_message, "field 'mTvRefundSellerMessage'", TextView.class);
    target.mLlRefundHandle = Utils.findRequiredViewAsType(source, R.id.ll_refund_handle, "field 'mLlRefundHandle'", LinearLayout.class);
    target.mEtRefundMessage = Utils.findRequiredViewAsType(source, R.id.et_refund_message, "field 'mEtRefundMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // The debouncing listener drops a repeat tap that comes before the first is handled, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is forwarded because all three clicks share one handler that switches on
        // its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refund_agree, "method 'onViewClicked'");
    viewTvRefundAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refund_disagree, "method 'onViewClicked'");
    viewTvRefundDisagree = view;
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
    RefundActivity target = this.target;
    // A second unbind throws here instead of touching the click views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRefundAmount = null;
    target.mTvRefundReason = null;
    target.mTvRefundExpress = null;
    target.mLlRefundPic = null;
    target.mRvRefundPic = null;
    target.mTvRefundSellerMessage = null;
    target.mLlRefundHandle = null;
    target.mEtRefundMessage = null;

    // Listeners are removed so the views stop pointing back at this binding and the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRefundAgree.setOnClickListener(null);
    viewTvRefundAgree = null;
    viewTvRefundDisagree.setOnClickListener(null);
    viewTvRefundDisagree = null;
  }
}
