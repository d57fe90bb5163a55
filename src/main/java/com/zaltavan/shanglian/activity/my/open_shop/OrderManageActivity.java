/*
 * Shows a seller's orders in five pages (to handle, unpaid, refund, finished, closed) with a top
 * drop-down that filters the current page by order type. initData fills the tab text and indicator
 * lists and then builds the pager. Taps on the tab row and swipes of the pager both end in
 * selectTab, which recolours the tabs and moves the pager. The drop-down is built lazily against
 * the fragment showing at that moment and is dropped on every page change, so the next open
 * targets the new page.
 */
package com.zaltavan.shanglian.activity.my.open_shop;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.adapter.viewpager.ShopListViewPagerAdapter;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.base.BusinessOrderBaseFragment;
import com.zaltavan.shanglian.fragment.order.business.CloseFragment;
import com.zaltavan.shanglian.fragment.order.business.FinishFragment;
import com.zaltavan.shanglian.fragment.order.business.HandleFragment;
import com.zaltavan.shanglian.fragment.order.business.RefundFragment;
import com.zaltavan.shanglian.fragment.order.business.UnPayFragment;
import com.zaltavan.shanglian.widget.CommonPopupWindow;
import com.zaltavan.shanglian.widget.FixedSpeedScroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class OrderManageActivity extends BaseActivity {
    @BindView(R.id.parent)
    RelativeLayout mParent;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_order_manage_wait_to_handle)
    TextView mTvOrderManageWaitToHandle;
    @BindView(R.id.view_order_manage_wait_to_handle)
    View mViewOrderManageWaitToHandle;
    @BindView(R.id.tv_order_manage_un_pay)
    TextView mTvOrderManageUnPay;
    @BindView(R.id.view_order_manage_un_pay)
    View mViewOrderManageUnPay;
    @BindView(R.id.tv_order_manage_refund_order)
    TextView mTvOrderManageRefundOrder;
    @BindView(R.id.view_order_manage_refund_order)
    View mViewOrderManageRefundOrder;
    @BindView(R.id.tv_order_manage_finish)
    TextView mTvOrderManageFinish;
    @BindView(R.id.view_order_manage_finish)
    View mViewOrderManageFinish;
    @BindView(R.id.tv_order_manage_close)
    TextView mTvOrderManageClose;
    @BindView(R.id.view_order_manage_close)
    View mViewOrderManageClose;
    @BindView(R.id.vp_order_manage)
    ViewPager mVpOrderManage;
    private List<String> tabTitles = new ArrayList<>();
    /**
     * tabFragments, tabTexts and tabViews are parallel lists indexed 0 to 4, and that order must
     * match the indices passed to selectTab in onViewClicked.
     */
    private List<Fragment> tabFragments = new ArrayList<>();
    private List<TextView> tabTexts = new ArrayList<>();
    private List<View> tabViews = new ArrayList<>();

    /**
     * Built on the first tap of the top bar and set back to null whenever the pager changes page.
     */
    private CommonPopupWindow popupWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_manage;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Order matters: tabTexts and tabViews must be filled before initFragmentPager, whose
        // setCurrentItem can fire onPageSelected, and that callback reads both lists.
        initTabTitles();
        initTabTexts();
        initTabViews();
        initFragmentPager();
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.order_manage_title);
    }

    @OnClick({R.id.iv_back, R.id.top, R.id.rl_order_manage_wait_to_handle,
            R.id.rl_order_manage_un_pay, R.id.rl_order_manage_refund_order,
            R.id.rl_order_manage_finish, R.id.rl_order_manage_close})
    public void onViewClicked(View view) {
        // Tab taps pass the tab's text, its indicator and a fixed page index; the top bar opens
        // the order-type drop-down.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_order_manage_wait_to_handle:
                selectTab(mTvOrderManageWaitToHandle, mViewOrderManageWaitToHandle, 0);
                break;
            case R.id.rl_order_manage_un_pay:
                selectTab(mTvOrderManageUnPay, mViewOrderManageUnPay, 1);
                break;
            case R.id.rl_order_manage_refund_order:
                selectTab(mTvOrderManageRefundOrder, mViewOrderManageRefundOrder, 2);
                break;
            case R.id.rl_order_manage_finish:
                selectTab(mTvOrderManageFinish, mViewOrderManageFinish, 3);
                break;
            case R.id.rl_order_manage_close:
                selectTab(mTvOrderManageClose, mViewOrderManageClose, 4);
                break;
            case R.id.top:
                // The popup is built only when none exists, so its text setup and listeners run
                // once per page visit.
                if (popupWindow == null) {
                    popupWindow = new CommonPopupWindow(R.layout.order_classify_popup_layout, this);
                    TextView allOrder = popupWindow.getView(R.id.all_order);
                    allOrder.setText("全部订单");
                    TextView normalOrder = popupWindow.getView(R.id.normal_order);
                    normalOrder.setText("普通订单");
                    TextView commissionOrder = popupWindow.getView(R.id.commission_order);
                    commissionOrder.setText("佣金订单");
                    // The current page's fragment is captured once, when the popup is built. The
                    // cast requires every page fragment to extend BusinessOrderBaseFragment.
                    BusinessOrderBaseFragment fragment = (BusinessOrderBaseFragment) tabFragments.get(mVpOrderManage.getCurrentItem());
                    popupWindow.setOnViewClickListener(R.id.all_order,
                            view1 -> selectAllOrderType(allOrder, normalOrder, commissionOrder, fragment, view1));
                    // Normal orders use type 1: the popup closes, the choice is highlighted, the
                    // other two turn black, and the type goes to the fragment.
                    popupWindow.setOnViewClickListener(R.id.normal_order, view1 -> {
                        popupWindow.dismiss();
                        normalOrder.setTextColor(getResColor(R.color.shop_list_top_tab_text_color));
                        allOrder.setTextColor(Color.BLACK);
                        commissionOrder.setTextColor(Color.BLACK);
                        fragment.setOrdeType(1);
                    });
                    // Commission orders use type 2, with the same dismiss-and-highlight steps as
                    // the normal choice.
                    popupWindow.setOnViewClickListener(R.id.commission_order, view1 -> {
                        popupWindow.dismiss();
                        commissionOrder.setTextColor(getResColor(R.color.shop_list_top_tab_text_color));
                        normalOrder.setTextColor(Color.BLACK);
                        allOrder.setTextColor(Color.BLACK);
                        fragment.setOrdeType(2);
                    });
                    popupWindow.setAnimationStyle(R.style.PopupTopAnimStyle);
                }
                // Drops below mParent, horizontally centred; the same instance is shown again
                // until the page changes.
                popupWindow.showAsDropDown(mParent, 0, 0, Gravity.CENTER_HORIZONTAL);
                break;
            default:
                break;
        }
    }

    /**
     * All five texts turn black and all indicators hide before the chosen one is highlighted. For
     * example, index 2 colours the refund text, shows its indicator and moves to page 2. When
     * called from onPageSelected the pager is already on that page, so setCurrentItem fires no
     * further callback and the two do not loop.
     */
    private void selectTab(TextView tabText, View tabView, int index) {
        mTvOrderManageWaitToHandle.setTextColor(Color.BLACK);
        mTvOrderManageUnPay.setTextColor(Color.BLACK);
        mTvOrderManageRefundOrder.setTextColor(Color.BLACK);
        mTvOrderManageFinish.setTextColor(Color.BLACK);
        mTvOrderManageClose.setTextColor(Color.BLACK);
        mViewOrderManageWaitToHandle.setVisibility(View.GONE);
        mViewOrderManageUnPay.setVisibility(View.GONE);
        mViewOrderManageRefundOrder.setVisibility(View.GONE);
        mViewOrderManageFinish.setVisibility(View.GONE);
        mViewOrderManageClose.setVisibility(View.GONE);
        tabText.setTextColor(getResColor(R.color.commodity_manage_top_tab_text_color));
        tabView.setVisibility(View.VISIBLE);
        mVpOrderManage.setCurrentItem(index);
    }

    private void initTabViews() {
        tabViews.clear();
        tabViews.add(mViewOrderManageWaitToHandle);
        tabViews.add(mViewOrderManageUnPay);
        tabViews.add(mViewOrderManageRefundOrder);
        tabViews.add(mViewOrderManageFinish);
        tabViews.add(mViewOrderManageClose);
    }

    private void initTabTexts() {
        tabTexts.clear();
        tabTexts.add(mTvOrderManageWaitToHandle);
        tabTexts.add(mTvOrderManageUnPay);
        tabTexts.add(mTvOrderManageRefundOrder);
        tabTexts.add(mTvOrderManageFinish);
        tabTexts.add(mTvOrderManageClose);
    }

    private void initTabTitles() {
        tabTitles.add(getString(R.string.order_manage_wait_to_handle));
        tabTitles.add(getString(R.string.order_manage_un_pay));
        tabTitles.add(getString(R.string.order_manage_refund_order));
        tabTitles.add(getString(R.string.order_manage_finish));
        tabTitles.add(getString(R.string.order_manage_close));
    }

    private void initFragmentPager() {
        // The lists are cleared first so a repeated call does not add a second set of five
        // fragments.
        tabFragments.clear();
        tabFragments.add(new HandleFragment());
        tabFragments.add(new UnPayFragment());
        tabFragments.add(new RefundFragment());
        tabFragments.add(new FinishFragment());
        tabFragments.add(new CloseFragment());
        ShopListViewPagerAdapter adapter = new ShopListViewPagerAdapter(getSupportFragmentManager(), tabFragments);
        mVpOrderManage.setAdapter(adapter);
        // Replaces ViewPager's private mScroller field through reflection with a
        // FixedSpeedScroller. If the field cannot be found or set, the exception is ignored and
        // the pager keeps its default scroller.
        try {
            Field mScroller = null;
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(mVpOrderManage.getContext());
            mScroller.set(mVpOrderManage, scroller);
        } catch (Exception e) {
        }
        mVpOrderManage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Dropping the popup makes the next top-bar tap rebuild it against the newly shown
                // fragment, with fresh colours for the type choices.
                popupWindow = null;
                // Keeps the tab row in step with swipes by reusing the same highlight routine that
                // taps use.
                selectTab(tabTexts.get(position), tabViews.get(position), position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The start page is read as a double and truncated, so 3.0 opens the finished tab, and a
        // missing extra gives page 0. The listener is registered first, so a non-zero start page
        // passes through onPageSelected and its tab is highlighted.
        double position = getIntent().getDoubleExtra("position", 0);
        mVpOrderManage.setCurrentItem((int) position);
    }

    /**
     * "All orders" uses type 0: the popup closes, the choice is highlighted, the other two turn
     * black, and the captured fragment is told.
     */
    public void selectAllOrderType(TextView allOrder, TextView normalOrder, TextView commissionOrder, BusinessOrderBaseFragment fragment, View view) {
        popupWindow.dismiss();
        allOrder.setTextColor(getResColor(R.color.shop_list_top_tab_text_color));
        normalOrder.setTextColor(Color.BLACK);
        commissionOrder.setTextColor(Color.BLACK);
        fragment.setOrdeType(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the popup if one exists, so it does not stay on screen after the activity is
        // destroyed.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

}
