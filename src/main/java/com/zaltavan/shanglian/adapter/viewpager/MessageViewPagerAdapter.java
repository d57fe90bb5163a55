/*
 * Serves a list of fragments as ViewPager pages, with a parallel list of titles for a tab strip;
 * the page count comes only from the fragment list.
 */
package com.zaltavan.shanglian.adapter.viewpager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MessageViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> messageFragments;
    /**
     * Paired with messageFragments by index; it needs at least as many entries as there are
     * fragments, or getPageTitle throws IndexOutOfBoundsException.
     */
    private List<String> messageTitles;

    public MessageViewPagerAdapter(FragmentManager fm,List<Fragment> messageFragments, List<String> messageTitles) {
        super(fm);
        this.messageFragments = messageFragments;
        this.messageTitles = messageTitles;
    }

    @Override
    public int getCount() {
        return messageFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return messageFragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return messageTitles.get(position);
    }
}
