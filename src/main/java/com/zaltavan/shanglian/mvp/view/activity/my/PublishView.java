/*
 * Raw BaseView plus one callback that hands the view an OrderCount object.
 */
package com.zaltavan.shanglian.mvp.view.activity.my;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.mvp.model.activity.my.OrderCount;

public interface PublishView extends BaseView {
    void eachOrderCount(OrderCount orderCount);
}
