/*
 * Connects OrderManageActivity's fields to its layout: the parent, the title, a label and an
 * indicator view for each of five order tabs, and the ViewPager. Seven views get a debounced click
 * listener: back, the view with id top, and the five tab rows. Each listener passes the tapped
 * view to onViewClicked so the activity can tell them apart by id. unbind nulls every field and
 * removes the seven listeners; it may run only once, since the first call clears target.
 */
package com.zaltavan.shanglian.activity.my.open_shop;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

/**
 * Binds the seller order tabs and routes their taps to onViewClicked.
 */
public class OrderManageActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity until unbind; a null value means the bindings are already cleared.
     */
    private OrderManageActivity target;

    // Click views, kept so that unbind can detach their listeners.
    private View viewBack;
    private View viewTop;
    private View viewOrderManageWaitToHandle;
    private View viewOrderManageUnPay;
    private View viewOrderManageRefundOrder;
    private View viewOrderManageFinish;
    private View viewOrderManageClose;

    @UiThread
    public OrderManageActivity_ViewBinding(OrderManageActivity target) {
        // The one-argument form searches the window's decor view, which holds the whole activity
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderManageActivity_ViewBinding(final OrderManageActivity target, View source) {
        this.target = target;

        View view;
        // Every required lookup throws if the id is missing or, for the typed form, if the view
        // has a different class; the quoted text names the field in that error.
        target.mParent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'mParent'", RelativeLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvOrderManageWaitToHandle = Utils.findRequiredViewAsType(source, R.id.tv_order_manage_wait_to_handle, "field 'mTvOrderManageWaitToHandle'", TextView.class);
        // The untyped lookup returns a View, so these indicator fields hold plain views with no
        // cast.
        target.mViewOrderManageWaitToHandle = Utils.findRequiredView(source, R.id.view_order_manage_wait_to_handle, "field 'mViewOrderManageWaitToHandle'");
        target.mTvOrderManageUnPay = Utils.findRequiredViewAsType(source, R.id.tv_order_manage_un_pay, "field 'mTvOrderManageUnPay'", TextView.class);
        target.mViewOrderManageUnPay = Utils.findRequiredView(source, R.id.view_order_manage_un_pay, "field 'mViewOrderManageUnPay'");
        target.mTvOrderManageRefundOrder = Utils.findRequiredViewAsType(source, R.id.tv_order_manage_refund_order, "field 'mTvOrderManageRefundOrder'", TextView.class);
        target.mViewOrderManageRefundOrder = Utils.findRequiredView(source, R.id.view_order_manage_refund_order, "field 'mViewOrderManageRefundOrder'");
        target.mTvOrderManageFinish = Utils.findRequiredViewAsType(source, R.id.tv_order_manage_finish, "field 'mTvOrderManageFinish'", TextView.class);
        target.mViewOrderManageFinish = Utils.findRequiredView(source, R.id.view_order_manage_finish, "field 'mViewOrderManageFinish'");
        target.mTvOrderManageClose = Utils.findRequiredViewAsType(source, R.id.tv_order_manage_close, "field 'mTvOrderManageClose'", TextView.class);
        target.mViewOrderManageClose = Utils.findRequiredView(source, R.id.view_order_manage_close, "field 'mViewOrderManageClose'");
        // The pager is only found here; its pages and adapter are not set by this binding.
        target.mVpOrderManage = Utils.findRequiredViewAsType(source, R.id.vp_order_manage, "field 'mVpOrderManage'", ViewPager.class);
        // The string names the target method so that a missing back view produces a readable
        // error.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        // Debouncing drops a repeat tap that lands before the previous one has been handled, which
        // keeps a double tap from running the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Forwarding the clicked view lets a single onViewClicked serve all seven views.
                target.onViewClicked(clickedView);
            }
        });
        // The view with id top gets the same handler; what a tap on it does is decided in the
        // activity.
        view = Utils.findRequiredView(source, R.id.top, "method 'onViewClicked'");
        viewTop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Tab taps are caught on the row container, not on its label or indicator, so the whole
        // row area responds.
        view = Utils.findRequiredView(source, R.id.rl_order_manage_wait_to_handle, "method 'onViewClicked'");
        viewOrderManageWaitToHandle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_order_manage_un_pay, "method 'onViewClicked'");
        viewOrderManageUnPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_order_manage_refund_order, "method 'onViewClicked'");
        viewOrderManageRefundOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_order_manage_finish, "method 'onViewClicked'");
        viewOrderManageFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_order_manage_close, "method 'onViewClicked'");
        viewOrderManageClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderManageActivity target = this.target;
        // Guards against a second unbind, which would otherwise reach the click views already set
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views.
        target.mParent = null;
        target.mTvTitle = null;
        target.mTvOrderManageWaitToHandle = null;
        target.mViewOrderManageWaitToHandle = null;
        target.mTvOrderManageUnPay = null;
        target.mViewOrderManageUnPay = null;
        target.mTvOrderManageRefundOrder = null;
        target.mViewOrderManageRefundOrder = null;
        target.mTvOrderManageFinish = null;
        target.mViewOrderManageFinish = null;
        target.mTvOrderManageClose = null;
        target.mViewOrderManageClose = null;
        target.mVpOrderManage = null;

        // Each listener is removed before its reference is dropped, so the views no longer point
        // back at this binding or the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewTop.setOnClickListener(null);
        viewTop = null;
        viewOrderManageWaitToHandle.setOnClickListener(null);
        viewOrderManageWaitToHandle = null;
        viewOrderManageUnPay.setOnClickListener(null);
        viewOrderManageUnPay = null;
        viewOrderManageRefundOrder.setOnClickListener(null);
        viewOrderManageRefundOrder = null;
        viewOrderManageFinish.setOnClickListener(null);
        viewOrderManageFinish = null;
        viewOrderManageClose.setOnClickListener(null);
        viewOrderManageClose = null;
    }
}
