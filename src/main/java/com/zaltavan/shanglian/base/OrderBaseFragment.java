/*
 * Loads a buyer's orders page by page through OrderPresenter and shows each order as a card with a
 * nested goods list and a footer of action buttons. Those buttons cancel, confirm receipt, request
 * a refund, open a review, open logistics or start payment. Subclasses supply getOrderList(),
 * which picks the status to load, and cancelOrConfirm(), the hook run after any action succeeds.
 * initData loads the payment setup, requests the first page and wires pull-to-refresh and
 * load-more, which share pageIndex, totalPage and orderStatus with success(). Payment results come
 * back through presenter callbacks, a pay-status dialog, PayUtils callbacks or the
 * WE_CHAT_PAY_SUCCESS broadcast, and each of these leads to a reload.
 */
package com.zaltavan.shanglian.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.activity.my.LogisticsActivity;
import com.zaltavan.shanglian.activity.my.OrderAssessActivity;
import com.zaltavan.shanglian.activity.my.OrderBackActivity;
import com.zaltavan.shanglian.activity.my.OrderDetailActivity;
import com.zaltavan.shanglian.activity.my.PublishActivity;
import com.zaltavan.shanglian.fragment.dialog.ShopDecorationDeleteDialogFragment;
import com.zaltavan.shanglian.fragment.dialog.payStatusSelectDialogFragment;
import com.zaltavan.shanglian.mvp.model.activity.WeChatPayDetail;
import com.zaltavan.shanglian.mvp.model.fragment.my.Order;
import com.zaltavan.shanglian.mvp.presenter.fragment.my.OrderPresenter;
import com.zaltavan.shanglian.mvp.view.fragment.my.OrderView;
import com.zaltavan.shanglian.utils.DensityUtils;
import com.zaltavan.shanglian.utils.GlideRoundTransform;
import com.zaltavan.shanglian.utils.PayUtils;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;
import com.zaltavan.shanglian.widget.CommonPopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class OrderBaseFragment extends BaseFragment<OrderPresenter> implements OrderView {
    /**
     * These three views are filled by OrderBaseFragment_ViewBinding and set back to null on
     * unbind, which is why several uses below check them for null first.
     */
    @BindView(R.id.rv_order_fragment)
    RecyclerView mRvOrderFragment;
    @BindView(R.id.srl_order)
    SmartRefreshLayout mSrlOrder;
    @BindView(R.id.ll_publish_empty)
    LinearLayout mLlPublishEmpty;
    /**
     * Built on the first non-empty page and dropped in onDestroyView, so a recreated view gets a
     * fresh adapter attached to its new RecyclerView.
     */
    private MyOrderShopListItemAdapter orderAdapter;
    protected PublishActivity activity;
    private ShopDecorationDeleteDialogFragment cancelDialog;
    /**
     * Status from the last getOrderList(status, page) call; refresh and load-more reuse it, so
     * they stay on the subclass's tab.
     */
    private String orderStatus;
    /**
     * Page count reported by the latest response; the load-more listener compares pageIndex
     * against it.
     */
    private int totalPage;
    // 默认使用支付宝
    private String payType = "alipay";
    private payStatusSelectDialogFragment payStatusDialog;
    /**
     * Raw values of the "alipay" and "wxpay" keys from the payment setup; only the exact string
     * "NO" hides an option, so null (not yet loaded) leaves it shown.
     */
    private String aliPayEnabled;
    private String wxPayEnabled;
    /**
     * Next page for load-more to request; it only advances after a non-empty page. Example: with
     * totalPage 3, after pages 1 and 2 arrive it is 3, so load-more asks for page 3, and after
     * that it is 4 and no more pages are requested.
     */
    int pageIndex = 1;
    private BroadcastReceiver payReceiver;

    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_order, null);
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    public void success(Order data) {
        // A null response and an empty list both end in the empty view with the list hidden.
        if (data != null) {
            totalPage = data.getTotal_page();

            // A single page has nothing more to load, so load-more is switched off here and the
            // refresh animation is ended.
            if (totalPage <= 1 && mSrlOrder != null) {
                mSrlOrder.setEnableLoadMore(false);
                mSrlOrder.finishRefresh();
            }

            List<Order.ListDataBean> list_data = data.getList_data();
            if (list_data != null && list_data.size() > 0) {
                showOrderList(list_data);
                if (mLlPublishEmpty != null) {
                    mLlPublishEmpty.setVisibility(View.GONE);
                }
                if (mRvOrderFragment != null) {
                    mRvOrderFragment.setVisibility(View.VISIBLE);
                }
                // Incremented only here, so an empty reply leaves the page number unchanged for
                // the next load-more.
                pageIndex++;
            } else {
                if (mLlPublishEmpty != null) {
                    mLlPublishEmpty.setVisibility(View.VISIBLE);
                }
                mRvOrderFragment.setVisibility(View.GONE);
            }
        } else {
            if (mLlPublishEmpty != null) {
                mLlPublishEmpty.setVisibility(View.VISIBLE);
            }

            mRvOrderFragment.setVisibility(View.GONE);
        }
    }

    /**
     * Decides between append and replace by the refresh layout's state: Loading means a load-more
     * request, and anything else, such as a pull-to-refresh or a reload after an action, replaces
     * the list.
     */
    private void showOrderList(List<Order.ListDataBean> data) {
        if (orderAdapter == null) {
            orderAdapter = new MyOrderShopListItemAdapter(data);
            if (mRvOrderFragment != null) {
                // The decoration adds 8dp of spacing; it is skipped when the RecyclerView already
                // has one, so the spacing does not stack when the adapter is rebuilt on the same
                // view.
                if (mRvOrderFragment.getItemDecorationCount() == 0) {
                    RecyclerViewUtils.init(mRvOrderFragment, orderAdapter, new LinearLayoutManager(getActivity()),
                            new SpaceItemDecoration(0, DensityUtils.dip2px(8)));
                } else {
                    RecyclerViewUtils.init(mRvOrderFragment, orderAdapter, new LinearLayoutManager(getActivity()));
                }
            }

        } else {
            if (mSrlOrder.getState() == RefreshState.Loading) {
                orderAdapter.addData(data);
            } else {
                orderAdapter.replaceData(data);
            }
        }
        // Runs on every path, so the pull-to-refresh spinner stops whether data was appended,
        // replaced or shown for the first time.
        finishRefresh(mSrlOrder);
    }

    /**
     * These four presenter callbacks follow one pattern: show a toast, then let the subclass
     * reload through cancelOrConfirm so the card shows the new order state.
     */
    @Override
    public void cancelOrder() {
        toast(R.string.toast_order_cancel);
        cancelOrConfirm();
    }

    @Override
    public void confirmOrder() {
        toast(R.string.toast_order_confirm);
        cancelOrConfirm();
    }

    @Override
    public void orderPaySuccess() {
        toast(R.string.toast_order_pay);
        cancelOrConfirm();
    }

    @Override
    public void orderBackSuccess() {
        toast(R.string.toast_order_back);
        cancelOrConfirm();
    }

    @Override
    public void callPayTypeSuccess(Map<String, String> data) {
        // A key missing from the map stores null, which showPayDialog treats as enabled.
        if (data != null) {
            wxPayEnabled = data.get("wxpay");
            aliPayEnabled = data.get("alipay");
        }
    }

    @Override
    public void weChatPayDetailSuccess(WeChatPayDetail weChatPayDetail) {
        // Two payment routes are chosen by api_type. "wechatApplet" opens a released mini program
        // through the WeChat SDK. Any other value goes to PayUtils.weChatPay with the prepay
        // fields, and the timestamp is passed as a string.
        if (weChatPayDetail != null) {
            WeChatPayDetail.WxpayBean wxpayBean = weChatPayDetail.getWxpay();
            if (wxpayBean != null) {
                if (weChatPayDetail.getApi_type().equals("wechatApplet")) {
                    String appId = wxpayBean.getAppid();
                    IWXAPI api = WXAPIFactory.createWXAPI(getContext(), appId);
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = wxpayBean.getUsername(); // 填小程序原始id
                    req.path = wxpayBean.getPath(); //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                    api.sendReq(req);

                    // The mini-program result does not come back to this method, so a dialog asks
                    // the user to confirm, and its confirm button reloads through payStatus.
                    payStatusDialog = payStatusSelectDialogFragment.newInstance(getString(R.string.pay_status_select), getString(R.string.pay_status_select_content));
                    payStatusDialog.show(getActivity().getSupportFragmentManager(), "payStatusSelectDialog");
                    payStatusDialog.setOnDialogConfirmListener(new payStatusSelectDialogFragment.OnDialogConfirmListener() {
                        @Override
                        public void dialogConfirm() {
                            payStatus();
                        }
                    });
                } else {
                    PayUtils.weChatPay(wxpayBean.getAppid(), wxpayBean.getPartnerid(), wxpayBean.getPrepayid(),
                            wxpayBean.getPackageX(),

                            wxpayBean.getNoncestr(),
                            String.valueOf(wxpayBean.getTimestamp()),
                            wxpayBean.getSign());
                }
            }
        }
    }

    /**
     * The URL or order string for both routes is read from the "wxpay" key. An "H5" api_type opens
     * it in a browser chosen by the user and then shows the same pay-status dialog. Any other
     * value hands it to PayUtils.aliPay, whose success callback reloads the list and whose failure
     * shows a toast.
     */
    @Override
    public void aliPayDetailSuccess(Map<String, String> data) {
        // 判断是否为H5链接

        if (data.get("api_type").equals("H5")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(data.get("wxpay"));
            intent.setData(content_url);
            startActivity(Intent.createChooser(intent, "请选择浏览器"));
            payStatusDialog = payStatusSelectDialogFragment.newInstance(getString(R.string.pay_status_select), getString(R.string.pay_status_select_content));
            payStatusDialog.show(getActivity().getSupportFragmentManager(), "payStatusSelectDialog");
            payStatusDialog.setOnDialogConfirmListener(new payStatusSelectDialogFragment.OnDialogConfirmListener() {
                @Override
                public void dialogConfirm() {
                    payStatus();
                }
            });
        } else {
            PayUtils.aliPay(getActivity(), data.get("wxpay"), new PayUtils.PayCallback() {
                @Override
                public void paySuccess() {
                    cancelOrConfirm();
                }

                @Override
                public void payFailure() {
                    toast(R.string.toast_pay_fail);
                }
            });
        }

    }

    @Override
    protected void initData() {
        // Requested before the first page so that wxPayEnabled and aliPayEnabled can be set before
        // the user opens the pay popup.
        mPresenter.getOneSetup("payType3703");

        getOrderList();

        initRefreshListeners();
        // Registered per view creation and removed in onDestroyView. Each tab keeps its own
        // receiver: BroadcastManager holds one per action, so a second tab's would replace the
        // first's, which then stayed registered after the tab was gone.
        payReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                toast(R.string.toast_order_pay);
                cancelOrConfirm();
            }
        };
        // Registered on the application context, and onDestroyView must unregister it from that
        // same context.
        getActivity().getApplicationContext().registerReceiver(payReceiver, new IntentFilter("WE_CHAT_PAY_SUCCESS"));
    }

    /**
     * Public entry that the subclasses' getOrderList() is expected to call; it stores the status
     * first so later refresh and load-more calls reuse it.
     */
    public void getOrderList(String order_status, Integer page) {
        orderStatus = order_status;
        mPresenter.order(mToken, order_status, page);
    }

    /**
     * Called from initData and payStatus for each load of the list.
     */
    protected abstract void getOrderList();

    /**
     * Called again from payStatus; setting a listener a second time replaces the one set before.
     */
    private void initRefreshListeners() {
        mSrlOrder.setOnRefreshListener(refreshLayout -> {
            // A pull-to-refresh always restarts at page 1, and pageIndex restarts with it so
            // later load-more requests continue from page 2.
            pageIndex = 1;
            getOrderList(orderStatus, 1);
        });
        mSrlOrder.setOnLoadMoreListener(refreshLayout -> {
            // A page number is only requested while it is still within totalPage; past that,
            // load-more is closed with the no-more-data state and a toast.
            if (pageIndex <= totalPage) {
                getOrderList(orderStatus, pageIndex);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
                toast(R.string.toast_business_order_no_more);
            }
        });
    }

    /**
     * Hook each subclass fills in, run after a cancel, a receipt confirmation, a payment, a refund
     * or a review succeeds, so the list can be reloaded.
     */
    protected abstract void cancelOrConfirm();

    /**
     * One row per order: store name and time, plus a nested RecyclerView that setupOrderFooter
     * fills with the order's goods and its footer.
     */
    public class MyOrderShopListItemAdapter extends BaseQuickAdapter<Order.ListDataBean, BaseViewHolder> {

        public MyOrderShopListItemAdapter(@Nullable List<Order.ListDataBean> data) {
            super(R.layout.publish_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Order.ListDataBean item) {
            helper.setText(R.id.tv_publish_item_shop_name, item.getStore_name());
            helper.setText(R.id.tv_publish_item_time, item.getAdd_time());

            RecyclerView rvPublishItemShopList = helper.getView(R.id.rv_publish_item);

            setupOrderFooter(rvPublishItemShopList, item);
        }

    }

    /**
     * Builds a new goods adapter on every bind and attaches the footer as its last row. Tapping
     * any goods row opens OrderDetailActivity for the order as buyer.
     */
    private void setupOrderFooter(RecyclerView recyclerView, Order.ListDataBean item) {
        MySubItemAdapter subItemAdapter = new MySubItemAdapter(item.getExtend_order_goods());
        subItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
            intent.putExtra("order_id", item.getOrder_id());
            intent.putExtra("flag", OrderDetailActivity.FLAG_BUYER);
            startActivity(intent);
        });
        RecyclerViewUtils.init(recyclerView, subItemAdapter, new LinearLayoutManager(getContext()));

        View footerView = View.inflate(getContext(), R.layout.publish_footer_view_layout, null);
        TextView publishFooterViewWait = footerView.findViewById(R.id.tv_publish_footer_view_wait);
        TextView publishFooterViewPrice = footerView.findViewById(R.id.tv_publish_footer_view_price);
        TextView publishFooterViewCount = footerView.findViewById(R.id.tv_publish_footer_view_count);
        TextView tvPublichFooterViewLogistics = footerView.findViewById(R.id.tv_publish_footer_view_logistics);
        TextView tvPublishFooterViewCancel = footerView.findViewById(R.id.tv_publish_footer_view_cancel);
        TextView tvPublishFooterViewPay = footerView.findViewById(R.id.tv_publish_footer_view_pay);
        RelativeLayout mRlPublishFooterViewBottom = footerView.findViewById(R.id.rl_publish_footer_view_bottom);

        publishFooterViewWait.setText(item.getState_desc());
        publishFooterViewPrice.setText("¥" + item.getOrder_amount());
        publishFooterViewCount.setText("共" + item.getOrder_total_count() + "件");

        // The pay button's role is chosen in this order: an unpaid amount means pay now; a
        // delivered order shows confirm receipt if it can be received, otherwise a grey logistics
        // button; an undelivered order shows review if it can be reviewed, otherwise confirm
        // receipt if it can be received, otherwise nothing.
        if (item.getPay_amount() > 0) {
            tvPublishFooterViewPay.setVisibility(View.VISIBLE);
            tvPublishFooterViewPay.setText(R.string.publish_total_pay_right_now);
            tvPublishFooterViewPay.setBackgroundResource(R.drawable.light_orange_three_circle_publish_bg_shape);
            tvPublishFooterViewPay.setTextColor(Color.WHITE);
        } else {
            if (item.isIf_deliver()) {
                if (item.isIf_receive()) {
                    // In this case the cancel button becomes a logistics link, which its click
                    // handler checks by its text.
                    tvPublishFooterViewCancel.setVisibility(View.VISIBLE);
                    tvPublishFooterViewCancel.setText(R.string.publish_total_look_logistics);

                    tvPublishFooterViewPay.setVisibility(View.VISIBLE);
                    tvPublishFooterViewPay.setText(R.string.publish_total_confirm_gain);
                    tvPublishFooterViewPay.setBackgroundResource(R.drawable.light_orange_three_circle_publish_bg_shape);
                    tvPublishFooterViewPay.setTextColor(Color.WHITE);
                } else {
                    tvPublishFooterViewPay.setVisibility(View.VISIBLE);
                    tvPublishFooterViewPay.setText(R.string.publish_total_look_logistics);
                    tvPublishFooterViewPay.setBackgroundResource(R.drawable.gray_publish_shape);
                    tvPublishFooterViewPay.setTextColor(getResColor(R.color.a_color));
                }
            } else {
                if (item.isIf_evaluation())  // 去评论
                {
                    tvPublishFooterViewPay.setVisibility(View.VISIBLE);
                    tvPublishFooterViewPay.setText(R.string.publish_total_assess);
                    tvPublishFooterViewPay.setBackgroundResource(R.drawable.gray_publish_shape);
                    tvPublishFooterViewPay.setTextColor(getResColor(R.color.a_color));
                } else {
                    // 订单未被收货，确认收货。
                    if (item.isIf_receive()) {
                        tvPublishFooterViewPay.setVisibility(View.VISIBLE);
                        tvPublishFooterViewPay.setText(R.string.publish_total_confirm_gain);
                        tvPublishFooterViewPay.setBackgroundResource(R.drawable.light_orange_three_circle_publish_bg_shape);
                        tvPublishFooterViewPay.setTextColor(Color.WHITE);
                    } else {
                        tvPublishFooterViewPay.setVisibility(View.GONE);
                    }
                }

            }


        }

        // if_cancel takes over the cancel button even where the delivered branch above set it to
        // logistics. It is hidden only when the order can neither be refunded nor has been
        // delivered; otherwise it keeps its earlier state.
        if (item.isIf_cancel()) {
            tvPublishFooterViewCancel.setVisibility(View.VISIBLE);
            tvPublishFooterViewCancel.setText(R.string.publish_total_cancel);
        } else if (!item.isIf_refund_cancel() && !item.isIf_deliver()) {
            tvPublishFooterViewCancel.setVisibility(View.GONE);
        }

        // The separate logistics button needs both other buttons to be visible and the order to be
        // delivered and refundable.
        if (tvPublishFooterViewPay.getVisibility() == View.VISIBLE && tvPublishFooterViewCancel.getVisibility() == View.VISIBLE) {

            // 已发货且可退款时显示“查看物流”
            if (item.isIf_deliver() && item.isIf_refund_cancel()) {
                tvPublichFooterViewLogistics.setVisibility(View.VISIBLE);
                tvPublichFooterViewLogistics.setText(R.string.publish_total_look_logistics);
            }
        }

        // This status text clears all three buttons whatever the flags above set.
        if (item.getState_desc().equalsIgnoreCase("已退款")) {
            tvPublichFooterViewLogistics.setVisibility(View.GONE);
            tvPublishFooterViewCancel.setVisibility(View.GONE);
            tvPublishFooterViewPay.setVisibility(View.GONE);
        }

        // When all three buttons are gone the bottom row is hidden, so the card does not keep an
        // empty strip.
        if (tvPublishFooterViewCancel.getVisibility() == View.GONE && tvPublishFooterViewPay.getVisibility() == View.GONE && tvPublichFooterViewLogistics.getVisibility() == View.GONE) {
            mRlPublishFooterViewBottom.setVisibility(View.GONE);
        } else {
            mRlPublishFooterViewBottom.setVisibility(View.VISIBLE);
        }

        // 查看物流
        tvPublichFooterViewLogistics.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), LogisticsActivity.class);
            intent.putExtra("order_logistics_id", item.getOrder_id());
            startActivity(intent);
        });

        // The action is chosen from the button's current text first, so the label set above
        // decides whether a click opens logistics or runs a cancel or refund.
        tvPublishFooterViewCancel.setOnClickListener(v -> {
            if (tvPublishFooterViewCancel.getText().toString().trim().equalsIgnoreCase(getString(R.string.publish_total_look_logistics))) {
                Intent intent = new Intent(getActivity(), LogisticsActivity.class);
                intent.putExtra("order_logistics_id", item.getOrder_id());
                startActivity(intent);
                return;
            }

            if (item.isIf_cancel()) {
                // The dialog is built once and reused; its confirm listener is set on every click,
                // so it cancels the order just clicked.
                if (cancelDialog == null) {
                    cancelDialog = ShopDecorationDeleteDialogFragment.newInstance(getString(R.string.publish_total_order_cancel_title), getString(R.string.publish_total_order_cancel_content));
                }
                cancelDialog.show(getActivity().getSupportFragmentManager(), "OrderCancelDialog");
                cancelDialog.setOnDialogConfirmListener(new ShopDecorationDeleteDialogFragment.OnDialogConfirmListener() {
                    @Override
                    public void dialogConfirm() {
                        isNetWorkConnected(() -> {
                            mPresenter.cancelOrConfirmOrder(mToken, "order_cancel", item.getOrder_id());
                        });
                    }
                });

            } else if (item.isIf_refund_cancel()) {
                Intent intent = new Intent(getActivity(), OrderBackActivity.class);

                intent.putExtra("order_id", item.getOrder_id());
                intent.putExtra("order_money", item.getOrder_amount());
                // Request code 1 is matched in onActivityResult, which reloads only on RESULT_OK.
                startActivityForResult(intent, 1);
            }

        });

        // The review check comes before the text checks, so a reviewable order always opens the
        // review screen. Other clicks are routed by comparing the label with the same string
        // resources used above.
        tvPublishFooterViewPay.setOnClickListener(v -> {
            // 进入评价页面
            if (item.isIf_evaluation()) {
                Intent intent = new Intent(getActivity(), OrderAssessActivity.class);
                List<Order.ListDataBean.ExtendOrderGoodsBean> mCommodityListData = item.getExtend_order_goods();
                // The cast requires the goods list to be an ArrayList whose elements are
                // Parcelable; otherwise it throws at runtime.
                intent.putParcelableArrayListExtra("order_assess_commodity_list", (ArrayList<? extends Parcelable>) mCommodityListData);

                // Request code 27 is matched in onActivityResult, which reloads only on RESULT_OK.
                startActivityForResult(intent, 27);
            } else {
                if (tvPublishFooterViewPay.getText().toString().trim().equalsIgnoreCase(getString(R.string.publish_total_look_logistics))) {
                    Intent intent = new Intent(getActivity(), LogisticsActivity.class);
                    intent.putExtra("order_logistics_id", item.getOrder_id());
                    startActivity(intent);
                } else {
                    if (tvPublishFooterViewPay.getText().toString().trim().equalsIgnoreCase(getString(R.string.publish_total_confirm_gain))) {
                        // 确认收获
                        isNetWorkConnected(() -> {
                            mPresenter.cancelOrConfirmOrder(mToken, "order_receive", item.getOrder_id());
                        });

                    } else if (tvPublishFooterViewPay.getText().toString().trim().equalsIgnoreCase(getString(R.string.publish_total_pay_right_now))) {
                        showPayDialog(item.getPay_amount(), item.getOrder_id());
                    } else if (tvPublishFooterViewPay.getText().toString().trim().equalsIgnoreCase(getString(R.string.publish_total_order_back))) {
                        Intent intent = new Intent(getActivity(), OrderBackActivity.class);

                        intent.putExtra("order_id", item.getOrder_id());
                        intent.putExtra("order_money", item.getOrder_amount());
                        startActivityForResult(intent, 1);
                    }

                }
            }

        });

        subItemAdapter.addFooterView(footerView);
    }

    /**
     * Shows a bottom popup for choosing how to pay price for order_id. The inflated layout serves
     * only as the anchor view for showAtLocation. Each option row updates the three check images
     * and payType, and confirm dismisses the popup and starts the chosen payment.
     */
    private void showPayDialog(double price, String order_id) {
        //创建view
        View view = View.inflate(getActivity(), R.layout.activity_commodity_detail, null);
        //popup
        CommonPopupWindow popWindow = new CommonPopupWindow(R.layout.commodity_detail_pay_way_select_bottom_popop_layout, getActivity());
        RelativeLayout weChatPayLayout = popWindow.getView(R.id.rl_commodity_detail_pay_we_chat);
//        微信
        if ("NO".equals(wxPayEnabled)) {
            weChatPayLayout.setVisibility(View.GONE);
        }
        RelativeLayout aliPayLayout = popWindow.getView(R.id.rl_commodity_detail_pay_zhi_fu_bao);
        if ("NO".equals(aliPayEnabled)) {
            aliPayLayout.setVisibility(View.GONE);
        }
        popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        popWindow.setText(R.id.tv_commodity_detail_popup_pay_content, "应付总额是: ");
        // The amount is shown as the coupon_flag string followed by the double's string form, with
        // no rounding here.
        popWindow.setText(R.id.tv_commodity_detail_popup_pay_price, getString(R.string.coupon_flag) + price);

        ImageView aliPayChecked = popWindow.getView(R.id.iv_commodity_detail_popup_pay_zhi_fu_bao);
        ImageView weChatPayChecked = popWindow.getView(R.id.iv_commodity_detail_popup_pay_we_chat);
        ImageView yinLianPayChecked = popWindow.getView(R.id.iv_commodity_detail_popup_pay_yin_lian);
        popWindow.setOnViewClickListener(R.id.iv_commodity_detail_popup_pay_close, v -> {
            popWindow.dismiss();
        });

        popWindow.setOnViewClickListener(R.id.rl_commodity_detail_pay_zhi_fu_bao, v -> {
            setUnselectedImage(weChatPayChecked);
            setUnselectedImage(yinLianPayChecked);
            aliPayChecked.setImageResource(R.mipmap.shopping_cart_select_all);
            payType = "alipay";
        });
        popWindow.setOnViewClickListener(R.id.rl_commodity_detail_pay_we_chat, v -> {
            setUnselectedImage(aliPayChecked);
            setUnselectedImage(yinLianPayChecked);
            weChatPayChecked.setImageResource(R.mipmap.shopping_cart_select_all);
            payType = "wxpay";
        });
        popWindow.setOnViewClickListener(R.id.rl_commodity_detail_pay_yin_lian, v -> {
            setUnselectedImage(aliPayChecked);
            setUnselectedImage(weChatPayChecked);
            yinLianPayChecked.setImageResource(R.mipmap.shopping_cart_select_all);
            payType = "predeposit";
        });
        // Dispatches on the stored payType: "predeposit" goes to orderPay, "wxpay" to weChatPay
        // and "alipay" to aliPay. Any other value sends nothing.
        popWindow.setOnViewClickListener(R.id.tv_commodity_detail_popup_pay_confirm, v -> {
            popWindow.dismiss();
            isNetWorkConnected(() -> {
                if (TextUtils.equals(payType, "predeposit")) {
                    mPresenter.orderPay(mToken, order_id, payType);
                } else if (TextUtils.equals(payType, "wxpay")) {
                    mPresenter.weChatPay(mToken, order_id, "3703");
                } else if (TextUtils.equals(payType, "alipay")) {
                    mPresenter.aliPay(mToken, order_id);
                }
            });

        });
    }

    /**
     * One row per goods item in an order, showing its image, name, group title and quantity.
     */
    public class MySubItemAdapter extends BaseQuickAdapter<Order.ListDataBean.ExtendOrderGoodsBean, BaseViewHolder> {

        public MySubItemAdapter(@Nullable List<Order.ListDataBean.ExtendOrderGoodsBean> data) {
            super(R.layout.publish_sub_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Order.ListDataBean.ExtendOrderGoodsBean item) {
            ImageView goodsImage = helper.getView(R.id.iv_publish_sub_item_img);

            // A new rounded-corner transform with a radius of 20 is built on every bind and
            // applied to the Glide load.
            GlideRoundTransform roundTransform20 = new GlideRoundTransform(mContext, 20);
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.transform(roundTransform20);
            roundTransform20.setExceptCorner(false, false, false, false);
            Glide.with(mContext).load(item.getGoods_image_url()).apply(requestOptions).into(goodsImage);

            helper.setText(R.id.tv_publish_sub_item_content, item.getGoods_name());
            helper.setText(R.id.tv_publish_sub_item_collage, item.getGroup_title());
            helper.setText(R.id.tv_publish_sub_item_count, "x " + item.getGoods_num());
        }
    }

    private void setUnselectedImage(ImageView imageView) {
        imageView.setImageResource(R.mipmap.shopping_cart_un_select);
    }

    /**
     * Each field here is created per view, so clearing it lets the next view creation rebuild it.
     * Nulling payReceiver also keeps it from being unregistered twice.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (orderAdapter != null) {
            orderAdapter = null;
        }

        if (cancelDialog != null) {
            cancelDialog.dismiss();
            cancelDialog = null;
        }

        if (payReceiver != null) {
            getActivity().getApplicationContext().unregisterReceiver(payReceiver);
            payReceiver = null;
        }
    }


    public void setActivity(PublishActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs when the user confirms the pay-status dialog: it reloads the list through the subclass
     * and sets the refresh listeners again. pageIndex is not reset here.
     */
    @Override
    public void payStatus() {
        getOrderList();
        initRefreshListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Both request codes lead to the same reload, and only a RESULT_OK from the review or
        // refund screen triggers it.
        if (requestCode == 27 && resultCode == Activity.RESULT_OK) {
            cancelOrConfirm();
        }
        if ((requestCode == 1) && (resultCode == Activity.RESULT_OK)) {
            cancelOrConfirm();
        }
    }

}
