/*
 * Starts a WeChat or Alipay recharge for a member, or looks up a member's setup, and hands the
 * server's answer to the RechargeView. Each method sends one mApi request and passes it through
 * RxHelper.handleResult(). It then subscribes a RxHelper.MyObserver whose next() forwards the
 * result to the matching view callback. The presenter keeps no state between calls.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.my;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.activity.WeChatPayDetail;
import com.zaltavan.shanglian.mvp.view.activity.my.RechargeView;

import java.util.Map;

public class RechargePresenter extends BasePresenter<RechargeView> {

    public RechargePresenter(RechargeView mView) {
        super(mView);
    }

    /**
     * 微信充值
     */
    public void weChatRecharge(String memblerId, String totalAmount, int rechargeStatus, String type) {
        e("--- RechargeActivity --- 开始微信充值,充值金额是 ---> " + totalAmount);
        // The payment channel is fixed to the literal "wxpay", so callers choose only the amount,
        // rechargeStatus and type. The reply is read as a WeChatPayDetail.
        mApi.weChatRecharge(memblerId, totalAmount, "wxpay", rechargeStatus, type)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<WeChatPayDetail>(getStr(R.string.loading_text)) {
                    @Override
                    public void next(WeChatPayDetail bean) {
                        e("--- RechargeActivity --- 微信充值成功");
                        mView.weChatRecharge(bean);
                    }
                });
    }

    /**
     * 支付宝充值
     */
    public void aliRecharge(String memblerId, String totalAmount, int rechargeStatus) {
        e("--- RechargeActivity --- 开始支付宝充值,充值金额是 ---> " + totalAmount);
        // This works like weChatRecharge, but the channel is "alipay" and there is no type
        // argument. The reply arrives as a string-to-string Map, which is passed to the view
        // unchanged.
        mApi.aliRecharge(memblerId, totalAmount, "alipay", rechargeStatus)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Map<String, String>>(getStr(R.string.loading_text)) {
                    @Override
                    public void next(Map<String, String> data) {
                        e("--- RechargeActivity --- 支付宝充值成功");
                        mView.aliRecharge(data);
                    }
                });
    }

    /**
     * 拨打电话获取支付方式
     */
    public void getOneSetup(String memblerId) {
        mApi.getOneSetup(memblerId)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Map<String, String>>(getStr(R.string.layout_dialog_loading)) {
                    @Override
                    public void next(Map<String, String> data) {
                        mView.callPayTypeSuccess(data);
                    }
                });
    }
}
