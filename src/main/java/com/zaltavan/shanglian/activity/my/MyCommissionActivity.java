/*
 * Shows the user's commission balance and a paged list of commission records. CommissionPresenter
 * loads each page and hands it to success(), which updates the balance, the page count and the
 * page counter. Pull-down refresh and pull-up load-more both go through loadPage, and
 * showCommissions appends or replaces rows depending on the refresh layout's state. Each record
 * row holds a nested list of its order goods. The withdraw button checks the balance, then shows a
 * popup whose choice starts WithdrawActivity for a result. The returned balance is kept, and the
 * withdrawn amount is handed back to the caller when this screen finishes.
 */
package com.zaltavan.shanglian.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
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
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.Constants;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.mvp.model.activity.my.Commission;
import com.zaltavan.shanglian.mvp.presenter.activity.my.CommissionPresenter;
import com.zaltavan.shanglian.mvp.view.activity.my.CommissionView;
import com.zaltavan.shanglian.utils.GlideUtils;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;
import com.zaltavan.shanglian.widget.CommonPopupWindow;

import java.util.List;

/**
 * Des: 我的 -> 佣金
 */
public class MyCommissionActivity extends BaseActivity<CommissionPresenter> implements CommissionView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_commission_money)
    TextView mTvCommissionMoney;
    @BindView(R.id.rv_commission)
    RecyclerView mRvCommission;
    @BindView(R.id.srl_commission)
    SmartRefreshLayout mSrlCommission;

    /**
     * Stays null until the first non-empty page arrives; showCommissions creates it once and
     * reuses it afterwards.
     */
    private CommissionAdapter commissionAdapter;
    /**
     * The next page to request. loadPage overwrites it, and success adds one after each non-empty
     * page, so it always points one past the last page shown.
     */
    private int currentPage = 1;
    /**
     * Page count from the latest response, used by the load-more listener to decide whether
     * another request is worth making.
     */
    private int totalPage;
    /**
     * Balance text shown on screen. It is replaced by each server response and by the
     * WithdrawActivity result, sent to WithdrawActivity, and parsed by the withdraw check.
     */
    private String totalMoney;
    private CommonPopupWindow withdrawPopup;
    /**
     * Set only from a successful WithdrawActivity result; finish() passes it back to whoever
     * started this screen.
     */
    private String withdrawMoney;

    @Override
    public void success(Commission commission) {
        // A null response is ignored: balance, counters and list stay as they were.
        if (commission != null) {
            totalMoney = commission.getOmmission();
            mTvCommissionMoney.setText(totalMoney);
            totalPage = commission.getTotal_page();
            // With zero or one page, pulling up to load more is switched off.
            if (totalPage <= 1) {
                mSrlCommission.setEnableLoadMore(false);
            }

            List<Commission.ListDataBean> listData = commission.getList_data();
            if (listData != null && listData.size() > 0) {
                showCommissions(listData);
                // The counter moves on only when rows arrived. Example with 3 pages: page 1 loads
                // and the counter becomes 2; load-more then requests 2 and 3, and the counter
                // reaches 4.
                currentPage++;
                toast(R.string.toast_my_commission_success);
            } else {
                toast(R.string.toast_my_commission_fail);
                // An empty page skips showCommissions, which is where the refresh normally ends,
                // so a running pull-down refresh is ended here instead.
                if (mSrlCommission.getState().isHeader) {
                    mSrlCommission.finishRefresh();
                }
            }
        }
    }

    /**
     * Storing the page first lets a refresh (page 1) reset the counter before the answer arrives.
     * The request is passed to isNetWorkConnected with the user's token, and the reply comes back
     * through success().
     */
    private void loadPage(int page) {
        currentPage = page;

        isNetWorkConnected(() -> mPresenter.commissionList(mToken, page));
    }

    private void showCommissions(List<Commission.ListDataBean> listData) {
        if (commissionAdapter == null) {
            commissionAdapter = new CommissionAdapter(listData);
            // The first page also sets up the RecyclerView, with a linear layout and a spacing
            // decoration of 10dp converted to pixels.
            RecyclerViewUtils.init(mRvCommission, commissionAdapter, new LinearLayoutManager(this),
                    new SpaceItemDecoration(0, DensityUtil.dp2px(10)));
        } else {
            // Loading means a pull-up load-more, so the new rows are appended. A refresh or any
            // other state replaces the whole list, so after a pull-down the list starts over from
            // page 1.
            if (mSrlCommission.getState() == RefreshState.Loading) {
                commissionAdapter.addData(listData);
            } else {
                commissionAdapter.replaceData(listData);
            }
        }

        finishRefresh(mSrlCommission);
    }

    private void setRefreshListeners() {
        mSrlCommission.setOnRefreshListener(refreshLayout -> loadPage(1));

        mSrlCommission.setOnLoadMoreListener(refreshLayout -> {
            // With totalPage 3, requests continue while the counter is 1 to 3. At 4 the layout is
            // told there is no more data and a toast is shown.
            if (currentPage <= totalPage) {
                loadPage(currentPage);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
                toast(R.string.toast_my_commission_no_more);
            }
        });
    }

    /**
     * Binds one row per commission record. Each row carries a nested list of the goods in that
     * order.
     */
    private class CommissionAdapter extends BaseQuickAdapter<Commission.ListDataBean, BaseViewHolder> {

        public CommissionAdapter(@Nullable List<Commission.ListDataBean> data) {
            super(R.layout.commission_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Commission.ListDataBean item) {
            String separateType = item.getSeparate_type();
            // Rows are recycled, so both branches set all three labels and the visibility of the
            // two optional views. Types "3" and "4" show the amount, the share kind and the
            // settlement status; every other type shows the order amount, the commission and the
            // percent.
            if (TextUtils.equals(separateType, "3") || TextUtils.equals(separateType, "4")) {
                helper.setGone(R.id.tv_commission_item_bonus_percent, false);
                helper.setGone(R.id.tv_commission_item_earn_money, false);
                helper.setText(R.id.tv_commission_item_pay_text, R.string.my_commission_commission_earn);
                helper.setText(R.id.tv_commission_item_earn_text, R.string.my_commission_type);
                helper.setText(R.id.tv_commission_item_bonus_text, R.string.my_commission_state);

                helper.setText(R.id.tv_commission_item_pay, item.getMoney());
                if (TextUtils.equals(separateType, "4")) {
                    helper.setText(R.id.tv_commission_item_earn, "单品分享");
                } else {
                    helper.setText(R.id.tv_commission_item_earn, "团购分享");
                }
                String status = item.getStatus();
                // Status "0" reads as unsettled and "1" as settled. Any other value, including
                // null, reads as expired.
                if (TextUtils.equals(status, "0")) {
                    helper.setText(R.id.tv_commission_item_bonus, "未结算");
                } else if (TextUtils.equals(status, "1")) {
                    helper.setText(R.id.tv_commission_item_bonus, "已结算");
                } else {
                    helper.setText(R.id.tv_commission_item_bonus, "已失效");
                }

            } else {
                helper.setVisible(R.id.tv_commission_item_bonus_percent, true);
                helper.setVisible(R.id.tv_commission_item_earn_money, true);
                helper.setText(R.id.tv_commission_item_pay_text, R.string.my_commission_pay_money);
                helper.setText(R.id.tv_commission_item_earn_text, R.string.my_commission_commission_earn);
                helper.setText(R.id.tv_commission_item_bonus_text, R.string.my_commission_bonus);

                helper.setText(R.id.tv_commission_item_pay, item.getOrder_amount());
                helper.setText(R.id.tv_commission_item_earn, item.getMoney());
                helper.setText(R.id.tv_commission_item_bonus, String.valueOf(item.getPercent()));
            }

            helper.setText(R.id.tv_commission_item_date, getString(R.string.my_commission_create) + "  " + item.getAffiliate_time());

            RecyclerView subGoodsRecyclerView = helper.getView(R.id.rv_commission_item);

            // A new nested adapter is built on every bind, so the goods list always matches the
            // record being shown.
            initGoodsList(subGoodsRecyclerView, item.getExtend_order_goods(), item.getStore_name(), item.getState_desc());
        }
    }

    /**
     * The shop name and state are set once per adapter, so every goods row in one order shows the
     * same values.
     */
    private class SubGoodsAdapter extends BaseQuickAdapter<Commission.ListDataBean.ExtendOrderGoodsBean, BaseViewHolder> {
        private String shopName;
        private String state;

        public String getShopName() {
            return shopName;
        }

        public String getState() {
            return state;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setState(String state) {
            this.state = state;
        }

        public SubGoodsAdapter(@Nullable List<Commission.ListDataBean.ExtendOrderGoodsBean> data) {
            super(R.layout.commission_sub_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Commission.ListDataBean.ExtendOrderGoodsBean item) {
            GlideUtils.load(mContext, item.getGoods_image(), helper.getView(R.id.iv_commission_sub_item_img));

            helper.setText(R.id.tv_commission_sub_item_commodity_name, getString(R.string.my_commission_commodity_name) + "  " + item.getGoods_name());
            helper.setText(R.id.tv_commission_sub_item_shop_name, getString(R.string.my_commission_shop_name) + "  " + getShopName());
            helper.setText(R.id.tv_commission_sub_item_state, getState());
        }
    }

    /**
     * Fills a row's nested list from one record's goods, passing along that record's store name
     * and state description.
     */
    private void initGoodsList(RecyclerView recyclerView, List<Commission.ListDataBean.ExtendOrderGoodsBean> list, String shopName, String state) {
        SubGoodsAdapter subGoodsAdapter = new SubGoodsAdapter(list);
        subGoodsAdapter.setShopName(shopName);
        subGoodsAdapter.setState(state);
        RecyclerViewUtils.init(recyclerView, subGoodsAdapter, new LinearLayoutManager(this));
    }

    private void showWithdrawPopup() {
        // The popup is built on the first tap and reused. The tag on the first icon records the
        // choice: "1" is the bank row, which is the default, and "-1" is the account row.
        if (withdrawPopup == null) {
            withdrawPopup = new CommonPopupWindow(R.layout.dialog_withdrawal_popop_layout, this);
            ImageView iv = withdrawPopup.getView(R.id.dl_bank_iv);
            ImageView iv2 = withdrawPopup.getView(R.id.dl_account_iv);
            iv.setTag("1");
            withdrawPopup.setOnViewClickListener(R.id.iv_commodity_detail_popup_pay_close, v -> withdrawPopup.dismiss());
            withdrawPopup.setOnViewClickListener(R.id.dl_bank_rl, v -> {
                iv2.setImageResource(R.mipmap.shopping_cart_un_select);
                iv.setImageResource(R.mipmap.shopping_cart_select_all);
                iv.setTag("1");
            });
            withdrawPopup.setOnViewClickListener(R.id.dl_account_rl, v -> {
                iv.setImageResource(R.mipmap.shopping_cart_un_select);
                iv2.setImageResource(R.mipmap.shopping_cart_select_all);
                iv.setTag("-1");
            });
            // Both choices start WithdrawActivity with request code 1 and the current totalMoney.
            // The account row sends NUM_3 plus withdraw_to_account=true; anything else sends
            // NUM_2.
            withdrawPopup.setOnViewClickListener(R.id.tv_commodity_detail_popup_pay_confirm, v -> {
                withdrawPopup.dismiss();
                String tag = (String) iv.getTag();
                if ("-1".equals(tag)) {
                    Intent intent = new Intent(this, WithdrawActivity.class);
                    intent.putExtra("withdraw_type", Constants.NUM_3);
                    intent.putExtra("withdraw_money", totalMoney);
                    intent.putExtra("withdraw_to_account", true);
                    startActivityForResult(intent, 1);
                } else {
                    Intent intent = new Intent(this, WithdrawActivity.class);
                    intent.putExtra("withdraw_type", Constants.NUM_2);
                    intent.putExtra("withdraw_money", totalMoney);
                    startActivityForResult(intent, 1);
                }
            });
        }
        // Skips showing again while the popup is already open.
        if (!withdrawPopup.isShowing()) {
            withdrawPopup.showAtLocation(R.layout.activity_my_commission, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_commission;
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.my_commission_title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the withdraw request (code 1) with RESULT_OK and data counts. The new balance
        // updates both the screen and totalMoney, so the next withdraw check uses it.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                totalMoney = data.getStringExtra("my_wallet_total_money");
                withdrawMoney = data.getStringExtra("my_wallet_withdraw_money");
                mTvCommissionMoney.setText(totalMoney);
            }
        }
    }

    @Override
    public void finish() {
        // A result is set only after a withdrawal has returned an amount. Otherwise the caller
        // gets the default result.
        if (!TextUtils.isEmpty(withdrawMoney)) {
            Intent intent = new Intent();
            intent.putExtra("my_wallet_withdraw_money", withdrawMoney);
            setResult(Activity.RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    protected void initData() {
        // The listeners are set before the first request, and that request asks for page 1 because
        // currentPage starts at 1.
        setRefreshListeners();
        loadPage(currentPage);
    }

    @OnClick({R.id.iv_back, R.id.tv_commission_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_commission_withdraw:
                // A zero, missing or unreadable balance stops here, before the withdraw popup opens.
                if (parseMoney(totalMoney) == 0) {
                    toast("当前余额为0,无法提现");
                    return;
                }
                showWithdrawPopup();
                break;
        }
    }

    /**
     * Double.parseDouble throws NullPointerException for null and NumberFormatException for text
     * that is not a number; both become 0. For example, "12.50" gives 12.5.
     */
    private static double parseMoney(String money) {
        try {
            return Double.parseDouble(money);
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected CommissionPresenter createPresenter() {
        return new CommissionPresenter(this);
    }
}
