/*
 * Shows one goods item whose id arrives in the commodity_id extra, and drives buying it alone,
 * adding it to the cart, starting or joining a group order, collecting it and sharing it. initData
 * registers the payment broadcast receivers, reads the extras and asks the presenter for the
 * detail. The presenter answers through the CommodityDetailView callbacks, and success() fills the
 * banner, prices, purchase buttons, group list, store block, like list, comments and two WebViews.
 * Shared fields such as commodityId, goodsId, stock, isCollected and the two lazily built popups
 * carry state from the loaded detail into the click handlers. onDestroy removes the receivers that
 * initData registered and dismisses any popup still showing.
 */
package com.zaltavan.shanglian.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.liji.imagezoom.util.ImageZoom;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.PlatformConfig;
import com.zaltavan.shanglian.api.APIRetrofit;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.activity.user.LoginActivity;
import com.zaltavan.shanglian.adapter.recyclerview.CollageListAdapter;
import com.zaltavan.shanglian.adapter.recyclerview.CommentAdapter;
import com.zaltavan.shanglian.adapter.recyclerview.CommentListImgAdapter;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.bean.commodity.Comment;
import com.zaltavan.shanglian.bean.commodity.CommodityLikeAndRecommend;
import com.zaltavan.shanglian.bean.commodity.FlipperItem;
import com.zaltavan.shanglian.mvp.model.CommodityDetail;
import com.zaltavan.shanglian.mvp.model.activity.CollageDetail;
import com.zaltavan.shanglian.mvp.model.activity.MoreCollage;
import com.zaltavan.shanglian.mvp.presenter.activity.CommodityDetailPresenter;
import com.zaltavan.shanglian.mvp.view.activity.CommodityDetailView;
import com.zaltavan.shanglian.receiver.connection.BroadcastManager;
import com.zaltavan.shanglian.utils.BannerUtils;
import com.zaltavan.shanglian.utils.DensityUtils;
import com.zaltavan.shanglian.utils.GlideUtils;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;
import com.zaltavan.shanglian.utils.ResUtils;
import com.zaltavan.shanglian.utils.ScreenUtils;
import com.zaltavan.shanglian.utils.ShareUtils;
import com.zaltavan.shanglian.utils.StringUtils;
import com.zaltavan.shanglian.utils.UIUtils;
import com.zaltavan.shanglian.widget.CommonPopupWindow;
import com.zaltavan.shanglian.widget.RoundImageView;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The presenter calls back into this screen through the CommodityDetailView methods below.
 * mPresenter, mToken, toast, isNetWorkConnected, getBoolean and getResColor are used without being
 * declared here, so they come from BaseActivity.
 */
public class CommodityDetailActivity extends BaseActivity<CommodityDetailPresenter> implements CommodityDetailView {

    //------------------- Banner --------------------------
    @BindView(R.id.commodity_detail_banner)
    Banner mCommodityDetailBanner;

    //------------------- 商品信息 --------------------------
    @BindView(R.id.rl_commodity_detail_container)
    RelativeLayout mRlCommodityDetailContainer;
    @BindView(R.id.tv_commodity_detail_price)
    TextView mTvCommodityDetailPrice;           //价格
    @BindView(R.id.tv_commodity_detail_commodity_name)
    TextView mTvCommodityDetailCommodityName;   //名称
    @BindView(R.id.tv_commodity_detail_credit)
    TextView mTvCommodityDetailCredit;          //信用值
    @BindView(R.id.tv_commodity_detail_already_sale)
    TextView mTvCommodityDetailAlreadySale;     //已售件数
    @BindView(R.id.rv_commodity_detail_guarantee)
    RecyclerView mRvCommodityGuarantee;         //保障


    //------------------------ 信息 -----------------------
    @BindView(R.id.vf_fling)
    ViewFlipper mVfFling;
    /**
     * The header row of the group-order area. success() shows it only when the detail carries at
     * least one open group.
     */
    @BindView(R.id.rl_commodity_detail_collage_top)
    RelativeLayout mRlCommodityDetailCollageTop;
    @BindView(R.id.rv_commodity_detail_collage)
    RecyclerView mRvCommodityDetailCollage;
    @BindView(R.id.ll_commodity_detail_collage_more)
    LinearLayout mLlCommodityDetailCollageMore;

    @BindView(R.id.tv_commodity_detail_shop_name)
    TextView mTvCommodityDetailShopName;        //店铺名
    @BindView(R.id.rl_commodity_detail_enter_shop)
    RelativeLayout mRlCommodityDetailEnterShop;

    /**
     * success() fills this with the number of open groups followed by a fixed phrase, for example
     * "3 人在拼单, 可直接参与" for three groups.
     */
    @BindView(R.id.tv_commodity_detail_collage_part)
    TextView mTvCommodityDetailCollagePart;
    @BindView(R.id.tv_commodity_detail_collage)
    TextView mTvCommodityDetailCollage;
    @BindView(R.id.view_commodity_detail_collage_line)
    View mViewCollageLine;

    @BindView(R.id.tv_commodity_detail_single_price)
    TextView mTvCommodityDetailSinglePrice;     //原价

    //----------------------- 详情 -----------------------
    private List<CommodityDetail.GoodsBean.SpecValueBean> specValues;


    //---------------------- 如此精彩 -----------------------------------------------
    @BindView(R.id.rv_commodity_detail)
    RecyclerView mRvCommodityDetail;
    @BindView(R.id.view_commodity_detail_hot_recommend)
    View mViewCommodityDetailHotRecommend;
    @BindView(R.id.tv_commodity_detail_hot_recommend)
    TextView mTvCommodityDetailHotRecommend;
    @BindView(R.id.view_commodity_detail_guess_your_like)
    View mViewCommodityDetailGuessYourLike;
    @BindView(R.id.tv_commodity_detail_guess_your_like)
    TextView mTvCommodityDetailGuessYourLike;
    /**
     * success() appends one entry per goods_like_list item. The guess-your-like tab hands this
     * same list back to likeAdapter when it is selected.
     */
    private List<CommodityLikeAndRecommend> likeList = new ArrayList<>();
    /**
     * The raw hot-recommend list kept from the last detail. It is converted into recommendList
     * only when the hot-recommend tab is first opened.
     */
    private List<CommodityDetail.GoodsCommendListBean> goodsCommendList;
    /**
     * Built from goodsCommendList on the first tap of the hot-recommend tab. Later taps reuse it
     * as it is.
     */
    private List<CommodityLikeAndRecommend> recommendList = new ArrayList<>();
    /**
     * showLikeList creates this adapter only when the like list is non-empty. Both tabs then swap
     * their lists into it.
     */
    private CommodityLikeAdapter likeAdapter;

    //------------------------ 评论 ---------------------
    @BindView(R.id.rl_commodity_detail_comment)
    RelativeLayout mRlCommodityDetailComment;
    @BindView(R.id.rv_commodity_detail_comment)
    RecyclerView mRvCommodityDetailComment;
    @BindView(R.id.tv_commodity_detail_pic)
    TextView mTvCommodityDetailPic;
    @BindView(R.id.view_commodity_detail_comment)
    View mViewCommodityDetailComment;
    @BindView(R.id.tv_commodity_detail_hot_evaluate)
    TextView mTvCommodityDetailHotEvaluate;


    //--------------------------- WebView --------------------
    @BindView(R.id.item_list_content)
    WebView webView;

    /**
     * Filled from the store info in success(). The customer-service click does not read it: it
     * asks the presenter for the "telNum" setup instead.
     */
    private String storePhone;

    //---------------------- 推广商品 ----------------------------------
    @BindView(R.id.rl_commodity_detail_pic_and_text)
    RelativeLayout mRlCommodityDetailPicAndText;
    @BindView(R.id.rv_commodity_detail_pic)
    RecyclerView mRvCommodityDetailPic;

    //底部
    @BindView(R.id.rl_commodity_detail_bottom)
    LinearLayout mRlCommodityDetailBottom;
    @BindView(R.id.iv_commodity_detail_shop_logo)
    ImageView mIvCommodityDetailShopLogo;
    @BindView(R.id.iv_commodity_detail_collection)
    ImageView mIvCommodityDetailCollection;

