/*
 * Connects OrderDetailActivity's view fields to the views of its layout and its back icon to
 * onViewClicked. The constructor looks each view up in the source view and assigns it straight
 * into the activity's fields. unbind reverses this by nulling every field, detaching the click
 * listener and dropping the activity, and it may run only once.
 */
package com.zaltavan.shanglian.activity.my;

import android.view.View;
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
 * Binds OrderDetailActivity's title, state, receiver, goods list, amount and order info views,
 * plus the back click.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind is detected.
   */
  private OrderDetailActivity target;

  /**
   * The back icon is kept so unbind can remove its click listener.
   */
  private View viewIvBack;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the quoted field name
    // is what the error message reports.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvOrderDetailState = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_state, "field 'mTvOrderDetailState'", TextView.class);
    target.mTvOrderDetailReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_receiver_name, "field 'mTvOrderDetailReceiverName'", TextView.class);
    target.mTvOrderDetailReceiverMobile = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_receiver_mobile, "field 'mTvOrderDetailReceiverMobile'", TextView.class);
    target.mTvOrderDetailReceiverAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_receiver_address, "field 'mTvOrderDetailReceiverAddress'", TextView.class);
    target.mTvOrderDetailStoreName = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_store_name, "field 'mTvOrderDetailStoreName'", TextView.class);
    target.mRvOrderDetailGoods = Utils.findRequiredViewAsType(source, R.id.rv_order_detail_goods, "field 'mRvOrderDetailGoods'", RecyclerView.class);
    target.mTvOrderDetailGoodsAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_goods_amount, "field 'mTvOrderDetailGoodsAmount'", TextView.class);
    target.mTvOrderDetailShippingFee = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_shipping_fee, "field 'mTvOrderDetailShippingFee'", TextView.class);
    target.mTvOrderDetailReduceMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_reduce_money, "field 'mTvOrderDetailReduceMoney'", TextView.class);
    target.mTvOrderDetailOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_order_amount, "field 'mTvOrderDetailOrderAmount'", TextView.class);
    target.mTvOrderDetailOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_order_sn, "field 'mTvOrderDetailOrderSn'", TextView.class);
    target.mTvOrderDetailAddTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_add_time, "field 'mTvOrderDetailAddTime'", TextView.class);
    target.mTvOrderDetailPayment = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_payment, "field 'mTvOrderDetailPayment'", TextView.class);
    target.mTvOrderDetailPaymentTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_payment_time, "field 'mTvOrderDetailPaymentTime'", TextView.class);
    target.mLlOrderDetailShipping = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_shipping, "field 'mLlOrderDetailShipping'", LinearLayout.class);
    target.mTvOrderDetailShipping = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_shipping, "field 'mTvOrderDetailShipping'", TextView.class);
    target.mTvOrderDetailMessage = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_message, "field 'mTvOrderDetailMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // ButterKnife's debouncing listener drops a repeat tap that arrives before the first has been
    // handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on because onViewClicked takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind fails here rather than running on fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, and the local copy is used for the rest of the method.
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mTvTitle = null;
    target.mTvOrderDetailState = null;
    target.mTvOrderDetailReceiverName = null;
    target.mTvOrderDetailReceiverMobile = null;
    target.mTvOrderDetailReceiverAddress = null;
    target.mTvOrderDetailStoreName = null;
    target.mRvOrderDetailGoods = null;
    target.mTvOrderDetailGoodsAmount = null;
    target.mTvOrderDetailShippingFee = null;
    target.mTvOrderDetailReduceMoney = null;
    target.mTvOrderDetailOrderAmount = null;
    target.mTvOrderDetailOrderSn = null;
    target.mTvOrderDetailAddTime = null;
    target.mTvOrderDetailPayment = null;
    target.mTvOrderDetailPaymentTime = null;
    target.mLlOrderDetailShipping = null;
    target.mTvOrderDetailShipping = null;
    target.mTvOrderDetailMessage = null;

    // Removing the listener breaks the link from the back view to this binding and the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
