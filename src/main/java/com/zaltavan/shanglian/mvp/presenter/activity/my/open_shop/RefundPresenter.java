/*
 * Handles after-sales refund orders: refundDetail loads one order's refund details, and
 * handleRefund submits the shop's decision on it. Both report through the same success callback:
 * the detail request passes the Refund object, and a finished decision request passes null. The
 * view can tell the two apart by that null.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.my.open_shop;

import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.api.RxHelper.MyObserver;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.Refund;
import com.zaltavan.shanglian.mvp.view.activity.my.open_shop.RefundView;

public class RefundPresenter extends BasePresenter<RefundView> {

    public RefundPresenter(RefundView refundView) {
        super(refundView);
    }

    /**
     * 售后工单-售后详情
     *
     * @param userId  用户Id
     * @param orderSn 课程订单sn
     */
    public void refundDetail(String userId, String orderSn) {
        // The arguments go in orderSn, userId order here, the reverse of this method's parameters
        // and of the handleRefund call below.
        mApi.orderRefundDetail(orderSn, userId)
                .compose(RxHelper.handleResult())
                .subscribe(new MyObserver<Refund>() {
                    @Override
                    public void next(Refund refund) {
                        mView.success(refund);
                    }
                });
    }

    /**
     * 售后工单-订单退款处理
     *
     * @param userId     用户Id
     * @param orderSn    课程订单sn
     * @param status     处理结果
     * @param disagreeTxt 备注
     */
    public void handleRefund(String userId, String orderSn, Integer status, String disagreeTxt) {
        e("--- RefundActivity --- 开始退款处理");
        // status and disagreeTxt pass through unchanged; the reply body is ignored and success is
        // reported from onComplete().
        mApi.handleRefund(userId, orderSn, status, disagreeTxt)
                .compose(RxHelper.handleResult())
                .subscribe(new MyObserver<Object>() {
                    @Override
                    public void next(Object o) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        e("--- RefundActivity --- 开始退款成功");
                        mView.success(null);
                    }
                });
    }
}
