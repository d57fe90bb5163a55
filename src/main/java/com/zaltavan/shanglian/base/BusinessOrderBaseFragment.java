/*
 * Shows a seller's order list as a pull-to-refresh, paged RecyclerView whose requests go through
 * BusinessOrderPresenter, and subclasses choose how the first load is made. Each request records
 * its state filter, keyword and page, so the refresh and load-more listeners can repeat it. The
 * presenter answers through success, which fills the outer order adapter, appends to it or shows
 * the empty view, and through modifyOrderSuccess after an order action. Every order row holds its
 * own goods RecyclerView with a footer of amounts and up to three action buttons, whose labels and
 * taps both follow the order's boolean flags. Screens started for a result that return RESULT_OK,
 * and every successful modify, trigger an auto-refresh that reloads page 1.
 */
package com.zaltavan.shanglian.base;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.activity.my.AddNewAddressActivity;
import com.zaltavan.shanglian.activity.my.OrderDetailActivity;
import com.zaltavan.shanglian.activity.my.open_shop.LookEvaluateActivity;
import com.zaltavan.shanglian.activity.my.open_shop.RefundActivity;
import com.zaltavan.shanglian.activity.my.open_shop.WriteLogisticsActivity;
import com.zaltavan.shanglian.mvp.model.activity.my.BusinessOrder;
import com.zaltavan.shanglian.mvp.presenter.BusinessOrderPresenter;
import com.zaltavan.shanglian.mvp.view.activity.my.BusinessOrderView;
import com.zaltavan.shanglian.utils.DensityUtils;
import com.zaltavan.shanglian.utils.GlideUtils;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;

import java.util.List;

/**
 * Subclasses supply the no-argument getBusinessOrderList, which initData calls once before the
 * listeners are attached; the three-argument overload is the one that records the filters and
 * sends the request.
 */
public abstract class BusinessOrderBaseFragment extends BaseFragment<BusinessOrderPresenter> implements BusinessOrderView {

    @BindView(R.id.rv_recycler_view)
    RecyclerView mRvRecyclerView;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mSrlRefresh;
    @BindView(R.id.ll_publish_empty)
    LinearLayout mLlPublishEmpty;

    /**
     * Next page to request. It starts at 1, and success adds one only when a page came back with
     * items, so it stays one ahead of the last page shown.
     */
    private int page = 1;
    /**
     * Page count from the last response; load-more stops once page goes past it.
     */
    private int totalPage;

    private OrderListAdapter orderAdapter;

    /**
     * Filters of the last request, replayed by pull-to-refresh and load-more; state also decides
     * whether order footers show their buttons.
     */
    private String state, keyword;

    /**
     * Order type sent with every request; it is 0 until setOrdeType changes it.
     */
    private int orderType;

