/*
 * BaseView typed with Object; the real payload, a list of CouponMoney, arrives through its own
 * callback.
 */
package com.zaltavan.shanglian.mvp.view.activity.my.open_shop;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CouponMoney;

import java.util.List;

public interface AddCouponView extends BaseView<Object> {
    void couponMoneySuccess(List<CouponMoney> couponMoneyList);
}
