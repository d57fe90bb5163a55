/*
 * Drives the shop owner's dashboard screen. It asks SetupShopPresenter for the shop summary on
 * start and again on every pull-to-refresh, and the result comes back through success(). success()
 * fills the revenue, visitor and order counters, the shop header and the banner. It also stores
 * the shop id, name, share link, description, logo and quota end time in fields that the click
 * handlers later pass on to other screens. Two screens are opened for a result: request 15 (add
 * commodity) and request 21 (shop and customer management). onActivityResult uses those codes to
 * open the commodity list or to update the header.
 */
package com.zaltavan.shanglian.activity.my;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.activity.ShopActivity;
import com.zaltavan.shanglian.activity.my.open_shop.CouponManegeActivity;
import com.zaltavan.shanglian.activity.my.open_shop.CustomerManageActivity;
import com.zaltavan.shanglian.activity.my.open_shop.IncomeActivity;
import com.zaltavan.shanglian.activity.my.open_shop.OrderManageActivity;
import com.zaltavan.shanglian.activity.my.open_shop.ShopStatisticsActivity;
import com.zaltavan.shanglian.activity.my.open_shop.collage.CollageActivity;
import com.zaltavan.shanglian.activity.my.open_shop.commodity.CommodityAddActivity;
import com.zaltavan.shanglian.activity.my.open_shop.commodity.CommodityManageActivity;
import com.zaltavan.shanglian.activity.my.open_shop.shop.ShopManageActivity;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.SetupShop;
import com.zaltavan.shanglian.mvp.presenter.activity.my.open_shop.SetupShopPresenter;
import com.zaltavan.shanglian.mvp.view.activity.my.open_shop.SetupShopView;
import com.zaltavan.shanglian.utils.BannerUtils;
import com.zaltavan.shanglian.utils.GlideUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 开店管理
 */
public class SetupShopActivity extends BaseActivity<SetupShopPresenter> implements SetupShopView {

