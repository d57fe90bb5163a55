/*
 * Shows a paginated list of orders for one collage id, fetched through the presenter and shown in
 * a pull-to-refresh RecyclerView. initData reads the id from the intent, requests page 1 and
 * attaches the refresh and load-more listeners. The presenter reports back through success, which
 * records the page count, hands non-empty pages to showOrders and advances pageIndex. pageIndex is
 * shared between the listeners and success, and after a non-empty page arrives it holds the next
 * page to fetch.
 */
package com.zaltavan.shanglian.activity.my.open_shop.collage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.collage.CollageOrder;
import com.zaltavan.shanglian.mvp.presenter.activity.my.open_shop.collage.CollageOrderPresenter;
import com.zaltavan.shanglian.mvp.view.activity.my.open_shop.collage.CollageOrderView;
import com.zaltavan.shanglian.utils.DensityUtils;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class CollageOrderActivity extends BaseActivity<CollageOrderPresenter> implements CollageOrderView {
    private SimpleDateFormat dateFormat;
    private OrderAdapter adapter;
    private String collageId;
    /**
     * The page numbers start at 1. requestOrders overwrites this with the requested page, and
     * success increments it only when that page had items.
     */
    private int pageIndex = 1;
    /**
     * Taken from the response's total_page. It stays 0 until the first response arrives.
     */
    private int totalPages;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_collage_order)
    RecyclerView mRvCollageOrder;
    @BindView(R.id.srl_collage_order)
    SmartRefreshLayout mSrlCollageOrder;
    @BindView(R.id.ll_collage_order_container)
    LinearLayout mLlCollageOrderContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collage_order;
    }

    @Override
    protected void initData() {
        // getStringExtra returns null when the extra is absent, and that null is then passed on to
        // the presenter unchanged.
        collageId = getIntent().getStringExtra("collage_id");
        requestOrders(pageIndex);
        setListeners();
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.collage_order_title);
    }

    /*** 请求拼团订单 ***/
    private void requestOrders(int pageIndex) {
        this.pageIndex = pageIndex;
        // The presenter call is wrapped in a lambda and handed to isNetWorkConnected instead of
        // being made directly.
        isNetWorkConnected(() -> mPresenter.collageOrder(token, collageId, pageIndex));
    }

    /*** 创建集合并显示拼团订单 ***/
    private void showOrders(List<CollageOrder.ListDataBean> items) {
        // The adapter is created on the first non-empty page. That call also sets up the
        // RecyclerView with a vertical linear layout and a 10dp item spacing converted to pixels.
        if (adapter == null) {
            adapter = new OrderAdapter(items);
            RecyclerViewUtils.init(mRvCollageOrder, adapter, new LinearLayoutManager(this), new SpaceItemDecoration(0, DensityUtils.dip2px(10)));
        } else {
            // The layout's state shows which gesture caused the request. During load-more
            // (Loading) the page is appended; otherwise, as on pull-to-refresh for page 1, it
            // replaces the list.
            if (mSrlCollageOrder.getState() == RefreshState.Loading) adapter.addData(items);
            else adapter.replaceData(items);
        }
        finishRefresh(mSrlCollageOrder);
    }

    /*** 设置各种监听器 ***/
    private void setListeners() {
        //设置刷新监听器
        mSrlCollageOrder.setOnRefreshListener(refreshLayout -> requestOrders(1));
        //设置加载更多监听器
        mSrlCollageOrder.setOnLoadMoreListener(refreshLayout -> {
            // Example with total_page 3: after page 1 arrives pageIndex is 2, so the next pulls
            // fetch page 2 and then page 3. After page 3 pageIndex becomes 4, and since 4 > 3 the
            // footer switches to no-more-data with a toast.
            if (pageIndex <= totalPages) requestOrders(pageIndex);
            else {
                refreshLayout.finishLoadMoreWithNoMoreData();
                toast(R.string.toast_collage_order_no_more);
            }
        });
    }

    @Override
    protected CollageOrderPresenter createPresenter() {
        return new CollageOrderPresenter(this);
    }

    @Override
    public void success(CollageOrder collageOrder) {
        if (collageOrder != null) {
            //显示布局
            mLlCollageOrderContainer.setVisibility(View.VISIBLE);
            //记录总页数
            totalPages = collageOrder.getTotal_page();
            // With one page, or a total_page of 0, load-more is turned off. If a pull-to-refresh
            // header is still showing, it is closed here.
            if (totalPages <= 1) {
                mSrlCollageOrder.setEnableLoadMore(false);
                if (mSrlCollageOrder.getState().isHeader) mSrlCollageOrder.finishRefresh();
            }
            List<CollageOrder.ListDataBean> items = collageOrder.getList_data();
            // A null or empty list leaves the adapter and pageIndex unchanged, so the next
            // load-more asks for the same page again.
            if (items != null && items.size() > 0) {
                if (dateFormat == null) dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                showOrders(items);
                pageIndex++;
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Binds one CollageOrder.ListDataBean to each row of collage_order_item_layout.
     */
    private class OrderAdapter extends BaseQuickAdapter<CollageOrder.ListDataBean, BaseViewHolder> {

        public OrderAdapter(@Nullable List<CollageOrder.ListDataBean> data) {
            super(R.layout.collage_order_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CollageOrder.ListDataBean item) {
            // The order number is shown with the my_refund_order_no label in front of it. The
            // remaining fields are copied into their text views as they are.
            helper.setText(R.id.tv_collage_order_item_state, getString(R.string.my_refund_order_no) + item.getOrder_sn());
            helper.setText(R.id.tv_collage_order_item_date, item.getAdd_time());
            helper.setText(R.id.tv_collage_order_item_person, item.getBuyer_name());
            helper.setText(R.id.tv_collage_order_item_count, item.getState_desc());
            helper.setText(R.id.tv_collage_order_item_price, item.getGoods_amount());
        }
    }
}
