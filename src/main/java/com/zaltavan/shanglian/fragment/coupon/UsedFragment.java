/*
 * Shows the user's used coupons in a pull-to-refresh list, one server page at a time. Each request
 * goes through requestCoupons to the presenter, which reports back through success. success stamps
 * each item as used, updates the page counters and passes the list to showCoupons, which builds,
 * replaces or extends the adapter. The refresh layout's state decides both the list update and
 * which animation to finish.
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

/**
 * 已使用
 */
public class UsedFragment extends BaseFragment<MyCouponPresenter> implements MyCouponView {
    /**
     * Created lazily by the first non-empty response, so it stays null until data arrives.
     */
    private MyCouponAdapter adapter;
    @BindView(R.id.rv_coupon)
    RecyclerView mRvCoupon;
    @BindView(R.id.iv_coupon_empty)
    ImageView mIvCouponEmpty;
    @BindView(R.id.srl_coupon)
    SmartRefreshLayout mSrlCoupon;
    /**
     * Next page to request. requestCoupons sets it to the page asked for, and a non-empty response
     * moves it one past.
     */
    private int currentPage = 1;
    /**
     * Page count reported by the last response, used to stop load-more.
     */
    private int totalPages;

    /**
     * Ends whichever animation is running, the header for refresh or the footer for load-more. On
     * the first load neither is active, so nothing happens.
     */
    private void finishRefreshOrLoadMore() {
        if (mSrlCoupon.getState().isHeader) {
            mSrlCoupon.finishRefresh();
        } else if (mSrlCoupon.getState().isFooter) {
            mSrlCoupon.finishLoadMore();
        }
    }

    private void requestCoupons(int page) {
        this.currentPage = page;
        // The presenter call only runs when the network is reported connected.
        isNetWorkConnected(() -> mPresenter.coupon(page, Constants.COUPON_STATE_USED, mToken));
    }

    private void showCoupons(List<MyCoupon.ListDataBean> list) {
        if (adapter == null) {
            adapter = new MyCouponAdapter(list);
            RecyclerViewUtils.init(mRvCoupon, adapter, new LinearLayoutManager(getContext()), new SpaceItemDecoration(0, DensityUtils.dip2px(5)));

            // The success toast appears only when the first data arrives through a
            // pull-to-refresh.
            if (mSrlCoupon.getState() == RefreshState.Refreshing) {
                toast(R.string.refresh_success);
            }
        } else {
            // During load-more the page is appended. Any other state, such as refresh, replaces
            // the whole list with this page.
            if (mSrlCoupon.getState() == RefreshState.Loading) {
                adapter.addData(list);
            } else {
                adapter.replaceData(list);
            }
        }
        finishRefreshOrLoadMore();
    }

    private void setRefreshListeners() {
        mSrlCoupon.setOnRefreshListener(refreshLayout -> {
            requestCoupons(1);
        });

        mSrlCoupon.setOnLoadMoreListener(refreshLayout -> {
            // For example, with totalPages 3, page 1 arrives and currentPage becomes 2, so
            // load-more asks for 2 and then 3. At currentPage 4 it stops with no more data.
            if (currentPage <= totalPages) {
                requestCoupons(currentPage);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
                toast(R.string.toast_no_more_coupon);
            }
        });
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_coupon_common_layout, null);
    }

    @Override
    protected void initData() {
        requestCoupons(1);
        setRefreshListeners();
    }


    @Override
    protected MyCouponPresenter createPresenter() {
        return new MyCouponPresenter(this);
    }

    @Override
    public void success(MyCoupon myCoupon) {
        if (myCoupon != null) {
            totalPages = myCoupon.getTotal_page();
            List<MyCoupon.ListDataBean> list_data = myCoupon.getList_data();
            // A null response does nothing, and an empty page shows the empty image without
            // changing the adapter.
            if (list_data != null && list_data.size() > 0) {
                for (MyCoupon.ListDataBean listDataBean : list_data) {
                    listDataBean.setState(Constants.COUPON_STATE_USED);
                }
                mIvCouponEmpty.setVisibility(View.GONE);
                showCoupons(list_data);
                // This runs after showCoupons, so the next load-more asks for the following page.
                currentPage += 1;
            } else {
                toast(R.string.toast_used_empty);
                mIvCouponEmpty.setVisibility(View.VISIBLE);
                finishRefreshOrLoadMore();
            }
        }
    }
}
