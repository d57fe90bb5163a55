/*
 * Partner screen with two tabs, first-class and second-class partners, sharing the fl_partner
 * container. switchTab restyles the two tab labels, hides the current fragment, then shows or adds
 * the target, and records it as current. initData takes back any fragments the manager restored
 * after recreation, so tapping a tab reuses them instead of adding copies. currentFragment must be
 * set before any tap, because switchTab always hides it.
 */
package com.zaltavan.shanglian.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.base.BaseFragment;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.fragment.partner.FirstClassPartnerFragment;
import com.zaltavan.shanglian.fragment.partner.SecondClassPartnerFragment;

public class MyPartnerActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_my_partner_first)
    TextView mTvMyPartnerFirst;
    @BindView(R.id.tv_my_partner_second)
    TextView mTvMyPartnerSecond;

    private FragmentManager fragmentManager;
    /**
     * The fragment now shown. switchTab hides it before showing the next one.
     */
    private BaseFragment currentFragment;

    private FirstClassPartnerFragment firstFragment;
    private SecondClassPartnerFragment secondFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_partner;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.my_partner_title);
    }

    /**
     * The first-class tab is added at start, or taken back from the restored fragments, and is the
     * current fragment. The second is created only on its first tap unless it was restored.
     */
    @Override
    protected void initData() {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        // After recreation the manager already holds the fragments added earlier; picking them up
        // by type keeps switchTab from adding duplicates.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof FirstClassPartnerFragment) {
                firstFragment = (FirstClassPartnerFragment) fragment;
            } else if (fragment instanceof SecondClassPartnerFragment) {
                secondFragment = (SecondClassPartnerFragment) fragment;
            }
        }
        if (firstFragment == null) {
            firstFragment = new FirstClassPartnerFragment();
            fragmentManager.beginTransaction()
                    .add(R.id.fl_partner, firstFragment)
                    .commitAllowingStateLoss();
        }
        currentFragment = firstFragment;
        // A restored second tab that was still visible is selected again, which also hides the
        // first tab and restyles the labels.
        if (secondFragment != null && !secondFragment.isHidden()) {
            switchTab(secondFragment, mTvMyPartnerSecond, mTvMyPartnerFirst);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_my_partner_first, R.id.tv_my_partner_second})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_my_partner_first:
                switchTab(firstFragment, mTvMyPartnerFirst, mTvMyPartnerSecond);
                break;
            case R.id.tv_my_partner_second:
                // The second tab is created on its first tap only. switchTab then adds it, because
                // it is not yet attached.
                if (secondFragment == null) {
                    secondFragment = new SecondClassPartnerFragment();
                }
                switchTab(secondFragment, mTvMyPartnerSecond, mTvMyPartnerFirst);
                break;
        }
    }



    /**
     * 切换tab
     */
    private void switchTab(BaseFragment targetFragment, TextView selectedTab, TextView unselectTab) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The selected tab gets the orange background and white text; the other loses its
        // background and returns to the normal tab text color.
        selectedTab.setBackgroundResource(R.drawable.orange_circle_five_bg_shape);
        selectedTab.setTextColor(0xffffffff);
        unselectTab.setBackgroundResource(0);
        unselectTab.setTextColor(getResColor(R.color.shop_list_top_tab_text_color));

        transaction.hide(currentFragment);
        // A fragment that is already attached is only shown, so its state is kept between taps.
        // Otherwise it is added to the container.
        if (targetFragment.isAdded()) {
            transaction.show(targetFragment);
        } else {
            transaction.add(R.id.fl_partner, targetFragment);
        }
        // Allows the commit even after the activity state has been saved, at the cost of this
        // change possibly not surviving a restore.
        transaction.commitAllowingStateLoss();

        currentFragment = targetFragment;
    }
}
