/*
 * Shows a three-page ViewPager of shop lists: comprehensive, sales and credit. Each page is built
 * for the id passed in the intent extra "second_id". A tab bar above the pager shows the current
 * page with a highlight color and up/down arrows. Tapping the sales or credit tab moves to that
 * page, flips the sort direction and asks that page's fragment for page 1 sorted "asc" or "desc".
 * Swiping onto those pages flips only the arrows. The click handler and the page listener share
 * static flags: `sale_Ascending` and `credit_Ascending` hold the direction the next flip will
 * apply. `mSalePositive` and `mCreditPositive` tell the listener that a tap caused the page
 * change. Because these flags are static, every instance in the process shares them.
 */
package com.zaltavan.shanglian.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.adapter.viewpager.ShopListViewPagerAdapter;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.base.ShopListBaseFragment;
import com.zaltavan.shanglian.fragment.shop_list.ComprehensiveFragment;
import com.zaltavan.shanglian.fragment.shop_list.CreditFragment;
import com.zaltavan.shanglian.fragment.shop_list.SaleFragment;
import com.zaltavan.shanglian.widget.FixedSpeedScroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * @功能描述: 店铺列表页面
 **/
public class ShopListActivity extends BaseActivity {

    /**
     * Filled in by ShopListActivity_ViewBinding after the layout is set, and set back to null by
     * its unbind.
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_shop_list_comprehensive)
    TextView mTvShopListComprehensive;
    @BindView(R.id.iv_shop_list_comprehensive_down)
    ImageView mIvShopListComprehensiveDown;
    @BindView(R.id.tv_shop_list_sale)
    TextView mTvShopListSale;
    @BindView(R.id.iv_shop_list_sale_up)
    ImageView mIvShopListSaleUp;
    @BindView(R.id.iv_shop_list_sale_down)
    ImageView mIvShopListSaleDown;
    @BindView(R.id.tv_shop_list_credit)
    TextView mTvShopListCredit;
    @BindView(R.id.iv_shop_list_credit_up)
    ImageView mIvShopListCreditUp;
    @BindView(R.id.iv_shop_list_credit_down)
    ImageView mIvShopListCreditDown;
    @BindView(R.id.vp_shop_list)
    ViewPager mVpShopList;

    /**
     * Fragment order is fixed as 0 comprehensive, 1 sales, 2 credit. sortBySales and sortByCredit
     * fetch by index and cast, so changing the order breaks those casts.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * When true, the next flip highlights the up arrow and, if a tab was tapped, requests "asc".
     * The flip then sets the flag to false so the following flip goes the other way.
     */
    private static boolean sale_Ascending = true;
    private static boolean credit_Ascending = true;

