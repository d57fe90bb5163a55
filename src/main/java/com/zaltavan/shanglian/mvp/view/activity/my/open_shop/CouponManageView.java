/*
 * BaseView typed with CouponManage. The delete callback reports the coupon id as a String.
 */
package com.zaltavan.shanglian.mvp.view.activity.my.open_shop;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CouponManage;

public interface CouponManageView extends BaseView<CouponManage> {
    void deleteCouponSuccess(String couponId);
}
