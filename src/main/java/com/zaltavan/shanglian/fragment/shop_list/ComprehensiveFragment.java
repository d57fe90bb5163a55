/*
 * Builds the comprehensive tab of the shop list; it carries its classify id in fragment arguments
 * and uses an empty sort field in ascending order.
 */
package com.zaltavan.shanglian.fragment.shop_list;

import android.os.Bundle;

import com.zaltavan.shanglian.base.ShopListBaseFragment;

/**
 * 店铺列表的综合 Fragment
 */
public class ComprehensiveFragment extends ShopListBaseFragment {

    /**
     * Stores the classify id under "second_id", the key that initParams reads back.
     */
    public static ComprehensiveFragment newInstance(String classifyId) {
        Bundle args = new Bundle();
        args.putString("second_id", classifyId);
        ComprehensiveFragment fragment = new ComprehensiveFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initParams() {
        // Expects the arguments set by newInstance; unlike the credit and sales tabs, mField is
        // empty here.
        this.mSecondId = getArguments().getString("second_id");
        this.mField = "";
        this.mIsAscOrDesc = "asc";
    }
}
