/*
 * Loads page 1 of orders with an empty state filter. After a cancel or confirm, it reloads and
 * recounts through the inherited activity field.
 */
package com.zaltavan.shanglian.fragment.order;

import com.zaltavan.shanglian.base.OrderBaseFragment;

public class TotalFragment extends OrderBaseFragment {
    @Override
    protected void getOrderList() {
        getOrderList("", 1);
    }

    @Override
    protected void cancelOrConfirm() {
        getOrderList("", 1);
        activity.getEachOrderCount();
    }
}
