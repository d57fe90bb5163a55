/*
 * Shows one order in full. initData reads the order id and the flag extra and asks the presenter
 * for the detail. success fills the state, receiver, store, goods, amount and order-info views
 * from the returned OrderDetail. The payment, shipping and buyer-message blocks are shown or
 * hidden from the returned fields on every call. The goods rows come from an inner adapter, and
 * the flag decides in showGoods whether a row tap opens the commodity page. Small helpers turn
 * null or empty server strings into display text, default money to 0.00 and format second-based
 * timestamps.
 */
package com.zaltavan.shanglian.activity.my;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.activity.CommodityDetailActivity;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.mvp.model.activity.my.OrderDetail;
import com.zaltavan.shanglian.mvp.presenter.activity.my.OrderDetailPresenter;
import com.zaltavan.shanglian.mvp.view.activity.my.OrderDetailView;
import com.zaltavan.shanglian.utils.GlideUtils;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 订单详情. Opened with "order_id" and "flag": 1 from the buyer's orders, 2 from the seller's order
 * management. Only the buyer can open a goods row's detail page.
 */
public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter> implements OrderDetailView {

    /**
     * Values of the flag extra; a missing extra counts as FLAG_BUYER, and any value other than
     * FLAG_BUYER leaves the goods rows without a click listener.
     */
    public static final int FLAG_BUYER = 1;
    public static final int FLAG_SELLER = 2;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_order_detail_state)
    TextView mTvOrderDetailState;
    @BindView(R.id.tv_order_detail_receiver_name)
    TextView mTvOrderDetailReceiverName;
    @BindView(R.id.tv_order_detail_receiver_mobile)
    TextView mTvOrderDetailReceiverMobile;
    @BindView(R.id.tv_order_detail_receiver_address)
    TextView mTvOrderDetailReceiverAddress;
    @BindView(R.id.tv_order_detail_store_name)
    TextView mTvOrderDetailStoreName;
    @BindView(R.id.rv_order_detail_goods)
    RecyclerView mRvOrderDetailGoods;
    @BindView(R.id.tv_order_detail_goods_amount)
    TextView mTvOrderDetailGoodsAmount;
    @BindView(R.id.tv_order_detail_shipping_fee)
    TextView mTvOrderDetailShippingFee;
    @BindView(R.id.tv_order_detail_reduce_money)
    TextView mTvOrderDetailReduceMoney;
    @BindView(R.id.tv_order_detail_order_amount)
    TextView mTvOrderDetailOrderAmount;
    @BindView(R.id.tv_order_detail_order_sn)
    TextView mTvOrderDetailOrderSn;
    @BindView(R.id.tv_order_detail_add_time)
    TextView mTvOrderDetailAddTime;
    @BindView(R.id.tv_order_detail_payment)
    TextView mTvOrderDetailPayment;
    @BindView(R.id.tv_order_detail_payment_time)
    TextView mTvOrderDetailPaymentTime;
    @BindView(R.id.ll_order_detail_shipping)
    LinearLayout mLlOrderDetailShipping;
    @BindView(R.id.tv_order_detail_shipping)
    TextView mTvOrderDetailShipping;
    @BindView(R.id.tv_order_detail_message)
    TextView mTvOrderDetailMessage;

    /**
     * Order id from the intent, sent unchanged with the token in the detail request; it is null
     * when the extra is absent.
     */
    private String orderId;
    /**
     * Read once in initData and checked each time showGoods builds the goods list.
     */
    private int flag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter(this);
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.order_detail_title);
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("order_id");
        flag = getIntent().getIntExtra("flag", FLAG_BUYER);
        // The detail request is made through isNetWorkConnected, using the inherited token and the
        // order id read just above.
        isNetWorkConnected(() -> mPresenter.orderDetail(mToken, orderId));
    }

    @Override
    public void success(OrderDetail detail) {
        // A null detail leaves every view as it was, including the layout's default text.
        if (detail == null) {
            return;
        }
        mTvOrderDetailState.setText(textOf(detail.getState_desc()));
        OrderDetail.ReciverInfoBean receiver = detail.getReciver_info();
        // Without receiver info the three receiver views keep whatever text they already had.
        if (receiver != null) {
            mTvOrderDetailReceiverName.setText(getString(R.string.order_detail_receiver) + textOf(receiver.getReciver_name()));
            mTvOrderDetailReceiverMobile.setText(textOf(receiver.getMob_phone()));
            mTvOrderDetailReceiverAddress.setText(getString(R.string.order_detail_address) + textOf(receiver.getAddress()));
        }
        mTvOrderDetailStoreName.setText(textOf(detail.getStore_name()));
        // Each call builds a fresh adapter for the goods list.
        showGoods(detail.getExtend_order_goods());

        mTvOrderDetailGoodsAmount.setText("¥" + money(detail.getGoods_amount()));
        mTvOrderDetailShippingFee.setText("¥" + money(detail.getShipping_fee()));
        // The reduction always gets a minus sign in front, so a server value of 5.00 shows as
        // -¥5.00 and an empty one as -¥0.00.
        mTvOrderDetailReduceMoney.setText("-¥" + money(detail.getReduce_money()));
        mTvOrderDetailOrderAmount.setText("¥" + money(detail.getOrder_amount()));

        mTvOrderDetailOrderSn.setText(getString(R.string.order_detail_order_sn) + textOf(detail.getOrder_sn()));
        mTvOrderDetailAddTime.setText(getString(R.string.order_detail_add_time) + timeOf(detail.getAdd_time()));
        // Payment lines only once the order is paid.
        if (TextUtils.isEmpty(detail.getPayment_time()) || "0".equals(detail.getPayment_time())) {
            // A payment time of "0" counts as unpaid; without that test timeOf would format it as
            // the epoch start.
            mTvOrderDetailPayment.setVisibility(View.GONE);
            mTvOrderDetailPaymentTime.setVisibility(View.GONE);
        } else {
            // Both branches set visibility, so a later success call can show views that an earlier
            // call hid.
            mTvOrderDetailPayment.setVisibility(View.VISIBLE);
            mTvOrderDetailPaymentTime.setVisibility(View.VISIBLE);
            mTvOrderDetailPayment.setText(getString(R.string.order_detail_payment) + textOf(detail.getPayment_name()));
            mTvOrderDetailPaymentTime.setText(getString(R.string.order_detail_payment_time) + timeOf(detail.getPayment_time()));
        }
        // The shipping block shows once a waybill number exists.
        if (TextUtils.isEmpty(detail.getShipping_code())) {
            mLlOrderDetailShipping.setVisibility(View.GONE);
        } else {
            mLlOrderDetailShipping.setVisibility(View.VISIBLE);
            // The code is appended directly because this branch runs only when it is non-empty; a
            // null courier name becomes an empty string.
            mTvOrderDetailShipping.setText(getString(R.string.order_detail_shipping) + textOf(detail.getShipping_name()) + " " + detail.getShipping_code());
        }
        if (TextUtils.isEmpty(detail.getPay_message())) {
            mTvOrderDetailMessage.setVisibility(View.GONE);
        } else {
            mTvOrderDetailMessage.setVisibility(View.VISIBLE);
            mTvOrderDetailMessage.setText(getString(R.string.order_detail_message) + detail.getPay_message());
        }
    }

    private void showGoods(List<OrderDetail.ExtendOrderGoodsBean> goods) {
        GoodsAdapter adapter = new GoodsAdapter(goods);
        mRvOrderDetailGoods.setNestedScrollingEnabled(false);
        RecyclerViewUtils.init(mRvOrderDetailGoods, adapter, new LinearLayoutManager(this));
        // Only the buyer flag attaches a listener; for the seller the rows stay unclickable.
        if (flag == FLAG_BUYER) {
            adapter.setOnItemClickListener((a, view, position) -> {
                // The row is read from the adapter's current data by the clicked position, and its
                // goods id and name go to the commodity page as commodity_id and commodity_title.
                OrderDetail.ExtendOrderGoodsBean item = adapter.getData().get(position);
                Intent intent = new Intent(this, CommodityDetailActivity.class);
                intent.putExtra("commodity_id", item.getGoods_id());
                intent.putExtra("commodity_title", item.getGoods_name());
                startActivity(intent);
            });
        }
    }

    /**
     * Maps null to an empty string so string concatenation does not print the word null; for
     * example, a null store name shows as blank.
     */
    private static String textOf(String s) {
        return s == null ? "" : s;
    }

    /**
     * Empty or null amounts show as 0.00; any other string is shown unchanged, without rounding or
     * reformatting.
     */
    private static String money(String s) {
        return TextUtils.isEmpty(s) ? "0.00" : s;
    }

    /**
     * Times come either formatted or as Unix seconds; seconds are formatted here.
     */
    private static String timeOf(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        // A digits-only value is taken as Unix seconds and multiplied by 1000 for Date's
        // milliseconds, e.g. "1500" becomes 1500000 ms; the text uses the device's default time
        // zone.
        if (TextUtils.isDigitsOnly(s)) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(s) * 1000));
        }
        return s;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // The back icon closes the page without setting a result.
        finish();
    }

    /**
     * Binds one goods row; as an inner class it uses the activity as Glide's context and the
     * static money and textOf helpers.
     */
    private class GoodsAdapter extends BaseQuickAdapter<OrderDetail.ExtendOrderGoodsBean, BaseViewHolder> {
        GoodsAdapter(@Nullable List<OrderDetail.ExtendOrderGoodsBean> data) {
            super(R.layout.order_detail_goods_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderDetail.ExtendOrderGoodsBean item) {
            ImageView image = helper.getView(R.id.iv_order_detail_goods_item_img);
            GlideUtils.load(OrderDetailActivity.this, item.getGoods_image(), image);
            helper.setText(R.id.tv_order_detail_goods_item_name, item.getGoods_name());
            // The price goes through money, so an empty price shows ¥0.00; the count goes through
            // textOf, so a null count shows as x alone.
            helper.setText(R.id.tv_order_detail_goods_item_price, "¥" + money(item.getGoods_price()));
            helper.setText(R.id.tv_order_detail_goods_item_num, "x" + textOf(item.getGoods_num()));
        }
    }
}
