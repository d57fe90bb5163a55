/*
 * Shows the shop's bill records as a pull-to-refresh, paged list. initData installs the refresh
 * and load-more listeners and requests the first page. The presenter answers through
 * billDetailSuccess. That method records the server's page count, switches between the list and
 * the empty layout, and hands rows to showBills. showBills either builds the adapter or replaces
 * or appends rows, depending on whether a refresh is running. Two fields carry the paging state
 * between these calls: totalPage is the next page to request and page is the page count the server
 * reports.
 */
package com.zaltavan.shanglian.activity.my.open_shop;

import android.view.View;
import android.widget.LinearLayout;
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
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.activity.my.open_shop.commodity.CommodityManageActivity;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.mvp.model.activity.my.TransactionDetail;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.BillDetail;
import com.zaltavan.shanglian.mvp.presenter.activity.my.TransactionDetailPresenter;
import com.zaltavan.shanglian.mvp.view.activity.my.TransactionDetailView;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;

import java.util.List;

public class BillActivity extends BaseActivity<TransactionDetailPresenter> implements TransactionDetailView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_bill_empty_share)
    LinearLayout mLlBillEmptyShare;
    @BindView(R.id.ll_bill_empty)
    LinearLayout mLlBillEmpty;
    @BindView(R.id.rv_bill_detail)
    RecyclerView mRvBillDetail;
    @BindView(R.id.srl_bill_detail)
    SmartRefreshLayout mSrlBillDetail;

    /**
     * Page number to request next: starts at 1, is overwritten by loadPage and is advanced by one
     * after each non-empty response.
     */
    private Integer totalPage = 1;
    /**
     * Page count from the last response, compared with totalPage to decide whether load-more has
     * anything left to fetch.
     */
    private int page;

    private BillAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill;
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.bill_title);
    }

    @Override
    protected void initData() {
        setListeners();
        loadPage(totalPage);
    }

    /**
     * Stores the requested number before the call so a later success can advance it; the request
     * only runs through isNetWorkConnected, using the inherited token.
     */
    private void loadPage(Integer i) {
        totalPage = i;
        isNetWorkConnected(() -> mPresenter.billDetail(mToken, i));
    }

    @Override
    protected TransactionDetailPresenter createPresenter() {
        return new TransactionDetailPresenter(this);
    }

    @OnClick({R.id.iv_back, R.id.ll_bill_empty_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_bill_empty_share:
                startActivity(CommodityManageActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void success(TransactionDetail data) {

    }

    /**
     * A page count of 1 or less switches load-more off. Example: the first response reports 3
     * pages with rows, so the rows are shown and totalPage goes from 1 to 2.
     */
    @Override
    public void billDetailSuccess(BillDetail data) {
        if (data != null) {
            page = data.getTotal_page();
            if (page <= 1) mSrlBillDetail.setEnableLoadMore(false);
            List<BillDetail.ListDataBean> listData = data.getList_data();
            if (listData != null && listData.size() > 0) {
                mSrlBillDetail.setVisibility(View.VISIBLE);
                mLlBillEmpty.setVisibility(View.GONE);
                showBills(listData);
                totalPage++;
            } else {
                toast(R.string.toast_bill_detail_empty);
                mLlBillEmpty.setVisibility(View.VISIBLE);
                mSrlBillDetail.setVisibility(View.GONE);
                finishRefresh(mSrlBillDetail);
            }
        }
    }

    /**
     * 展示账单
     *
     * @param listData data
     */
    private void showBills(List<BillDetail.ListDataBean> listData) {
        // The first non-empty page creates the adapter and sets up the list once, with a vertical
        // divider; later pages reuse it.
        if (adapter == null) {
            adapter = new BillAdapter(listData);
            RecyclerViewUtils.init(mRvBillDetail, adapter, new LinearLayoutManager(this),
                    new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            toast(R.string.toast_bill_detail_success);
        } else {
            // A pull-to-refresh response replaces all rows, while a load-more response is
            // appended.
            if (mSrlBillDetail.getState() == RefreshState.Refreshing) {
                adapter.replaceData(listData);
            } else adapter.addData(listData);
        }
        // The refresh state is read before finishRefresh changes it, which is why the toast comes
        // first.
        if (mSrlBillDetail.getState() == RefreshState.Refreshing) toast(R.string.refresh_success);
        finishRefresh(mSrlBillDetail);
    }

    /**
     * 设置监听
     */
    private void setListeners() {
        // Refresh always restarts from page 1 and resets totalPage through loadPage.
        mSrlBillDetail.setOnRefreshListener(refreshLayout -> loadPage(1));
        mSrlBillDetail.setOnLoadMoreListener(refreshLayout -> {
            // Example with 3 pages: after page 3 arrives totalPage is 4, which exceeds 3, so the
            // footer switches to no-more-data instead of requesting.
            if (totalPage <= page) loadPage(totalPage);
            else {
                refreshLayout.finishLoadMoreWithNoMoreData();
                toast(R.string.toast_bill_detail_no_more);
            }
        });
    }

    /**
     * Renders one bill row from its date, state text and amount.
     */
    private class BillAdapter extends BaseQuickAdapter<BillDetail.ListDataBean, BaseViewHolder> {

        BillAdapter(@Nullable List<BillDetail.ListDataBean> data) {
            super(R.layout.transaction_detail_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BillDetail.ListDataBean item) {
            helper.setText(R.id.tv_transaction_detail_item_date, item.getOb_create_date());
            helper.setText(R.id.tv_transaction_detail_item_operate, item.getOb_state());
            String ob_result_totals = item.getOb_result_totals();
            // The amount text must parse as a number. Positive amounts get a plus sign and the
            // highlight color; zero and negative amounts are shown as received in the neutral
            // color. For example, "12.5" shows "+12.5" and "-3" shows "-3".
            double result = Double.parseDouble(ob_result_totals);
            if (result > 0) {
                helper.setTextColor(R.id.tv_transaction_detail_item_count, getResColor(R.color.shop_list_top_tab_text_color));
                helper.setText(R.id.tv_transaction_detail_item_count, "+" + ob_result_totals);
            } else {
                helper.setTextColor(R.id.tv_transaction_detail_item_count, getResColor(R.color.three_color));
                helper.setText(R.id.tv_transaction_detail_item_count, ob_result_totals);
            }
        }
    }
}
