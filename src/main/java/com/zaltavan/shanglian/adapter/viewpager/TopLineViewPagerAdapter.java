/*
 * Pages a list of TopLineBaseFragment instances with matching titles, built the same way as the
 * message pager but typed to that base fragment.
 */
package com.zaltavan.shanglian.adapter.viewpager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zaltavan.shanglian.base.TopLineBaseFragment;

import java.util.List;

public class TopLineViewPagerAdapter extends FragmentPagerAdapter {
    private List<TopLineBaseFragment> topLineFragments;
    /**
     * Read by position in getPageTitle, so it must line up index by index with topLineFragments
     * and be at least as long.
     */
    private List<String> topLineTitles;

    public TopLineViewPagerAdapter(FragmentManager fm,List<TopLineBaseFragment> topLineFragments, List<String> topLineTitles) {
        super(fm);
        this.topLineFragments = topLineFragments;
        this.topLineTitles = topLineTitles;
    }

    @Override
    public int getCount() {
        return topLineFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Each element is returned as its Fragment supertype, the type FragmentPagerAdapter
        // expects.
        return topLineFragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return topLineTitles.get(position);
    }
}
