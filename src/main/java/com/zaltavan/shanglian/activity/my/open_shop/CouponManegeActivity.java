/*
 * Lists the shop's vouchers with pull-to-refresh and paging, and lets the user add new vouchers
 * and delete a selection. initData reads the pass-through extra, installs the listeners and
 * requests page 1. success stores the page count, feeds rows to showCoupons, and advances page
 * only when rows came back. The delete button works in two steps: the first press puts the rows
 * into edit mode, and the second sends the ids of rows marked for deletion. deleteCouponSuccess
 * then removes those rows locally and leaves edit mode. Returning from the add screen with a
 * positive result reloads from page 1.
 */
package com.zaltavan.shanglian.activity.my.open_shop;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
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
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CouponManage;
import com.zaltavan.shanglian.mvp.presenter.activity.my.open_shop.CouponManagePresenter;
import com.zaltavan.shanglian.mvp.view.activity.my.open_shop.CouponManageView;
import com.zaltavan.shanglian.utils.DensityUtils;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;

import java.util.List;

/**
 * 代金劵
 */
public class CouponManegeActivity extends BaseActivity<CouponManagePresenter> implements CouponManageView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.rv_coupon_manage)
    RecyclerView mRvCouponManage;

    @BindView(R.id.srl_coupon_manage)
    SmartRefreshLayout mSrlCouponManage;

    @BindView(R.id.tv_coupon_manage_delete)
    TextView mTvCouponManageDelete;

    @BindView(R.id.tv_coupon_manage_empty)
    TextView mTvCouponManageEmpty;
    /**
     * Next page to request: loadPage overwrites it and a non-empty response advances it by one.
     */
    private int page = 1;
    /**
     * Page count from the last response; 0 until the first response arrives.
     */
    private int totalPage;
    private CouponAdapter adapter;
    /**
     * True when the last load or deletion left no vouchers; the delete button then only shows a
     * hint.
     */
    private boolean empty;
    private boolean editMode;//编辑模式
    private String extraData;//新增优惠券透传数据

    /**
     * 分页
     *
     * @param page 页码
     */
    private void loadPage(int page) {
        // Recorded before the request so the response handler can advance from it.
        this.page = page;
        isNetWorkConnected(() -> mPresenter.couponManage(token, page));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_manege;
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.coupon_manage_title);
    }

    @Override
    protected void initData() {
        // The extra is only passed on, unchanged, to the add screen.
        extraData = getIntent().getStringExtra("set_up_coupon_death_data");
        setListeners();
        loadPage(page);
    }

    @Override
    protected CouponManagePresenter createPresenter() {
        return new CouponManagePresenter(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_coupon_manage_add, R.id.tv_coupon_manage_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_coupon_manage_add:
                Intent intent = new Intent(this, AddCouponActivity.class);
                intent.putExtra("set_up_coupon_death_data", extraData);
                // Request code 10 is matched in onActivityResult to reload the list after an add.
                startActivityForResult(intent, 10);
                break;
            case R.id.tv_coupon_manage_delete:
                if (empty) {
                    toast("无优惠券可删除,点击右侧添加吧~");
                    return;
                }
                if (adapter != null) {
                    if (editMode) {
                        List<CouponManage.ListDataBean> data = adapter.getData();
                        if (data != null && data.size() > 0) {
                            // Joins the ids of rows marked for deletion with commas and drops the
                            // trailing one. For example, ids 3 and 7 give "3,7," and then "3,7".
                            StringBuilder builder = new StringBuilder();
                            for (CouponManage.ListDataBean b : data) {
                                if (b.isDelete()) builder.append(b.getVoucher_t_id()).append(",");
                            }
                            if (builder.length() > 0) {
                                String s = builder.substring(0, builder.length() - 1);
                                isNetWorkConnected(() -> mPresenter.deleteCoupon(token, s));
                            } else {
                                toast(R.string.toast_coupon_manage_delete_un_select);
                            }
                        } else {
                            toast(R.string.toast_coupon_manage_delete_empty);
                        }
                    } else {//显示出删除的图标
                        // First press: every row switches to show its selection icon and the
                        // delete button is highlighted; edit mode and the color are set even when
                        // the list is empty.
                        editMode = true;
                        List<CouponManage.ListDataBean> data = adapter.getData();
                        if (data != null && data.size() > 0) {
                            for (CouponManage.ListDataBean b : data) {
                                b.setEdit(true);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            toast(R.string.toast_coupon_manage_delete_empty);
                        }
                        mTvCouponManageDelete.setTextColor(getResColor(R.color.shop_list_top_tab_text_color));
                    }
                } else toast(R.string.toast_coupon_manage_delete_empty);
                break;
            default:
                break;
        }
    }

    /**
     * 设置监听
     */
    private void setListeners() {
        // Refresh restarts at page 1; showCoupons then replaces the rows because the layout is not
        // in the loading state.
        mSrlCouponManage.setOnRefreshListener(refreshLayout -> loadPage(1));
        mSrlCouponManage.setOnLoadMoreListener(refreshLayout -> {
            // Example with 2 pages: after page 2 is shown page becomes 3, which exceeds 2, so the
            // footer reports no more data.
            if (page <= totalPage) {
                loadPage(page);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
                toast(R.string.toast_coupon_manage_no_more);
            }
        });
    }

    @Override
    public void success(CouponManage data) {
        // A page count of 1 or less disables load-more, and nothing in this class turns it back
        // on.
        if (data != null) {
            totalPage = data.getTotal_page();
            if (totalPage <= 1) mSrlCouponManage.setEnableLoadMore(false);

            List<CouponManage.ListDataBean> listData = data.getList_data();
            // Called before the emptiness check, so the adapter is created or updated even for an
            // empty response.
            showCoupons(listData);
            if (listData != null && listData.size() > 0) {
                empty = false;
                mSrlCouponManage.setVisibility(View.VISIBLE);
                mTvCouponManageEmpty.setVisibility(View.GONE);
                page++;
            } else {
                empty = true;
                toast(R.string.toast_coupon_manage_empty);
                mSrlCouponManage.setEnableLoadMore(false);
                // The refresh animation is stopped only while a pull-to-refresh header is active;
                // the list is then hidden behind the empty text.
                if (mSrlCouponManage.getState().isHeader) mSrlCouponManage.finishRefresh();
                mSrlCouponManage.setVisibility(View.GONE);
                mTvCouponManageEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 展示优惠券列表
     *
     * @param listData data
     */
    private void showCoupons(List<CouponManage.ListDataBean> listData) {
        // The first response creates the adapter and sets up the list with SpaceItemDecoration
        // spacing. Later responses are appended while load-more is running and replace the rows
        // otherwise.
        if (adapter == null) {
            adapter = new CouponAdapter(listData);
            RecyclerViewUtils.init(mRvCouponManage, adapter, new LinearLayoutManager(this), new SpaceItemDecoration(0, DensityUtils.dip2px(5)));
        } else {
            if (mSrlCouponManage.getState() == RefreshState.Loading) adapter.addData(listData);
            else adapter.replaceData(listData);
        }
        finishRefresh(mSrlCouponManage);
    }

    @Override
    public void deleteCouponSuccess(String s) {
        toast(R.string.toast_coupon_manage_delete_success);
        String[] ids = s.split(",");
        List<CouponManage.ListDataBean> data = adapter.getData();
        //从集合中删除数据
        for (String id : ids) {
            for (int i = 0; i < data.size(); i++) {
                if (TextUtils.equals(data.get(i).getVoucher_t_id(), id)) adapter.remove(i);
            }
        }
        // When no rows remain, the empty text replaces the list. In either case the delete button
        // returns to its normal color and edit mode ends.
        if (adapter.getData().size() == 0) {
            empty = true;
            mSrlCouponManage.setVisibility(View.GONE);
            mTvCouponManageEmpty.setVisibility(View.VISIBLE);
        }
        mTvCouponManageDelete.setTextColor(getResColor(R.color.six_color));
        editMode = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful add launched with request code 10 triggers a reload from page 1, with
        // the refresh header shown.
        if (requestCode == 10 && resultCode == RESULT_OK) {//添加优惠券成功,刷新数据
            mSrlCouponManage.autoRefresh();
            loadPage(1);
        }
    }

    /**
     * Renders one voucher card with its edit and delete controls, writing the edit and delete
     * flags back onto the row objects.
     */
    private class CouponAdapter extends BaseQuickAdapter<CouponManage.ListDataBean, BaseViewHolder> {

        public CouponAdapter(@Nullable List<CouponManage.ListDataBean> data) {
            super(R.layout.coupon_manage_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CouponManage.ListDataBean item) {
            helper.setText(R.id.tv_coupon_manage_item_money, item.getVoucher_t_price());
            helper.setText(R.id.tv_coupon_manage_item_name, item.getVoucher_t_title());
            // The limit value is wrapped between two string resources; the validity period is the
            // start and end dates joined by a dash.
            helper.setText(R.id.tv_coupon_manage_item_type, getString(R.string.coupon_manage_type_1) + item.getVoucher_t_limit() + getString(R.string.coupon_manage_type_2));
            helper.setText(R.id.tv_coupon_manage_item_description, item.getVoucher_t_desc());
            helper.setText(R.id.tv_coupon_manage_item_death_date, item.getVoucher_t_start_date() + "-" + item.getVoucher_t_end_date());

            // In edit mode the row hides its edit control and shows the selection icon, whose
            // image follows the row's delete flag.
            if (item.isEdit()) {
                helper.setVisible(R.id.ll_coupon_manage_edit, false);
                helper.setVisible(R.id.iv_coupon_manage_delete, true);
            } else {
                helper.setVisible(R.id.ll_coupon_manage_edit, true);
                helper.setVisible(R.id.iv_coupon_manage_delete, false);
            }
            if (item.isDelete()) {
                helper.setImageResource(R.id.iv_coupon_manage_delete, R.mipmap.shopping_cart_select_all);
            } else helper.setImageResource(R.id.iv_coupon_manage_delete, R.mipmap.shopping_cart_un_select);

            // Tapping one row's edit control puts only that row into edit mode, but it turns the
            // screen-wide editMode on, so the next delete-button press submits.
            helper.setOnClickListener(R.id.ll_coupon_manage_edit, v -> {
                item.setEdit(true);
                notifyDataSetChanged();
                mTvCouponManageDelete.setTextColor(getResColor(R.color.shop_list_top_tab_text_color));
                editMode = true;
            });

            // Toggles the row's mark and redraws the whole list so the icon shows the new state.
            helper.setOnClickListener(R.id.iv_coupon_manage_delete, v -> {
                item.setDelete(!item.isDelete());
                notifyDataSetChanged();
            });
        }
    }
}
