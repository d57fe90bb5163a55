/*
 * Loads the face values a coupon may take, and creates a coupon from the fields the user chose,
 * telling the AddCouponView when each is done. The list is passed on from next(). The add call
 * discards its reply body and reports success only when the stream completes.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.my.open_shop;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CouponMoney;
import com.zaltavan.shanglian.mvp.view.activity.my.open_shop.AddCouponView;

import java.util.List;

public class AddCouponPresenter extends BasePresenter<AddCouponView> {

    public AddCouponPresenter(AddCouponView mView) {
        super(mView);
    }

    /**
     * 优惠券面额列表
     */
    public void couponMoneyList(String couponId) {
        e("--- AddCouponActivity --- 开始获取优惠券面额");
        mApi.couponMoneyList(couponId)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<List<CouponMoney>>() {
                    @Override
                    public void next(List<CouponMoney> data) {
                        e("--- AddCouponActivity --- 获取优惠券面额成功");
                        mView.couponMoneySuccess(data);
                    }
                });
    }

    /**
     * 添加优惠券
     */
    public void addCoupon(String couponId, String userId, String consume, String least, String people, String start_time, String end_time, String status) {
        e("--- AddCouponActivity --- 开始添加优惠券");
        // All eight values are forwarded unchanged, as strings, in the order the API method takes
        // them; nothing is parsed or checked here.
        mApi.addCoupon(couponId, userId, consume, least, people, start_time, end_time, status)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Object>(getStr(R.string.load_add_coupon)) {
                    @Override
                    public void next(Object data) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        e("--- AddCouponActivity --- 添加优惠券成功");
                        // Completion alone counts as success, so the view gets null rather than
                        // any server data.
                        mView.success(null);
                    }
                });
    }
}