    /**
     * These view fields are assigned by SetupShopActivity_ViewBinding, so they are only usable
     * after the binding has run.
     */
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_set_up_today_earn)
    TextView mTvSetUpTodayEarn;
    @BindView(R.id.tv_set_up_today_visitor)
    TextView mTvSetUpTodayVisitor;
    @BindView(R.id.tv_set_up_month_order)
    TextView mTvSetUpMonthOrder;
    @BindView(R.id.tv_set_up_month_money)
    TextView mTvSetUpMonthMoney;
    @BindView(R.id.iv_set_up_small_shop)
    ImageView mIvSetUpSmallShop;
    @BindView(R.id.tv_set_up_shop_name)
    TextView mTvSetUpShopName;
    @BindView(R.id.tv_set_up_rank)
    TextView mTvSetUpRank;
    @BindView(R.id.set_up_banner)
    Banner mSetUpBanner;
    @BindView(R.id.srl_setup_shop)
    SmartRefreshLayout mSrlSetupShop;
    @BindView(R.id.iv_set_up_shop_rank)
    ImageView mIvSetUpShopRank;
    /**
     * banner数据源
     */
    private List<String> bannerUrls = new ArrayList<>();
    /**
     * 季度未时间
     */
    private String quotaEndTime;
    /**
     * 店铺id
     */
    private String shopId;
    /**
     * 店铺名称
     */
    private String shopTitle;
    /**
     * 店铺分享地址
     */
    private String shopUrl;
    /**
     * 店铺描述
     */
    private String shopDesc;
    /**
     * 店铺logo
     */
    private String shopImgUrl;

    /**
     * 初始化进入后的数据
     */
    private void loadShopData() {
        // The presenter call is passed as a callback to isNetWorkConnected. The data returns
        // asynchronously through success(), which serves both the first load and a refresh.
        isNetWorkConnected(() -> mPresenter.setupShop(token));
    }

    private void initRefresh() {
        // A pull-to-refresh reloads the whole dashboard. success() detects the header state and
        // ends the refresh itself.
        mSrlSetupShop.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadShopData();
            }
        });
    }

    private void openShopPreview() {
        // The preview screen receives only the id and title. Both stay null until success() has
        // filled them from store info.
        Intent intent = new Intent(this, ShopActivity.class);
        intent.putExtra("shop_id", shopId);
        intent.putExtra("shop_title", shopTitle);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setup_shop;
    }

    @Override
    protected void initData() {
        initRefresh();
        loadShopData();
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.set_up_shop_title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 15 comes from the add-commodity screen. A successful add jumps straight to the
        // commodity list.
        if (requestCode == 15 && resultCode == RESULT_OK) {
            startActivity(CommodityManageActivity.class);
        }

        // Request 21 is shared by shop management and customer management, so either screen can
        // update the header when it returns RESULT_OK with extras.
        if (requestCode == 21 && resultCode == RESULT_OK) {
            if (data != null) {
                String title = data.getStringExtra("shop_title");
                // An empty returned title keeps the current label. Otherwise the label and the
                // shopTitle field both take the new value.
                if (!TextUtils.isEmpty(title)) {
                    shopTitle = title;
                    mTvSetUpShopName.setText(title);
                }
                // The field takes the returned value even when it is empty or missing. The image
                // is reloaded only for a non-empty URL, so in that case the old logo stays on
                // screen while the field no longer holds its URL.
                shopImgUrl = data.getStringExtra("shop_img_url");
                if (!TextUtils.isEmpty(shopImgUrl)) {
                    RequestOptions options = new RequestOptions().centerCrop().error(R.mipmap.shop_default_logo)
                            .placeholder(R.mipmap.load_default);
                    Glide.with(this).load(shopImgUrl).apply(options).into(mIvSetUpSmallShop);
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Banner auto-play is tied to visibility: it starts in onStart and stops in onStop, so it
        // does not cycle while the screen is hidden.
        mSetUpBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mSetUpBanner.stopAutoPlay();
    }

    @OnClick({R.id.iv_back, R.id.rl_set_up_top, R.id.ll_set_up_visitor, R.id.ll_set_up_month_order, R.id.ll_set_up_month_money, R.id.ll_setup_shop_enter_shop, R.id.ll_set_up_preview, R.id.ll_set_up_add_commodity, R.id.ll_set_up_commodity, R.id.ll_set_up_order, R.id.ll_set_up_shop, R.id.ll_set_up_customer, R.id.ll_set_up_coupon, R.id.ll_set_up_collage})
    public void onViewClicked(View view) {
        // Each id listed in @OnClick reaches this switch. Preview and enter-shop share one branch.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_set_up_preview://预览
            case R.id.ll_setup_shop_enter_shop:
                openShopPreview();
                break;
            case R.id.ll_set_up_shop://店铺管理
                // The five shop fields carry whatever the latest success() or request-21 result
                // stored. Before the first success they are null.
                Intent intent0 = new Intent(this, ShopManageActivity.class);
                intent0.putExtra("shop_id", shopId);
                intent0.putExtra("shop_title", shopTitle);
                intent0.putExtra("shop_url", shopUrl);
                intent0.putExtra("shop_desc", shopDesc);
                intent0.putExtra("shop_img_url", shopImgUrl);
                startActivityForResult(intent0, 21);
                break;
            case R.id.ll_set_up_visitor://今日访客
                Intent intent = new Intent(this, ShopStatisticsActivity.class);
                intent.putExtra("statistics", "shop_statistics_today_visitor");
                startActivity(intent);
                break;
            case R.id.rl_set_up_top://今日收益
                startActivity(IncomeActivity.class);
                break;
            case R.id.ll_set_up_month_order://本月订单
                Intent intent1 = new Intent(this, ShopStatisticsActivity.class);
                intent1.putExtra("statistics", "shop_statistics_month_order");
                startActivity(intent1);
                break;
            case R.id.ll_set_up_month_money://本月销量
                Intent intent2 = new Intent(this, ShopStatisticsActivity.class);
                intent2.putExtra("statistics", "shop_statistics_month_transaction");
                startActivity(intent2);
                break;
            case R.id.ll_set_up_order://订单管理
                startActivity(OrderManageActivity.class);
                break;

            case R.id.ll_set_up_customer://客户管理
                Intent intent3 = new Intent(this, CustomerManageActivity.class);
                intent3.putExtra("shop_id", shopId);
                intent3.putExtra("shop_title", shopTitle);
                intent3.putExtra("shop_url", shopUrl);
                intent3.putExtra("shop_desc", shopDesc);
                intent3.putExtra("shop_img_url", shopImgUrl);
                startActivityForResult(intent3, 21);
                break;
            case R.id.ll_set_up_commodity://商品管理
                startActivity(CommodityManageActivity.class);
                break;
            case R.id.ll_set_up_add_commodity: //添加商品
                // The title extra tells the commodity screen it is in add mode. Request code 15 is
                // what makes onActivityResult open the commodity list afterwards.
                Intent intent4 = new Intent(this, CommodityAddActivity.class);
                intent4.putExtra("commodity_title", getString(R.string.commodity_add_title));
                startActivityForResult(intent4, 15);
                break;
            case R.id.ll_set_up_coupon://优惠券
                Intent intent5 = new Intent(this, CouponManegeActivity.class);
                // quotaEndTime is null until success() has run and may be null afterwards if the
                // response lacks it.
                intent5.putExtra("set_up_coupon_death_data", quotaEndTime);
                startActivity(intent5);
                break;
            case R.id.ll_set_up_collage://拼团管理
                startActivity(CollageActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected SetupShopPresenter createPresenter() {
        return new SetupShopPresenter(this);
    }

    @Override
    public void success(SetupShop shop) {
        // isHeader is true only while a pull-to-refresh is in progress. On the initial load no
        // toast appears and no refresh is finished.
        if (mSrlSetupShop.getState().isHeader) {
            toast(R.string.refresh_success);
            mSrlSetupShop.finishRefresh();
        }
        if (shop != null) {
            // A null or empty value shows a placeholder instead of a blank label. For example, an
            // empty daily sales string shows "0.00", and the three count fields show "0".
            String dayMoney = shop.getDaily_sales_money();
            if (TextUtils.isEmpty(dayMoney)) {
                mTvSetUpTodayEarn.setText("0.00");
            } else {
                mTvSetUpTodayEarn.setText(dayMoney);
            }
            String dayVisitor = shop.getToday_visitors();
            if (TextUtils.isEmpty(dayVisitor)) {
                mTvSetUpTodayVisitor.setText("0");
            } else {
                mTvSetUpTodayVisitor.setText(dayVisitor);
            }
            String monthOrder = shop.getMonthly_order_num();
            if (TextUtils.isEmpty(monthOrder)) {
                mTvSetUpMonthOrder.setText("0");
            } else {
                mTvSetUpMonthOrder.setText(monthOrder);
            }
            String monthMoney = shop.getMonthly_sales_num();
            if (TextUtils.isEmpty(monthMoney)) {
                mTvSetUpMonthMoney.setText("0");
            } else {
                mTvSetUpMonthMoney.setText(monthMoney);
            }
            SetupShop.StoreInfoBean shopInfo = shop.getStore_info();
            // Without store info, the header views and the stored shop fields keep their previous
            // values instead of being cleared.
            if (shopInfo != null) {
                shopImgUrl = shopInfo.getStore_label();
                // centerCrop fits the logo into the square view. The placeholder shows while
                // loading and the default logo on failure.
                RequestOptions options = new RequestOptions().centerCrop().error(R.mipmap.shop_default_logo)
                        .placeholder(R.mipmap.load_default);
                Glide.with(this).load(shopImgUrl).apply(options).into(mIvSetUpSmallShop);
                shopTitle = shopInfo.getStore_name();
                mTvSetUpShopName.setText(shopTitle);
                shopUrl = shopInfo.getStore_share_url();
                shopDesc = shopInfo.getStore_desc();
                //set up rank msg
                GlideUtils.load(this, shopInfo.getStore_rank_pic(), mIvSetUpShopRank);
                mTvSetUpRank.setText(shopInfo.getStore_rank_name());
                //store id
                shopId = shopInfo.getStore_id();
            }

            // Overwritten on every successful response, including with null.
            quotaEndTime = shop.getQuota_endtime();
            //set up banner
            List<SetupShop.BannerAdvBean> bannerList = shop.getBanner_adv();
            // A null banner list leaves the banner as it was. A non-null list is rebuilt from
            // scratch so repeated refreshes do not pile up duplicate URLs. An empty list hides the
            // banner.
            if (bannerList != null) {
                bannerUrls.clear();
                //把图片网址添加到集合
                for (SetupShop.BannerAdvBean bannerAdvBean : bannerList) {
                    bannerUrls.add(bannerAdvBean.getPic_url());
                }
                // Example: two ads give two URLs and BannerUtils.init. Zero ads sets the banner to
                // GONE.
                if (bannerUrls.size() > 0) {
                    //init banner
                    BannerUtils.init(mSetUpBanner, bannerUrls);
                } else {
                    mSetUpBanner.setVisibility(View.GONE);
                }
            }
        }
    }
}
