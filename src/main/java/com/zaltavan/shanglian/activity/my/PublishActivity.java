/*
 * Runs the order list screen: five tabs (all, pay, send, gain, evaluate) sit over a ViewPager with
 * one order fragment per tab, and each tab has a text, an underline view and a count badge.
 * initData requests the per-state order counts, fills the tab lists, builds the pages, then opens
 * the tab named by the "order_flag" intent extra. Tab clicks, that initial choice and page swipes
 * all go through selectTab, so tab styling and the current page stay in step. The presenter
 * delivers the counts later through eachOrderCount, which fills the badges.
 */
package com.zaltavan.shanglian.activity.my;

import android.content.Intent;
import android.text.TextUtils;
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
import com.zaltavan.shanglian.base.OrderBaseFragment;
import com.zaltavan.shanglian.fragment.order.EvaluateFragment;
import com.zaltavan.shanglian.fragment.order.GainFragment;
import com.zaltavan.shanglian.fragment.order.PayFragment;
import com.zaltavan.shanglian.fragment.order.SendFragment;
import com.zaltavan.shanglian.fragment.order.TotalFragment;
import com.zaltavan.shanglian.mvp.model.activity.my.OrderCount;
import com.zaltavan.shanglian.mvp.presenter.activity.my.PublishPresenter;
import com.zaltavan.shanglian.mvp.view.activity.my.PublishView;
import com.zaltavan.shanglian.receiver.connection.BroadcastManager;
import com.zaltavan.shanglian.widget.FixedSpeedScroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PublishActivity extends BaseActivity<PublishPresenter> implements PublishView {

    /**
     * Tab indexes double as ViewPager page positions and as indexes into tabTextViews and
     * tabViews, so they must match the order in which initFragments, initTabTexts and initTabViews
     * add their entries.
     */
    private static final int tabTotal = 0;
    private static final int tabPay = 1;
    private static final int tabSend = 2;
    private static final int tabGain = 3;
    private static final int tabEvaluate = 4;
    private boolean fromShopCart;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_publish_total)
    TextView mTvPublishTotal;
    @BindView(R.id.view_publish_total)
    View mViewPublishTotal;
    @BindView(R.id.tv_publish_pay)
    TextView mTvPublishPay;
    @BindView(R.id.view_publish_pay)
    View mViewPublishPay;
    @BindView(R.id.tv_publish_send)
    TextView mTvPublishSend;
    @BindView(R.id.view_publish_send)
    View mViewPublishSend;
    @BindView(R.id.tv_publish_gain)
    TextView mTvPublishGain;
    @BindView(R.id.view_publish_gain)
    View mViewPublishGain;
    @BindView(R.id.tv_publish_evaluate)
    TextView mTvPublishEvaluate;
    @BindView(R.id.view_publish_evaluate)
    View mViewPublishEvaluate;

    @BindView(R.id.tv_publish_total_count)
    TextView mTvPublishTotalCount;
    @BindView(R.id.tv_publish_pay_count)
    TextView mTvPublishPayCount;
    @BindView(R.id.tv_publish_send_count)
    TextView mTvPublishSendCount;
    @BindView(R.id.tv_publish_gain_count)
    TextView mTvPublishGainCount;
    @BindView(R.id.tv_publish_evaluate_count)
    TextView mTvPublishEvaluateCount;

    @BindView(R.id.vp_publish)
    ViewPager mVpPublish;
    @BindView(R.id.rl_publish_top)
    RelativeLayout mRlPublishTop;

    /**
     * Three parallel lists indexed by page position; the page-change listener relies on entry i of
     * each list describing the same tab.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<TextView> tabTextViews = new ArrayList<>();
    private List<View> tabViews = new ArrayList<>();

    @Override
    protected void initData() {

        fromShopCart = getIntent().getBooleanExtra("shop_cart_flag", false);

        // Starts the count request first; the counts arrive later through eachOrderCount, so
        // badges fill in after the tabs are already shown.
        getEachOrderCount();

        // Both tab lists must be filled before initFragments installs the page listener and before
        // selectTab below moves the pager, because a page change indexes into them.
        initTabTexts();

        initTabViews();

        initFragments();

        Intent intent = getIntent();
        if (intent != null) {
            // Maps a known flag to its tab; a missing or unrecognised flag falls through to page
            // 0.
            String order_flag = intent.getStringExtra("order_flag");
            if (TextUtils.equals(order_flag, "order_flag_pay")) {
                selectTab(mTvPublishPay, mViewPublishPay, tabPay);
            } else if (TextUtils.equals(order_flag, "order_flag_send")) {
                selectTab(mTvPublishSend, mViewPublishSend, tabSend);
            } else if (TextUtils.equals(order_flag, "order_flag_gain")) {
                selectTab(mTvPublishGain, mViewPublishGain, tabGain);
            } else if (TextUtils.equals(order_flag, "order_flag_evaluate")) {
                selectTab(mTvPublishEvaluate, mViewPublishEvaluate, tabEvaluate);
            } else {
                // Only moves the pager; the tab colours and underlines keep whatever state the
                // layout gave them.
                mVpPublish.setCurrentItem(0);
            }
        }

    }

    /**
     * Same order as the fragments, e.g. position 2 (tabSend) shows mViewPublishSend.
     */
    private void initTabViews() {
        tabViews.clear();
        tabViews.add(mViewPublishTotal);
        tabViews.add(mViewPublishPay);
        tabViews.add(mViewPublishSend);
        tabViews.add(mViewPublishGain);
        tabViews.add(mViewPublishEvaluate);
    }

    private void initTabTexts() {
        tabTextViews.clear();
        tabTextViews.add(mTvPublishTotal);
        tabTextViews.add(mTvPublishPay);
        tabTextViews.add(mTvPublishSend);
        tabTextViews.add(mTvPublishGain);
        tabTextViews.add(mTvPublishEvaluate);
    }

    /**
     * Creates one fragment per tab in tab-index order, hands each this activity through
     * setActivity, and gives the list to the pager adapter.
     */
    private void initFragments() {

        fragments.clear();
        OrderBaseFragment totalFragment = new TotalFragment();
        totalFragment.setActivity(PublishActivity.this);
        fragments.add(totalFragment);

        OrderBaseFragment payFragment = new PayFragment();
        payFragment.setActivity(PublishActivity.this);
        fragments.add(payFragment);

        OrderBaseFragment sendFragment = new SendFragment();
        sendFragment.setActivity(PublishActivity.this);
        fragments.add(sendFragment);

        OrderBaseFragment gainFragment = new GainFragment();
        gainFragment.setActivity(PublishActivity.this);
        fragments.add(gainFragment);

        OrderBaseFragment evaluateFragment = new EvaluateFragment();
        evaluateFragment.setActivity(PublishActivity.this);
        fragments.add(evaluateFragment);

        ShopListViewPagerAdapter adapter = new ShopListViewPagerAdapter(getSupportFragmentManager(), fragments);
        mVpPublish.setAdapter(adapter);

        //修改ViewPager切换速度
        try {
            // Replaces ViewPager's private mScroller field through reflection so page changes
            // animate with FixedSpeedScroller's timing; if the field lookup or assignment throws,
            // the exception is dropped and the pager keeps its own scroller.
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            FixedSpeedScroller mScroller = new FixedSpeedScroller(mVpPublish.getContext());
            mField.set(mVpPublish, mScroller);
        } catch (Exception e) {
        }

        // Keeps the tabs in step when the user swipes: the selected position picks the matching
        // text and underline from the parallel lists.
        mVpPublish.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(tabTextViews.get(position), tabViews.get(position), position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.publish_title);
    }

    /**
     * The tab text and its underline view share one case per tab, so tapping either selects the
     * same page.
     */
    @OnClick({R.id.iv_back, R.id.tv_publish_total, R.id.tv_publish_pay, R.id.tv_publish_send,
            R.id.tv_publish_gain, R.id.tv_publish_evaluate, R.id.view_publish_total,
            R.id.view_publish_pay, R.id.view_publish_send, R.id.view_publish_gain,
            R.id.view_publish_evaluate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_publish_total:
            case R.id.view_publish_total:
                selectTab(mTvPublishTotal, mViewPublishTotal, tabTotal);
                break;
            case R.id.tv_publish_pay:
            case R.id.view_publish_pay:
                selectTab(mTvPublishPay, mViewPublishPay, tabPay);
                break;
            case R.id.tv_publish_send:
            case R.id.view_publish_send:
                selectTab(mTvPublishSend, mViewPublishSend, tabSend);
                break;
            case R.id.tv_publish_gain:
            case R.id.view_publish_gain:
                selectTab(mTvPublishGain, mViewPublishGain, tabGain);
                break;
            case R.id.tv_publish_evaluate:
            case R.id.view_publish_evaluate:
                selectTab(mTvPublishEvaluate, mViewPublishEvaluate, tabEvaluate);
                break;
            default:
                break;
        }
    }

    /**
     * Resets all five tabs to the unselected colour with hidden underlines, then highlights the
     * one passed in and moves the pager to its position. When the page listener calls this, the
     * pager is already on that position.
     */
    private void selectTab(TextView tabText, View tabView, int position) {
        mTvPublishTotal.setTextColor(getResColor(R.color.six_color));
        mViewPublishTotal.setVisibility(View.INVISIBLE);
        mTvPublishPay.setTextColor(getResColor(R.color.six_color));
        mViewPublishPay.setVisibility(View.INVISIBLE);
        mTvPublishSend.setTextColor(getResColor(R.color.six_color));
        mViewPublishSend.setVisibility(View.INVISIBLE);
        mTvPublishGain.setTextColor(getResColor(R.color.six_color));
        mViewPublishGain.setVisibility(View.INVISIBLE);
        mTvPublishEvaluate.setTextColor(getResColor(R.color.six_color));
        mViewPublishEvaluate.setVisibility(View.INVISIBLE);

        tabText.setTextColor(getResColor(R.color.shop_list_top_tab_text_color));
        tabView.setVisibility(View.VISIBLE);

        mVpPublish.setCurrentItem(position);
    }

    @Override
    public void success(Object result) {

    }


    /**
     * Goes through isNetWorkConnected before asking the presenter, and the presenter reports back
     * through eachOrderCount.
     */
    public void getEachOrderCount() {

        isNetWorkConnected(() -> {
            mPresenter.getEachOrderCount(mToken);
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish;
    }

    /**
     * Reveals the top tab bar once counts arrive, then parses each count string; a null or
     * non-numeric value makes Integer.parseInt throw NumberFormatException. The pay badge takes
     * state_new, send takes state_pay, gain takes state_send and evaluate takes state_noeval.
     */
    @Override
    public void eachOrderCount(OrderCount count) {
        mRlPublishTop.setVisibility(View.VISIBLE);
        int paySize = Integer.parseInt(count.getState_new());
        int sendSize = Integer.parseInt(count.getState_pay());
        int gainSize = Integer.parseInt(count.getState_send());
        int evaluateSize = Integer.parseInt(count.getState_noeval());
        int totalSize = Integer.parseInt(count.getAll_count());

        // A zero count hides its badge with INVISIBLE, which keeps the badge's layout space; for
        // example a pay count of "3" shows the badge with the text "3".
        if (paySize == 0) {
            mTvPublishPayCount.setVisibility(View.INVISIBLE);
        } else {
            mTvPublishPayCount.setVisibility(View.VISIBLE);
            mTvPublishPayCount.setText(paySize + "");
        }
        if (sendSize == 0) {
            mTvPublishSendCount.setVisibility(View.INVISIBLE);
        } else {
            mTvPublishSendCount.setVisibility(View.VISIBLE);
            mTvPublishSendCount.setText(sendSize + "");
        }
        if (gainSize == 0) {
            mTvPublishGainCount.setVisibility(View.INVISIBLE);
        } else {
            mTvPublishGainCount.setVisibility(View.VISIBLE);
            mTvPublishGainCount.setText(gainSize + "");
        }
        if (evaluateSize == 0) {
            mTvPublishEvaluateCount.setVisibility(View.INVISIBLE);
        } else {
            mTvPublishEvaluateCount.setVisibility(View.VISIBLE);
            mTvPublishEvaluateCount.setText(evaluateSize + "");
        }
    }

    /**
     * Passes this activity to the presenter as its PublishView, which is how eachOrderCount gets
     * called.
     */
    @Override
    protected PublishPresenter createPresenter() {
        return new PublishPresenter(this);
    }



    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases a "WE_CHAT_PAY_SUCCESS" registration left on BroadcastManager. The order tabs
        // register and remove their own receivers on the application context.
        BroadcastManager.getInstance(this).destroy("WE_CHAT_PAY_SUCCESS");
    }
}