    // 标记页面切换是否由点击顶部标签触发
    private static boolean mSalePositive = false;
    /**
     * Both flags are set just before setCurrentItem in onViewClicked and set back to false at the
     * end of every onPageSelected.
     */
    private static boolean mCreditPositive = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_list;
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.shop_list_title);
    }

    /**
     * Puts all three tabs back to normal text color and unpressed arrows. Each caller then
     * highlights exactly one tab.
     */
    private void resetTabColors() {
        mTvShopListComprehensive.setTextColor(getResColor(R.color.six_color));
        mIvShopListComprehensiveDown.setImageResource(R.mipmap.shop_list_down_normal);
        mTvShopListSale.setTextColor(getResColor(R.color.six_color));
        mIvShopListSaleUp.setImageResource(R.mipmap.shop_list_up_normal);
        mIvShopListSaleDown.setImageResource(R.mipmap.shop_list_down_normal);
        mTvShopListCredit.setTextColor(getResColor(R.color.six_color));
        mIvShopListCreditUp.setImageResource(R.mipmap.shop_list_up_normal);
        mIvShopListCreditDown.setImageResource(R.mipmap.shop_list_down_normal);
    }

    /**
     * A missing "second_id" extra gives null, which is passed to all three fragments as is.
     */
    private void setupViewPager() {
        String second_id = getIntent().getStringExtra("second_id");
        e("--- ShopListActivity --- 二级页面传递给店铺列表收到的店铺列表ID是 ---> " + second_id);
        // The list is cleared so that calling this again does not add a second set of fragments
        // after the first three.
        fragments.clear();
        fragments.add(ComprehensiveFragment.newInstance(second_id));
        fragments.add(SaleFragment.newInstance(second_id));
        fragments.add(CreditFragment.newInstance(second_id));

        ShopListViewPagerAdapter adapter = new ShopListViewPagerAdapter(getSupportFragmentManager(), fragments);
        if (mVpShopList != null) {
            mVpShopList.setAdapter(adapter);
        }
        // 通过反射替换 ViewPager 的 Scroller，以控制页面切换速度
        try {
            // Replaces ViewPager's private `mScroller` field with a FixedSpeedScroller. Any
            // failure in this reflection is swallowed, and the pager keeps its default scroller.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(mVpShopList.getContext());
            mScroller.set(mVpShopList, scroller);
        } catch (Exception e) {
        }
        // Each selection first clears the tab bar. Page 0 highlights comprehensive and resets both
        // directions to ascending, so the next sales or credit flip starts at "asc".
        mVpShopList.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                resetTabColors();
                if (position == 0) {
                    mTvShopListComprehensive.setTextColor(getResColor(R.color.shop_list_top_tab_text_color));
                    mIvShopListComprehensiveDown.setImageResource(R.mipmap.shop_list_down_press);
                    sale_Ascending = true;
                    credit_Ascending = true;
                }
                else if (position == 1) {
                    // 非点击标签切换到该页面时，切换销量排序箭头
                    if (!mSalePositive) {
                        // This swipe path only redraws the arrows and flips the flag; it requests
                        // no data. For example, swiping to sales with `sale_Ascending` true
                        // presses the up arrow, and the next sales tap then requests "desc".
                        if (sale_Ascending) {
                            updateSortIndicator(mTvShopListSale, mIvShopListSaleUp, mIvShopListSaleDown, true);
                            sale_Ascending = false;
                        } else {
                            updateSortIndicator(mTvShopListSale, mIvShopListSaleUp, mIvShopListSaleDown, false);
                            sale_Ascending = true;
                        }
                    }
                }
                else if (position == 2) {
                    // 非点击标签切换到该页面时，切换信用排序箭头
                    if (!mCreditPositive) {
                        if (credit_Ascending) {
                            updateSortIndicator(mTvShopListCredit, mIvShopListCreditUp, mIvShopListCreditDown, true);
                            credit_Ascending = false;
                        } else {
                            updateSortIndicator(mTvShopListCredit, mIvShopListCreditUp, mIvShopListCreditDown, false);
                            credit_Ascending = true;
                        }
                    }
                }
                // Clearing the flags here means a tap suppresses only the page change it caused.
                // Later swipes flip arrows again.
                mSalePositive = false;
                mCreditPositive = false;
            }
        });
    }

    /**
     * Highlights the tab text and exactly one arrow. With `ascending` true the up arrow is pressed
     * and the down arrow is normal; with false it is the reverse.
     */
    private void updateSortIndicator(TextView tab, ImageView up, ImageView down, boolean ascending) {
        tab.setTextColor(getResColor(R.color.shop_list_top_tab_text_color));
        if (ascending) {
            up.setImageResource(R.mipmap.shop_list_up_press);
            down.setImageResource(R.mipmap.shop_list_down_normal);
        } else {
            up.setImageResource(R.mipmap.shop_list_up_normal);
            down.setImageResource(R.mipmap.shop_list_down_press);
        }
    }

    /**
     * Flips the credit direction and reloads the credit page from page 1 with key "store_credit".
     * Resetting `sale_Ascending` means the next sales tap starts again at "asc".
     */
    private void sortByCredit() {
        ShopListBaseFragment fragment = (CreditFragment) fragments.get(2);
        if (credit_Ascending) {
            updateSortIndicator(mTvShopListCredit, mIvShopListCreditUp, mIvShopListCreditDown, true);
            credit_Ascending = false;
            fragment.getShopList("store_credit", "asc", 1);
        } else {
            updateSortIndicator(mTvShopListCredit, mIvShopListCreditUp, mIvShopListCreditDown, false);
            credit_Ascending = true;
            fragment.getShopList("store_credit", "desc", 1);
        }
        sale_Ascending = true;
    }

    /**
     * Mirror of sortByCredit for the sales fragment at index 1 with key "store_sales". It resets
     * `credit_Ascending` so credit restarts at "asc".
     */
    private void sortBySales() {
        ShopListBaseFragment fragment = (SaleFragment) fragments.get(1);
        if (sale_Ascending) {
            updateSortIndicator(mTvShopListSale, mIvShopListSaleUp, mIvShopListSaleDown, true);
            sale_Ascending = false;
            fragment.getShopList("store_sales", "asc", 1);
        } else {
            updateSortIndicator(mTvShopListSale, mIvShopListSaleUp, mIvShopListSaleDown, false);
            sale_Ascending = true;
            fragment.getShopList("store_sales", "desc", 1);
        }
        credit_Ascending = true;
    }

    @Override
    protected void initData() {
        // The pager is built here, and its listener needs the bound tab views, so the views must
        // already be bound.
        setupViewPager();
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen supplies no presenter to BaseActivity.
        return null;
    }

    @OnClick({R.id.iv_back, R.id.rl_shop_list_comprehensive, R.id.rl_shop_list_credit, R.id.rl_shop_list_sale})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Moves to page 0 and redraws the tab bar without requesting data. Both directions go
            // back to ascending, as in the page-0 branch of the listener.
            case R.id.rl_shop_list_comprehensive:
                resetTabColors();
                mTvShopListComprehensive.setTextColor(getResColor(R.color.shop_list_top_tab_text_color));
                mIvShopListComprehensiveDown.setImageResource(R.mipmap.shop_list_down_press);
                mVpShopList.setCurrentItem(0);
                sale_Ascending = true;
                credit_Ascending = true;
                break;
            case R.id.rl_shop_list_sale:
                // The flag must be set before setCurrentItem so that the page listener, which
                // reads it when page 1 is selected, skips its own arrow flip.
                mSalePositive = true;
                mVpShopList.setCurrentItem(1);
                // Clears whatever the listener drew. sortBySales then draws the arrow for the new
                // direction and starts the fetch.
                resetTabColors();
                sortBySales();
                break;
            case R.id.rl_shop_list_credit:
                // As with sales, the flag is set before the page change so the listener does not
                // flip `credit_Ascending` as well as sortByCredit.
                mCreditPositive = true;
                mVpShopList.setCurrentItem(2);
                resetTabColors();
                sortByCredit();
                break;
        }
    }
}
