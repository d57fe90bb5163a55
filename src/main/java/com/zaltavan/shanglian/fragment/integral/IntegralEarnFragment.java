package com.zaltavan.shanglian.fragment.integral;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.base.IntegralBaseFragment;

/**
 * Points list for earned points (points_log state 1), starting at page 1, with its own empty-list
 * toast.
 */
public class IntegralEarnFragment extends IntegralBaseFragment {

    private static final Integer STATE_EARN = 1;

    @Override
    protected void getIntegralList() {
        // State 1 selects earned points, and every call from here passes page 1.
        getIntegralList(STATE_EARN, 1);
    }

    @Override
    protected void empty() {
        toast(R.string.toast_integral_earn_empty);
    }
}
