/*
 * Requests page 1 of merchant orders in state "state_send", with an empty second filter.
 */
package com.zaltavan.shanglian.fragment.order.business;

import com.zaltavan.shanglian.base.BusinessOrderBaseFragment;

public class CloseFragment extends BusinessOrderBaseFragment {
    @Override
    protected void getBusinessOrderList() {
        getBusinessOrderList("state_send", "", 1);
    }
}
