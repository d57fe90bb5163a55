/*
 * Shows a shop's customer list with paging, a filter tab and a sort tab, and passes edited shop
 * details back on exit. initData sends the first request through loadCustomers. The presenter
 * answers in success, which updates the paging flags and hands rows to showCustomers to build or
 * extend the list. pageIndex, queryType and orderType are shared by every request: each tab opens
 * a popup whose choice changes queryType or orderType and then starts a refresh from page 1.
 * Opening ShopManageActivity with request code 21 lets its result be stored here and returned from
 * finish.
 */
package com.zaltavan.shanglian.activity.my.open_shop;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.zaltavan.shanglian.activity.my.open_shop.shop.ShopManageActivity;
import com.zaltavan.shanglian.api.Constants;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CustomManage;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CustomerManagePopup;
import com.zaltavan.shanglian.mvp.presenter.activity.my.open_shop.CustomManagePresenter;
import com.zaltavan.shanglian.mvp.view.activity.my.open_shop.CustomManageView;
import com.zaltavan.shanglian.utils.DensityUtils;
import com.zaltavan.shanglian.utils.GlideUtils;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户管理界面
 */
public class CustomerManageActivity extends BaseActivity<CustomManagePresenter> implements CustomManageView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView mIvRightIcon;
    @BindView(R.id.tv_customer_manage_all)
    TextView mTvCustomerManageAll;
    @BindView(R.id.iv_customer_manage_all)
    ImageView mIvCustomerManageAll;
    @BindView(R.id.view_customer_manage_all)
    View mViewCustomerManageAll;
    @BindView(R.id.tv_customer_manage_default_order)
    TextView mTvCustomerManageDefaultOrder;
    @BindView(R.id.iv_customer_manage_default_order)
    ImageView mIvCustomerManageDefaultOrder;
    @BindView(R.id.view_customer_manage_default_order)
    View mViewCustomerManageDefaultOrder;
    @BindView(R.id.ll_customer_manage_empty)
    LinearLayout mLlCustomerManageEmpty;
    @BindView(R.id.rv_recycler_view)
    RecyclerView mRvRecyclerView;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mSrlRefresh;
    @BindView(R.id.rl_commodity_manage_all)
    RelativeLayout mRlCommodityManageAll;
    @BindView(R.id.rl_customer_manage_default_order)
    RelativeLayout mRlCustomerManageDefaultOrder;
    @BindView(R.id.ll_customer_manage_top)
    LinearLayout mLlCustomerManageTop;

    /**
     * pageIndex is the page the next request asks for. success moves it on by one after each
     * non-empty page, so after page 1 loads it holds 2. queryType and orderType are sent with
     * every request and change only through a popup choice.
     */
    private Integer pageIndex = 1, queryType = Constants.CUSTOMER_MANAGE_ALL, orderType = Constants.CUSTOMER_MANAGE_ORDER_BY_DEFAULT;
    /**
     * Page count from the last response. Load-more compares it with pageIndex to decide whether
     * another page may be fetched.
     */
    private Integer totalPages;
    private CustomerAdapter adapter;
    private PopupWindow popupWindow;
    private PopupAdapter popupAdapter;
    /**
     * True when the popup was opened from the filter tab and false when it was opened from the
     * sort tab. The popup's item click reads it to know whether to change queryType or orderType.
     */
    private boolean isFilteringAll = true;

    /**
     * Shop name and image returned by ShopManageActivity under code 21; finish passes them back to
     * the caller.
     */
    private String shopTitle, shopImgUrl;

    /**
     * Records the requested page before the call, so success can tell a first-page answer
     * (pageIndex == 1) from a later one and advance from the right number. The request goes out
     * only when isNetWorkConnected runs the callback.
     */
    private void loadCustomers(Integer index) {
        pageIndex = index;
        isNetWorkConnected(() -> mPresenter.customManage(token, queryType, orderType, 0, "", index));
    }

    /**
     * Builds the adapter and list on the first non-empty response. After that, a response that
     * arrives while the footer is loading is appended to the rows. Any other response, from
     * pull-to-refresh or a new filter or sort, replaces them.
     */
    private void showCustomers(List<CustomManage.ListDataBean> data) {
        if (adapter == null) {
            toast(R.string.toast_customer_manage_success);
            adapter = new CustomerAdapter(data);
            RecyclerViewUtils.init(mRvRecyclerView, adapter,
                    new LinearLayoutManager(this),
                    new SpaceItemDecoration(0, DensityUtils.dip2px(10)));
        } else {
            if (mSrlRefresh.getState() == RefreshState.Loading) {
                adapter.addData(data);
            } else {
                adapter.replaceData(data);
            }
        }
        finishRefresh(mSrlRefresh);
    }

    /**
     * Pull-to-refresh restarts from page 1. Load-more asks for pageIndex while it does not exceed
     * totalPages. For example, with 3 pages pageIndex becomes 2, then 3, then 4 after page 3
     * arrives, so the next pull shows the no-more-data footer and turns load-more off.
     */
    private void setListeners()  {
        mSrlRefresh.setOnRefreshListener(refreshLayout ->
                loadCustomers(1));
        mSrlRefresh.setOnLoadMoreListener(refreshLayout -> {
            if (pageIndex <= totalPages) {
                loadCustomers(pageIndex);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
                refreshLayout.setEnableLoadMore(false);
                toast(R.string.toast_customer_manage_no_more);
            }
        });
    }

    /**
     * Creates the popup once, below the tab row, with the list given on that call and a click
     * handler. Later calls toggle it: if the popup is showing it only closes and the new list is
     * not applied; otherwise the list is replaced and the popup reopens.
     */
    private void showPopup(List<CustomerManagePopup> data) {
        if (popupWindow == null) {
            View view = View.inflate(this, R.layout.recycler_view_layout, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            RecyclerView recyclerView = view.findViewById(R.id.rv_recycler);
            popupAdapter = new PopupAdapter(data);
            RecyclerViewUtils.init(recyclerView, popupAdapter, new LinearLayoutManager(this));
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAsDropDown(mLlCustomerManageTop);
            // 设置点击的事件
            popupAdapter.setOnItemClickListener((adapter, view1, position) -> {
                CustomerManagePopup customerManagePopup = popupAdapter.getData().get(position);
                // Picks which setting the chosen row changes, and shows the row's label on that
                // tab.
                if (isFilteringAll) {
                    mTvCustomerManageAll.setText(customerManagePopup.getText());
                    queryType = customerManagePopup.getType();
                } else {
                    mTvCustomerManageDefaultOrder.setText(customerManagePopup.getText());
                    orderType = customerManagePopup.getType();
                }
                // autoRefresh runs the refresh listener, which reloads from page 1 with the new
                // queryType or orderType, so the list is replaced rather than appended.
                mSrlRefresh.autoRefresh();
                popupWindow.dismiss();
            });
        } else {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                popupAdapter.setNewData(data);
                popupAdapter.notifyDataSetChanged();
                popupWindow.showAsDropDown(mLlCustomerManageTop);
            }
        }
    }

    @Override
    public void finish() {
        // 结束时把修改后的店铺信息返回给上一个界面
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(shopTitle)) {
            intent.putExtra("shop_title", shopTitle);
        }
        if (!TextUtils.isEmpty(shopImgUrl)) {
            intent.putExtra("shop_img_url", shopImgUrl);
        }
        // The result is set only when ShopManageActivity reported at least one of the two values;
        // otherwise no result is set here.
        if (!TextUtils.isEmpty(shopTitle) || !TextUtils.isEmpty(shopImgUrl)) {
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    protected void initData() {
        // pageIndex starts at 1, so the first request fetches page 1. The refresh and load-more
        // listeners are attached after that request is sent.
        loadCustomers(pageIndex);
        setListeners();
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.customer_manage_title);
        mIvRightIcon.setImageResource(R.mipmap.shop_search);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 21 is the request code used when the share button opens ShopManageActivity.
        switch (requestCode) {
            case 21:
                if (resultCode == RESULT_OK && data != null) {
                    shopTitle = data.getStringExtra("shop_title");
                    shopImgUrl = data.getStringExtra("shop_img_url");
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.tv_customer_manage_share, R.id.iv_back, R.id.rl_customer_manage_default_order, R.id.rl_commodity_manage_all, R.id.iv_right_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_customer_manage_share:
                // Forwards the shop id, title, image, link and description that this screen was
                // started with, then waits for a result under code 21.
                Intent intent = new Intent(this, ShopManageActivity.class);
                Intent intent1 = getIntent();
                intent.putExtra("shop_id", intent1.getStringExtra("shop_id"));
                intent.putExtra("shop_title", intent1.getStringExtra("shop_title"));
                intent.putExtra("shop_img_url", intent1.getStringExtra("shop_img_url"));
                intent.putExtra("shop_url", intent1.getStringExtra("shop_url"));
                intent.putExtra("shop_desc", intent1.getStringExtra("shop_desc"));
                startActivityForResult(intent, 21);
                break;
            case R.id.iv_back:
                finish();
                break;
            // The search icon has no action.
            case R.id.iv_right_icon:
                break;
            // Highlights the filter tab, resets the sort tab and offers three filters. Only the
            // first label carries a real count. That count is the number of rows loaded so far (0
            // before the first response), not a server total.
            case R.id.rl_commodity_manage_all:
                isFilteringAll = true;
                // 全部
                mTvCustomerManageAll.setTextColor(getResColor(R.color.commodity_manage_top_tab_text_color));
                mIvCustomerManageAll.setImageResource(R.mipmap.commodity_manage_down_arrow_press);
                mViewCustomerManageAll.setVisibility(View.VISIBLE);
                // 默认排序
                mTvCustomerManageDefaultOrder.setTextColor(Color.BLACK);
                mIvCustomerManageDefaultOrder.setImageResource(R.mipmap.commodity_manage_down_arrow_normal);
                mViewCustomerManageDefaultOrder.setVisibility(View.GONE);
                ArrayList<CustomerManagePopup> list0 = new ArrayList<>();
                list0.add(new CustomerManagePopup("全部客户", "(" + (adapter == null ? 0 : adapter.getData().size()) + ")", Constants.CUSTOMER_MANAGE_ALL));
                list0.add(new CustomerManagePopup("今日新增客户", "(0)", Constants.CUSTOMER_MANAGE_TODAY));
                list0.add(new CustomerManagePopup("本周客户", "(0)", Constants.CUSTOMER_MANAGE_WEEK));
                showPopup(list0);
                break;
            // Highlights the sort tab, resets the filter tab and offers three orders. Their count
            // is empty, so PopupAdapter puts their desc text in the second view instead.
            case R.id.rl_customer_manage_default_order:
                isFilteringAll = false;
                // 默认排序
                mTvCustomerManageDefaultOrder.setTextColor(getResColor(R.color.commodity_manage_top_tab_text_color));
                mIvCustomerManageDefaultOrder.setImageResource(R.mipmap.commodity_manage_down_arrow_press);
                mViewCustomerManageDefaultOrder.setVisibility(View.VISIBLE);
                // 全部
                mTvCustomerManageAll.setTextColor(Color.BLACK);
                mIvCustomerManageAll.setImageResource(R.mipmap.commodity_manage_down_arrow_normal);
                mViewCustomerManageAll.setVisibility(View.GONE);
                ArrayList<CustomerManagePopup> list1 = new ArrayList<>();
                CustomerManagePopup customerManagePopup1 = new CustomerManagePopup("默认最新", "", Constants.CUSTOMER_MANAGE_ORDER_BY_DEFAULT);
                customerManagePopup1.setDesc("");
                list1.add(customerManagePopup1);
                CustomerManagePopup customerManagePopup11 = new CustomerManagePopup("成交订单", "", Constants.CUSTOMER_MANAGE_ORDER_BY_ORDER);
                customerManagePopup11.setDesc("从高到低");
                list1.add(customerManagePopup11);
                CustomerManagePopup customerManagePopup12 = new CustomerManagePopup("收入", "", Constants.CUSTOMER_MANAGE_ORDER_BY_INCOME);
                customerManagePopup12.setDesc("从高到低");
                list1.add(customerManagePopup12);
                showPopup(list1);
                break;
            default:
                break;
        }
    }

    @Override
    protected CustomManagePresenter createPresenter() {
        return new CustomManagePresenter(this);
    }

    @Override
    public void success(CustomManage data) {
        if (data != null) {
            // With one page or fewer, load-more is disabled. On a first-page answer with more
            // pages, load-more is turned back on and the no-more-data state is cleared, since an
            // earlier load-more may have switched both off.
            totalPages = data.getTotal_page();
            if (totalPages <= 1) {
                mSrlRefresh.setEnableLoadMore(false);
            } else if (pageIndex == 1) {
                mSrlRefresh.setEnableLoadMore(true);
                mSrlRefresh.setNoMoreData(false);
            }
            List<CustomManage.ListDataBean> list = data.getList_data();
            // A non-empty page shows the list and advances pageIndex. An empty page closes
            // whichever spinner is running (the footer for load-more, the header otherwise),
            // disables load-more and shows the empty view in place of the list.
            if (list != null && list.size() > 0) {
                mRvRecyclerView.setVisibility(View.VISIBLE);
                mLlCustomerManageEmpty.setVisibility(View.GONE);
                showCustomers(list);
                pageIndex += 1;
            } else {
                mSrlRefresh.setEnableLoadMore(false);
                if (mSrlRefresh.getState().isFooter) {
                    mSrlRefresh.finishLoadMore();
                } else {
                    mSrlRefresh.finishRefresh();
                }
                mLlCustomerManageEmpty.setVisibility(View.VISIBLE);
                mRvRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_manage;
    }

    private class CustomerAdapter extends BaseQuickAdapter<CustomManage.ListDataBean, BaseViewHolder> {

        public CustomerAdapter(@Nullable List<CustomManage.ListDataBean> data) {
            super(R.layout.custom_manage_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CustomManage.ListDataBean item) {
            ImageView imageView = helper.getView(R.id.riv_custom_manage_item_photo);
            GlideUtils.load(mContext, item.getMember_avatar(), imageView);
            helper.setText(R.id.tv_custom_manage_item_user_name, item.getMember_name());
            helper.setText(R.id.tv_custom_manage_item_mobile, item.getMember_mobile());
            helper.setText(R.id.tv_custom_manage_item_order_count, item.getOrder_nums()
            );
            helper.setText(R.id.tv_custom_manage_item_earn_sum, item.getOrder_amount_count());
        }
    }

    private class PopupAdapter extends BaseQuickAdapter<CustomerManagePopup, BaseViewHolder> {

        public PopupAdapter(@Nullable List<CustomerManagePopup> data) {
            super(R.layout.customer_manage_popup_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CustomerManagePopup item) {
            if (!TextUtils.isEmpty(item.getCount())) {
                helper.setText(R.id.tv_customer_manage_popup, item.getText() + item.getCount());
            } else {
                helper.setText(R.id.tv_customer_manage_popup, item.getText());
                helper.setText(R.id.tv_customer_manage_popup_count, item.getDesc());
            }
        }
    }
}
