/*
 * Requests page 1 of merchant orders in state "state_success", with an empty second filter.
 */
package com.zaltavan.shanglian.fragment.order.business;

import com.zaltavan.shanglian.base.BusinessOrderBaseFragment;

public class FinishFragment extends BusinessOrderBaseFragment {
    @Override
    protected void getBusinessOrderList() {
        getBusinessOrderList("state_success", "", 1);
    }
}
