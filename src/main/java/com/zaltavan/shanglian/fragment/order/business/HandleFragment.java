/*
 * Requests page 1 of merchant orders in state "state_pay", with an empty second filter.
 */
package com.zaltavan.shanglian.fragment.order.business;

import com.zaltavan.shanglian.base.BusinessOrderBaseFragment;

public class HandleFragment extends BusinessOrderBaseFragment {
    @Override
    protected void getBusinessOrderList() {
        getBusinessOrderList("state_pay", "", 1);
    }
}
