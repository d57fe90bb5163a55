/*
 * Lists a user's unused coupons page by page, with pull-to-refresh and load-more, through its own
 * adapter. loadCoupons stores the page and asks MyCouponPresenter for unused coupons; success
 * receives the reply, records the page count, and either shows the rows or shows the empty image.
 * showCoupons appends during a load-more and otherwise builds a new UnusedAdapter. The load-more
 * listener compares currentPage against totalPages to decide whether to request again. Each row
 * offers a button that opens the store's commodity list.
 */
package com.zaltavan.shanglian.fragment.coupon;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.activity.ShopAllCommodityListActivity;
import com.zaltavan.shanglian.api.Constants;
import com.zaltavan.shanglian.base.BaseFragment;
import com.zaltavan.shanglian.mvp.model.fragment.my.MyCoupon;
import com.zaltavan.shanglian.mvp.presenter.fragment.my.MyCouponPresenter;
import com.zaltavan.shanglian.mvp.view.fragment.my.MyCouponView;
import com.zaltavan.shanglian.utils.DensityUtils;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;

import java.util.List;

public class UnUseFragment extends BaseFragment<MyCouponPresenter> implements MyCouponView {

    @BindView(R.id.rv_coupon)
    RecyclerView mRvCoupon;
    @BindView(R.id.iv_coupon_empty)
    ImageView mIvCouponEmpty;
    @BindView(R.id.srl_coupon)
    SmartRefreshLayout mSrlCoupon;
    private UnusedAdapter unusedAdapter;
    private int totalPages;
    /**
     * The next page to load: 1 at the start and after a refresh, then one higher after each page
     * that has rows.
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
            // This is updated even when the page is empty, so the load-more bound always follows
            // the latest reply.
            totalPages = myCoupon.getTotal_page();
            List<MyCoupon.ListDataBean> list_data = myCoupon.getList_data();
            if (list_data != null && list_data.size() > 0) {
                mIvCouponEmpty.setVisibility(View.GONE);
                showCoupons(list_data);
                // Only a page with rows moves the counter on. With totalPages 2, loading pages 1
                // and 2 leaves currentPage at 3.
                currentPage++;
            } else {
                // When the first page comes back empty, the old list is detached and the adapter
                // dropped; a later page with rows then builds a new adapter instead of appending.
                if (currentPage == 1) {
                    mRvCoupon.setAdapter(null);
                    unusedAdapter = null;
                }
                toast(R.string.toast_un_use_empty);
                mIvCouponEmpty.setVisibility(View.VISIBLE);
                finishRefreshOrLoad();
            }
        }
    }

    private void finishRefreshOrLoad() {
        if (mSrlCoupon.getState().isHeader) {
            mSrlCoupon.finishRefresh();
        } else if (mSrlCoupon.getState().isFooter) {
            mSrlCoupon.finishLoadMore();
        }
    }

    private void loadCoupons(int page) {
        // The page is recorded before the request is handed to isNetWorkConnected, so
        // pull-to-refresh resets the counter to 1 first.
        currentPage = page;
        isNetWorkConnected(() -> {
            mPresenter.coupon(page, Constants.COUPON_STATE_UN_USE, mToken);
        });

    }

    private void showCoupons(List<MyCoupon.ListDataBean> list_data) {
        if (mSrlCoupon.getState() == RefreshState.Refreshing) {
            toast(R.string.refresh_success);
        }
        // A load-more adds its page to the rows shown; any other load shows this page alone.
        if (unusedAdapter != null && mSrlCoupon.getState() == RefreshState.Loading) {
            unusedAdapter.addData(list_data);
            finishRefreshOrLoad();
            return;
        }
        unusedAdapter = new UnusedAdapter(list_data);
        // The spacing decoration is added only when the list has none, so rebuilding the adapter
        // on each refresh does not add spacing again.
        if (mRvCoupon.getItemDecorationCount() == 0) {
            RecyclerViewUtils.init(mRvCoupon, unusedAdapter, new LinearLayoutManager(getContext()),
                    new SpaceItemDecoration(0,
                            DensityUtils.dip2px(5)));
        } else {
            RecyclerViewUtils.init(mRvCoupon, unusedAdapter, new LinearLayoutManager(getContext()));
        }
        finishRefreshOrLoad();
    }

    private void setListeners() {
        mSrlCoupon.setOnRefreshListener(refreshLayout -> {
            loadCoupons(1);
        });
        mSrlCoupon.setOnLoadMoreListener(refreshLayout -> {
            // With totalPages 2 and currentPage 3, the footer is closed as out of data and no
            // request is made; with currentPage 2, page 2 is requested.
            if (currentPage <= totalPages) {
                loadCoupons(currentPage);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
                toast(R.string.toast_no_more_coupon);
            }
        });
    }

    /**
     * An inner class rather than a static one, so convert can use the fragment's getActivity,
     * startActivity and getString. Each row uses the unused-coupon item layout.
     */
    public class UnusedAdapter extends BaseQuickAdapter<MyCoupon.ListDataBean, BaseViewHolder> {

        public UnusedAdapter(@Nullable List<MyCoupon.ListDataBean> data) {
            super(R.layout.coupon_un_use_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyCoupon.ListDataBean item) {
            helper.setText(R.id.tv_un_use_price, item.getVoucher_price());
            helper.setText(R.id.tv_un_use_type, item.getVoucher_limit());
            helper.setText(R.id.tv_un_use_top_text, item.getVoucher_title());
            // The validity period is shown as the start date and the end date joined by a double
            // dash.
            helper.setText(R.id.tv_un_use_date,
                    item.getVoucher_start_date() + "——" + item.getVoucher_end_date());
            // The listener is set again each time a recycled row is bound, so it always opens the
            // store of the coupon now shown in that row.
            helper.setOnClickListener(R.id.tv_un_use_right_now, view -> {
                // The target activity gets the coupon's store id and name, with shop_flag set to
                // true.
                Intent intent = new Intent(getActivity(), ShopAllCommodityListActivity.class);
                intent.putExtra("shop_id", item.getStore_id());
                intent.putExtra("shop_flag", true);
                intent.putExtra("shop_title", item.getStore_name());
                startActivity(intent);
            });
            String store_name = item.getStore_name();
            // TextUtils.isEmpty is true for null and for an empty string; in either case the row
            // shows the use-anywhere text instead of a store name.
            if (TextUtils.isEmpty(store_name)) {
                helper.setText(R.id.tv_un_use_description, getString(R.string.coupon_use_anywhere));
            } else {
                helper.setText(R.id.tv_un_use_description, store_name);
            }
        }
    }

}
