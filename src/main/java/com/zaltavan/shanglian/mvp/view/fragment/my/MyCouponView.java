package com.zaltavan.shanglian.mvp.view.fragment.my;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.mvp.model.fragment.my.MyCoupon;

/**
 * 我的优惠券页面
 */

public interface MyCouponView extends BaseView<MyCoupon> {
}
