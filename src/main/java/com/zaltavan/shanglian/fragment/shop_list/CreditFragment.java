/*
 * Builds the credit tab of the shop list; it carries its classify id in fragment arguments and
 * sorts by store_credit in ascending order.
 */
package com.zaltavan.shanglian.fragment.shop_list;

import android.os.Bundle;

import com.zaltavan.shanglian.base.ShopListBaseFragment;

/**
 * 店铺列表的信誉 Fragment
 */
public class CreditFragment extends ShopListBaseFragment {

    /**
     * Stores the classify id under "second_id" so that initParams can read it from the arguments.
     */
    public static CreditFragment newInstance(String classifyId) {
        Bundle args = new Bundle();
        args.putString("second_id", classifyId);
        CreditFragment fragment = new CreditFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initParams() {
        // Reads the arguments set by newInstance and selects store_credit in ascending order.
        this.mSecondId = getArguments().getString("second_id");
        this.mField = "store_credit";
        this.mIsAscOrDesc = "asc";
    }
}
