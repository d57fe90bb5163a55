package com.zaltavan.shanglian.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

/**
 * Binds the order confirmation views and routes their taps to onViewClicked.
 */
public class PayActivity_ViewBinding implements Unbinder {
    private PayActivity target;

    // Click views, kept so that unbind can detach their listeners.
    private View viewBack;
    private View viewPayAddAddress;
    private View viewPayConfirm;
    private View viewPaySelectCoupon;
    private View viewPayCoupon;
    private View viewJustPay;
    private View viewCardAbout;
    private View viewCardFront;
    private View viewCardBack;

    @UiThread
    public PayActivity_ViewBinding(PayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayActivity_ViewBinding(final PayActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRlPayContainer = Utils.findRequiredViewAsType(source, R.id.rl_pay_container, "field 'mRlPayContainer'", RelativeLayout.class);
        target.mLlPayHasAddress = Utils.findRequiredViewAsType(source, R.id.ll_pay_has_address, "field 'mLlPayHasAddress'", LinearLayout.class);
        target.mIvPayAddress = Utils.findRequiredViewAsType(source, R.id.iv_pay_address, "field 'mIvPayAddress'", ImageView.class);
        target.mTvPayReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_pay_receiver_name, "field 'mTvPayReceiverName'", TextView.class);
        target.mTvPayReceiverMobile = Utils.findRequiredViewAsType(source, R.id.tv_pay_receiver_mobile, "field 'mTvPayReceiverMobile'", TextView.class);
        target.mTvPayAddress = Utils.findRequiredViewAsType(source, R.id.tv_pay_address, "field 'mTvPayAddress'", TextView.class);
        target.mRvPay = Utils.findRequiredViewAsType(source, R.id.rv_pay, "field 'mRvPay'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.et_pay_select_coupon, "field 'mEtPaySelectCoupon' and method 'onViewClicked'");
        target.mEtPaySelectCoupon = Utils.castView(view, R.id.et_pay_select_coupon, "field 'mEtPaySelectCoupon'", EditText.class);
        viewPaySelectCoupon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mEtPayRemark = Utils.findRequiredViewAsType(source, R.id.et_pay_remark, "field 'mEtPayRemark'", EditText.class);
        target.mTvPayTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_total_price, "field 'mTvPayTotalPrice'", TextView.class);
        target.mTvPayFreight = Utils.findRequiredViewAsType(source, R.id.tv_pay_freight, "field 'mTvPayFreight'", TextView.class);
        target.mTvPayActualPay = Utils.findRequiredViewAsType(source, R.id.tv_pay_actual_pay, "field 'mTvPayActualPay'", TextView.class);
        target.mTvPayNoAddress = Utils.findRequiredViewAsType(source, R.id.tv_pay_no_address, "field 'mTvPayNoAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_just_pay, "field 'mTvJustPay' and method 'onViewClicked'");
        target.mTvJustPay = Utils.castView(view, R.id.tv_just_pay, "field 'mTvJustPay'", TextView.class);
        viewJustPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_pay_coupon, "field 'mRlPayCoupon' and method 'onViewClicked'");
        target.mRlPayCoupon = Utils.castView(view, R.id.rl_pay_coupon, "field 'mRlPayCoupon'", RelativeLayout.class);
        viewPayCoupon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvHongKong = Utils.findRequiredViewAsType(source, R.id.ll_hong_kong, "field 'mTvHongKong'", LinearLayout.class);
        target.mLlCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'mLlCard'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.card_front, "field 'mIvFront' and method 'onViewClicked'");
        target.mIvFront = Utils.castView(view, R.id.card_front, "field 'mIvFront'", ImageView.class);
        viewCardFront = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.card_back, "field 'mIvBack'", ImageView.class);
        viewCardBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_pay_add_address, "method 'onViewClicked'");
        viewPayAddAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_confirm, "method 'onViewClicked'");
        viewPayConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_card_about, "method 'onViewClicked'");
        viewCardAbout = view;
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
        PayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mRlPayContainer = null;
        target.mLlPayHasAddress = null;
        target.mIvPayAddress = null;
        target.mTvPayReceiverName = null;
        target.mTvPayReceiverMobile = null;
        target.mTvPayAddress = null;
        target.mRvPay = null;
        target.mEtPaySelectCoupon = null;
        target.mEtPayRemark = null;
        target.mTvPayTotalPrice = null;
        target.mTvPayFreight = null;
        target.mTvPayActualPay = null;
        target.mTvPayNoAddress = null;
        target.mTvJustPay = null;
        target.mRlPayCoupon = null;
        target.mTvHongKong = null;
        target.mLlCard = null;
        target.mIvFront = null;
        target.mIvBack = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewPayAddAddress.setOnClickListener(null);
        viewPayAddAddress = null;
        viewPayConfirm.setOnClickListener(null);
        viewPayConfirm = null;
        viewPaySelectCoupon.setOnClickListener(null);
        viewPaySelectCoupon = null;
        viewPayCoupon.setOnClickListener(null);
        viewPayCoupon = null;
        viewJustPay.setOnClickListener(null);
        viewJustPay = null;
        viewCardAbout.setOnClickListener(null);
        viewCardAbout = null;
        viewCardFront.setOnClickListener(null);
        viewCardFront = null;
        viewCardBack.setOnClickListener(null);
        viewCardBack = null;
    }
}
