package com.zaltavan.shanglian.mvp.view.fragment;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.bean.inter.activity.Shop;

/**
 * 店铺商家相关view层接口
 */

public interface ShopHomeView extends BaseView<Shop> {

    /**
     * 领取优惠券
     */
    void gainCoupon();

}