    @BindView(R.id.tv_commodity_detail_single_purchase)
    TextView mTvCommodityDetailSinglePurchase;          //单独购买
    @BindView(R.id.tv_commodity_detail_single_purchase_file)
    TextView mTvCommodityDetailSinglePurchaseFile;          //资料
    @BindView(R.id.tv_commodity_detail_single_purchase_two)
    TextView mTvCommodityDetailSinglePurchaseTwo;          //音视频
    @BindView(R.id.rl_commodity_detail_purchase)
    RelativeLayout mLlCommodityDetailPurchase;          //单独购买
    @BindView(R.id.rl_commodity_detail_purchase_file)
    RelativeLayout mLlCommodityDetailPurchaseFile;          //资料
    @BindView(R.id.rl_commodity_detail_purchase_two)
    RelativeLayout mLlCommodityDetailPurchaseTwo;          //音视频


    //---------------------  拼团  -----------------------------------
    @BindView(R.id.rl_commodity_detail_collage)
    RelativeLayout mRlCommodityDetailCollage;
    /**
     * initTitle sets a default title first, then replaces it with the commodity_title extra when
     * that extra is not empty.
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * The share icon. callShareSuccess either sets its image or hides it, depending on the
     * isAllowShow setup value.
     */
    @BindView(R.id.iv_right_icon)
    ImageView mIvRightIcon;
    @BindView(R.id.tv_commodity_button_single_purchase)
    TextView mTvCommodityButtoSinglePurchase;
    @BindView(R.id.tv_commodity_button_single_purchase_two)
    TextView mTvCommodityButtoSinglePurchaseTwo;

    @BindView(R.id.tv_commodity_button_single_purchase_file)
    TextView mTvCommodityButtoSinglePurchaseFile;

    /**
     * success() configures and loads this frame only when the goods has is_allow_video equal to
     * "yes".
     */
    @BindView(R.id.video_webview)
    WebView mVideoWebview;
    @BindView(R.id.rl_video_webview)
    RelativeLayout mRlVideoWebview;


    /**
     * Starts as the same id as goodsId. Picking a spec in the direct-purchase popup overwrites it
     * with that spec's goods id, so PayActivity, the cart request and the file link all use the
     * chosen spec's id.
     */
    private String commodityId;
    /**
     * Static, so every instance shares it, and each WeChat setup callback replaces it with a
     * freshly created and registered API object.
     */
    public static IWXAPI mWxApi;
    /**
     * Copied from is_owner_store. A value of 1 makes the start-group button refuse with a toast.
     */
    private int ownerStoreFlag;
    private String shareUrl;
    private String storeId;
    private String storeName;
    /**
     * Kept as a string and parsed with Integer.parseInt by the start-group check and by the
     * popup's plus button. It holds the goods storage until a spec is chosen, then that spec's
     * storage.
     */
    private String stock;
    /**
     * Decides whether the collect button sends a cancel request or an add request. Both success()
     * and commodityCollectionCallback update it.
     */
    private boolean isCollected = false;
    private String goodsId;
    /**
     * Shown as the postage line of the direct-purchase popup, prefixed with "¥".
     */
    private String goodsFreight;
    private String goodsName;
    /**
     * An empty value hides the start-group button and its divider. Otherwise it is shown on that
     * button and used as the popup's first price.
     */
    private String groupPrice;
    private String stockDesc;
    /**
     * The spec list of the group option currently picked in the group popup. A tap on a group tag
     * replaces it, and the pay button reads the selected entry from it.
     */
    private List<CollageDetail.GroupInfoBean.SpecListBean> collageSpecList;
    /**
     * Built once by collageDetailSuccess. While it is non-null, later start-group taps only show
     * it again and do not refetch the group detail.
     */
    private CommonPopupWindow collagePopupWindow;
    /**
     * Assigned only after the first bindCollageSpecs call, so that first call skips its
     * null-guarded price update and the popup opens with groupPrice. Later rebinds update the
     * price from the chosen spec.
     */
    private TextView collagePriceText;
    private String shareDesc;
    private String shareImageUrl;
    /**
     * A freshly inflated copy of the activity layout, used as the parent view for showAtLocation
     * when the group popup is shown again.
     */
    private View collageAnchorView;
    private CommonPopupWindow directPurchasePopup;
    /**
     * Formats the current time for StringUtils.getTimeDifference and for the flipper countdowns.
     * Those countdowns stop only when this formatted string equals the end-time string exactly, so
     * both must use the same pattern.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * The goods id of the spec chosen when a group was last launched. collageLaunchSuccess prefers
     * it over goodsId.
     */
    private String collageGoodsId;
    /**
     * Appended to the "umengWeiXin" and "umengQQZone" keys to form the setup keys sent to the
     * presenter in initData.
     */
    private String setupKeySuffix = "3703";
    private String shareAllowed = "";
    /**
     * Read in initTitle and passed on as commodity_title when a like-list item opens another
     * detail screen, so that screen shows the same heading.
     */
    private String commodityTitle;
    /**
     * Taken from the commodity_flag extra, which the shop goods lists set. When true, success()
     * opens the direct-purchase popup as soon as the detail has loaded.
     */
    private boolean openPurchaseOnLoad;

    /**
     * Marks one of the two list tabs as active: highlight colour and underline on the enabled
     * pair, plain text colour and no underline on the other pair. The tab handlers call it with
     * the pairs swapped, for example guess-your-like enabled and hot-recommend disabled.
     */
    private void switchTab(TextView enabledText, View enabledLine,
                           TextView disabledText, View disabledLine) {
        enabledText.setTextColor(getResColor(R.color.shop_list_top_tab_text_color));
        enabledLine.setVisibility(View.VISIBLE);
        disabledText.setTextColor(getResColor(R.color.three_two_color));
        disabledLine.setVisibility(View.GONE);
    }

    /**
     * Only starts LoginActivity. The single-purchase branch calls it when the login_flag
     * preference is false.
     */
    private void logout() {
        startActivity(LoginActivity.class);
    }

