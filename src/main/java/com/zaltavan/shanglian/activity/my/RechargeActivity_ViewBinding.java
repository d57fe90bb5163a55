/*
 * Connects RechargeActivity's view fields and its click handler to the views of a layout using
 * ButterKnife's Utils helpers. The constructor finds each view by id and casts it to the field's
 * type. Clicks on the four clickable views are routed to onViewClicked, which switches on the view
 * id. Each clickable view is kept in its own field so unbind can detach its listener. unbind also
 * nulls the activity's view fields and may run only once per instance.
 */
package com.zaltavan.shanglian.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

public class RechargeActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and a null value here is how a second unbind call is detected.
     */
    private RechargeActivity target;

    /**
     * These references exist only so unbind can remove the listeners. iv_back and the confirm
     * button have no fields on the activity, so these are the only handles on them.
     */
    private View viewRechargeWeChat;
    private View viewChargeZhiFuBao;
    private View viewRechargeConfirmPay;
    private View viewBack;

    @UiThread
    public RechargeActivity_ViewBinding(RechargeActivity target) {
        // Binds against the window's decor view, so the ids are looked up across the whole
        // activity content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is absent or the view is of another type, and
        // the quoted text names the field in that error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mEtChargeMoney = Utils.findRequiredViewAsType(source, R.id.et_charge_money, "field 'mEtChargeMoney'", EditText.class);
        target.mIvRechargeZhiFuBao = Utils.findRequiredViewAsType(source, R.id.iv_recharge_zhi_fu_bao, "field 'mIvRechargeZhiFuBao'", ImageView.class);
        target.mIvRechargeWeChat = Utils.findRequiredViewAsType(source, R.id.iv_recharge_we_chat, "field 'mIvRechargeWeChat'", ImageView.class);
        target.mRlRechargeMoney = Utils.findRequiredViewAsType(source, R.id.rl_recharge_money, "field 'mRlRechargeMoney'", RelativeLayout.class);
        target.mEtRechargeInput = Utils.findRequiredViewAsType(source, R.id.et_recharge_input, "field 'mEtRechargeInput'", EditText.class);
        target.mTvRechargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money, "field 'mTvRechargeMoney'", TextView.class);
        target.mLlRechargeIntegral = Utils.findRequiredViewAsType(source, R.id.ll_recharge_integral, "field 'mLlRechargeIntegral'", LinearLayout.class);
        target.mTvRechargeTop = Utils.findRequiredViewAsType(source, R.id.tv_recharge_top, "field 'mTvRechargeTop'", TextView.class);
        // Views that are both a field and a click target are found once and then cast, so the
        // field and the listener refer to the same view.
        view = Utils.findRequiredView(source, R.id.rl_recharge_we_chat, "field 'mRlRechargeWeChat' and method 'onViewClicked'");
        target.mRlRechargeWeChat = Utils.castView(view, R.id.rl_recharge_we_chat, "field 'mRlRechargeWeChat'", RelativeLayout.class);
        viewRechargeWeChat = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, which
        // forwards the view to the activity's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_charge_zhi_fu_bao, "field 'mRlChargeZhiFuBao' and method 'onViewClicked'");
        target.mRlChargeZhiFuBao = Utils.castView(view, R.id.rl_charge_zhi_fu_bao, "field 'mRlChargeZhiFuBao'", RelativeLayout.class);
        viewChargeZhiFuBao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Only the listener is bound here, because the activity declares no field for the back
        // button.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_recharge_confirm_pay, "method 'onViewClicked'");
        viewRechargeConfirmPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * target is cleared first, so a repeated call throws instead of touching views that were
     * already released.
     */
    @Override
    @CallSuper
    public void unbind() {
        RechargeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvTitle = null;
        target.mEtChargeMoney = null;
        target.mIvRechargeZhiFuBao = null;
        target.mIvRechargeWeChat = null;
        target.mRlRechargeMoney = null;
        target.mEtRechargeInput = null;
        target.mTvRechargeMoney = null;
        target.mLlRechargeIntegral = null;
        target.mTvRechargeTop = null;
        target.mRlRechargeWeChat = null;
        target.mRlChargeZhiFuBao = null;

        // Each listener is removed before its reference is dropped, because the anonymous
        // listeners capture the activity and would otherwise keep it reachable from the views.
        viewRechargeWeChat.setOnClickListener(null);
        viewRechargeWeChat = null;
        viewChargeZhiFuBao.setOnClickListener(null);
        viewChargeZhiFuBao = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewRechargeConfirmPay.setOnClickListener(null);
        viewRechargeConfirmPay = null;
    }
}
