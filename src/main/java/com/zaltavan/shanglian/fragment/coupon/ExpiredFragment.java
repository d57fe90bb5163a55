/*
 * Lists a user's expired coupons one page at a time, with pull-to-refresh and load-more.
 * loadCoupons records the page and asks MyCouponPresenter for it; the presenter reports back
 * through success, which marks every row as expired and hands non-empty pages to showCoupons.
 * showCoupons either appends to the current adapter or builds a new one. currentPage and
 * totalPages, set from each response, are shared between success and the load-more listener.
 * finishRefreshOrLoad ends whichever gesture is running.
 */
package com.zaltavan.shanglian.fragment.coupon;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.adapter.recyclerview.MyCouponAdapter;
import com.zaltavan.shanglian.api.Constants;
import com.zaltavan.shanglian.base.BaseFragment;
import com.zaltavan.shanglian.mvp.model.fragment.my.MyCoupon;
import com.zaltavan.shanglian.mvp.presenter.fragment.my.MyCouponPresenter;
import com.zaltavan.shanglian.mvp.view.fragment.my.MyCouponView;
import com.zaltavan.shanglian.utils.DensityUtils;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;

import java.util.List;

public class ExpiredFragment extends BaseFragment<MyCouponPresenter> implements MyCouponView {

    @BindView(R.id.rv_coupon)
    RecyclerView mRvCoupon;
    @BindView(R.id.iv_coupon_empty)
    ImageView mIvCouponEmpty;
    @BindView(R.id.srl_coupon)
    SmartRefreshLayout mSrlCoupon;
    private MyCouponAdapter couponAdapter;
    private int totalPages;
    /**
     * The next page to request. It starts at 1 and rises by one after each page that has rows.
     */
    private int currentPage = 1;

    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_coupon_common_layout, null);
    }

    @Override
    protected void initData() {
        loadCoupons(1);
        setListeners();
    }


    @Override
    protected MyCouponPresenter createPresenter() {
        return new MyCouponPresenter(this);
    }

    @Override
    public void success(MyCoupon myCoupon) {
        if (myCoupon != null) {
            // The page count from every response, including an empty one, sets the bound the
            // load-more listener checks.
            totalPages = myCoupon.getTotal_page();
            List<MyCoupon.ListDataBean> list_data = myCoupon.getList_data();
            if (list_data != null && list_data.size() > 0) {
                for (MyCoupon.ListDataBean bean : list_data) {
                    // The request already asks only for expired coupons; each row is still stamped
                    // with that state before the adapter sees it.
                    bean.setState(Constants.COUPON_STATE_EXPIRED);
                }
                mIvCouponEmpty.setVisibility(View.GONE);
                showCoupons(list_data);
                // An empty page does not advance, so the next load-more asks for the same page
                // again. For example, after page 2 has loaded, currentPage is 3.
                currentPage++;
            } else {
                // An empty first page, such as a refresh that returns nothing, detaches the list
                // and drops the adapter. showCoupons then has no adapter to append to and builds a
                // fresh one.
                if (currentPage == 1) {
                    mRvCoupon.setAdapter(null);
                    couponAdapter = null;
                }
                finishRefreshOrLoad();
                toast(R.string.toast_expired_empty);
                mIvCouponEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    private void finishRefreshOrLoad() {
        // The refresh layout's state tells which gesture is active; with neither header nor footer
        // active, for instance on the first load, nothing is finished.
        if (mSrlCoupon.getState().isHeader) {
            mSrlCoupon.finishRefresh();
        } else if (mSrlCoupon.getState().isFooter) {
            mSrlCoupon.finishLoadMore();
        }
    }

    private void loadCoupons(int page) {
        // currentPage is set before the request goes to isNetWorkConnected as a callback, so a
        // refresh puts it back to 1 whatever the outcome.
        currentPage = page;
        isNetWorkConnected(() -> {
            mPresenter.coupon(page, Constants.COUPON_STATE_EXPIRED, mToken);
        });

    }

    private void showCoupons(List<MyCoupon.ListDataBean> list_data) {
        if (mSrlCoupon.getState() == RefreshState.Refreshing) {
            toast(R.string.refresh_success);
        }
        // A load-more adds its page to the rows shown; any other load shows this page alone.
        if (couponAdapter != null && mSrlCoupon.getState() == RefreshState.Loading) {
            couponAdapter.addData(list_data);
            finishRefreshOrLoad();
            return;
        }
        couponAdapter = new MyCouponAdapter(list_data);
        // The spacing decoration, 5 dp converted to pixels, is added only on the first setup;
        // later setups reuse it, so spacing does not grow with each refresh.
        if (mRvCoupon.getItemDecorationCount() == 0) {
            RecyclerViewUtils.init(mRvCoupon, couponAdapter, new LinearLayoutManager(getContext()),
                    new SpaceItemDecoration(0,
                            DensityUtils.dip2px(5)));
        } else {
            RecyclerViewUtils.init(mRvCoupon, couponAdapter, new LinearLayoutManager(getContext()));
        }
        finishRefreshOrLoad();
    }

    private void setListeners() {
        mSrlCoupon.setOnRefreshListener(refreshLayout -> {
            loadCoupons(1);
        });
        mSrlCoupon.setOnLoadMoreListener(refreshLayout -> {
            // With currentPage past totalPages, for example 4 of 3, no request is made and
            // the footer shows no more data.
            if (currentPage <= totalPages) {
                loadCoupons(currentPage);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
                toast(R.string.toast_no_more_coupon);
            }
        });
    }
}