    /**
     * Builds the direct-purchase popup on the first call and only shows it again on later calls.
     * The price, stock, freight, spec tags and count set up on the first call therefore stay as
     * the user left them.
     */
    private void showDirectPurchasePopup() {
        // A detached inflation of the activity layout, passed only as the parent view for
        // showAtLocation.
        View view = View.inflate(this, R.layout.activity_commodity_detail, null);

        if (directPurchasePopup == null) {
            directPurchasePopup = new CommonPopupWindow(R.layout.commodity_detail_direct_purchase_bottom_popop_layout, CommodityDetailActivity.this);
            directPurchasePopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            // The starting price is copied from the bottom purchase button, which success() has
            // already set to "¥ " followed by the promo or regular price.
            directPurchasePopup.setText(R.id.tv_commodity_detail_popup_price, mTvCommodityDetailSinglePurchase.getText().toString().trim());
            directPurchasePopup.setText(R.id.tv_commodity_detail_popup_stock, "(" + stockDesc + ")");
            directPurchasePopup.setText(R.id.tv_commodity_detail_popup_postage, "¥" + goodsFreight);
            TagFlowLayout tagFlowLayout = directPurchasePopup.getView(R.id.fl_commodity_detail_popup_spec);
            LinearLayout llSpec = directPurchasePopup.getView(R.id.ll_commodity_detail_popup_spec);
            // Spec tags appear only when the goods has at least one spec. Otherwise the spec row
            // is hidden, and stock and commodityId keep their goods-level values.
            if (specValues != null && specValues.size() != 0) {
                llSpec.setVisibility(View.VISIBLE);
                TagAdapter<CommodityDetail.GoodsBean.SpecValueBean> adapter = new TagAdapter<CommodityDetail.GoodsBean.SpecValueBean>(specValues) {
                    @Override
                    public void onSelected(int position, View view) {
                        TextView v = (TextView) view;
                        v.setBackgroundResource(R.drawable.commodity_spec_orange_round);
                        v.setTextColor(Color.WHITE);
                        // Choosing a spec swaps the shown price, the stock limit used by the plus
                        // button and commodityId, so confirm and add-to-cart act on that spec's
                        // goods id.
                        directPurchasePopup.setText(R.id.tv_commodity_detail_popup_price, specValues.get(position).getGoods_price());
                        stock = specValues.get(position).getGoods_storage();
                        directPurchasePopup.setText(R.id.tv_commodity_detail_popup_stock, "(" + specValues.get(position).getGoods_storage_desc() + ")");
                        commodityId = specValues.get(position).getGoods_id(); //商品ID设置
                    }

                    @Override
                    public void unSelected(int position, View view) {
                        TextView v = (TextView) view;
                        v.setBackgroundResource(R.drawable.commodity_spec_gray_round);
                        v.setTextColor(Color.BLACK);
                    }

                    @Override
                    public View getView(FlowLayout parent, int position, CommodityDetail.GoodsBean.SpecValueBean specValueBean) {

                        TextView view = (TextView) View.inflate(CommodityDetailActivity.this, R.layout.commodity_detail_flow_item_layout, null);
                        view.setText(specValueBean.getGoods_spec());
                        return view;
                    }
                };
                tagFlowLayout.setAdapter(adapter);
                // The first spec is preselected. stock is also set directly on the next line, so
                // the plus button's limit matches the first spec even before any tag is tapped.
                adapter.setSelectedList(0);
                stock = specValues.get(0).getGoods_storage(); //默认库存
            } else {
                llSpec.setVisibility(View.GONE);
            }
            // The count is parsed back from this text on every tap, so the text itself is the only
            // store of the chosen quantity. Its starting value comes from the popup layout.
            TextView tvCount = directPurchasePopup.getView(R.id.tv_commodity_detail_popup_count);
            directPurchasePopup.setOnViewClickListener(R.id.iv_commodity_detail_popup_close, v -> directPurchasePopup.dismiss());
            // Minus keeps the count at 1 or more: from 1 it only shows a toast, and from 3 it goes
            // to 2.
            directPurchasePopup.setOnViewClickListener(R.id.iv_commodity_detail_popup_cut, v -> {
                int count = Integer.parseInt(tvCount.getText().toString().trim());
                if (count > 1) {
                    count--;
                    directPurchasePopup.setText(R.id.tv_commodity_detail_popup_count, count + "");
                } else {
                    toast(R.string.toast_commodity_detail_select_only_one);
                }
            });
            // Plus stops at the current stock. With stock "3", counts 1 and 2 go up by one, and at
            // 3 a toast is shown instead.
            directPurchasePopup.setOnViewClickListener(R.id.iv_commodity_detail_popup_add, v -> {
                int count = Integer.parseInt(tvCount.getText().toString().trim());
                if (count >= Integer.parseInt(stock)) {
                    toast(R.string.toast_commodity_detail_select_more_than);
                } else {
                    count++;
                    directPurchasePopup.setText(R.id.tv_commodity_detail_popup_count, count + "");
                }
            });

            // Passes the chosen count and the current commodityId to PayActivity. Unlike the
            // bottom single-purchase button, no order_type extra is added here.
            directPurchasePopup.setOnViewClickListener(R.id.tv_commodity_detail_popup_confirm_purchase, v -> {
                directPurchasePopup.dismiss();
                Intent intent = new Intent(CommodityDetailActivity.this, PayActivity.class);
                intent.putExtra("commodity_count", tvCount.getText().toString().trim());
                intent.putExtra("commodity_id", commodityId);
                startActivity(intent);
            });
            // Dismisses the popup, then sends the cart request with the token, the current
            // commodityId and the count. addShopCartSuccess reports the result.
            directPurchasePopup.setOnViewClickListener(R.id.tv_commodity_detail_popup_confirm_add_cart, v -> {
                directPurchasePopup.dismiss();
                isNetWorkConnected(() -> mPresenter.addShopCart(mToken, commodityId, tvCount.getText().toString().trim()));
            });
        } else {
            directPurchasePopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Opens the store page with the store id and name kept from the loaded detail. Both the
     * enter-shop row and the my-classroom button use it.
     */
    private void openShop() {
        Intent intent = new Intent(this, ShopActivity.class);
        intent.putExtra("shop_id", storeId);
        intent.putExtra("shop_title", storeName);
        startActivity(intent);
    }

    /**
     * Does nothing while goodsId is empty, so no request is made when the commodity_id extra is
     * absent. The payment-cancel receiver also calls it to reload the detail.
     */
    private void requestCommodityDetail() {
        if (TextUtils.isEmpty(goodsId))
            return;
        isNetWorkConnected(() -> mPresenter.commodityDetail(mToken, goodsId));
    }

    /**
     * Runs the setup in order: the WeChat and QQ setup requests, the three payment receivers, the
     * extras, the first detail request, the list scroll flags and then the share setup request.
     * The extras must be read before requestCommodityDetail, since that method returns early while
     * goodsId is empty.
     */
    @Override
    protected void initData() {
        //调用配置微信接口,友盟配置的key和secret
        mPresenter.getOneSetupWeiXin("umengWeiXin" + setupKeySuffix);
        //调用配置QQ接口,友盟配置的key和secret
        mPresenter.getOneSetupQQZone("umengQQZone" + setupKeySuffix);
        //--------------------- 微信支付成功回调 -------------------------------
        BroadcastManager.getInstance(this)
                .addAction("WE_CHAT_PAY_SUCCESS", new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // A WeChat payment success closes this detail screen.
                        finish();
                    }
                });
        //--------------------- 微信支付取消回调 -------------------------------
        BroadcastManager.getInstance(this)
                .addAction("PAY_CANCEL", new BroadcastReceiver() {
                    // A cancelled payment reloads the detail so that stock and state are fetched
                    // again.
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        //刷新数据
                        requestCommodityDetail();
                    }
                });
        //--------------------- 余额支付成功回调 -------------------------------
        BroadcastManager.getInstance(this)
                .addAction("YU_E_PAY_SUCCESS", new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // A balance payment success also closes this screen.
                        finish();
                    }
                });

        Intent intent = getIntent();
        if (intent != null) {
            // Both ids start from the same extra. goodsId stays fixed, while commodityId can later
            // follow the chosen spec.
            commodityId = goodsId = intent.getStringExtra("commodity_id");  //商品ID
            // When the commodity_flag extra is true, success() opens the direct-purchase popup as
            // soon as the detail has loaded.
            openPurchaseOnLoad = intent.getBooleanExtra("commodity_flag", false);
        }

        requestCommodityDetail();
        //禁用嵌套滑动
        mRvCommodityDetailCollage.setNestedScrollingEnabled(false);
        // Turns off nested scrolling for the group, like and comment lists, so they do not drive
        // nested scrolling in the enclosing scrolling parent.
        mRvCommodityDetail.setNestedScrollingEnabled(false);
        mRvCommodityDetailComment.setNestedScrollingEnabled(false);

        //调用共享数据接口
        mPresenter.getShareSetup("navName_3703_31_Third");
    }

    /**
     * Shows the courses-details title unless the opener passed a non-empty commodity_title extra.
     */
    @Override
    protected void initTitle() {
        mTvTitle.setText(getString(R.string.text_courses_details));
        Intent intent = getIntent();
        if (intent != null) {
            commodityTitle = intent.getStringExtra("commodity_title");
            if (!TextUtils.isEmpty(commodityTitle))
                mTvTitle.setText(commodityTitle);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Dismisses any popup still showing and removes the three receivers by the same action names
     * that initData registered. Each name must match its registration for the removal to find it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShareUtils.destroy();

        if (collagePopupWindow != null && collagePopupWindow.isShowing()) {
            collagePopupWindow.dismiss();
            collagePopupWindow = null;
        }
        if (directPurchasePopup != null && directPurchasePopup.isShowing()) {
            directPurchasePopup.dismiss();
            directPurchasePopup = null;
        }
        //销毁广播接收者
        BroadcastManager.getInstance(this).destroy("WE_CHAT_PAY_SUCCESS");
        BroadcastManager.getInstance(this).destroy("PAY_CANCEL");
        BroadcastManager.getInstance(this).destroy("YU_E_PAY_SUCCESS");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Banner auto-play runs only while the screen is started. onStop stops it again.
        mCommodityDetailBanner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mCommodityDetailBanner.stopAutoPlay();
    }


    /**
     * The ButterKnife click handler for every bound button, dispatched by view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_right_icon, R.id.ll_commodity_detail_collection,
            R.id.rl_commodity_detail_collage, R.id.rl_commodity_detail_purchase,
            R.id.rl_commodity_detail_purchase_two, R.id.ll_commodity_detail_collage_more,
            R.id.rl_commodity_detail_guess_your_like, R.id.rl_commodity_detail_hot_recommend,
            R.id.tv_commodity_detail_hot_evaluate, R.id.rl_commodity_detail_enter_shop,
            R.id.ll_commodity_detail_customer_service, R.id.ll_commodity_detail_shop, R.id.rl_commodity_detail_purchase_file})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right_icon: //分享
                // Sharing waits 100 ms and then hands the share link, goods name, image and
                // description kept from success() to ShareUtils.
                UIUtils.postDelayed(() ->
                        ShareUtils.share(this, R.layout.activity_commodity_detail, shareUrl, goodsName, shareImageUrl, shareDesc), 100);
                break;
            case R.id.ll_commodity_detail_collection:
                // Sends a cancel request when the item is already collected and a collect request
                // otherwise. commodityCollectionCallback then updates the icon and isCollected.
                isNetWorkConnected(() -> {
                    if (isCollected) {
                        mPresenter.commodityCancelCollection(goodsId, mToken);
                    } else {
                        mPresenter.commodityCollection(goodsId, mToken);
                    }
                });
                break;
            case R.id.rl_commodity_detail_collage: //我要开团
                // Starting a group is refused for goods from the user's own store, then for zero
                // stock. Only after both checks does it fetch or show the group popup.
                if (ownerStoreFlag == 1) {
                    toast("无法拼团自己店铺课程");
                    return;
                }
                if (Integer.parseInt(stock) == 0){
                    toast(R.string.toast_commodity_detail_stock_empty);
                    return;
                }
                // The first successful tap fetches the group detail, and collageDetailSuccess
                // builds and shows the popup. Later taps show the existing popup again.
                if (collagePopupWindow == null) {
                    isNetWorkConnected(() -> mPresenter.collageDetailNew(goodsId));
                } else {
                    collagePopupWindow.showAtLocation(collageAnchorView, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.rl_commodity_detail_purchase: //单独购买
                // Single purchase requires the login_flag preference. Without it the login screen
                // opens. With it, PayActivity gets count "1", order_type "1" and the current
                // commodityId.
                Boolean loginFlag = getBoolean("login_flag", false);
                if (!loginFlag) {
                    logout();
                } else {
                    Intent intent = new Intent(CommodityDetailActivity.this, PayActivity.class);
                    intent.putExtra("commodity_count", "1");
                    intent.putExtra("order_type", "1");
                    intent.putExtra("commodity_id", commodityId);
                    startActivity(intent);
                }
                break;
            case R.id.rl_commodity_detail_purchase_two: //音视频单独购买
                // The audio/video purchase button opens PayActivity with count "1" and order_type
                // "2". Unlike single purchase, it does not check login_flag first.
                Intent intent = new Intent(CommodityDetailActivity.this, PayActivity.class);
                intent.putExtra("commodity_count", "1");
                intent.putExtra("order_type", "2");
                intent.putExtra("commodity_id", commodityId);
                startActivity(intent);
                break;
            case R.id.rl_commodity_detail_purchase_file: //资料
                // The file button opens AllWebViewActivity. Its title comes from this screen's
                // goods_name extra, and its link is the serverUrl result for the file page with
                // commodityId appended.
                Intent intent2 = new Intent(CommodityDetailActivity.this, AllWebViewActivity.class);
                intent2.putExtra("title", getIntent().getStringExtra("goods_name"));
                intent2.putExtra("link", APIRetrofit.serverUrl("https://app.mall.example/index.php/Api/ApiShop/goods_detail_file_output?goods_id=") + commodityId);
                startActivity(intent2);
                break;
            case R.id.ll_commodity_detail_collage_more: //查看更多开团
                // The more-groups link opens the full group list for goodsId.
                Intent moreCollageIntent = new Intent(CommodityDetailActivity.this, MoreCollageListActivity.class);
                moreCollageIntent.putExtra("commodity_id", goodsId);
                startActivity(moreCollageIntent);
                break;
            case R.id.rl_commodity_detail_guess_your_like: //猜你喜欢
                switchTab(mTvCommodityDetailGuessYourLike, mViewCommodityDetailGuessYourLike,
                        mTvCommodityDetailHotRecommend, mViewCommodityDetailHotRecommend);
                // The like list is shown again only when the last detail had like items. An empty
                // list hides the row.
                if (likeList.size() == 0) {
                    mRvCommodityDetail.setVisibility(View.GONE);
                } else {
                    mRvCommodityDetail.setVisibility(View.VISIBLE);
                    likeAdapter.setNewData(likeList);
                    likeAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.rl_commodity_detail_hot_recommend: //热门推荐
                switchTab(mTvCommodityDetailHotRecommend, mViewCommodityDetailHotRecommend,
                        mTvCommodityDetailGuessYourLike, mViewCommodityDetailGuessYourLike);
                // The hot-recommend list is converted into recommendList on the first visit only.
                // Each later visit swaps the same list back into likeAdapter, and the row is
                // hidden when the detail had no recommendations.
                if (goodsCommendList != null && goodsCommendList.size() > 0) {
                    mRvCommodityDetail.setVisibility(View.VISIBLE);
                    if (recommendList.size() == 0) {
                        for (CommodityDetail.GoodsCommendListBean goodsCommendListBean : goodsCommendList) {
                            recommendList.add(new CommodityLikeAndRecommend(goodsCommendListBean.getGoods_image(), goodsCommendListBean.getGoods_id(), goodsCommendListBean.getGoods_name(), goodsCommendListBean.getGoods_price()));
                        }
                        likeAdapter.setNewData(recommendList);
                    } else {
                        likeAdapter.setNewData(recommendList);
                    }
                    likeAdapter.notifyDataSetChanged();
                } else {
                    mRvCommodityDetail.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_commodity_detail_hot_evaluate: //更多评价
                // Opens the full comment list for goodsId under the comment_id extra.
                Intent commentIntent = new Intent(this, CommentActivity.class);
                commentIntent.putExtra("comment_id", goodsId);
                startActivity(commentIntent);
                break;
            case R.id.rl_commodity_detail_enter_shop: //进入店铺
                openShop();
                break;
            case R.id.ll_commodity_detail_customer_service:  //客服
                // Asks the presenter for the "telNum" setup. callTelSuccess then opens the dialer
                // with that number.
                mPresenter.getOneSetup("telNum");
                break;
            case R.id.ll_commodity_detail_shop: //我的课堂
                openShop();
                break;
        }
    }

    @Override
    protected CommodityDetailPresenter createPresenter() {
        return new CommodityDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_detail;
    }

    @Override
    public void success(CommodityDetail object) {
        if (object != null) {
            mRlCommodityDetailContainer.setVisibility(View.VISIBLE);
            CommodityDetail.GoodsBean goodsBean = object.getGoods();
            if (goodsBean != null) {
                if (null != goodsBean.getVideo_path() && !goodsBean.getVideo_path().equals("")) {
                    mTvCommodityDetailSinglePurchase.setText("¥ " + goodsBean.getGoods_price());
                }
                if (null != goodsBean.getFile_path() && !goodsBean.getFile_path().equals("")) {
                    // When the goods has a file, is_allow_file "yes" hides the audio/video
                    // purchase button and any other value shows it. The file price is written on
                    // it in either case.
                    if (goodsBean.getIs_allow_file().equals("yes")) {
                        mLlCommodityDetailPurchaseTwo.setVisibility(View.GONE);
                    } else {
                        mLlCommodityDetailPurchaseTwo.setVisibility(View.VISIBLE);
                    }
                    mTvCommodityDetailSinglePurchaseTwo.setText("¥ " + goodsBean.getGoods_file_price());
                }

                // When both a video path and a file path are present, both purchase price texts
                // are made visible.
                if (null != goodsBean.getVideo_path() && !goodsBean.getVideo_path().equals("") && null != goodsBean.getFile_path() && !goodsBean.getFile_path().equals("")) {
                    mTvCommodityDetailSinglePurchase.setVisibility(View.VISIBLE);
                    mTvCommodityDetailSinglePurchaseTwo.setVisibility(View.VISIBLE);
                }
                //视频
                if (goodsBean.getIs_allow_video().equals("yes")) {
                    // The video frame is shown and loaded only for is_allow_video "yes". It gets
                    // JavaScript and DOM storage, and the settings below fit a page built for a
                    // wide viewport into the view's width.
                    mRlVideoWebview.setVisibility(View.VISIBLE);
                    // 开启 JavaScript
                    mVideoWebview.getSettings().setJavaScriptEnabled(true);
                    // 启用 DOM 存储
                    mVideoWebview.getSettings().setDomStorageEnabled(true);

                    // A wide viewport together with overview mode lays the page out at its
                    // declared width and then zooms out to fit the screen.
                    mVideoWebview.getSettings().setUseWideViewPort(true);//关键点

                    mVideoWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

                    mVideoWebview.getSettings().setLoadWithOverviewMode(true);


                    // 自适应屏幕大小 设置文本比例以成比例调整所有文本大小。默认为100
                    mVideoWebview.getSettings().setTextZoom(100);

                    // 设置 WebChromeClient 处理弹出窗口、对话框等
                    mVideoWebview.setWebChromeClient(new WebChromeClient());

                    // 加载 URL video布局
                    mVideoWebview.loadUrl(APIRetrofit.serverUrl("https://app.mall.example/index.php/Api/ApiShop/goods_detail_video_output?goods_id=") + goodsBean.getGoods_id());
                    // 设置 WebViewClient 以接收 WebView 事件通知
                    mVideoWebview.setWebViewClient(new WebViewClient() {
                        @SuppressLint("JavascriptInterface")
                        public void onGetWebContentHeight() {
                            // 在UI线程中执行
                            mVideoWebview.post(new Runnable() {
                                @Override
                                public void run() {
                                    // 适应页面
                                    mVideoWebview.measure(0, 0);
                                    int measuredHeight = mVideoWebview.getMeasuredHeight();
                                    ViewGroup.LayoutParams layoutParams = mVideoWebview.getLayoutParams();
                                    layoutParams.height = measuredHeight;
                                    mVideoWebview.setLayoutParams(layoutParams);
                                }
                            });
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            new android.os.Handler().postDelayed(
                                    new Runnable() {
                                        public void run() {
                                        }
                                    },
                                    1000);
                        }
                    });
                }
                // The file purchase button appears only for is_allow_file "yes".
                if (goodsBean.getIs_allow_file().equals("yes")) {
                    mLlCommodityDetailPurchaseFile.setVisibility(View.VISIBLE);
                }


                mRlCommodityDetailBottom.setVisibility(View.VISIBLE);//底部布局

                // Kept so the start-group click can refuse goods from the user's own store.
                ownerStoreFlag = goodsBean.getIs_owner_store();
                //Banner
                List<String> bannerList = goodsBean.getGoods_image_mobile();
                // The banner shows every mobile image of the goods. Its auto-play is driven by
                // onStart and onStop.
                BannerUtils.init(mCommodityDetailBanner, bannerList);

                goodsName = goodsBean.getGoods_name();
                //商品名称
                mTvCommodityDetailCommodityName.setText(goodsName);
                // The main goods image doubles as the share thumbnail.
                shareImageUrl = goodsBean.getGoods_image();
                goodsFreight = goodsBean.getGoods_freight(); //运费
                stockDesc = goodsBean.getGoods_storage_desc(); //库存描述
                // The goods-level storage, parsed later by the start-group check. A spec choice in
                // the direct-purchase popup can replace it.
                stock = goodsBean.getGoods_storage();  //库存
                //判断是否有优惠价格,没有则赋予原价
                String cuPrice = goodsBean.getCu_price();
                // A non-empty cu_price wins over the regular price for both the header and the
                // bottom button. With cu_price "9.90" and goods_price "19.90", both show the promo
                // price, the button as "¥ 9.90".
                if (!TextUtils.isEmpty(cuPrice)) {
                    //为特优价格
                    mTvCommodityDetailPrice.setText(cuPrice);
                    mTvCommodityDetailSinglePurchase.setText("¥ " + cuPrice);
                } else {
                    String unitPrice = goodsBean.getGoods_price();
                    mTvCommodityDetailPrice.setText(unitPrice);
                    mTvCommodityDetailSinglePurchase.setText("¥ " + unitPrice);
                }
                //音视频用
                if (goodsBean.getGoods_price().equals("")) {
                    // When goods_price is empty, the header falls back to the file price. This
                    // covers items sold only as audio/video or files.
                    mTvCommodityDetailPrice.setText(goodsBean.getGoods_file_price());
                }
                //分享链接
                shareUrl = goodsBean.getGoods_share_url();
                //销量
                String saleNumber = goodsBean.getGoods_salenum();
                mTvCommodityDetailAlreadySale.setText("已售 " + saleNumber + " 件");
                //服务
                List<CommodityDetail.StoreServiceListBean> serviceList = object.getStore_service_list();
                // Store services show as a four-column grid with SpaceItemDecoration spacing of 0
                // and 5 dp, and the grid is hidden when the list is empty or absent.
                if (serviceList != null && serviceList.size() > 0) {
                    mRvCommodityGuarantee.setVisibility(View.VISIBLE);
                    RecyclerViewUtils.init(mRvCommodityGuarantee, new GuaranteeAdapter(serviceList),
                            new GridLayoutManager(CommodityDetailActivity.this, 4),
                            new SpaceItemDecoration(0, DensityUtils.dip2px(5)));
                } else {
                    mRvCommodityGuarantee.setVisibility(View.GONE);
                }

                //开团
                List collageList = object.getGroup_list();
                // At most two open groups appear inline. With five groups, the header reads "5
                // 人在拼单, 可直接参与", the first two rows are shown and the more link appears. The
                // flipper stays hidden in both branches.
                if (collageList != null && collageList.size() > 0) {
                    mTvCommodityDetailCollagePart.setText(collageList.size() + " 人在拼单, 可直接参与");
                    mRvCommodityDetailCollage.setVisibility(View.VISIBLE);
                    mRlCommodityDetailCollageTop.setVisibility(View.VISIBLE);
                    mVfFling.setVisibility(View.GONE);
                    if (collageList.size() > 2) {
                        mLlCommodityDetailCollageMore.setVisibility(View.VISIBLE);
                        // subList returns a view of the first two entries, so the adapter sees
                        // only those rows.
                        showCollageList(collageList.subList(0, 2));
                    } else {
                        mLlCommodityDetailCollageMore.setVisibility(View.GONE);
                        showCollageList(collageList);
                    }
                } else {
                    mLlCommodityDetailCollageMore.setVisibility(View.GONE);
                    mRlCommodityDetailCollageTop.setVisibility(View.GONE);
                    mRvCommodityDetailCollage.setVisibility(View.GONE);
                    mVfFling.setVisibility(View.GONE);
                    mViewCollageLine.setVisibility(View.GONE);
                }

                // An empty group price hides the start-group button and its divider. A non-empty
                // one is shown on the button as "¥ " plus the price.
                groupPrice = goodsBean.getGroup_price();
                if (!TextUtils.isEmpty(groupPrice)) {

                    mTvCommodityDetailCollage.setText("¥ " + groupPrice);
                } else {
                    mViewCollageLine.setVisibility(View.GONE);
                    mRlCommodityDetailCollage.setVisibility(View.GONE);
                }

                //规格数据
                specValues = goodsBean.getSpec_value();

                //单独购买, 底部
                if (openPurchaseOnLoad)
                    showDirectPurchasePopup();

                //分享用
                shareDesc = goodsBean.getGoods_body();


                // MobileBody
                goodsBean.getMobile_body();


                // 启用 JavaScript
                webView.getSettings().setJavaScriptEnabled(true);
                // 启用 DOM 存储
                webView.getSettings().setDomStorageEnabled(true);

                // The lower WebView gets the same settings as the video frame. It loads the detail
                // page keyed by goods_commonid, not goods_id.
                webView.getSettings().setUseWideViewPort(true);//关键点

                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

                webView.getSettings().setLoadWithOverviewMode(true);


                // 自适应屏幕大小 设置文本比例以成比例调整所有文本大小。默认为100
                webView.getSettings().setTextZoom(100);

                // 设置 WebChromeClient 处理弹出窗口、对话框等
                webView.setWebChromeClient(new WebChromeClient());

                // 加载 URL 详情布局
                webView.loadUrl(APIRetrofit.serverUrl("https://app.mall.example/index.php/Api/ApiShop/goods_list_view_output?goods_id=") + goodsBean.getGoods_commonid());
                // 设置 WebViewClient 以接收 WebView 事件通知
                webView.setWebViewClient(new WebViewClient() {
                    @SuppressLint("JavascriptInterface")
                    public void onGetWebContentHeight() {
                        // 在UI线程中执行
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                // 适应页面
                                webView.measure(0, 0);
                                int measuredHeight = webView.getMeasuredHeight();
                                ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                                layoutParams.height = measuredHeight;
                                webView.setLayoutParams(layoutParams);
                            }
                        });
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        new android.os.Handler().postDelayed(
                                new Runnable() {
                                    public void run() {
                                    }
                                },
                                1000);
                    }
                });

                // This share description replaces the goods_body value assigned earlier, so it is
                // what the share action sends.
                shareDesc = goodsBean.getGoods_share_desc();
                // A goods_collection of 1 marks the item as collected. Any other value marks it as
                // not collected, which decides the next request the collect button sends.
                if (goodsBean.getGoods_collection() == 1) {
                    isCollected = true;
                    mIvCommodityDetailCollection.setImageResource(R.mipmap.commodity_detail_collection);
                } else {
                    isCollected = false;
                    mIvCommodityDetailCollection.setImageResource(R.mipmap.commodity_detail_un_collection);
                }

                // The store name and id kept here are what openShop passes to ShopActivity.
                storeName = goodsBean.getStore_name(); //用来跳转店铺

                storeId = goodsBean.getStore_id();  //用来跳转店铺
            }

            //处理店铺数据
            CommodityDetail.StoreInfoBean storeInfoBean = object.getStore_info();
            // Credit score, phone, logo and name come from the store block when it is present. The
            // logo is loaded only for a non-empty URL, with a placeholder while loading and a
            // default shop logo on error.
            if (storeInfoBean != null) {
                //信用值
                String creditScore = storeInfoBean.getStore_credit_score();
                storePhone = storeInfoBean.getStore_phone();
                mTvCommodityDetailCredit.setText("信用值: " + creditScore);
                //店铺logo
                String logoUrl = storeInfoBean.getStore_label();
                if (!TextUtils.isEmpty(logoUrl)) {
                    Glide.with(CommodityDetailActivity.this)
                            .load(logoUrl)
                            .apply(new RequestOptions()
                                    .centerCrop()
                                    .error(R.mipmap.shop_default_logo)
                                    .placeholder(R.mipmap.load_default))
                            .into(mIvCommodityDetailShopLogo);
                }
                //店铺名
                String shopName = storeInfoBean.getStore_name();
                mTvCommodityDetailShopName.setText(shopName);
            }

            //猜你喜欢
            List<CommodityDetail.GoodsLikeListBean> likeBeanList = object.getGoods_like_list();
            // Like items are wrapped into CommodityLikeAndRecommend entries and shown in a
            // horizontal row. The row is hidden when the list is empty or absent.
            if (likeBeanList != null && likeBeanList.size() > 0) {
                mRvCommodityDetail.setVisibility(View.VISIBLE);
                for (CommodityDetail.GoodsLikeListBean goodsLikeListBean : likeBeanList) {
                    String imgUrl = goodsLikeListBean.getGoods_image();
                    likeList.add(new CommodityLikeAndRecommend(imgUrl, goodsLikeListBean.getGoods_id(), goodsLikeListBean.getGoods_name(), goodsLikeListBean.getGoods_price()));
                }
                showLikeList(likeList);
            } else {
                mRvCommodityDetail.setVisibility(View.GONE);
            }
            //热门推荐
            goodsCommendList = object.getGoods_commend_list();

            //评论
            List<Comment> commentList = object.getGoodsevallist();
            // The comment block appears only when comments exist. The more link is shown only
            // above 10 entries: with 12, it reads "更多评价(" plus the server's total comment count
            // and ")".
            if (commentList != null && commentList.size() > 0) {
                mRlCommodityDetailComment.setVisibility(View.VISIBLE);
                mRvCommodityDetailComment.setVisibility(View.VISIBLE);
                mViewCommodityDetailComment.setVisibility(View.VISIBLE);
                if (commentList.size() <= 10) {
                    mTvCommodityDetailHotEvaluate.setVisibility(View.GONE);
                } else {
                    mTvCommodityDetailHotEvaluate.setVisibility(View.VISIBLE);
                    mTvCommodityDetailHotEvaluate.setText("更多评价(" + object.getGoods_comment_count() + ")");
                }
                showComments(commentList);
            } else {
                mRlCommodityDetailComment.setVisibility(View.GONE);
                mRvCommodityDetailComment.setVisibility(View.GONE);
                mViewCommodityDetailComment.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sizes each image row to the screen width while keeping the image's aspect ratio. It loads
     * the bitmap at its original size, sets the row height, then loads the same URL into the
     * ImageView.
     */
    private class PicTextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public PicTextAdapter(@Nullable List<String> data) {
            super(R.layout.commodity_detai_bottom_pic_text_img_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            Glide.with(mContext)
                    .asBitmap()
                    .load(item)
                    .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            ImageView ivImg = helper.getView(R.id.iv_commodity_detail_pic_text_item_img);
                            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) ivImg.getLayoutParams();
                            // The height scales by screen width over image width. On a 1080 px
                            // wide screen, a 540 x 300 image gives ceil(300 * 2.0) = 600 px.
                            params.height = (int) Math.ceil(height * (ScreenUtils.getScreenWidth() / (width * 1.0f)));
                            params.width = RecyclerView.LayoutParams.MATCH_PARENT;
                            ivImg.setLayoutParams(params);
                            Glide.with(mContext)
                                    .load(item)
                                    .into(ivImg);
                        }
                    });
        }
    }

    /**
     * Renders both the guess-your-like and the hot-recommend entries, since both lists hold
     * CommodityLikeAndRecommend items: image, name and price.
     */
    private class CommodityLikeAdapter extends BaseQuickAdapter<CommodityLikeAndRecommend, BaseViewHolder> {

        public CommodityLikeAdapter(@Nullable List<CommodityLikeAndRecommend> data) {
            super(R.layout.commodity_detail_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommodityLikeAndRecommend item) {
            //图片
            GlideUtils.load(mContext, item.getImgUrl(), helper.getView(R.id.iv_commodity_detail_item_img));
            //标题
            helper.setText(R.id.tv_commodity_detail_item_content, item.getCommodityName());
            //价格
            helper.setText(R.id.tv_commodity_detail_item_price, item.getCommodityPrice());
        }
    }

    /**
     * One store-service cell: an icon loaded with GlideUtils and its text.
     */
    private class GuaranteeAdapter extends BaseQuickAdapter<CommodityDetail.StoreServiceListBean, BaseViewHolder> {

        public GuaranteeAdapter(@Nullable List<CommodityDetail.StoreServiceListBean> data) {
            super(R.layout.commodity_detail_guarantee_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommodityDetail.StoreServiceListBean item) {
            GlideUtils.load(mContext, item.getImages(), helper.getView(R.id.iv_commodity_detail_guarantee_item_img));
            helper.setText(R.id.tv_commodity_detail_guarantee_item_text, item.getText());
        }
    }


    /**
     * 规格绑定
     *
     * @param tagFlowLayout
     */
    private void bindCollageSpecs(TagFlowLayout tagFlowLayout) {
        for (CollageDetail.GroupInfoBean.SpecListBean specListBean : collageSpecList) {
            specListBean.setSelect(false);
        }
        collageSpecList.get(0).setSelect(true);
        if (collagePriceText != null)
            collagePriceText.setText("¥" + collageSpecList.get(0).getGroup_price());
        tagFlowLayout.setAdapter(new TagAdapter<CollageDetail.GroupInfoBean.SpecListBean>(collageSpecList) {
            @Override
            public void onSelected(int position, View view) {
                if (collagePriceText != null)
                    collagePriceText.setText("¥" + collageSpecList.get(position).getGroup_price());
                for (CollageDetail.GroupInfoBean.SpecListBean specListBean : collageSpecList) {
                    specListBean.setSelect(false);
                }
                collageSpecList.get(position).setSelect(true);
                notifyDataChanged();
            }

            @Override
            public void unSelected(int position, View view) {
                collageSpecList.get(position).setSelect(false);
                notifyDataChanged();
            }

            @Override
            public View getView(FlowLayout parent, int position, CollageDetail.GroupInfoBean.SpecListBean specListBean) {

                TextView v = (TextView) View.inflate(CommodityDetailActivity.this, R.layout.commodity_detail_collage_popup_item_layout, null);
                v.setText(specListBean.getGroup_title());
                if (specListBean.isSelect()) {
                    v.setBackgroundResource(R.drawable.light_orange_circle_three_shape);
                    v.setTextColor(getResColor(R.color.shop_list_top_tab_text_color));
                } else {
                    v.setBackgroundResource(R.drawable.shop_home_d_four_three_circle_bg_shape);
                    v.setTextColor(getResColor(R.color.three_color));
                }
                return v;
            }
        });
    }

    /**
     * 显示猜你喜欢
     *
     * @param likeList
     */
    private void showLikeList(List<CommodityLikeAndRecommend> likeList) {
        likeAdapter = new CommodityLikeAdapter(likeList);
        mRvCommodityDetail.setAdapter(likeAdapter);
        likeAdapter.setOnItemClickListener((adapter, view, position) -> {
            String commodityId = likeList.get(position).getCommodityId();
            Intent intent = new Intent(CommodityDetailActivity.this, CommodityDetailActivity.class);
            intent.putExtra("commodity_id", commodityId);
            intent.putExtra("commodity_title", commodityTitle);
            startActivity(intent);
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        mRvCommodityDetail.setLayoutManager(layoutManager);
        mRvCommodityDetail.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(6), DensityUtils.dip2px(10)));
    }

    /**
     * Shows the given groups in a vertical list. The join action opens PayActivity with the
     * group's id, flag true and the group's own goods id.
     */
    private void showCollageList(List<MoreCollage> collageList) {
        CollageListAdapter collageAdapter = new CollageListAdapter(collageList);
        RecyclerViewUtils.init(mRvCommodityDetailCollage, collageAdapter, new LinearLayoutManager(this));
        collageAdapter.setOnCollageLaunchClickListener(position -> {
            Intent intent = new Intent(CommodityDetailActivity.this, PayActivity.class);
            MoreCollage collage = collageList.get(position);
            intent.putExtra("collage_id", collage.getGroup_id());
            intent.putExtra("flag", true);
            intent.putExtra("commodity_id", collage.getGoods_id());
            startActivity(intent);
        });
    }

    /**
     * Each comment's images form a six-column grid inside its row, and tapping one opens ImageZoom
     * at that position over the same image list. The comment rows are separated by vertical
     * dividers.
     */
    private void showComments(List<Comment> commentList) {
        CommentAdapter commentAdapter = new CommentAdapter(commentList) {
            @Override
            protected void initItemRecyclerView(RecyclerView rvImages, List<String> imageList) {
                CommentListImgAdapter commodityCommentImgAdapter = new CommentListImgAdapter(imageList);
                commodityCommentImgAdapter.setOnItemClickListener((adapter, view, position) -> {
                    ImageZoom.show(mContext, position, imageList);
                });
                RecyclerViewUtils.init(rvImages, commodityCommentImgAdapter, new GridLayoutManager(CommodityDetailActivity.this, 6), new SpaceItemDecoration(DensityUtils.dip2px(10), DensityUtils.dip2px(10)));
            }
        };
        //分割线
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        RecyclerViewUtils.init(mRvCommodityDetailComment, commentAdapter, new LinearLayoutManager(this), decoration);
    }

    private void showPicTextImages(List<String> picTextImages) {
        PicTextAdapter picTextAdapter = new PicTextAdapter(picTextImages);
    }

    /**
     * ACTION_DIAL opens the dialer with the "telNum" value filled in. It does not place the call,
     * so no call permission is involved.
     */
    @Override
    public void callTelSuccess(Map<String, String> objectMap) {
        if (objectMap != null) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + objectMap.get("telNum"));
            intent.setData(data);
            startActivity(intent);
        }
    }

    /**
     * true is treated as "now collected": filled icon, collect toast and isCollected set. false
     * shows the empty icon and the cancel toast and clears isCollected.
     */
    @Override
    public void commodityCollectionCallback(boolean isSuccess) {
        if (isSuccess) {
            mIvCommodityDetailCollection.setImageResource(R.mipmap.commodity_detail_collection);
            toast(R.string.toast_commodity_collection_success);
            isCollected = true;
        } else {
            mIvCommodityDetailCollection.setImageResource(R.mipmap.commodity_detail_un_collection);
            toast(R.string.toast_commodity_cancel_collection_success);
            isCollected = false;
        }
    }

    /**
     * Hands the QqAppId and QqAppKey setup values to Umeng's PlatformConfig for QQ Zone sharing.
     */
    @Override
    public void callQQZoneSuccess(Map<String, String> objectMap) {
        // 判断stringMap是否为空
        if (objectMap != null) {
            PlatformConfig.setQQZone(objectMap.get("QqAppId"), objectMap.get("QqAppKey"));
        }
    }

    @Override
    public void callShareSuccess(Map<String, String> objectMap) {
        // The share icon gets its image only when isAllowShow is exactly "YES". Any other value
        // hides it.
        if (objectMap != null) {  //判断map是否为空&该功能是否打开
            shareAllowed = objectMap.get("isAllowShow");
            if (shareAllowed.equals("YES")) {
                mIvRightIcon.setImageResource(R.mipmap.ic_share);  //确认打开显示标题右边分享按钮
            } else {
                mIvRightIcon.setVisibility(View.GONE);  //否则隐藏分享按钮
            }
        }
    }

    /**
     * Creates and registers the WeChat API with the WeChanAppId setup value, and gives Umeng the
     * same id with WeChanAppSecret.
     */
    @Override
    public void callWeiXinSuccess(Map<String, String> objectMap) {
        // 判断stringMap是否为空
        if (objectMap != null) {
            // 3.作为微信分享的数据请求
            mWxApi = WXAPIFactory.createWXAPI(this, objectMap.get("WeChanAppId"), false);

            mWxApi.registerApp(objectMap.get("WeChanAppId"));
            //4.作为微信登录的数据请请求
            PlatformConfig.setWeixin(objectMap.get("WeChanAppId"), objectMap.get("WeChanAppSecret"));
        }
    }

    @Override
    public void collageDetailSuccess(CollageDetail collageDetail) {
        //处理数据
        if (collageDetail != null) {
            // The popup starts on the first group option's specs. An empty or absent spec list
            // shows the empty toast and leaves collagePopupWindow null, so the next tap fetches
            // again.
            collageSpecList = collageDetail.getGroup_info().get(0).getSpec_list();
            if (collageSpecList != null && collageSpecList.size() > 0) {
                toast(R.string.toast_commodity_collage_detail_success);

                collageAnchorView = View.inflate(this, R.layout.activity_commodity_detail, null);
                collagePopupWindow = new CommonPopupWindow(R.layout.commodity_detail_collage_purchase_bottom_popup_layout, CommodityDetailActivity.this);
                TagFlowLayout tagFlowLayout = collagePopupWindow.getView(R.id.fl_commodity_detail_popup_collage);
                bindCollageSpecs(tagFlowLayout);
                List<CollageDetail.GroupInfoBean> groupInfo = collageDetail.getGroup_info();
                // The first group option is preselected, matching the spec list just bound from
                // it.
                groupInfo.get(0).setSelect(true);
                TagFlowLayout groupFlowLayout = collagePopupWindow.getView(R.id.fl_commodity_detail_popup_collage_spec);
                groupFlowLayout.setAdapter(new TagAdapter<CollageDetail.GroupInfoBean>(groupInfo) {
                    @Override
                    public void onSelected(int position, View view) {

                        for (CollageDetail.GroupInfoBean groupInfoBean : groupInfo) {
                            groupInfoBean.setSelect(false);
                        }
                        groupInfo.get(position).setSelect(true);
                        notifyDataChanged();
                    }

                    @Override
                    public void unSelected(int position, View view) {
                        groupInfo.get(position).setSelect(false);
                        notifyDataChanged();
                    }

                    @Override
                    public View getView(FlowLayout parent, int position, CollageDetail.GroupInfoBean groupInfoBean) {

                        TextView v = (TextView) View.inflate(CommodityDetailActivity.this, R.layout.commodity_detail_collage_popup_item_layout, null);
                        v.setText(groupInfoBean.getGroup_title());
                        if (groupInfoBean.isSelect()) {
                            v.setBackgroundResource(R.drawable.light_orange_circle_three_shape);
                            v.setTextColor(getResColor(R.color.shop_list_top_tab_text_color));
                        } else {
                            v.setBackgroundResource(R.drawable.shop_home_d_four_three_circle_bg_shape);
                            v.setTextColor(getResColor(R.color.three_color));
                        }
                        return v;
                    }
                });
                groupFlowLayout.setOnTagClickListener((view, position, parent) -> {
                    // A tap on a group option replaces collageSpecList with that option's specs,
                    // and bindCollageSpecs reselects the first spec and updates the price.
                    collageSpecList = collageDetail.getGroup_info().get(position).getSpec_list();
                    bindCollageSpecs(tagFlowLayout);
                    return true;
                });
                collagePopupWindow.showAtLocation(collageAnchorView, Gravity.BOTTOM, 0, 0);
                // The popup opens with groupPrice. Spec choices made afterwards replace it through
                // collagePriceText.
                collagePopupWindow.setText(R.id.tv_commodity_detail_popup_collage_price, "¥" + groupPrice);
                collagePopupWindow.setOnViewClickListener(R.id.iv_commodity_detail_popup_collage_close, v -> collagePopupWindow.dismiss());
                collagePriceText = collagePopupWindow.getView(R.id.tv_commodity_detail_popup_collage_price);
                // The pay button sends one launch request per selected spec, passing that spec's
                // goods id and store_group_id. Selection is single here, so normally one request
                // goes out and collageGoodsId keeps that spec's id.
                collagePopupWindow.setOnViewClickListener(R.id.tv_commodity_detail_popup_collage_pay_right_now, v -> {
                    collagePopupWindow.dismiss();
                    //发送请求创建开团
                    for (CollageDetail.GroupInfoBean.SpecListBean specListBean : collageSpecList) {
                        if (specListBean.isSelect()) {
                            collageGoodsId = specListBean.getGoods_id();
                            isNetWorkConnected(() -> mPresenter.launchCollage(mToken, collageGoodsId, specListBean.getStore_group_id()));
                        }
                    }
                });
            } else {
                toast(R.string.toast_commodity_collage_detail_empty);
            }
        } else {
            toast(R.string.toast_commodity_collage_detail_empty);
        }
    }

    @Override
    public void collageLaunchSuccess(String data) {
        if (collagePopupWindow != null && collagePopupWindow.isShowing()) {
            collagePopupWindow.dismiss();
        }
        toast(R.string.toast_commodity_collage_launch_success);
        Intent intent = new Intent(CommodityDetailActivity.this, PayActivity.class);
        intent.putExtra("collage_id", data);
        //优先使用所选规格的商品ID
        if (TextUtils.isEmpty(collageGoodsId))
            intent.putExtra("commodity_id", goodsId);
        else
            intent.putExtra("commodity_id", collageGoodsId);
        startActivity(intent);
    }

    @Override
    public void addShopCartSuccess() {
        toast(R.string.toast_commodity_collage_add_shop_cart_success);
    }

    /**
     * Groups are shown two per flipper page. With four groups, pages hold entries 0 and 1, then 2
     * and 3, because the loop advances the index once inside the body and once in the header.
     */
    private void showCollageFlipper(List<MoreCollage> collageList) {
        mVfFling.setVisibility(View.VISIBLE);
        mRlCommodityDetailCollageTop.setVisibility(View.VISIBLE);
        mLlCommodityDetailCollageMore.setVisibility(View.VISIBLE);
        mRvCommodityDetailCollage.setVisibility(View.GONE);
        List<FlipperItem> flipperItems = new ArrayList<>();
        //两个一组
        for (int i = 0; i < collageList.size(); i++) {
            MoreCollage firstCollage = collageList.get(i);
            MoreCollage secondCollage = collageList.get(++i);
            flipperItems.add(new FlipperItem(firstCollage.getMember_avatar(), firstCollage.getMember_truename(), firstCollage.getSurplus_number(), firstCollage.getEnd_time(), firstCollage.getGroup_id(), secondCollage.getMember_avatar(), secondCollage.getMember_truename(), secondCollage.getSurplus_number(), secondCollage.getEnd_time(), secondCollage.getGroup_id()));
        }
        for (int i = 0; i < flipperItems.size(); i++) {
            FlipperItem flipperItem = flipperItems.get(i);
            View itemView = View.inflate(CommodityDetailActivity.this, R.layout.commodity_detail_collage_item_layout, null);
            RelativeLayout rlType = itemView.findViewById(R.id.rl_commodity_detail_collage_bottom);
            rlType.setVisibility(View.VISIBLE);

            /* 第一个拼团 */
            RoundImageView ivPhoto = itemView.findViewById(R.id.iv_commodity_detail_collage_photo);
            RoundImageView ivPhoto1 = itemView.findViewById(R.id.iv_commodity_detail_collage_photo1);
            GlideUtils.load(this, flipperItem.getPhoto(), ivPhoto);
            GlideUtils.load(this, flipperItem.getPhoto1(), ivPhoto1);

            TextView tvName = itemView.findViewById(R.id.tv_commodity_detail_collage_name);
            TextView tvName1 = itemView.findViewById(R.id.tv_commodity_detail_collage_name1);
            tvName.setText(flipperItem.getName());
            tvName1.setText(flipperItem.getName1());

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResUtils.getColorRes(R.color.shop_list_top_tab_text_color));

            String numString = String.valueOf(flipperItem.getNum());
            SpannableString spannableString = new SpannableString("还差" + numString + "人拼成");
            // Colours the number and the next character. For "还差3人拼成" the span runs from index 2
            // to 4 and covers "3人".
            spannableString.setSpan(colorSpan, 2, 3 + numString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            TextView tvNum = itemView.findViewById(R.id.tv_commodity_detail_collage_num);
            tvNum.setText(spannableString);

            String numString1 = String.valueOf(flipperItem.getNum1());
            SpannableString spannableString1 = new SpannableString("还差" + numString1 + "人拼成");
            spannableString1.setSpan(colorSpan, 2, 3 + numString1.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            TextView tvNum1 = itemView.findViewById(R.id.tv_commodity_detail_collage_num1);
            tvNum1.setText(spannableString1);

            //根据结束时间构造时间差
            String currentDate = dateFormat.format(new Date());
            // The first remaining-time text is computed once from the formatted current time, then
            // the handler below refreshes it.
            String timeDifference = StringUtils.getTimeDifference(currentDate, flipperItem.getDate());
            //还剩
            TextView tvTime = itemView.findViewById(R.id.tv_commodity_detail_collage_time);
            tvTime.setText("还剩" + timeDifference);

            //循环展示
            Handler handler = new Handler();
            // Every 1000 ms the text is refreshed from a new time difference. The loop ends only
            // when the formatted current time equals the end-time string exactly, and then it
            // clears the handler's queue.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String current = dateFormat.format(new Date());
                    String endTime = flipperItem.getDate();
                    String difference = StringUtils.getTimeDifference(current, endTime);
                    if (current.equalsIgnoreCase(endTime)) {
                        //倒计时结束
                        handler.removeCallbacksAndMessages(null);
                    } else {
                        //1s后运行
                        tvTime.setText("还剩" + difference);
                        handler.postDelayed(this, 1000);
                    }
                }
            }, 1000);
            /* 第二个拼团 */
            String timeDifference1 = StringUtils.getTimeDifference(currentDate, flipperItem.getDate1());

            //还剩
            TextView tvTime1 = itemView.findViewById(R.id.tv_commodity_detail_collage_time1);
            tvTime1.setText("还剩" + timeDifference1);

            //循环展示
            Handler handler1 = new Handler();
            // The second group on the page runs its own countdown on a separate handler, with the
            // same equality test against its own end time.
            handler1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String current = dateFormat.format(new Date());
                    String endTime = flipperItem.getDate1();
                    String difference = StringUtils.getTimeDifference(current, endTime);
                    if (current.equalsIgnoreCase(endTime)) {
                        //倒计时结束
                        handler1.removeCallbacksAndMessages(null);
                    } else {
                        //1s后运行
                        tvTime1.setText("还剩" + difference);
                        handler1.postDelayed(this, 1000);
                    }
                }
            }, 1000);

            //添加
            mVfFling.addView(itemView);
            //点击拼单
            TextView tvGo = itemView.findViewById(R.id.tv_commodity_detail_collage_go);
            // Joining either group on a page opens PayActivity with that group's id and this
            // screen's goodsId, after the network check passes.
            tvGo.setOnClickListener(v -> {
                isNetWorkConnected(() -> {
                    Intent intent = new Intent(CommodityDetailActivity.this, PayActivity.class);
                    intent.putExtra("collage_id", flipperItem.getCollageId());
                    intent.putExtra("commodity_id", goodsId);
                    startActivity(intent);
                });
            });
            TextView tvGo1 = itemView.findViewById(R.id.tv_commodity_detail_collage_go1);
            tvGo1.setOnClickListener(v -> {
                isNetWorkConnected(() -> {
                    Intent intent = new Intent(CommodityDetailActivity.this, PayActivity.class);
                    intent.putExtra("collage_id", flipperItem.getCollageId1());
                    intent.putExtra("commodity_id", goodsId);
                    startActivity(intent);
                });
            });
        }
    }
}
