/*
 * Shows a paged, pull-to-refresh list of shops fetched through ShopListPresenter for a
 * second-level id, location and sort order. initData lets the subclass set its parameters, wires
 * the listeners, then fills mSecondId, lng and lat if they are empty and requests the current
 * page. Each success either builds the adapter on the first non-empty response or appends or
 * replaces rows later, then moves page forward. onDestroyView drops the adapter and resets page,
 * so a recreated view starts again from page 1 with a new adapter.
 */
package com.zaltavan.shanglian.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.activity.ShopActivity;
import com.zaltavan.shanglian.adapter.recyclerview.ShopListAdapter;
import com.zaltavan.shanglian.bean.ShopList;
import com.zaltavan.shanglian.bean.inter.fragment.SecondShopList;
import com.zaltavan.shanglian.mvp.presenter.fragment.ShopListPresenter;
import com.zaltavan.shanglian.mvp.view.fragment.ShopListView;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;

import java.util.List;

public abstract class ShopListBaseFragment extends BaseFragment<ShopListPresenter> implements ShopListView {

    @BindView(R.id.rv_recycler_view)
    RecyclerView mRvRecyclerView;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mSrlRefresh;

    private String lng;
    private String lat;
    protected String mSecondId;
    protected String mField;
    protected String mIsAscOrDesc;
    /**
     * Starts at 1, goes up after each non-empty response, and is reset by refresh and by
     * onDestroyView.
     */
    private int page = 1;
    private int totalPage;
    private ShopListAdapter adapter;

    /**
     * Values already set, for example by initParams, are kept; the "second_id" argument and the
     * lng and lat values are only read when the field is empty. An absent "second_id" gives an
     * empty string.
     */
    private void loadArgumentsAndRequest() {
        if (TextUtils.isEmpty(mSecondId)) {
            Bundle bundle = getArguments();
            if (bundle != null) mSecondId = bundle.getString("second_id", "");
        }
        if (TextUtils.isEmpty(lng)) lng = getString("lng");
        if (TextUtils.isEmpty(lat)) lat = getString("lat");
        getShopList(mField, mIsAscOrDesc, page);
    }

    private void showShopList(List<ShopList> list) {
        // The first non-empty response creates the adapter, attaches it with a vertical divider,
        // and sets the click handler. Later responses only change its data.
        if (adapter == null) {
            adapter = new ShopListAdapter(list);
            RecyclerViewUtils.init(mRvRecyclerView, adapter, new LinearLayoutManager(getActivity()), new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
            // Opens ShopActivity with the store id and store name of the clicked row.
            adapter.setOnItemClickListener((adapter, view, position) -> {
                Intent intent = new Intent(getActivity(), ShopActivity.class);
                intent.putExtra("shop_id", list.get(position).getStore_id());
                intent.putExtra("shop_title", list.get(position).getStore_name());
                startActivity(intent);
            });
        } else {
            // Loading means the request came from load-more, so rows are appended; a refresh
            // replaces them.
            if (mSrlRefresh.getState() == RefreshState.Loading) adapter.addData(list);
            else adapter.replaceData(list);
        }
        finishRefresh(mSrlRefresh);
    }

    private void setListeners() {
        mSrlRefresh.setOnRefreshListener(layout -> {
            page = 1;
            getShopList(mField, mIsAscOrDesc, page);
        });
        mSrlRefresh.setOnLoadMoreListener(layout -> {
            // Past totalPage, no request is sent; the layout is marked as having no more data and
            // a toast is shown.
            if (page <= totalPage) getShopList(mField, mIsAscOrDesc, page);
            else {
                layout.finishLoadMoreWithNoMoreData();
                toast(R.string.toast_shop_list_no_more);
            }
        });
    }

    /**
     * Shows the empty toast and turns off load-more. It also ends a pull-to-refresh still in
     * progress.
     */
    private void showEmpty() {
        toast(R.string.toast_shop_list_empty);
        mSrlRefresh.setEnableLoadMore(false);
        if (mSrlRefresh.getState().isHeader) mSrlRefresh.finishRefresh();
    }

    protected abstract void initParams();

    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        return View.inflate(getContext(), R.layout.recycler_view_with_refresh_layout, null);
    }

    /**
     * Uses the stored lng, lat and mSecondId with the given sort field and direction. The request
     * is only sent if the inherited isNetWorkConnected check passes.
     */
    public void getShopList(String field, String isAscOrDesc, int page) {
        isNetWorkConnected(() -> mPresenter.getShopList(lng, lat, mSecondId, field, isAscOrDesc, page));
    }

    @Override
    protected void initData() {
        // initParams runs first so the sort values it sets are in place before the first request.
        initParams();
        setListeners();
        loadArgumentsAndRequest();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the adapter makes the next success build a fresh one bound to the new
        // RecyclerView.
        if (adapter != null) adapter = null;
        page = 1;
    }

    @Override
    protected ShopListPresenter createPresenter() {
        return new ShopListPresenter(this);
    }

    @Override
    public void success(SecondShopList shopList) {
        if (shopList != null) {
            totalPage = shopList.getTotal_page();
            // One page or fewer means there is nothing more to load.
            if (totalPage <= 1) mSrlRefresh.setEnableLoadMore(false);
            if (shopList.getList_data() != null && shopList.getList_data().size() > 0) {
                showShopList(shopList.getList_data());
                page++;
            } else showEmpty();
        } else showEmpty();
    }
}
