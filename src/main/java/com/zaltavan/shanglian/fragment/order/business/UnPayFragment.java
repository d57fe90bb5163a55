/*
 * Requests page 1 of merchant orders in state "state_new", with an empty second filter.
 */
package com.zaltavan.shanglian.fragment.order.business;

import com.zaltavan.shanglian.base.BusinessOrderBaseFragment;

public class UnPayFragment extends BusinessOrderBaseFragment {
    @Override
    protected void getBusinessOrderList() {
        getBusinessOrderList("state_new", "", 1);
    }
}
