/*
 * Loads page 1 of orders in "state_noeval" state. After a cancel or confirm, it reloads them and
 * has the host recount; the cast requires the host to be a PublishActivity.
 */
package com.zaltavan.shanglian.fragment.order;

import com.zaltavan.shanglian.activity.my.PublishActivity;
import com.zaltavan.shanglian.base.OrderBaseFragment;

public class EvaluateFragment extends OrderBaseFragment {
    @Override
    protected void getOrderList() {
        getOrderList("state_noeval", 1);
    }

    @Override
    protected void cancelOrConfirm() {
        getOrderList("state_noeval", 1);
        ((PublishActivity) getActivity()).getEachOrderCount();
    }
}
