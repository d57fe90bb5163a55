/*
 * BaseView typed with BusinessOrder. The modify callback carries the order id as a boxed Integer,
 * which can be null.
 */
package com.zaltavan.shanglian.mvp.view.activity.my;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.mvp.model.activity.my.BusinessOrder;

public interface BusinessOrderView extends BaseView<BusinessOrder> {
    void modifyOrderSuccess(Integer orderId);
}
