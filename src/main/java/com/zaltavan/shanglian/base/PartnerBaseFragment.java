/*
 * Shows a paged list of partners, with a running total of their money, in a pull-to-refresh list
 * backed by PartnerPresenter. initData sends the first request through the subclass's
 * getPartnerList(), then sets refresh and load-more listeners that call getPartnerList(page, type)
 * with the stored partnerType. Each response reaches success, which adds its total_money values to
 * totalMoney, appends or replaces rows depending on whether the layout is loading more, and moves
 * page forward. An empty or null response switches the adapter to an empty view and calls the
 * subclass's empty(). The inner adapter reads partnerType to choose what its first column shows.
 */
package com.zaltavan.shanglian.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.Constants;
import com.zaltavan.shanglian.mvp.model.activity.my.Partner;
import com.zaltavan.shanglian.mvp.presenter.activity.my.PartnerPresenter;
import com.zaltavan.shanglian.mvp.view.activity.my.PartnerView;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;

import java.text.DecimalFormat;
import java.util.List;

public abstract class PartnerBaseFragment extends BaseFragment<PartnerPresenter> implements PartnerView {

    @BindView(R.id.tv_partner_tab_name_1)
    TextView tvPartnerTabName;
    @BindView(R.id.rv_partner)
    RecyclerView mRvPartner;
    @BindView(R.id.tv_partner_total_money)
    TextView mTvPartnerTotalMoney;
    @BindView(R.id.srl_partner)
    SmartRefreshLayout mSrlPartner;

    /**
     * Next page to request. It goes up by one after each non-empty response, so with totalPage 3,
     * load-more asks for 2 and then 3, and then finds page 4 above totalPage and stops.
     */
    private int page = 1;
    private int partnerType;
    private List<Partner.ListDataBean> partnerList;
    /**
     * Page count from the latest response. Load-more sends a request only while page is at most
     * this value.
     */
    private int totalPage;
    /**
     * Running sum of every total_money received. It is reset when a pull-to-refresh starts, so
     * page 1 is counted only once.
     */
    private double totalMoney;

    private MyPartnerAdapter adapter;

    /**
     * A Loading state means load-more started this request, so its rows are appended; a refresh or
     * the first load replaces the list instead.
     */
    private void updateList() {
        if (mSrlPartner.getState() == RefreshState.Loading) adapter.addData(partnerList);
        else adapter.replaceData(partnerList);
        finishRefresh(mSrlPartner);
    }

    private void setListeners() {

        // Refresh restarts paging and clears the sum before asking for page 1. Page becomes 2 once
        // that response is non-empty.
        mSrlPartner.setOnRefreshListener(layout -> { page = 1; totalMoney = 0; getPartnerList(1, partnerType); });
        mSrlPartner.setOnLoadMoreListener(layout -> {
            // When page has passed totalPage, no request is sent; the layout is told there is no
            // more data and a toast is shown.
            if (page <= totalPage) getPartnerList(page, partnerType);
            else {
                layout.finishLoadMoreWithNoMoreData();
                toast(R.string.toast_partner_no_more);
            }
        });

    }

    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        // Inflates with a null parent, so the container's layout params are not applied to the
        // root.
        return inflater.inflate(R.layout.fragment_partner, null);
    }

    protected abstract void getPartnerList();

    /**
     * Stores the type so the listeners reuse it. The request is only sent if the inherited
     * isNetWorkConnected check passes. The page argument goes straight to the presenter and leaves
     * the page field unchanged.
     */
    protected void getPartnerList(@NonNull int page, @NonNull int type) {
        partnerType = type;
        isNetWorkConnected(() -> mPresenter.partner(mToken, partnerType, page));
    }

    @Override
    protected void initData() {
        // The first request goes out before the listeners and the adapter are set up. The adapter
        // starts from whatever partnerList holds at this moment.
        getPartnerList();
        setListeners();
        adapter = new MyPartnerAdapter(partnerList);
        RecyclerViewUtils.init(mRvPartner, adapter, new LinearLayoutManager(getContext()));
    }

    public void setTabName(String tabName) {
        tvPartnerTabName.setText(tabName);
    }

    @Override
    protected PartnerPresenter createPresenter() {
        return new PartnerPresenter(this);
    }

    @Override
    public void success(Partner partner) {
        if (partner != null) {
            // A response with one page or fewer turns load-more off for the layout.
            totalPage = partner.getTotal_page();
            if (totalPage <= 1) mSrlPartner.setEnableLoadMore(false);
            partnerList = partner.getList_data();
            if (partnerList != null && partnerList.size() > 0) {
                //统计金额
                for (Partner.ListDataBean dataBean : partnerList) {
                    // Each item's total_money is a string parsed as a double; a non-numeric value
                    // makes parseDouble throw NumberFormatException.
                    totalMoney += Double.parseDouble(dataBean.getTotal_money());
                }
                // Shows at most two decimals and drops trailing zeros, for example 1.2345 becomes
                // "1.23" and 3.0 becomes "3".
                mTvPartnerTotalMoney.setText(String.valueOf(decimalFormat.format(totalMoney)));
                adapter.isUseEmpty(false);
                updateList();
                page++;
            } else {
                // The empty branch here and the null-response branch below do the same steps: show
                // the empty layout, call empty(), turn off load-more, and end a pull-to-refresh if
                // one is running.
                View emptyView = View.inflate(getActivity(), R.layout.partner_empty_layout, null);
                adapter.isUseEmpty(true);
                adapter.setEmptyView(emptyView);
                empty();
                mSrlPartner.setEnableLoadMore(false);
                if (mSrlPartner.getState().isHeader) mSrlPartner.finishRefresh();
            }
        } else {
            View emptyView = View.inflate(getActivity(), R.layout.partner_empty_layout, null);
            adapter.isUseEmpty(true);
            adapter.setEmptyView(emptyView);
            empty();
            mSrlPartner.setEnableLoadMore(false);
            if (mSrlPartner.getState().isHeader) mSrlPartner.finishRefresh();
        }
    }

    protected abstract void empty();

    /**
     * Pattern "#.##" used for the total shown in mTvPartnerTotalMoney.
     */
    DecimalFormat decimalFormat = new DecimalFormat("#.##");


    public class MyPartnerAdapter extends BaseQuickAdapter<Partner.ListDataBean, BaseViewHolder> {
        public MyPartnerAdapter(@Nullable List<Partner.ListDataBean> data) {
            super(R.layout.my_partner_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Partner.ListDataBean item) {
            // For PARTNER_TYPE_2 the first column shows a 1-based row number, so the row at
            // adapter position 0 shows "1"; other types show the member's name.
            if (partnerType == Constants.PARTNER_TYPE_2.intValue()) {
                helper.setText(R.id.tv_my_partner_item_account, "" + (helper.getAdapterPosition() + 1));
            } else {
                helper.setText(R.id.tv_my_partner_item_account, item.getMember_truename());
            }
            helper.setText(R.id.tv_my_partner_item_register_time, item.getMember_time());
            helper.setText(R.id.tv_my_partner_item_create_money, item.getTotal_money());
        }
    }
}