    @Override
    protected BusinessOrderPresenter createPresenter() {
        return new BusinessOrderPresenter(this);
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.recycler_view_with_refresh_layout, null);
    }

    @Override
    protected void initData() {
        getBusinessOrderList();
        bindRefreshListeners();
    }

    /**
     * 由子类按订单状态加载列表
     */
    protected abstract void getBusinessOrderList();

    /**
     * 刷新监听
     */
    private void bindRefreshListeners() {

        mSrlRefresh.setOnRefreshListener(refreshLayout -> {
            // Refresh always restarts from page 1 with the stored filters; the page field is reset
            // inside the call.
            getBusinessOrderList(state, keyword, 1);
        });

        mSrlRefresh.setOnLoadMoreListener(refreshLayout -> {
            // Example: with total_page 3, page is 2 after the first response, then 3, then 4. The
            // third load-more sees 4 > 3 and ends paging with a toast instead of sending a
            // request.
            if (page <= totalPage) {
                getBusinessOrderList(state, keyword, page);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
                toast(R.string.toast_business_order_no_more);
            }
        });

    }

    protected void getBusinessOrderList(String state, String keyword, int page) {
        // The arguments are stored before sending so later refresh and load-more calls reuse them;
        // the request itself is issued inside isNetWorkConnected with the token from the base
        // class.
        this.page = page;
        this.state = state;
        this.keyword = keyword;
        isNetWorkConnected(() -> mPresenter.businessOrderList(token, orderType, state, keyword, page));
    }

    @Override
    public void success(BusinessOrder data) {
        if (data != null) {
            // With a single page, load-more is switched off and the header is finished here;
            // showOrders or empty also end the refresh.
            totalPage = data.getTotal_page();
            if (totalPage <= 1) {
                mSrlRefresh.setEnableLoadMore(false);
                mSrlRefresh.finishRefresh();
            } else {
                mSrlRefresh.setEnableLoadMore(true);
            }
            List<BusinessOrder.ListDataBean> list_data = data.getList_data();
            // Only a non-empty page advances the page counter; an empty or null response leaves it
            // unchanged and shows the empty view.
            if (list_data != null && list_data.size() > 0) {
                mLlPublishEmpty.setVisibility(View.GONE);
                mRvRecyclerView.setVisibility(View.VISIBLE);
                // 显示订单
                showOrders(list_data);
                //递增页码
                page++;
            } else {
                empty();
            }
        } else {
            empty();
        }

    }

    /**
     * 显示订单列表
     */
    private void showOrders(List<BusinessOrder.ListDataBean> data) {
        // The first non-empty response creates the adapter and attaches it with a layout manager
        // and item spacing. After onDestroyView clears the adapter, this branch runs again for the
        // new view.
        if (orderAdapter == null) {
            orderAdapter = new OrderListAdapter(data);
            if (mRvRecyclerView != null) {
                RecyclerViewUtils.init(mRvRecyclerView, orderAdapter, new LinearLayoutManager(getActivity())
                        , new SpaceItemDecoration(0, DensityUtils.dip2px(10)));
            }
        } else {
            // A Loading state means this response answers a load-more, so its rows are appended;
            // any other state, such as a refresh, replaces the list.
            if (mSrlRefresh.getState() == RefreshState.Loading) {
                orderAdapter.addData(data);
            } else {
                orderAdapter.replaceData(data);
            }
        }

        // This runs on both branches, so the refresh that brought the first page also ends.
        finishRefresh(mSrlRefresh);
    }

    /**
     * 空数据
     */
    private void empty() {
        mLlPublishEmpty.setVisibility(View.VISIBLE);
        mRvRecyclerView.setVisibility(View.GONE);
        mSrlRefresh.setEnableLoadMore(false);
        // The header is finished only while a pull-down refresh is running.
        if (mSrlRefresh.getState().isHeader) {
            mSrlRefresh.finishRefresh();
        }
    }

    @Override
    public void modifyOrderSuccess(Integer resId) {
        // After an order action succeeds, the presenter's message is shown and page 1 is reloaded
        // by auto-refresh, which fires the refresh listener.
        toast(resId);
        mSrlRefresh.autoRefresh();
    }

    /**
     * Outer adapter with one row per order: buyer, status group, status text and a nested goods
     * list.
     */
    private class OrderListAdapter extends BaseQuickAdapter<BusinessOrder.ListDataBean, BaseViewHolder> {

        public OrderListAdapter(@Nullable List<BusinessOrder.ListDataBean> data) {
            super(R.layout.business_order_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BusinessOrder.ListDataBean item) {
            helper.setText(R.id.tv_business_order_item_top_buyer, getString(R.string.order_manage_need_buyer) + item.getBuyer_name());// 需方
            helper.setText(R.id.tv_business_order_item_top_state, item.getGroup_title());// 状态
            helper.setText(R.id.tv_business_order_item_top_text, item.getState_desc()); // 订单说明
            RecyclerView rvOrder = helper.getView(R.id.rv_business_order_item);


            List<BusinessOrder.ListDataBean.GoodsListBean> goods_list = item.getGoods_list();


            // 商品信息
            setupGoodsList(rvOrder, goods_list, item);
        }

    }

    /**
     * 商品信息及订单操作按钮
     */
    private void setupGoodsList(RecyclerView rvOrder, List<BusinessOrder.ListDataBean.GoodsListBean> goods_list, BusinessOrder.ListDataBean dataBean) {
        // A new goods adapter and footer are built each time the order row is bound, so the footer
        // is filled from the order being bound.
        GoodsListAdapter adapter = new GoodsListAdapter(goods_list);
        RecyclerViewUtils.init(rvOrder, adapter, new LinearLayoutManager(getActivity()));
        View footerView = View.inflate(getActivity(), R.layout.business_order_footer_layout, null);
        // 添加底部栏
        adapter.addFooterView(footerView);

        // Tapping any goods row opens the detail screen for the whole order in seller mode.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
            intent.putExtra("order_id", dataBean.getOrder_id());
            intent.putExtra("flag", OrderDetailActivity.FLAG_SELLER);
            startActivity(intent);
        });
        TextView orderPay = footerView.findViewById(R.id.tv_business_order_item_pay);//订单金额

        TextView freight = footerView.findViewById(R.id.tv_business_order_item_freight);//运费

        TextView commission = footerView.findViewById(R.id.tv_business_order_item_commission);//佣金
        LinearLayout llCommission = footerView.findViewById(R.id.ll_commission);//佣金布局

        TextView orderManage1 = footerView.findViewById(R.id.tv_business_order_item_1);//订单管理1
        TextView orderManage2 = footerView.findViewById(R.id.tv_business_order_item_2);//订单管理2
        TextView orderManage3 = footerView.findViewById(R.id.tv_business_order_item_3);//订单管理3


        // Amounts are shown as the order returns them, prefixed by the yuan sign.
        orderPay.setText(" ¥" + dataBean.getOrder_amount());
        freight.setText(" ¥" + dataBean.getShipping_fee());

        // The commission row appears only when the order carries a non-empty commission value.
        if (TextUtils.isEmpty(dataBean.getGoods_commissions())) {
            llCommission.setVisibility(View.GONE);
        } else {
            llCommission.setVisibility(View.VISIBLE);
            commission.setText(" ¥" + dataBean.getGoods_commissions());//佣金
        }

        // 修改运费
        if (dataBean.isIf_modify_price()) {
            // Slot 3 is shared by freight change, logistics, refund and delete. The checks run in
            // this order, so when several flags are set the last matching label wins; for example,
            // if_send and if_delete both true shows the delete label.
            orderManage3.setVisibility(View.VISIBLE);
            orderManage3.setText(R.string.order_manage_write_modify_freight);
        }

        // 写物流
        if (dataBean.isIf_send()) {
            orderManage3.setVisibility(View.VISIBLE);
            orderManage3.setText(R.string.order_manage_write_logistics);
        }

        // 确认退款
        if (dataBean.isIf_lock()) {
            orderManage3.setVisibility(View.VISIBLE);
            // While a refund is already being processed the button shows only a waiting label, and
            // its tap handler skips the refund screen in that case.
            if (dataBean.isRefund_processing()) {
                orderManage3.setText(R.string.order_manage_write_wait_handle);
            } else {
                orderManage3.setText(R.string.order_manage_write_confirm_refund);
            }
        }

        // 删除订单
        if (dataBean.isIf_delete()) {
            orderManage3.setVisibility(View.VISIBLE);
            orderManage3.setText(R.string.order_manage_write_delete_order);
        }

        // 查看评价
        if (dataBean.isIf_evaluation()) {
            orderManage2.setVisibility(View.VISIBLE);
            orderManage2.setText(R.string.order_manage_write_look_evaluate);
        }

        // 修改地址
        if (dataBean.isIf_modify_address()) {
            // An editable address takes slot 2 and moves close-order to slot 1; otherwise
            // close-order uses slot 2 itself. View-evaluation also uses slot 2, so a later address
            // or close label replaces it.
            orderManage2.setVisibility(View.VISIBLE);
            orderManage2.setText(R.string.order_manage_write_modify_address);
            if (dataBean.isIf_cancel()) {
                orderManage1.setVisibility(View.VISIBLE);
                orderManage1.setText(R.string.order_manage_close_order);
            }
        } else {
            if (dataBean.isIf_cancel()) {
                orderManage2.setVisibility(View.VISIBLE);
                orderManage2.setText(R.string.order_manage_close_order);
            }
        }
        // The button bar is hidden on the state_send tab, and when none of the three buttons is visible.
        if (TextUtils.equals(state, "state_send") || orderManage1.getVisibility() == View.GONE && orderManage2.getVisibility() == View.GONE && orderManage3.getVisibility() == View.GONE) {
            footerView.findViewById(R.id.rl_business_order).setVisibility(View.GONE);
        } else {
            footerView.findViewById(R.id.rl_business_order).setVisibility(View.VISIBLE);
        }

        orderManage1.setOnClickListener(v -> {
            // Slot 1 only ever carries close-order, so its tap sends the order_cancel action with
            // a loading message; the result comes back through modifyOrderSuccess.
            if (dataBean.isIf_cancel()) { // 关闭订单
                isNetWorkConnected(() -> mPresenter.orderModify(token, "order_cancel", dataBean.getOrder_id(), R.string.load_order_manage_close));
            }
        });

        orderManage2.setOnClickListener(v -> {
            if (dataBean.isIf_evaluation()) { // 查看评价
                String orderId = dataBean.getOrder_id();
                Intent intent = new Intent(getActivity(), LookEvaluateActivity.class);
                intent.putExtra("business_order_id", orderId);
                startActivity(intent);
            }
            if (dataBean.isIf_modify_address()) {
                Intent intent = new Intent(getActivity(), AddNewAddressActivity.class);
                intent.putExtra("order_address_flag", true);
                intent.putExtra("business_order_id", dataBean.getOrder_id());
                // The address editor is prefilled from the order's receiver data and started with
                // request code 16, which onActivityResult answers with a refresh.
                BusinessOrder.ListDataBean.ExtendOrderCommonBean.ReciverInfoBean reciverInfo = dataBean.getExtend_order_common().getReciver_info();
                intent.putExtra("order_address_name", dataBean.getExtend_order_common().getReciver_name());
                intent.putExtra("order_address_mobile", reciverInfo.getMob_phone());
                intent.putExtra("order_address_province", reciverInfo.getProvince());
                intent.putExtra("order_address_city", reciverInfo.getCity());
                intent.putExtra("order_address_distinct", reciverInfo.getArea());
                intent.putExtra("order_address_detail_address", reciverInfo.getStreet());
                startActivityForResult(intent, 16);
            }
        });

        orderManage3.setOnClickListener(v -> {
            // Each flag is checked on its own, so one tap runs every action whose flag is set,
            // whichever label slot 3 shows.
            if (dataBean.isIf_send()) {//写物流
                String orderId = dataBean.getOrder_id();
                Intent intent = new Intent(getActivity(), WriteLogisticsActivity.class);
                intent.putExtra("business_order_id", orderId);
                // Request code 25 marks the logistics screen for onActivityResult.
                startActivityForResult(intent, 25);
            }

            if (dataBean.isIf_lock() && !dataBean.isRefund_processing()) { // 确认退款
                String orderId = dataBean.getOrder_id();
                Intent intent = new Intent(getActivity(), RefundActivity.class);
                intent.putExtra("business_order_id", orderId);
                startActivityForResult(intent, 16);
            }

            if (dataBean.isIf_delete()) { // 删除订单
                // Delete and price change go straight to the presenter with an action string and a
                // loading-text resource; no screen is opened.
                isNetWorkConnected(() -> mPresenter.orderModify(token, "order_delete", dataBean.getOrder_id(), R.string.load_order_manage_delete));
            }
            if (dataBean.isIf_modify_price()) {
                isNetWorkConnected(() -> mPresenter.orderModify(token, "modify_price", dataBean.getOrder_id(), R.string.load_order_manage_price));
            }
        });
    }

    /**
     * Inner adapter for one order's goods: image, name, quantity as "X" plus the count, and pay
     * price after a localized prefix.
     */
    private class GoodsListAdapter extends BaseQuickAdapter<BusinessOrder.ListDataBean.GoodsListBean, BaseViewHolder> {

        public GoodsListAdapter(@Nullable List<BusinessOrder.ListDataBean.GoodsListBean> data) {
            super(R.layout.business_order_sub_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BusinessOrder.ListDataBean.GoodsListBean item) {
            ImageView iv = helper.getView(R.id.iv_business_order_item_img);//商品图片
            GlideUtils.load(getActivity(), item.getImage_240_url(), iv);
            helper.setText(R.id.tv_business_order_item_name, item.getGoods_name()); // 商品名称
            helper.setText(R.id.tv_business_order_item_specifications, "X" + item.getGoods_num()); // 商品数量
            helper.setText(R.id.tv_business_order_item_price, getString(R.string.order_manage_price) + item.getGoods_pay_price()); // 商品价格

        }
    }

    /**
     * 切换订单类型并刷新
     */
    public void setOrdeType(int orderType) {
        // The new type applies to this and all later requests; autoRefresh reloads page 1 through
        // the refresh listener and keeps the stored state and keyword.
        this.orderType = orderType;
        mSrlRefresh.autoRefresh();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 16 (address change or refund) and 25 (logistics) reload the list only when the
        // screen returned RESULT_OK; any other result leaves the list as it is.
        switch (requestCode) {
            case 16: // 修改地址、确认退款
            case 25: // 写物流
                if (resultCode == Activity.RESULT_OK) {
                    mSrlRefresh.autoRefresh();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the adapter makes the next non-empty response build a fresh one and attach it
        // to the new view's RecyclerView.
        if (orderAdapter != null) {
            orderAdapter = null;
        }
    }
}
