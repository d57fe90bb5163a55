/*
 * Shows a paged transaction list with pull-to-refresh and load-more. loadPage records the
 * requested page and asks TransactionDetailPresenter for it, and the response arrives through
 * success(). On a non-empty page, success() advances currentPage. The load-more handler compares
 * that page with totalPages to decide whether to fetch again. showTransactions checks the refresh
 * state: on a refresh it replaces the list, and on a later page it appends.
 */
package com.zaltavan.shanglian.activity.my;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.mvp.model.activity.my.TransactionDetail;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.BillDetail;
import com.zaltavan.shanglian.mvp.presenter.activity.my.TransactionDetailPresenter;
import com.zaltavan.shanglian.mvp.view.activity.my.TransactionDetailView;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;

import java.util.List;

public class TransactionDetailActivity extends BaseActivity<TransactionDetailPresenter> implements TransactionDetailView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_transaction_detail)
    RecyclerView mRvTransactionDetail;
    @BindView(R.id.srl_transaction_detail)
    SmartRefreshLayout mSrlTransactionDetail;

    /**
     * After a successful non-empty page, this holds the next page to fetch, not the one last
     * shown.
     */
    private Integer currentPage = 1;
    private TransactionDetailAdapter adapter;
    /**
     * Set from each response. It stays 0 until the first success.
     */
    private int totalPages;

    private void loadPage(final int page) {
        // Recorded before the request so a refresh resets paging to 1 even before the reply
        // arrives.
        currentPage = page;
        isNetWorkConnected(() -> mPresenter.transactionDetail(mToken, page));
    }

    private void showTransactions(List<TransactionDetail.ListDataBean> transactions) {
        // Read before touching the adapter because it decides both replace-versus-append and the
        // refresh toast.
        boolean isRefresh = mSrlTransactionDetail.getState() == RefreshState.Refreshing;
        if (adapter == null) {
            // Created on the first non-empty page only. Later pages reuse this adapter.
            adapter = new TransactionDetailAdapter(transactions);
            RecyclerViewUtils.init(mRvTransactionDetail, adapter, new LinearLayoutManager(this),
                    new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
            toast(R.string.toast_transaction_detail_success);
        } else {
            if (isRefresh) {
                adapter.replaceData(transactions);
            } else {
                adapter.addData(transactions);
            }
        }
        if (isRefresh) {
            toast(R.string.refresh_success);
        }
        finishRefresh(mSrlTransactionDetail);
    }

    private void initListeners() {
        mSrlTransactionDetail.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadPage(1);
            }
        });

        mSrlTransactionDetail.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Trace with totalPages 3: page 1 loads and currentPage becomes 2. Load-more
                // fetches 2 and then 3, after which currentPage is 4. The next load-more fails 4
                // <= 3 and reports no more data.
                if (currentPage <= totalPages) {
                    loadPage(currentPage);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    toast(R.string.toast_transaction_detail_no_more);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_detail;
    }

    @Override
    protected void initData() {
        // The first request is sent before the listeners are registered. currentPage starts at 1.
        loadPage(currentPage);
        initListeners();
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.transaction_detail_title);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected TransactionDetailPresenter createPresenter() {
        return new TransactionDetailPresenter(this);
    }

    @Override
    public void success(TransactionDetail details) {
        if (details != null) {
            totalPages = details.getTotal_page();
            // With one page or fewer, load-more is switched off entirely.
            if (totalPages <= 1) {
                mSrlTransactionDetail.setEnableLoadMore(false);
            }
            List<TransactionDetail.ListDataBean> list = details.getList_data();
            if (list != null && list.size() > 0) {
                showTransactions(list);
                // Incremented only when items arrived, so an empty reply leaves the next page
                // unchanged.
                this.currentPage++;
            } else {
                toast(R.string.toast_transaction_detail_empty);
                finishRefresh(mSrlTransactionDetail);
            }
        }
    }

    @Override
    public void billDetailSuccess(BillDetail billDetail) {

    }

    private class TransactionDetailAdapter extends BaseQuickAdapter<TransactionDetail.ListDataBean, BaseViewHolder> {
        public TransactionDetailAdapter(@Nullable List<TransactionDetail.ListDataBean> data) {
            super(R.layout.transaction_detail_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TransactionDetail.ListDataBean item) {
            helper.setText(R.id.tv_transaction_detail_item_date, item.getLg_add_time());
            helper.setText(R.id.tv_transaction_detail_item_operate, item.getLg_desc());
            String count = item.getLg_av_amount();
            // A positive amount such as "12.50" shows as "+12.50" in the first color. Zero or a
            // negative amount such as "-3.00" is shown unchanged in the other color.
            if (Double.parseDouble(count) > 0) {
                helper.setTextColor(R.id.tv_transaction_detail_item_count, getResColor(R.color.shop_list_top_tab_text_color));
                helper.setText(R.id.tv_transaction_detail_item_count, "+" + count);
            } else {
                helper.setTextColor(R.id.tv_transaction_detail_item_count, getResColor(R.color.three_color));
                helper.setText(R.id.tv_transaction_detail_item_count, count);
            }
        }
    }
}
