/*
 * Serves ViewPager pages straight from a list of fragments, with no titles; the list is held by
 * reference, so the caller's later changes show up in getCount and getItem.
 */
package com.zaltavan.shanglian.adapter.viewpager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ShopListViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> shopListFragments;

    public ShopListViewPagerAdapter(FragmentManager fm, List<Fragment> shopListFragments) {
        super(fm);
        this.shopListFragments = shopListFragments;
    }

    @Override
    public int getCount() {
        return shopListFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return shopListFragments.get(position);
    }
}
