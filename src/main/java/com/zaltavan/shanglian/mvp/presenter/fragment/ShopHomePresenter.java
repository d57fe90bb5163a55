/*
 * Serves a shop's home page by loading further pages of a merchant's items and by claiming a
 * coupon for the user. moreShopList delivers the Shop result from next. gainCoupon ignores its
 * reply list and notifies the view only on completion.
 */
package com.zaltavan.shanglian.mvp.presenter.fragment;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.bean.inter.activity.Shop;
import com.zaltavan.shanglian.mvp.view.fragment.ShopHomeView;

import java.util.List;

/**
 * @function 店铺首页的Presenter类
 *
 */

public class ShopHomePresenter extends BasePresenter<ShopHomeView> {

    public ShopHomePresenter(ShopHomeView shopHomeView) {
        super(shopHomeView);
    }

    public void moreShopList(String merchant_id, Integer current_page) {
        e("--- ShopHomeFragment --- 查看更多课程开始,店铺ID是 ---> " + merchant_id + ",当前查看的页数是 ---> " + current_page);
        // Only merchant_id and current_page are set, and the five other arguments are empty
        // strings. For example, page 2 for merchant m sends (m, "", "", "", "", 2, "").
        mApi.moreShopList(merchant_id, "", "", "", "", current_page, "")
                .compose(RxHelper.<Shop>handleResult())
                .subscribe(new RxHelper.MyObserver<Shop>(getStr(R.string.load_shop_more_commodity)) {
                    @Override
                    public void next(Shop shop) {
                        e("--- ShopHomeFragment --- 查看更多课程成功");
                        mView.success(shop);
                    }
                });
    }

    public void gainCoupon(String token, String couponId) {
        // The token is logged as literal asterisks, while the coupon ID is logged as given.
        e("--- ShopHomeFragment --- 领取优惠券开始,用户的token是 ---> " + "******" + ",优惠券的ID是 ---> " + couponId);
        mApi.gainCoupon(token, couponId)
                .compose(RxHelper.<List<Object>>handleResult())
                .subscribe(new RxHelper.MyObserver<List<Object>>(getStr(R.string.load_shop_gain_coupon)) {
                    @Override
                    public void next(List<Object> list) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        e("--- ShopHomeFragment --- 领取优惠券成功");
                        // gainCoupon takes no argument, so the view learns only that the claim
                        // finished, not which coupon was claimed; an error ends the stream before
                        // this point.
                        mView.gainCoupon();
                    }
                });
    }
}
