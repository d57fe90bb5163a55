/*
 * Shows coupons in three tabs, unused, used and expired, each a fragment paged by a ViewPager
 * under a MagicIndicator tab bar. initData builds the fragment list and the title list in the same
 * order, so index i of one matches index i of the other. TabUtils links the indicator to the pager
 * before the adapter is set. The screen has no presenter.
 */
package com.zaltavan.shanglian.activity.my;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.base.BaseFragment;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.fragment.coupon.ExpiredFragment;
import com.zaltavan.shanglian.fragment.coupon.UnUseFragment;
import com.zaltavan.shanglian.fragment.coupon.UsedFragment;
import com.zaltavan.shanglian.utils.TabUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CouponActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.vp_coupon)
    ViewPager mVpCoupon;
    @BindView(R.id.mi_coupon_magic_indicator)
    MagicIndicator mMiCouponMagicIndicator;
    /**
     * The fragments and titles lists are given to the adapter by reference, so the adapter reads
     * whatever these lists hold.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.coupon_title);
    }

    @Override
    protected void initData() {
        initPages();
    }

    private void initPages() {
        // Both lists are cleared first, so running this again rebuilds three pages rather than
        // adding more.
        fragments.clear();
        UnUseFragment unUseFragment = new UnUseFragment();
        UsedFragment usedFragment = new UsedFragment();
        ExpiredFragment expiredFragment = new ExpiredFragment();
        fragments.add(unUseFragment);
        fragments.add(usedFragment);
        fragments.add(expiredFragment);
        titles.clear();
        titles.add(getString(R.string.coupon_un_use));
        titles.add(getString(R.string.coupon_used));
        titles.add(getString(R.string.coupon_expired));
        // The titles list is passed to the tab helper as well as to the adapter, so both use the
        // same labels in the same order.
        TabUtils.initTab(this, mVpCoupon, mMiCouponMagicIndicator, titles);
        CouponPagerAdapter adapter = new CouponPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mVpCoupon.setAdapter(adapter);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen needs no presenter, so null is returned.
        return null;
    }

    /**
     * Serves pages straight from the shared lists. The page count comes from fragments, so titles
     * must be at least as long.
     */
    private class CouponPagerAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> fragments;
        private List<String> titles;

        public CouponPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
