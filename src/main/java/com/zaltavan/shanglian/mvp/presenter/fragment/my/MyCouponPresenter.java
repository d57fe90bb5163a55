/*
 * Presenter that loads one page of coupons of a given type for a user and hands the result to a
 * MyCouponView.
 */
package com.zaltavan.shanglian.mvp.presenter.fragment.my;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.fragment.my.MyCoupon;
import com.zaltavan.shanglian.mvp.view.fragment.my.MyCouponView;

/**
 * 优惠券
 */
public class MyCouponPresenter extends BasePresenter<MyCouponView> {
    public MyCouponPresenter(MyCouponView view) {
        super(view);
    }

    /**
     * Requests the given page and coupon type with the user token. The reply passes through
     * RxHelper.handleResult, and a MyCoupon that arrives in next is logged and forwarded to the
     * view's success method.
     */
    public void coupon(Integer page, Integer type, String userToken) {
        e("--- CouponActivity --- 开始获取优惠券,类型是 ---> " + type + ",当前页数 ---> " + page);
        mApi.coupon(page, type, userToken)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<MyCoupon>(getStr(R.string.load_my_coupon)) {
                    @Override
                    public void next(MyCoupon myCoupon) {
                        e("--- CouponActivity --- 获取优惠券成功");
                        mView.success(myCoupon);
                    }
                });
    }
}
