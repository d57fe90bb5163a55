/*
 * Shows one shop's page. It takes the shop id from the Intent, asks ShopPresenter for the shop
 * detail, and fills the header, banners, collection state, address and class list from the result.
 * It then hands the goods to a home fragment or an all-goods fragment, both hosted in
 * R.id.fl_shop. Tab clicks go through switchTab, which swaps fragments and requests page 1 of
 * goods; the presenter answers in allCommodityOrNew, which picks the receiving fragment by
 * comparing currentFragment. classifyId is shared state: the class popup sets it, and it is sent
 * with detail requests and home data. Two flags coordinate the show and hide animations of the
 * return-to-top bar.
 */
package com.zaltavan.shanglian.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.activity.my.open_shop.shop.ShopBinaryCodeActivity;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.base.BaseFragment;
import com.zaltavan.shanglian.bean.inter.activity.Shop;
import com.zaltavan.shanglian.bean.inter.fragment.Business;
import com.zaltavan.shanglian.fragment.shop.AllShopFragment;
import com.zaltavan.shanglian.fragment.shop.ShopHomeFragment;
import com.zaltavan.shanglian.mvp.presenter.activity.ShopPresenter;
import com.zaltavan.shanglian.mvp.view.activity.ShopView;
import com.zaltavan.shanglian.utils.BannerUtils;
import com.zaltavan.shanglian.utils.DensityUtils;
import com.zaltavan.shanglian.utils.GlideUtils;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;
import com.zaltavan.shanglian.utils.ShareUtils;
import com.zaltavan.shanglian.utils.UIUtils;
import com.zaltavan.shanglian.widget.CommonPopupWindow;
import com.youth.banner.Banner;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShopActivity extends BaseActivity<ShopPresenter> implements ShopView {
    @BindView(R.id.iv_right_icon)
    ImageView mIvRightIcon;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.nsv_shop)
    NestedScrollView mNsvShop;
    @BindView(R.id.ll_shop_return_top)
    LinearLayout mLlShopReturnTop;
    @BindView(R.id.iv_shop_home)
    ImageView
            mIvShopHome;
    @BindView(R.id.tv_shop_home)
    TextView
            mTvShopHome;
    @BindView(R.id.tv_shop_total_commodity)
    TextView
            mTvShopTotalCommodity;
    @BindView(R.id.tv_shop_total_commodity_text)
    TextView
            mTvShopTotalCommodityText;
    @BindView(R.id.tv_shop_new)
    TextView
            mTvShopNew;
    @BindView(R.id.tv_shop_new_text)
    TextView
            mTvShopNewText;
    @BindView(R.id.iv_shop_small_house)
    ImageView
            mIvShopSmallHouse;
    @BindView(R.id.tv_shop_name)
    TextView
            mTvShopName;
    @BindView(R.id.iv_shop_rank)
    ImageView
            mIvShopRank;
    @BindView(R.id.tv_shop_rank)
    TextView
            mTvShopRank;
    @BindView(R.id.tv_shop_collection)
    TextView
            mTvShopCollection;
    @BindView(R.id.iv_shop_collection)
    ImageView
            mIvShopCollection;
    @BindView(R.id.ll_shop_bottom_address)
    LinearLayout
            mLlShopBottomAddress;
    @BindView(R.id.tv_shop_address)
    TextView
            mTvShopAddress;
    @BindView(R.id.rl_shop_bottom_commodity_classify)
    RelativeLayout
            mRlShopBottomCommodityClassify;
    @BindView(R.id.rl_shop_container)
    RelativeLayout mRlShopContainer;
    @BindView(R.id.shop_top_banner)
    Banner mShopTopBanner;
    @BindView(R.id.shop_bottom_banner)
    Banner mShopBottomBanner;
    @BindView(R.id.view_shop_bottom_service)
    View mViewShopBottomService;
    @BindView(R.id.view_shop_bottom_banner)
    View mViewShopBottomBanner;


    /**
     * Filled by success() with each top banner picture URL and handed to BannerUtils.init after
     * every addition.
     */
    private List<String> topBannerUrls = new ArrayList<>();
    private List<String> bottomBannerUrls = new ArrayList<>();

        /**
         * Set by the return-to-top click before hideReturnTop runs and cleared when that hide
         * animation ends. While it is true, the scroll listener does not start a second hide as
         * the smooth scroll reaches zero.
         */
        private boolean isReturnTopAnimating;

        /**
         * Stops the show animation from restarting on every scroll event. Only the end listener in
         * hideReturnTop clears it, so the bar can only reappear after a hide has finished.
         */
        private boolean isReturnTopShown = false;

    private FragmentManager fragmentManager;
    /**
     * The fragment that switchTab hides next. allCommodityOrNew also compares it with
     * allShopFragment to decide which fragment receives goods results.
     */
    private BaseFragment currentFragment;
    private ShopHomeFragment homeFragment;
    /**
     * Created on the first "all goods" or "new goods" click; both tabs reuse this one instance and
     * differ only in sortType.
     */
    private AllShopFragment allShopFragment;
    //---- 下半部分 ----
    @BindView(R.id.rl_my_shop_bottom_service)
    RelativeLayout mRlMyShopBottomService;
    // 店铺商品分类
    private List<Shop.StcClassListBean> classList;
    /**
     * Built on the first class click, reused on later clicks, and dismissed in onPause.
     */
    private CommonPopupWindow classifyPopup;
    /**
     * 1 means collected and 0 means not. It is set from store_collection in success and updated by
     * shopCollection, and the click handler reads it to choose between collecting and cancelling.
     */
    private Integer collectionStatus; //收藏状态 (1-已收藏 0-未收藏)
    private String shareTitle;
    private String shareDesc;
    private String shareUrl;
    private String storeLabel;
    /**
     * Null until a class is picked in the popup. After that it is sent with getShopDetail and
     * passed to homeFragment.setData.
     */
    private String classifyId; //商品分类id
    private String shopId;
    private String shopTitle;
    private List<Shop.VoucherInfoBean> voucherList;
    private int chatNumber; //咨询数
    private String customerServiceId; //客服id
    /**
     * Computed in switchTab: "1" for the new-goods tab, null for the home and all-goods tabs.
     */
    private String sortType;

    @Override
    protected void initData() {
        mShopTopBanner.requestFocus();
        mShopTopBanner.setFocusableInTouchMode(true);

        // Looking the fragment up by the "shop_home" tag reuses one the FragmentManager already
        // holds, so a recreated activity does not stack a second home fragment in fl_shop.
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        if (homeFragment == null) {
            homeFragment = (ShopHomeFragment) fragmentManager.findFragmentByTag("shop_home");
        }
        if (homeFragment == null) {
            homeFragment = new ShopHomeFragment();
        }
        // The home fragment is added directly (or shown again when restored) as the starting tab;
        // switchTab later hides whatever currentFragment points to.
        currentFragment = homeFragment;
        // A restored fragment only needs showing; a fresh one is added with the tag, so the lookup
        // above can find it next time.
        if (homeFragment.isAdded()) {
            fragmentManager.beginTransaction().show(homeFragment).commitAllowingStateLoss();
        } else {
            fragmentManager.beginTransaction().add(R.id.fl_shop, homeFragment, "shop_home").commitAllowingStateLoss();
        }

        //从Intent中获取店铺ID并请求店铺详情
        shopId = getIntent().getStringExtra("shop_id");
        e("--- ShopActivity --- 店铺详情收到的ID是 ---> " + shopId);

        getShopDetail();

        //-------- 返回顶部 ----------------------
        mNsvShop.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY != 0 && !isReturnTopShown) {
                isReturnTopShown = true;
                mLlShopReturnTop.setVisibility(View.VISIBLE);

                ObjectAnimator oa1 = ObjectAnimator.ofFloat(mLlShopReturnTop, "translationY", 0, DensityUtils.dip2px(-50));
                ObjectAnimator oa2 = ObjectAnimator.ofFloat(mLlShopReturnTop, "alpha", 0, 1);
                AnimatorSet animSet = new AnimatorSet();
                animSet.setInterpolator(new BounceInterpolator());
                animSet.setDuration(400);
                animSet.play(oa1).with(oa2);
                animSet.start();
            } else if (scrollY == 0 && mLlShopReturnTop.getVisibility() == View.VISIBLE && !isReturnTopAnimating) {
                hideReturnTop();
            }
        });
    }

    /**
     * Resets every tab's look, highlights the chosen tab's views, then in one transaction hides
     * currentFragment and shows or adds targetFragment. Finally it requests page 1 of goods, and
     * the reply arrives in allCommodityOrNew. iconImage and firstText may be null for tabs that
     * lack those views, but secondText is used without a check.
     */
    private void switchTab(ImageView iconImage, TextView firstText, TextView secondText, BaseFragment targetFragment, String type) {
        //恢复默认颜色
        resetTabColors();

        // 改变当前选中按钮颜色
        if (iconImage != null) {
            iconImage.setImageResource(R.mipmap.shop_home_select);
        }
        if (firstText != null) {
            firstText.setTextColor(getResColor(R.color.shop_list_top_tab_text_color));
        }
        secondText.setTextColor(getResColor(R.color.shop_list_top_tab_text_color));

        // 切换Fragment
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        // currentFragment must already be set here, which initData guarantees by pointing it at
        // homeFragment.
        beginTransaction.hide(currentFragment);

        if (targetFragment.isAdded()) {
            beginTransaction.show(targetFragment);
        } else {
            // Added without a tag, unlike the home fragment in initData.
            beginTransaction.add(R.id.fl_shop, targetFragment);
        }
        // 将要显示的Fragment 设置为当前Fragment
        currentFragment = targetFragment;
        beginTransaction.commitAllowingStateLoss();

        // Example: the new-goods tab passes "new", so sortType becomes "1" and the request is
        // otherCommodity(shopId, null, null, "1", null, 1, ""). Home and all goods both send a
        // null sort and no class filter.
        if (TextUtils.equals(type, "new")) {
            sortType = "1";
        } else {
            sortType = null;
        }

        isNetWorkConnected(() -> mPresenter.otherCommodity(shopId, null, null, sortType, null, 1, ""));
    }

    //--------- 恢复默认颜色 ---------
    private void resetTabColors() {
        mIvShopHome.setImageResource(R.mipmap.shop_home_unselect);
        mTvShopHome.setTextColor(getResColor(R.color.three_color));
        mTvShopTotalCommodity.setTextColor(getResColor(R.color.three_color));
        mTvShopTotalCommodityText.setTextColor(getResColor(R.color.three_color));

        mTvShopNew.setTextColor(getResColor(R.color.three_color));
        mTvShopNewText.setTextColor(getResColor(R.color.three_color));
    }

    //隐藏返回顶部
    private void hideReturnTop() {
        // Both animators start from translation 0 and alpha 1, whatever position the show
        // animation left the bar in.
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(mLlShopReturnTop, "translationY", 0, DensityUtils.dip2px(50));
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(mLlShopReturnTop, "alpha", 1, 0f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(400);
        animSet.play(oa1).with(oa2);
        animSet.start();
        // The listener is attached after start(), but the end callback still arrives because the
        // animation runs for 400 ms. It hides the bar and clears both flags so the scroll listener
        // can show it again.
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mLlShopReturnTop.setVisibility(View.GONE);
                isReturnTopAnimating = false;
                isReturnTopShown = false;
            }
        });
    }

    /**
     * Receives the reply to otherCommodity. The all-goods fragment gets the goods with their sort;
     * otherwise the home fragment gets them together with the vouchers, label and chat count from
     * the last detail, plus the current classifyId. A null shop is ignored.
     */
    @Override
    public void allCommodityOrNew(Shop shop, String sort) {
        if (shop != null) {
            List<Shop.GoodsListBean> goodsList = shop.getGoods_list();
            //全部商品和最新商品是一个Fragment
            if (currentFragment == allShopFragment) {
                allShopFragment.setShopIdAndCommodityList(shopTitle, shopId, goodsList, shop.getTotal_page(), sort);
            } else {
                //首页数据带上当前商品分类ID
                homeFragment.setData(shopTitle, shopId, voucherList, goodsList, storeLabel, chatNumber, classifyId, shop.getTotal_page());
            }
        }
    }

    /**
     * 获取店铺详情
     */
    public void getShopDetail() {
        // classifyId is null on the first call from initData, so the first detail is unfiltered.
        isNetWorkConnected(() -> mPresenter.shopDetail(shopId, mToken, classifyId));
    }

    @Override
    protected void initTitle() {
        // The right-hand title icon becomes the share button handled in onViewClicked.
        mIvRightIcon.setImageResource(R.mipmap.ic_share);

        shopTitle = getIntent().getStringExtra("shop_title");

        // With no title extra, both name views stay empty until success fills them from
        // store_name.
        if (!TextUtils.isEmpty(shopTitle)) {
            mTvTitle.setText(shopTitle);
            mTvShopName.setText(shopTitle);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Dismissed here so that the popup is not left attached when the activity leaves the
        // foreground.
        if (classifyPopup != null && classifyPopup.isShowing()) {
            classifyPopup.dismiss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Autoplay for both banners runs only while the activity is visible, paired with
        // stopAutoPlay in onStop.
        mShopTopBanner.startAutoPlay();
        mShopBottomBanner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mShopTopBanner.stopAutoPlay();
        mShopBottomBanner.stopAutoPlay();
    }


    @OnClick({R.id.iv_back, R.id.iv_shop_binary_code, R.id.ll_shop_home, R.id.ll_shop_total_commodity,
            R.id.ll_shop_new, R.id.ll_business_search, R.id.rl_shop_collection, R.id.rl_shop_bottom_customer_service,
            R.id.rl_shop_bottom_commodity_classify, R.id.iv_right_icon, R.id.rl_shop_return_top,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right_icon:
                // Shares after a 100 ms delay. The URL, title, description and label used here are
                // the values set by success.
                UIUtils.postDelayed(() -> {
                    ShareUtils.share(this, R.layout.activity_shop, shareUrl, shareTitle, storeLabel, shareDesc);
                }, 100);
                break;
            case R.id.iv_shop_binary_code: //打开店铺二维码
                Intent intent = new Intent(this, ShopBinaryCodeActivity.class);
                // The QR code screen receives the same id and title this screen was opened with,
                // or the store name if success has replaced an empty title.
                intent.putExtra("shop_id", shopId);
                intent.putExtra("shop_title", shopTitle);
                startActivity(intent);
                break;
            case R.id.ll_shop_home: //首页
                switchTab(mIvShopHome, null, mTvShopHome, homeFragment, "home");
                break;
            case R.id.ll_shop_total_commodity: //全部商品
                if (allShopFragment == null) {
                    allShopFragment = new AllShopFragment();
                }
                switchTab(null, mTvShopTotalCommodity, mTvShopTotalCommodityText, allShopFragment, "all");
                break;
            case R.id.ll_shop_new: //最新商品
                if (allShopFragment == null) {
                    allShopFragment = new AllShopFragment();
                }
                switchTab(null, mTvShopNew, mTvShopNewText, allShopFragment, "new");
                break;
            case R.id.rl_shop_collection: //收藏or取消收藏店铺
                // Picks cancel or collect from collectionStatus; the presenter reports the outcome
                // through shopCollection.
                if (collectionStatus == 1) { //已收藏，点击取消收藏
                    isNetWorkConnected(() -> mPresenter.shopCancelCollection(mToken, shopId));
                } else { //未收藏，点击收藏店铺
                    isNetWorkConnected(() -> mPresenter.shopCollection(mToken, shopId));
                }
                break;
            case R.id.ll_business_search: //店铺搜索
                Intent searchIntent = new Intent(this, SearchActivity.class);
                searchIntent.putExtra("shop_id", shopId);
                startActivity(searchIntent);
                break;
            case R.id.rl_shop_return_top: //返回顶部
                // fling(0) stops any fling in progress before the smooth scroll to the top. The
                // flag is then set so the scroll listener's zero-scroll branch leaves the hide to
                // this handler.
                mNsvShop.fling(0);
                mNsvShop.smoothScrollTo(0, 0);
                isReturnTopAnimating = true;
                hideReturnTop();
                break;
            case R.id.rl_shop_bottom_customer_service: //店铺客服
                // An empty customer service id only shows a toast. Otherwise a private RongIM
                // conversation opens with that id, titled with the shop name plus "客服".
                if (TextUtils.isEmpty(customerServiceId)) {
                    toast(shopTitle + "尚未开通客服");
                    return;
                }
                RongIM.getInstance().startConversation(this, Conversation.ConversationType.PRIVATE,
                        customerServiceId, shopTitle + "客服");
                break;
            case R.id.rl_shop_bottom_commodity_classify: //店铺商品分类
                // The popup is built once, with an adapter over the classList present at that
                // moment; later clicks just show it again above the class button.
                if (classList != null && classList.size() > 0) {
                    if (classifyPopup == null) {
                        classifyPopup = new CommonPopupWindow(R.layout.shop_bottom_commodity_classify_popup_layout, this);
                        classifyPopup.setFocusable(true);
                        classifyPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                        classifyPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

                        RecyclerView recyclerView = classifyPopup.getView(R.id.rv_shop_bottom_commodity_classify);
                        recyclerView.setNestedScrollingEnabled(false);
                        ShopClassifyAdapter shopClassifyAdapter = new ShopClassifyAdapter(classList);
                        // Picking a row closes the popup and stores that class's stc_id. On the
                        // all or new tab, the fragment is given the id; on the home tab, page 1 of
                        // that class is requested with no sort, and the reply reaches homeFragment
                        // through allCommodityOrNew.
                        shopClassifyAdapter.setOnItemClickListener((adapter, view1, position) -> {
                            classifyPopup.dismiss();

                            classifyId = classList.get(position).getStc_id();
                            // 全部或最新页中按分类查看商品
                            if (currentFragment instanceof AllShopFragment) {
                                ((AllShopFragment) currentFragment).setClassifyId(classifyId);
                            } else { // 首页中按分类查看商品
                                mPresenter.otherCommodity(shopId, classifyId, null, null, null, 1, "");
                            }
                        });
                        RecyclerViewUtils.init(recyclerView, shopClassifyAdapter, new LinearLayoutManager(this),
                                new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                        classifyPopup.showTopCenter(mRlShopBottomCommodityClassify);
                    } else {
                        classifyPopup.showTopCenter(mRlShopBottomCommodityClassify);
                    }
                } else {
                    // Shown when the detail had no classes, or before any detail has loaded.
                    toast(R.string.toast_shop_no_classify);
                }
                break;
        }
    }

    @Override
    public void shopCollection(boolean isCollection) {
        // true means the shop is now collected. The same icon, colour and text states are used as
        // in success, so both paths show the same look.
        if (isCollection) {
            toast(R.string.toast_shop_collection_success);
            collectionStatus = 1;
            mIvShopCollection.setImageResource(R.mipmap.commodity_detail_collection);
            mTvShopCollection.setTextColor(getResColor(R.color.shop_list_top_tab_text_color));
            mTvShopCollection.setText(R.string.shop_collection);
        } else {
            toast(R.string.toast_shop_cancel_collection_success);
            collectionStatus = 0;
            mIvShopCollection.setImageResource(R.mipmap.commodity_detail_un_collection);
            mTvShopCollection.setTextColor(getResColor(R.color.three_color));
            mTvShopCollection.setText(R.string.shop_un_collection);
        }
    }

    @Override
    protected ShopPresenter createPresenter() {
        return new ShopPresenter(this);
    }

    @Override
    public void success(Shop shop) {
        e("--- ShopActivity ---" + "店铺详情数据获取成功" + "---");
        if (shop != null) {
            // A null shop skips every update, so the container stays as the layout declares it.
            toast(R.string.toast_shop_success);
            mRlShopContainer.setVisibility(View.VISIBLE);
            List<Shop.TopBannerBean> top_banner = shop.getTop_banner();
            if (top_banner != null && top_banner.size() > 0) {
                // BannerUtils.init runs after each URL is added. With three banners it runs three
                // times, and the last call holds all three URLs.
                for (Shop.TopBannerBean topBannerBean : top_banner) {
                    topBannerUrls.add(topBannerBean.getPic());
                    BannerUtils.init(mShopTopBanner, topBannerUrls);
                }
            } else {
                // With no top banner, the banner is hidden and the small house image gets a 10dp
                // top margin in place of the space the banner took.
                mShopTopBanner.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams)
                                mIvShopSmallHouse.getLayoutParams();
                layoutParams.topMargin = DensityUtils.dip2px(10);
                mIvShopSmallHouse.setLayoutParams(layoutParams);
            }
            mTvShopTotalCommodity.setText(String.valueOf(shop.getAll_goods_count()));
            mTvShopNew.setText(String.valueOf(shop.getNew_goods_count()));

            Shop.StoreInfoBean storeInfo = shop.getStore_info();
            // Opened with only shop_id (search, banners, camp tab): the group title and the rest
            // take the loaded store name.
            if (TextUtils.isEmpty(shopTitle)) {
                shopTitle = storeInfo.getStore_name();
            }
            mTvTitle.setText(storeInfo.getStore_name());
            mTvShopName.setText(storeInfo.getStore_name());
            GlideUtils.load(this, storeInfo.getStore_rank_pic(), mIvShopRank);
            mTvShopRank.setText(storeInfo.getStore_rank_name());
            // These values feed the collection button, the customer service click and the share
            // click.
            collectionStatus = storeInfo.getStore_collection();
            customerServiceId = storeInfo.getCustomer_service_id();
            shareTitle = storeInfo.getStore_name();
            shareDesc = storeInfo.getStore_desc();
            shareUrl = storeInfo.getStore_share_url();
            if (collectionStatus == 1) {
                mIvShopCollection.setImageResource(R.mipmap.commodity_detail_collection);
                mTvShopCollection.setTextColor(getResColor(R.color.shop_list_top_tab_text_color));
                mTvShopCollection.setText(R.string.shop_collection);
            } else {
                mIvShopCollection.setImageResource(R.mipmap.commodity_detail_un_collection);
                mTvShopCollection.setTextColor(getResColor(R.color.three_color));
                mTvShopCollection.setText(R.string.shop_un_collection);
            }
            storeLabel = storeInfo.getStore_label();
            // store_label is loaded as an image URL into the small house view, with load_default
            // while loading and shop_default_logo on error; the same string goes to share and the
            // home fragment.
            if (!TextUtils.isEmpty(storeLabel)) {
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .error(R.mipmap.shop_default_logo)
                        .placeholder(R.mipmap.load_default);
                Glide.with(this).load(storeLabel).apply(options).into(mIvShopSmallHouse);
            }
            voucherList = shop.getVoucher_info();
            List<Shop.GoodsListBean> goodsList = shop.getGoods_list();

            // 将店铺数据传给首页
            chatNumber = storeInfo.getChat_number();
            // The home fragment gets the first page of goods from the detail, along with
            // classifyId, which is null unless a class was picked before this detail arrived.
            homeFragment.setData(shopTitle, shopId, voucherList, goodsList, storeLabel, chatNumber, classifyId, shop.getTotal_page());

            //公司地址
            String companyAddress = storeInfo.getCompany_address();
            // The address row is made visible only for a non-empty address; otherwise it keeps the
            // visibility the layout gave it.
            if (!TextUtils.isEmpty(companyAddress)) {
                mLlShopBottomAddress.setVisibility(View.VISIBLE);
                mTvShopAddress.setText(companyAddress);
            }

            // 底部轮播图
            List<Shop.BottomBannerBean> shopBottomBanners = shop.getBottom_banner();
            // A non-empty bottom banner list reveals the service row, its separator, the banner
            // and the banner's separator together. The banner is then filled the same way as the
            // top one.
            if (shopBottomBanners != null && shopBottomBanners.size() > 0) {
                mRlMyShopBottomService.setVisibility(View.VISIBLE);
                mViewShopBottomService.setVisibility(View.VISIBLE);

                mShopBottomBanner.setVisibility(View.VISIBLE);
                mViewShopBottomBanner.setVisibility(View.VISIBLE);
                for (Shop.BottomBannerBean shopBottomBanner : shopBottomBanners) {
                    bottomBannerUrls.add(shopBottomBanner.getPic());
                    BannerUtils.init(mShopBottomBanner, bottomBannerUrls);
                }
            }

            //店铺分类
            classList = shop.getStc_class_list();
        }
    }


    /**
     * This screen leaves the Business callback empty.
     */
    @Override
    public void success(Business business) {

    }

    /**
     * Banner data for this screen comes from the shop detail, so this callback is left empty.
     */
    @Override
    public void callBannerSuccess(List<Map<String, String>> banners) {

    }

    /**
     * Shows one row per shop class in the popup, writing stc_name into tv_text of text_layout.
     */
    private class ShopClassifyAdapter extends BaseQuickAdapter<Shop.StcClassListBean, BaseViewHolder> {
        public ShopClassifyAdapter(@Nullable List<Shop.StcClassListBean> data) {
            super(R.layout.text_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Shop.StcClassListBean item) {
            helper.setText(R.id.tv_text, item.getStc_name());
        }
    }

    @Override
    protected int getLayoutId() {
        // The same layout id is also passed to ShareUtils.share from the share click.
        return R.layout.activity_shop;
    }

}
