/*
 * Loads and deletes coupons. couponManage forwards the fetched CouponManage to the view's success
 * callback. deleteCoupon ignores the reply body and, once the request completes, tells the view
 * which coupon id it removed.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.my.open_shop;

import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.api.RxHelper.MyObserver;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CouponManage;
import com.zaltavan.shanglian.mvp.view.activity.my.open_shop.CouponManageView;

public class CouponManagePresenter extends BasePresenter<CouponManageView> {

    public CouponManagePresenter(CouponManageView view) {
        super(view);
    }

    /**
     * 优惠券管理列表
     * @param userId 用户ID
     * @param type 优惠券类型
     */
    public void couponManage(String userId, Integer type) {
        e("--- CouponManegeActivity --- 开始获取优惠券管理列表");
        // type is passed through to the list request unchanged.
        mApi.couponManageList(userId, type)
                .compose(RxHelper.handleResult())
                .subscribe(new MyObserver<CouponManage>() {
                    @Override
                    public void next(CouponManage couponManage) {
                        e("--- CouponManegeActivity --- 获取优惠券管理列表成功");
                        mView.success(couponManage);
                    }
                });
    }

    /**
     * 优惠券删除
     * @param userId 用户ID
     * @param couponId 优惠券ID
     */
    public void deleteCoupon(String userId, String couponId) {
        e("--- CouponManegeActivity --- 开始删除优惠券");
        mApi.deleteCoupon(userId, couponId)
                .compose(RxHelper.handleResult())
                .subscribe(new MyObserver<Object>() {
                    @Override
                    public void next(Object o) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        e("--- CouponManegeActivity --- 删除优惠券成");
                        // Passes back the couponId parameter captured by the observer; with the
                        // reply body ignored, this parameter is the only link between the finished
                        // request and the coupon it removed.
                        mView.deleteCouponSuccess(couponId);
                    }
                });
    }
}
