/*
 * Runs the checkout screen for a cart, a single "buy now" item or a group-buy (collage) order.
 * initData asks the presenter for the enabled payment methods and the order summary, and success()
 * fills in the address, totals, store and goods lists and vouchers. The user may pick a voucher,
 * change the address, or upload both ID card photos when the order is for the Hong Kong region,
 * then confirms in a payment-method popup that calls the presenter's WeChat, Alipay or balance
 * payment. Results come back through the PayView callbacks and the WE_CHAT_PAY_SUCCESS and
 * PAY_CANCEL broadcasts, which open the collage launch screen or the order list. The shared paid
 * flag decides whether finish() asks before leaving, and the actual-pay TextView text also holds
 * the running total that later steps parse back.
 */
package com.zaltavan.shanglian.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.activity.my.MyAddressActivity;
import com.zaltavan.shanglian.activity.my.PublishActivity;
import com.zaltavan.shanglian.api.APIRetrofit;
import com.zaltavan.shanglian.api.Constants;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.fragment.dialog.HongKongAboutDialog;
import com.zaltavan.shanglian.fragment.dialog.ShopDecorationDeleteDialogFragment;
import com.zaltavan.shanglian.fragment.dialog.payStatusSelectDialogFragment;
import com.zaltavan.shanglian.mvp.model.activity.PayInfo;
import com.zaltavan.shanglian.mvp.model.activity.WeChatPayDetail;
import com.zaltavan.shanglian.mvp.model.activity.my.MyAddress;
import com.zaltavan.shanglian.mvp.presenter.activity.PayPresenter;
import com.zaltavan.shanglian.mvp.view.activity.PayView;
import com.zaltavan.shanglian.receiver.connection.BroadcastManager;
import com.zaltavan.shanglian.utils.FileUtils;
import com.zaltavan.shanglian.utils.GlideRoundTransform;
import com.zaltavan.shanglian.utils.PayUtils;
import com.zaltavan.shanglian.utils.PopupUtils;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;
import com.zaltavan.shanglian.utils.UIUtils;
import com.zaltavan.shanglian.widget.CommonPopupWindow;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

/**
 * Presenter-backed screen: PayPresenter is created in createPresenter, and its results arrive
 * through the PayView methods implemented below.
 */
public class PayActivity extends BaseActivity<PayPresenter> implements PayView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.rl_pay_container)
    RelativeLayout mRlPayContainer;

    @BindView(R.id.ll_pay_has_address)
    LinearLayout mLlPayHasAddress;

    @BindView(R.id.iv_pay_address)
    ImageView mIvPayAddress;

    @BindView(R.id.tv_pay_receiver_name)
    TextView mTvPayReceiverName;

    @BindView(R.id.tv_pay_receiver_mobile)
    TextView mTvPayReceiverMobile;

    @BindView(R.id.tv_pay_address)
    TextView mTvPayAddress;

    @BindView(R.id.rv_pay)
    RecyclerView mRvPay;

    @BindView(R.id.et_pay_select_coupon)
    EditText mEtPaySelectCoupon;

    @BindView(R.id.et_pay_remark)
    EditText mEtPayRemark;

    @BindView(R.id.tv_pay_total_price)
    TextView mTvPayTotalPrice;

    @BindView(R.id.tv_pay_freight)
    TextView mTvPayFreight;

    @BindView(R.id.tv_pay_actual_pay)
    TextView mTvPayActualPay;

    @BindView(R.id.tv_pay_no_address)
    TextView mTvPayNoAddress;

    @BindView(R.id.tv_just_pay)
    TextView mTvJustPay;

    @BindView(R.id.rl_pay_coupon)
    RelativeLayout mRlPayCoupon;

    @BindView(R.id.ll_hong_kong)
    LinearLayout mTvHongKong;

    @BindView(R.id.ll_card)
    LinearLayout mLlCard;

    @BindView(R.id.card_front)
    ImageView mIvFront;

    @BindView(R.id.card_back)
    ImageView mIvBack;

    /**
     * Built the first time a voucher row is tapped, then reused; its list adapter keeps the
     * voucherList it was given at that time.
     */
    private CommonPopupWindow couponPopup;
    private HongKongAboutDialog hongKongDialog;
    private ShopDecorationDeleteDialogFragment exitDialog;
    private StoreCartAdapter storeCartAdapter;

    /**
     * Defaults to "alipay", so confirming without tapping a row pays with Alipay; the popup rows
     * switch it to "wxpay" or "predeposit" (balance).
     */
    private String payType = "alipay";
    /**
     * Set on every path that leaves after payment, cancellation or a direct collage launch; while
     * false, finish() shows the exit confirmation instead of closing, and the WeChat success
     * receiver uses it to run its navigation only once.
     */
    private boolean paid;

    /**
     * Read from the "shop_cart_flag" extra; when true, the confirm step rebuilds cartIds from the
     * store list instead of using the ids from the intent.
     */
    private boolean fromShopCart;

    /**
     * Entries of the form "id|count" joined by commas, for example "12|1,15|3"; a single item or
     * collage order holds one entry.
     */
    private String cartIds;
    /**
     * Starts as "-1" from initData and is replaced by the server address or the address picker
     * result; confirm refuses to continue only when it is empty.
     */
    private String addressId;
    /**
     * Passed to all three payment calls; stays 0 unless the confirm step rebuilds cartIds from the
     * cart, which sets it to 1.
     */
    Integer payMode = Constants.NUM_0;
    /**
     * Balance as a numeric string from the server; the balance payment compares it with the
     * displayed total.
     */
    private String availablePredeposit;
    private float shippingFee;
    /**
     * Server total rounded to two decimals by formatting and parsing again, e.g. 19.999 becomes
     * "20.00" and then 20.0.
     */
    private double actualPayTotal;
    /**
     * Price of the voucher currently applied to the displayed total, added back when another
     * voucher replaces it; 0 when none is applied.
     */
    private double couponPrice;
    /**
     * Non-empty only for group-buy orders; it selects the collage request in initData and the
     * collage launch screen after payment.
     */
    private String collageId;
    /**
     * Together with voucherPrice and voucherStoreId this forms the "template|store|price" voucher
     * string; all three are set or cleared together by toggleCoupon.
     */
    private String voucherTemplateId; //代金券模板编号
    private String voucherPrice;
    private String voucherStoreId;
    private List<PayInfo.StoreVoucherList> voucherList;
    /**
     * Target files for camera captures, stored when the capture starts because the camera result
     * carries no path back.
     */
    private String frontPhotoPath, backPhotoPath;
    /**
     * 1 for the front side and 2 for the back; it chooses which photo path to fill and which
     * request code (1/2 for camera, 3/4 for album) is used.
     */
    private int cardSide;
    /**
     * Final image paths sent with the order; both must be non-empty before confirming when the ID
     * card area is visible.
     */
    private String frontImageUrl, backImageUrl;
    private payStatusSelectDialogFragment payStatusDialog;
    private String wxPayState; // 微信支付、支付宝支付可用状态
    /**
     * A value of "NO" hides the Alipay row in the payment popup; any other value, including null,
     * leaves it shown.
     */
    private String aliPayState;
    /**
     * Built lazily on the first confirm and reused on later ones.
     */
    private CommonPopupWindow payWayPopup;
    /**
     * Created in initData, so success() and toggleCoupon rely on initData having run first.
     */
    private DecimalFormat priceFormat;

    public PayActivity() {
    }

    @Override
    protected PayPresenter createPresenter() {
        return new PayPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    /**
     * Marks every store as selected, because the cart confirm path only collects goods from
     * selected stores.
     */
    private void initStoreCartList(List<PayInfo.StoreCartListBean> storeCartList) {
        for (PayInfo.StoreCartListBean storeCartListBean : storeCartList) {
            storeCartListBean.setSelect(true);
        }
        storeCartAdapter = new StoreCartAdapter(storeCartList);
        RecyclerViewUtils.init(mRvPay, storeCartAdapter, new LinearLayoutManager(this));
    }

    /**
     * Each store row gets its own nested goods list with a vertical divider.
     */
    private void initCartGoodsList(RecyclerView recyclerView, List<PayInfo.StoreCartListBean.CartGoodsBean> cartGoodsList) {
        RecyclerViewUtils.init(recyclerView, new CartGoodsAdapter(cartGoodsList), new LinearLayoutManager(this), new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    /**
     * Uses the voucherList field as it is when the coupon popup is first built.
     */
    private void initCouponList(RecyclerView recyclerView) {
        RecyclerViewUtils.init(recyclerView, new CouponAdapter(voucherList), new LinearLayoutManager(PayActivity.this));
    }

    @Override
    public void success(PayInfo payInfo) {
        // A null summary leaves the container hidden and every field at its initData value.
        if (payInfo != null) {
            mRlPayContainer.setVisibility(View.VISIBLE);
            //判断是香港区域：只有是香港区域的用户，才需要身份证
            if (payInfo.getHongKong() == 1) {
                mTvHongKong.setVisibility(View.VISIBLE);
                mLlCard.setVisibility(View.VISIBLE);
            }
            availablePredeposit = payInfo.getAvailable_predeposit();
            PayInfo.AddressInfoBean address_info = payInfo.getAddress_info();
            // With no server address, the placeholder pickup text and addressId "-1" from initData
            // remain in place.
            if (address_info != null) {
                mTvPayNoAddress.setVisibility(View.GONE);
                mLlPayHasAddress.setVisibility(View.VISIBLE);
                mTvPayReceiverName.setText(address_info.getTrue_name());
                mTvPayReceiverMobile.setText(address_info.getMob_phone());
                String areaInfo = address_info.getArea_info();
                // Spaces are removed from the region text before it is joined with the street
                // address.
                areaInfo = areaInfo.replaceAll(" ", "");
                String area = areaInfo;
                mTvPayAddress.setText(getString(R.string.pay_add_receiver_address) + area + address_info.getAddress());
                addressId = address_info.getAddress_id();
            } else {
                mTvPayNoAddress.setVisibility(View.GONE);
                mLlPayHasAddress.setVisibility(View.VISIBLE);
            }
            shippingFee = payInfo.getShipping_fee();
            // A zero fee shows the free-shipping text; otherwise the fee is shown with a leading
            // "+", e.g. "+5.0".
            if (shippingFee == 0) { //支持包邮
                mTvPayFreight.setText(R.string.pay_bottom_freight_free);
            } else {
                mTvPayFreight.setText("+" + shippingFee);
            }
            // The goods subtotal excludes shipping: a total of 105.5 with a 5.0 fee shows
            // "¥100.50".
            mTvPayTotalPrice.setText("¥" + priceFormat.format((payInfo.getTotal_money() - payInfo.getShipping_fee())));
            actualPayTotal = Double.parseDouble(priceFormat.format(payInfo.getTotal_money()));
            // The label is followed by "¥" and the amount; later steps parse this text back with
            // substring(5), which expects the label and the "¥" together to take five characters.
            mTvPayActualPay.setText(getString(R.string.pay_bottom_actual_pay) + "¥" + actualPayTotal);
            List<PayInfo.StoreCartListBean> storeCartList = payInfo.getStore_cart_list();
            if (storeCartList != null && storeCartList.size() > 0) {
                // Nested scrolling is turned off so the list scrolls together with the rest of the
                // page.
                mRvPay.setNestedScrollingEnabled(false);
                initStoreCartList(storeCartList);
            }
            voucherList = payInfo.getStore_voucher_list();
            // The voucher row is hidden when there are no vouchers; it stays visible otherwise.
            if (voucherList == null || voucherList.size() == 0) {
                mRlPayCoupon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initData() {
        //加载支付方式
        mPresenter.getOneSetup("payType3703");
        priceFormat = new DecimalFormat("0.00");
        // Fills a pickup-style placeholder address and sets addressId to "-1", so confirm is
        // possible before any address is chosen.
        mLlPayHasAddress.setVisibility(View.VISIBLE);
        mTvPayNoAddress.setVisibility(View.GONE);
        mTvPayReceiverName.setText("课程");
        mTvPayReceiverMobile.setText("13812345678");
        mTvPayAddress.setText("自提");
        addressId = "-1";
        String orderType = getIntent().getStringExtra("order_type");
        // Fires after a successful WeChat payment, and also when the Alipay success callback
        // rebroadcasts this action; if paid is already set, the screen only closes, so the
        // navigation runs once.
        BroadcastManager.getInstance(PayActivity.this).addAction("WE_CHAT_PAY_SUCCESS", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (paid) {
                    finish();
                    return;
                }
                // A group-buy order goes to its collage launch screen; any other order goes to the
                // order list.
                toast(R.string.toast_order_pay);
                if (!TextUtils.isEmpty(collageId)) {
                    //跳转拼团发布页
                    Intent intent1 = new Intent(PayActivity.this, LaunchCollageActivity.class);
                    intent1.putExtra("collage_id", collageId);
                    intent1.putExtra("state", "进行中");
                    startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(PayActivity.this, PublishActivity.class);
                    intent1.putExtra("order_flag", "order_flag_total");
                    intent1.putExtra("shop_cart_flag", true);
                    startActivity(intent1);
                }
                // Set before finish() so the overridden finish closes without the exit dialog.
                paid = true;
                finish();
            }
        });
        // Sent by the Alipay failure path; marks the screen as done so finish() skips the exit
        // dialog.
        BroadcastManager.getInstance(PayActivity.this).addAction("PAY_CANCEL", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                paid = true;
                finish();
            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            collageId = intent.getStringExtra("collage_id");
            boolean justLaunchCollage = intent.getBooleanExtra("flag", false);
            // The direct-launch button appears only for a collage order when the "flag" extra is
            // false.
            if (!TextUtils.isEmpty(collageId) && !justLaunchCollage) {
                mTvJustPay.setVisibility(View.VISIBLE);
            }
            String goodsId = intent.getStringExtra("commodity_id"); //单件商品
            String count = intent.getStringExtra("commodity_count"); //商品数量
            if (!TextUtils.isEmpty(collageId)) { //拼团
                // A collage order always asks for one unit of the goods and uses mode 0.
                cartIds = goodsId + "|" + 1;
                mPresenter.payInfo(mToken, cartIds, collageId, Constants.NUM_0, orderType);
            } else {
                cartIds = intent.getStringExtra("shop_cart_id");
                fromShopCart = intent.getBooleanExtra("shop_cart_flag", false);
                Integer payIfCart = Constants.NUM_1;
                // With no cart ids, this is a single-item "buy now": goods "88" with count "2"
                // gives "88|2" and mode 0; otherwise the cart ids are sent with mode 1.
                if (TextUtils.isEmpty(cartIds)) { //单件商品 立即购买
                    cartIds = goodsId + "|" + count;
                    payIfCart = Constants.NUM_0;
                }
                mPresenter.payInfo(mToken, cartIds, "", payIfCart, orderType);
            }
        }
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.pay_title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picker, camera or address screens return another result code and change
        // nothing.
        if (resultCode == RESULT_OK) {
            // 3/4: 相册选择正面/反面, 1/2: 拍照正面/反面
            if (requestCode == 3 && data != null) {
                List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                LocalMedia localMedia = localMediaList.get(0);
                //如果裁剪则获取裁剪的地址，
                if (localMedia.isCut()) {
                    frontImageUrl = localMedia.getCutPath();
                } else if (localMedia.isCompressed()) {
                    frontImageUrl = localMedia.getCompressPath();
                } else {
                    frontImageUrl = localMedia.getPath();
                }
                Glide.with(this).load(frontImageUrl).into(mIvFront);
            } else if (requestCode == 4 && data != null) {
                List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                LocalMedia localMedia = localMediaList.get(0);
                //如果裁剪则获取裁剪的地址，
                if (localMedia.isCut()) {
                    backImageUrl = localMedia.getCutPath();
                } else if (localMedia.isCompressed()) {
                    backImageUrl = localMedia.getCompressPath();
                } else {
                    backImageUrl = localMedia.getPath();
                }
                Glide.with(this).load(backImageUrl).into(mIvBack);
            } else if (requestCode == 1) {
                Glide.with(this).load(frontPhotoPath).into(mIvFront);
                FileUtils.LuBanHandle(PayActivity.this, frontPhotoPath, new FileUtils.LuBanCallback() {
                    @Override
                    public void success(String imagePath) {
                        frontImageUrl = imagePath;
                    }

                    @Override
                    public void error() {
                        frontImageUrl = frontPhotoPath;
                    }
                });
            } else if (requestCode == 2) {
                Glide.with(this).load(backPhotoPath).into(mIvBack);
                FileUtils.LuBanHandle(PayActivity.this, backPhotoPath, new FileUtils.LuBanCallback() {
                    @Override
                    public void success(String imagePath) {
                        backImageUrl = imagePath;
                    }

                    @Override
                    public void error() {
                        backImageUrl = backPhotoPath;
                    }
                });
            } else if (requestCode == 17 && data != null) {
                mLlPayHasAddress.setVisibility(View.VISIBLE);
                mTvPayNoAddress.setVisibility(View.GONE);
                MyAddress.AddressListBean addressListBean = data.getParcelableExtra("address_edit");
                String name = addressListBean.getTrue_name();
                mTvPayReceiverName.setText(name);
                String mobile = addressListBean.getMob_phone();
                mTvPayReceiverMobile.setText(mobile);
                String areaInfo = addressListBean.getArea_info();
                String area = areaInfo.replaceAll(" ", "");
                String addres = addressListBean.getAddress();
                mTvPayAddress.setText(getString(R.string.pay_add_receiver_address) + area + addres);
                addressId = addressListBean.getAddress_id();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Closes open popups and dialogs and unregisters the two broadcast actions registered in
     * initData, so the receivers do not outlive the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (couponPopup != null) {
            if (couponPopup.isShowing()) {
                couponPopup.dismiss();
                couponPopup = null;
            }
        }
        if (hongKongDialog != null) {
            hongKongDialog.dismiss();
            hongKongDialog = null;
        }
        if (exitDialog != null) {
            exitDialog.dismiss();
            exitDialog = null;
        }
        PopupUtils.dismissPopupWindow();
        BroadcastManager.getInstance(this).destroy("WE_CHAT_PAY_SUCCESS");
        BroadcastManager.getInstance(this).destroy("PAY_CANCEL");
    }

    private void showPicSelectPopup() {
        // The keyboard is hidden first so it does not cover the photo source popup.
        hideSoftKeyboard();
        PopupUtils.initPicSelectPopupWindow(this, R.layout.activity_pay, new PopupUtils.PicSelectCallback() {
            @Override
            public void capture() {
                // The camera opens only after the CAMERA permission is granted; the returned file
                // path is stored for the current side so onActivityResult can show and compress
                // it.
                new RxPermissions(PayActivity.this).requestEach(Manifest.permission.CAMERA)
                        .subscribe(permission -> {
                            if (permission.granted) {
                                String photoPath = PopupUtils.capturePic(PayActivity.this, cardSide);
                                if (cardSide == 1) {
                                    frontPhotoPath = photoPath;
                                } else {
                                    backPhotoPath = photoPath;
                                }
                            } else {
                                toast("授权相机权限才能拍照");
                            }
                        });
            }

            @Override
            public void album() {
                // Album picks use codes 3 (front) and 4 (back) so onActivityResult can tell the
                // sides apart.
                int requestCode = cardSide == 1 ? 3 : 4;
                // Exactly one image, no camera shortcut, compression on; the result is read in
                // onActivityResult.
                PictureSelector.create(PayActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(1)
                        .isCamera(false)
                        .compress(true)
                        .openClickSound(false)
                        .minimumCompressSize(100)
                        .synOrAsy(true)
                        .forResult(requestCode);
            }
        });
    }

    private void showPayWayPopup() {
        // The popup is built only once, so wxPayState and aliPayState are captured on first
        // display and not refreshed afterwards. The price text is refreshed on every display.
        if (payWayPopup == null) {
            payWayPopup = new CommonPopupWindow(R.layout.commodity_detail_pay_way_select_bottom_popop_layout, this);
            RelativeLayout rl_commodity_detail_pay_we_chat = payWayPopup.getView(R.id.rl_commodity_detail_pay_we_chat);
            // Only the value "NO" hides the WeChat row.
            if ("NO".equals(wxPayState)) { //不可用
                rl_commodity_detail_pay_we_chat.setVisibility(View.GONE);
            }
            RelativeLayout rl_commodity_detail_pay_zhi_fu_bao = payWayPopup.getView(R.id.rl_commodity_detail_pay_zhi_fu_bao);
            if ("NO".equals(aliPayState)) { //不可用
                rl_commodity_detail_pay_zhi_fu_bao.setVisibility(View.GONE);
            }
            payWayPopup.setText(R.id.tv_commodity_detail_popup_pay_content, "应付总额是: ");
            ImageView iv_commodity_detail_popup_pay_zhi_fu_bao = payWayPopup.getView(R.id.iv_commodity_detail_popup_pay_zhi_fu_bao);
            ImageView iv_commodity_detail_popup_pay_we_chat = payWayPopup.getView(R.id.iv_commodity_detail_popup_pay_we_chat);
            ImageView iv_commodity_detail_popup_pay_yin_lian = payWayPopup.getView(R.id.iv_commodity_detail_popup_pay_yin_lian);
            payWayPopup.setOnViewClickListener(R.id.iv_commodity_detail_popup_pay_close, view -> {
                payWayPopup.dismiss();
            });
            // Each payment row resets the other two check icons, marks its own and sets payType,
            // so one method is chosen at a time.
            payWayPopup.setOnViewClickListener(R.id.rl_commodity_detail_pay_zhi_fu_bao, view -> {
                resetPayWayIcon(iv_commodity_detail_popup_pay_we_chat);
                resetPayWayIcon(iv_commodity_detail_popup_pay_yin_lian);
                iv_commodity_detail_popup_pay_zhi_fu_bao.setImageResource(R.mipmap.shopping_cart_select_all);
                payType = "alipay";
            });
            payWayPopup.setOnViewClickListener(R.id.rl_commodity_detail_pay_we_chat, view -> {
                resetPayWayIcon(iv_commodity_detail_popup_pay_zhi_fu_bao);
                resetPayWayIcon(iv_commodity_detail_popup_pay_yin_lian);
                iv_commodity_detail_popup_pay_we_chat.setImageResource(R.mipmap.shopping_cart_select_all);
                payType = "wxpay";
            });
            payWayPopup.setOnViewClickListener(R.id.rl_commodity_detail_pay_yin_lian, view -> {
                resetPayWayIcon(iv_commodity_detail_popup_pay_zhi_fu_bao);
                resetPayWayIcon(iv_commodity_detail_popup_pay_we_chat);
                iv_commodity_detail_popup_pay_yin_lian.setImageResource(R.mipmap.shopping_cart_select_all);
                payType = "predeposit";
            });
            // The confirm button closes the popup and starts the payment that matches payType.
            payWayPopup.setOnViewClickListener(R.id.tv_commodity_detail_popup_pay_confirm, view -> {
                payWayPopup.dismiss();
                // For cart orders the ids are rebuilt from the selected stores: cart 5 with 2
                // items and cart 9 with 1 item give "5|2,9|1," and the trailing comma is then
                // dropped; with nothing selected cartIds stays "".
                if (fromShopCart) { //来自购物车
                    cartIds = "";
                    payMode = Constants.NUM_1;
                    List<PayInfo.StoreCartListBean> storeCartList = storeCartAdapter.getData();
                    StringBuilder sb = new StringBuilder();
                    for (PayInfo.StoreCartListBean storeCartListBean : storeCartList) {
                        List<PayInfo.StoreCartListBean.CartGoodsBean> cartGoods = storeCartListBean.getCart_goods();
                        if (storeCartListBean.isSelect()) {
                            for (PayInfo.StoreCartListBean.CartGoodsBean cartGoodsBean : cartGoods) {
                                sb.append(cartGoodsBean.getCart_id()).append("|").append(cartGoodsBean.getGoods_num()).append(",");
                            }
                        }
                    }
                    if (sb.length() > 0) {
                        cartIds = sb.substring(0, sb.length() - 1);
                    }
                }
                // The voucher string stays empty unless template, store and price are all set,
                // e.g. "t1|s3|20".
                StringBuilder voucherBuilder = new StringBuilder();
                if (!TextUtils.isEmpty(voucherTemplateId) && !TextUtils.isEmpty(voucherStoreId) && !TextUtils.isEmpty(voucherPrice)) {
                    voucherBuilder.append(voucherTemplateId).append("|").append(voucherStoreId).append("|").append(voucherPrice);
                }
                // The payment request runs only when a network connection is available.
                isNetWorkConnected(() -> {
                    // The pattern removes every whitespace character from the remark, including
                    // spaces inside it.
                    String payRemark = mEtPayRemark.getText().toString().replaceAll("\\s*", "");
                    String orderType = getIntent().getStringExtra("order_type");
                    if (TextUtils.equals(payType, "wxpay")) {
                        mPresenter.weChatPay(mToken, addressId, cartIds, payMode, collageId,
                                voucherBuilder.toString(), payRemark, frontImageUrl, backImageUrl, orderType);
                    } else if (TextUtils.equals(payType, "alipay")) {
                        mPresenter.aliPay(mToken, addressId, cartIds, payMode, collageId,
                                voucherBuilder.toString(), payRemark, frontImageUrl, backImageUrl, orderType);
                    } else { //余额支付
                        // The balance payment compares the balance with the displayed total, which
                        // already includes any voucher discount; availablePredeposit must hold a
                        // number here.
                        String totalText = mTvPayActualPay.getText().toString().trim().substring(5);
                        if (Double.parseDouble(availablePredeposit) < Double.parseDouble(totalText)) {
                            toast(R.string.toast_pay_balance_no_enough);
                        } else {
                            mPresenter.pay(mToken, addressId, cartIds, payMode, collageId,
                                    voucherBuilder.toString(), payRemark, frontImageUrl, backImageUrl, orderType);
                        }
                    }
                });
            });
        }
        // The price is refreshed on every display, so a voucher change since the last display is
        // reflected.
        payWayPopup.setText(R.id.tv_commodity_detail_popup_pay_price, "¥" + mTvPayActualPay.getText().toString().trim().substring(5));
        // Calling showAtLocation again on an open popup is avoided.
        if (!payWayPopup.isShowing()) {
            payWayPopup.showAtLocation(R.layout.activity_pay, Gravity.BOTTOM, 0, 0);
        }
    }

    private void resetPayWayIcon(ImageView imageView) {
        // Shows the unselected icon; used by each payment row to clear the other rows.
        imageView.setImageResource(R.mipmap.shopping_cart_un_select);
    }

    @OnClick({R.id.iv_back, R.id.rl_pay_add_address, R.id.tv_pay_confirm,
            R.id.et_pay_select_coupon, R.id.rl_pay_coupon, R.id.tv_just_pay,
            R.id.iv_card_about, R.id.card_front, R.id.card_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_card_about: //身份证的来由
                // The explanation dialog is created once and shown again on later taps.
                if (hongKongDialog == null) {
                    hongKongDialog = new HongKongAboutDialog();
                }
                hongKongDialog.show(getSupportFragmentManager(), "HongKongDialog");
                break;
            case R.id.card_front: //正面
                // cardSide must be set before the popup opens, because the capture and album
                // callbacks read it later.
                cardSide = 1;
                showPicSelectPopup();
                break;
            case R.id.card_back: //反面
                cardSide = 2;
                showPicSelectPopup();
                break;
            // Both the coupon row and its text field open the same popup, built only on the first
            // tap.
            case R.id.rl_pay_coupon: //选择优惠券
            case R.id.et_pay_select_coupon: //选择优惠券
                if (couponPopup == null) {
                    couponPopup = new CommonPopupWindow(R.layout.pay_coupon_list_layout, this);
                    couponPopup.setOnViewClickListener(R.id.tv_pay_coupon_close, clickView -> {
                        couponPopup.dismiss();
                    });
                    RecyclerView recyclerView = couponPopup.getView(R.id.rv_pay_coupon);
                    initCouponList(recyclerView);
                }
                couponPopup.showAtLocation(R.layout.activity_pay, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.rl_pay_add_address: //添加收货地址
                // The address picker's result arrives in onActivityResult under request code 17.
                Intent intent = new Intent(PayActivity.this, MyAddressActivity.class);
                intent.putExtra("shop_cart_flag", true);
                startActivityForResult(intent, 17);
                break;
            case R.id.iv_back:
                // Goes through the overridden finish(), so an unpaid, logged-in user sees the exit
                // confirmation.
                finish();
                break;
            case R.id.tv_just_pay: //直接发布拼团
                isNetWorkConnected(() -> {
                    // Launches the collage without payment; on a response, paid is set so the
                    // screen closes without the exit dialog.
                    RxHelper.handleObservable(APIRetrofit.getApiWithSign().justCollage(mToken, collageId), response -> {
                        Intent intent1 = new Intent(PayActivity.this, LaunchCollageActivity.class);
                        intent1.putExtra("collage_id", collageId);
                        intent1.putExtra("state", "拼团进行中");
                        startActivity(intent1);
                        paid = true;
                        finish();
                    }, getString(R.string.load_commodity_collage_launch));
                });
                break;
            case R.id.tv_pay_confirm: //确认支付
                // Empty only when no address was ever set; the "-1" placeholder passes this check.
                if (TextUtils.isEmpty(addressId)) {
                    toast(R.string.toast_collage_no_select_address);
                    return;
                }
                // Both ID card photos are required only when the card area is visible, which
                // success() does for Hong Kong region orders.
                if (mLlCard.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(frontImageUrl)) {
                        toast("请先上传身份证正面照");
                        return;
                    }
                    if (TextUtils.isEmpty(backImageUrl)) {
                        toast("请先上传身份证反面照");
                        return;
                    }
                }
                showPayWayPopup();
                break;
        }
    }

    @Override
    public void payStatus() {
        Intent intent1 = new Intent(PayActivity.this, PublishActivity.class);
        intent1.putExtra("order_flag", "order_flag_total");
        intent1.putExtra("shop_cart_flag", true);
        startActivity(intent1);
        paid = true;
        finish();
    }

    @Override
    public void paySuccess() { //余额支付成功
        paid = true;
        BroadcastManager.getInstance(PayActivity.this).sendBroadcast("YU_E_PAY_SUCCESS");
        toast(R.string.toast_collage_pay_address);
        if (!TextUtils.isEmpty(collageId)) {
            //跳转拼团发布页
            Intent intent1 = new Intent(PayActivity.this, LaunchCollageActivity.class);
            intent1.putExtra("collage_id", collageId);
            intent1.putExtra("state", "进行中");
            startActivity(intent1);
        } else {
            Intent intent1 = new Intent(PayActivity.this, PublishActivity.class);
            intent1.putExtra("order_flag", "order_flag_total");
            intent1.putExtra("shop_cart_flag", true);
            startActivity(intent1);
        }
        finish();
    }

    @Override
    public void weChatPayDetail(WeChatPayDetail weChatPayDetail) {
        // With an "wechatApplet" type the payment runs in a WeChat mini program and the user
        // reports the outcome through the status dialog; otherwise the native app payment starts,
        // and this screen reacts to its outcome only through the receivers registered in initData.
        if (weChatPayDetail != null) {
            WeChatPayDetail.WxpayBean wxpay = weChatPayDetail.getWxpay();
            if (wxpay != null) {
                if (weChatPayDetail.getApi_type().equals("wechatApplet")) {
                    IWXAPI api = WXAPIFactory.createWXAPI(this, wxpay.getAppid());
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = wxpay.getUsername();
                    req.path = wxpay.getPath();
                    req.miniprogramType = 0;//0-正式版  1-测试版
                    api.sendReq(req);
                    payStatusDialog = payStatusSelectDialogFragment.newInstance(getString(R.string.pay_status_select), getString(R.string.pay_status_select_content));
                    payStatusDialog.show(getSupportFragmentManager(), "payStatusSelectDialog");
                    // Confirming the dialog goes to the order list through payStatus().
                    payStatusDialog.setOnDialogConfirmListener(() -> payStatus());
                } else {
                    PayUtils.weChatPay(wxpay.getAppid(), wxpay.getPartnerid(), wxpay.getPrepayid(), wxpay.getPackageX(), wxpay.getNoncestr(),
                            String.valueOf(wxpay.getTimestamp()), wxpay.getSign());
                }
            }
        }
    }

    @Override
    public void aliPayDetail(Map<String, String> map) {
        // For "H5" the payment address under the "wxpay" key is opened in a browser the user picks
        // and the status dialog is shown; otherwise the same value is passed to the Alipay SDK
        // helper.
        if (map.get("api_type").equals("H5")) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse(map.get("wxpay"));    //要打开的url
            intent.setData(uri);
            startActivity(Intent.createChooser(intent, "请选择浏览器"));  //提示用户选择浏览器
            payStatusDialog = payStatusSelectDialogFragment.newInstance(getString(R.string.pay_status_select), getString(R.string.pay_status_select_content));
            payStatusDialog.show(getSupportFragmentManager(), "payStatusSelectDialog");
            payStatusDialog.setOnDialogConfirmListener(() -> payStatus());
        } else {
            PayUtils.aliPay(this, map.get("wxpay"), new PayUtils.PayCallback() {
                @Override
                public void paySuccess() {
                    // The success broadcast is sent before the paid check, so its own receiver
                    // also sees it; when paid is already set nothing else happens here.
                    BroadcastManager.getInstance(PayActivity.this).sendBroadcast("WE_CHAT_PAY_SUCCESS");
                    if (paid) {
                        return;
                    }
                    paid = true;
                    // A group-buy order opens its collage launch screen; otherwise the order list
                    // opens and the screen finishes.
                    if (!TextUtils.isEmpty(collageId)) {
                        //跳转拼团发布页
                        Intent intent1 = new Intent(PayActivity.this, LaunchCollageActivity.class);
                        intent1.putExtra("collage_id", collageId);
                        intent1.putExtra("state", "进行中");
                        startActivity(intent1);
                    } else {
                        Intent intent1 = new Intent(PayActivity.this, PublishActivity.class);
                        intent1.putExtra("order_flag", "order_flag_total");
                        // The screen is finished here only on this branch. The WE_CHAT_PAY_SUCCESS
                        // broadcast sent above also reaches this activity's own receiver, which
                        // finishes it.
                        intent1.putExtra("shop_cart_flag", true);
                        startActivity(intent1);
                        paid = true;
                        finish();
                    }
                }

                @Override
                public void payFailure() {
                    // On failure the cancel broadcast is sent and paid is set, so the screen
                    // closes without the exit dialog.
                    toast(R.string.toast_pay_fail);
                    BroadcastManager.getInstance(PayActivity.this).sendBroadcast("PAY_CANCEL");
                    paid = true;
                    finish();
                }
            });
        }
    }

    @Override
    public void finish() {
        //登录了 并且 未完成支付或者取消支付
        if (!paid && getBoolean("login_flag", false)) {
            // The dialog is created once; later attempts show the same instance again.
            if (exitDialog == null) {
                exitDialog = ShopDecorationDeleteDialogFragment.newInstance(getString(R.string.pay_exit_dialog_title), getString(R.string.pay_exit_dialog_content));
                exitDialog.show(getSupportFragmentManager(), "PayExitDialog");
                exitDialog.setOnDialogConfirmListener(() -> {
                    PayActivity.super.finish();
                });
            } else {
                exitDialog.show(getSupportFragmentManager(), "PayExitDialog");
            }
        } else {
            super.finish();
        }
    }

    @Override
    public void callPayTypeSuccess(Map<String, String> map) {
        // Both values are read only when the payment popup is first built; a null map leaves both
        // unset, so both rows stay visible.
        if (map != null) {
            wxPayState = map.get("wxpay"); // 微信支付、支付宝支付可用状态
            aliPayState = map.get("alipay");
        }
    }

    private class StoreCartAdapter extends BaseQuickAdapter<PayInfo.StoreCartListBean, BaseViewHolder> {
        /**
         * One row per store; each bind creates a new goods adapter for that row's nested list.
         */
        public StoreCartAdapter(@Nullable List<PayInfo.StoreCartListBean> data) {
            super(R.layout.pay_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PayInfo.StoreCartListBean storeCartListBean) {
            helper.setText(R.id.tv_pay_item_name, storeCartListBean.getStore_name());
            List<PayInfo.StoreCartListBean.CartGoodsBean> cartGoods = storeCartListBean.getCart_goods();
            RecyclerView recyclerView = helper.getView(R.id.rv_pay_item);
            initCartGoodsList(recyclerView, cartGoods);
        }
    }

    private class CartGoodsAdapter extends BaseQuickAdapter<PayInfo.StoreCartListBean.CartGoodsBean, BaseViewHolder> {
        public CartGoodsAdapter(@Nullable List<PayInfo.StoreCartListBean.CartGoodsBean> data) {
            super(R.layout.pay_sub_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PayInfo.StoreCartListBean.CartGoodsBean cartGoodsBean) {
            helper.setText(R.id.tv_pay_sub_item_name, cartGoodsBean.getGoods_name());
            helper.setText(R.id.tv_pay_sub_item_price, "¥" + cartGoodsBean.getGoods_price());
            helper.setText(R.id.tv_pay_sub_item_count, String.valueOf("x" + cartGoodsBean.getGoods_num()));
            ImageView imageView = helper.getView(R.id.iv_pay_sub_item_img);
            GlideRoundTransform glideRoundTransform = new GlideRoundTransform(mContext, 20.0F);
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.transform(glideRoundTransform);
            glideRoundTransform.setExceptCorner(false, false, false, false);
            Glide.with(mContext).load(cartGoodsBean.getGoods_image_url()).apply(requestOptions).into(imageView);
        }
    }

    private class CouponAdapter extends BaseQuickAdapter<PayInfo.StoreVoucherList, BaseViewHolder> {

        /**
         * Total parsed from the actual-pay text at the start of each toggle, so it always reflects
         * earlier voucher changes.
         */
        double currentCommodityTotal;

        public CouponAdapter(@Nullable List<PayInfo.StoreVoucherList> data) {
            super(R.layout.pay_coupon_list_item_layout, data);
        }

        /**
         * The select argument means "this voucher was checked before the tap". Choosing a voucher
         * subtracts its price and adds back the previous one: from 100.00 with no voucher, a 20
         * voucher gives 80.00 and couponPrice 20; switching to a 5 voucher gives 80 - 5 + 20 =
         * 95.00; unchecking it gives 95 + 5 = 100.00 and clears couponPrice.
         */
        private void toggleCoupon(PayInfo.StoreVoucherList voucherList, boolean select) {
            currentCommodityTotal = Double.parseDouble(mTvPayActualPay.getText().toString().trim().substring(5));
            voucherPrice = voucherList.getVoucher_price();
            if (!select) {
                // Only one voucher may be checked, so every flag is cleared before the new one is
                // set below.
                for (PayInfo.StoreVoucherList voucherItem : getData()) {
                    voucherItem.setSelect(false);
                }
                mEtPaySelectCoupon.setText(voucherList.getVoucher_desc());
                voucherTemplateId = voucherList.getVoucher_t_id();
                voucherStoreId = voucherList.getVoucher_store_id();
                // When the displayed total is 0, the total and couponPrice are left unchanged.
                if (currentCommodityTotal != 0) {
                    // 扣除新代金券金额，退回之前代金券金额
                    currentCommodityTotal = currentCommodityTotal - Double.parseDouble(voucherPrice) + couponPrice;
                    couponPrice = Double.parseDouble(voucherList.getVoucher_price());
                    mTvPayActualPay.setText(getString(R.string.pay_bottom_actual_pay) + "¥" + priceFormat.format(currentCommodityTotal));
                }
            } else {
                if (currentCommodityTotal != 0) {
                    currentCommodityTotal = currentCommodityTotal + Double.parseDouble(voucherPrice);
                    mTvPayActualPay.setText(getString(R.string.pay_bottom_actual_pay) + "¥" + priceFormat.format(currentCommodityTotal));
                }
                couponPrice = 0;
                mEtPaySelectCoupon.setText("");
                voucherTemplateId = "";
                voucherStoreId = "";
                voucherPrice = "";
            }
            // Flips the tapped voucher's flag; the list is redrawn and the popup closed so the new
            // total is visible.
            voucherList.setSelect(!select);
            UIUtils.post(this::notifyDataSetChanged);
            if (couponPopup != null) {
                if (couponPopup.isShowing()) {
                    couponPopup.dismiss();
                }
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, PayInfo.StoreVoucherList voucherList) {
            helper.setText(R.id.tv_pay_coupon_desc, voucherList.getVoucher_desc());
            helper.setChecked(R.id.cb_pay_coupon_desc, voucherList.isSelect());
            CheckBox checkBox = helper.getView(R.id.cb_pay_coupon_desc);
            helper.setOnClickListener(R.id.rl_pay_coupon, view -> {
                boolean select = checkBox.isChecked();
                toggleCoupon(voucherList, select);
            });
            helper.setOnClickListener(R.id.cb_pay_coupon_desc, view -> {
                boolean select = checkBox.isChecked();
                toggleCoupon(voucherList, !select);
            });
        }
    }
}
