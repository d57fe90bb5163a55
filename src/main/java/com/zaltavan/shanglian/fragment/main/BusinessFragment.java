/*
 * Builds the home screen. initData sets up the adapters and header, reads the saved location, then
 * asks the presenter for the home data, the first goods page and the article list. The presenter
 * answers through success, callGoodsListSuccess and callArticleListSuccess, which refill the
 * shared lists and header views. Paging keeps its state in goodsPage and goodsTotalPage, and the
 * coupon dialog is gated by couponShown and couponDialog. mToken is compared with the stored token
 * on pull refresh, resume and unhide so that a login change reloads the home data. A one-shot AMap
 * fix can offer a city switch, and onDestroyView releases the location client, popup and dialogs.
 */
package com.zaltavan.shanglian.fragment.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.youth.banner.Banner;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.activity.ArticleListTextDetailsActivity;
import com.zaltavan.shanglian.activity.CommodityDetailActivity;
import com.zaltavan.shanglian.activity.LocationActivity;
import com.zaltavan.shanglian.activity.SearchActivity;
import com.zaltavan.shanglian.activity.ShopActivity;
import com.zaltavan.shanglian.activity.ShopListActivity;
import com.zaltavan.shanglian.activity.TopLineActivity;
import com.zaltavan.shanglian.activity.WebActivity;
import com.zaltavan.shanglian.adapter.recyclerview.ArticleListTextAdapter;
import com.zaltavan.shanglian.adapter.recyclerview.BusinessTopTabAdapter;
import com.zaltavan.shanglian.adapter.recyclerview.SearchAdapter;
import com.zaltavan.shanglian.base.BaseFragment;
import com.zaltavan.shanglian.bean.ResponseBean;
import com.zaltavan.shanglian.bean.inter.fragment.Business;
import com.zaltavan.shanglian.fragment.dialog.HomeCouponDialog;
import com.zaltavan.shanglian.fragment.dialog.HomeLocationDialogFragment;
import com.zaltavan.shanglian.mvp.model.Search;
import com.zaltavan.shanglian.mvp.presenter.fragment.BusinessPresenter;
import com.zaltavan.shanglian.mvp.view.fragment.BusinessView;
import com.zaltavan.shanglian.utils.BannerUtils;
import com.zaltavan.shanglian.utils.DensityUtils;
import com.zaltavan.shanglian.utils.GlideUtils;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;
import com.zaltavan.shanglian.widget.CommonPopupWindow;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 首页（商业）：轮播、店铺分类、头条、文章列表和分页的商品货架，外加领券弹框和城市切换。
 * 货架是列表本身，其余内容都在它的头部里。
 */
public class BusinessFragment extends BaseFragment<BusinessPresenter> implements BusinessView, AMapLocationListener {

    /**
     * Request code matched in onActivityResult for the city picker started from the city label.
     */
    private static final int REQUEST_LOCATION = 1;
    /**
     * Fallbacks used by readLocation when a stored value is missing or empty; they are sent to
     * homePage in place of a real position.
     */
    private static final String DEFAULT_LNG = "114.056435";
    private static final String DEFAULT_LAT = "22.56373";
    private static final String DEFAULT_CITY = "深圳市";
    private static final String DEFAULT_PROVINCE = "广东省";
    /**
     * 货架只放推荐商品（recommend_type 1），每页 10 个
     */
    private static final int RECOMMEND_GOODS = 1;
    /**
     * The page size is passed as a string, with page numbers starting at 1.
     */
    private static final String GOODS_PAGE_SIZE = "10";
    /**
     * 首页文章列表的分类ID和条数
     */
    private static final String ARTICLE_CLASS_ID = "1";
    private static final String ARTICLE_LIMIT = "5";
    /**
     * 头条分类依次对应 TopLineActivity 的四个标签
     */
    private static final String[] PUBLISH_FLAGS = {"publish_top_line", "publish_demand", "publish_provide", "publish_task"};

    /**
     * ButterKnife binds these views from the fragment layout. The header views below are looked up
     * by hand in setupViews because the header is inflated separately.
     */
    @BindView(R.id.tv_business_city)
    TextView mTvBusinessCity;
    @BindView(R.id.tv_business_search_text)
    TextView mTvBusinessSearchText;
    @BindView(R.id.iv_business_weather)
    ImageView mIvBusinessWeather;
    @BindView(R.id.tv_business_temperature)
    TextView mTvBusinessTemperature;
    @BindView(R.id.srl_business)
    SmartRefreshLayout mSrlBusiness;
    @BindView(R.id.rv_business)
    RecyclerView mRvBusiness;

    /**
     * BusinessShareListener 在分享开始时关掉领券弹框，分享成功后弹出再次邀请的窗口
     */
    HomeCouponDialog couponDialog;
    /**
     * sharePoster and onDestroyView dismiss and clear it.
     */
    CommonPopupWindow popupWindow;

    // 头部里的控件
    private Banner mBusinessBanner;
    /**
     * These stay null until setupViews has inflated the header.
     */
    private LinearLayout mLlBusinessTopTab;
    private LinearLayout mLlBusinessHeadline;
    private LinearLayout mLlBusinessArticle;

    private SearchAdapter goodsAdapter;
    private BusinessTopTabAdapter topTabAdapter;
    private ArticleListTextAdapter articleAdapter;
    private final List<Search.ListDataBean> goodsList = new ArrayList<>();
    private final List<Business.StoreClassListBean> topTabList = new ArrayList<>();
    /**
     * Each article row is a map, and the click handler reads its "id" key.
     */
    private final List<Map<String, String>> articleList = new ArrayList<>();
    private final List<String> bannerPicUrls = new ArrayList<>();

    /**
     * The last home reply; sharePoster reads the poster address from it.
     */
    private Business business;
    private String lng;
    private String lat;
    private String city;
    private String province;
    // 货架下一次要请求的页码
    private int goodsPage = 1;
    /**
     * This stays 0 until the first goods reply arrives, so an earlier load-more finds 1 > 0 and
     * reports no more data.
     */
    private int goodsTotalPage;
    /**
     * Set once the coupon dialog has been shown for the current token, and cleared when the token
     * changes.
     */
    private boolean couponShown;
    /**
     * Set by loadHome and cleared in onDestroyView, so reloadIfLoginChanged does nothing before
     * this view has asked for the home page.
     */
    private boolean homeRequested;

    private AMapLocationClient locationClient;
    private Disposable locationDisposable;
    /**
     * Non-null after the first city-switch prompt, which stops a second prompt during the same
     * view.
     */
    private HomeLocationDialogFragment locationDialog;

    public BusinessFragment() {
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_business_home, container, false);
    }

    @Override
    protected BusinessPresenter createPresenter() {
        return new BusinessPresenter(this);
    }

    @Override
    protected void initData() {
        // setupViews must run first because the replies fill its adapters and header views.
        // readLocation must run before loadHome, which sends lng, lat, city and province.
        setupViews();
        readLocation();
        loadHome();
        loadGoods(1);
        // The article list is fetched only here; pull refresh does not reload it.
        isNetWorkConnected(() -> mPresenter.getArticleList(ARTICLE_CLASS_ID, "1", ARTICLE_LIMIT));
        // 权限请求要加 Fragment，不能在 MainActivity 添加本页的事务里做，所以放到列表的消息队列里
        mRvBusiness.post(this::requestLocation);
    }

    private void setupViews() {
        goodsAdapter = new SearchAdapter(goodsList);
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), CommodityDetailActivity.class);
            intent.putExtra("commodity_id", goodsList.get(position).getGoods_id());
            intent.putExtra("goods_name", goodsList.get(position).getGoods_name());
            startActivity(intent);
        });
        // The goods shelf uses two columns.
        RecyclerViewUtils.init(mRvBusiness, goodsAdapter, new GridLayoutManager(getActivity(), 2));

        // 头部按列表的父布局取布局参数，由适配器自己加进列表
        View headView = getLayoutInflater().inflate(R.layout.fragment_business_header, (ViewGroup) mRvBusiness.getParent(), false);
        goodsAdapter.addHeaderView(headView);
        mBusinessBanner = headView.findViewById(R.id.business_banner);
        mLlBusinessTopTab = headView.findViewById(R.id.ll_business_top_tab);
        mLlBusinessHeadline = headView.findViewById(R.id.ll_business_headline);
        mLlBusinessArticle = headView.findViewById(R.id.ll_business_article);

        RecyclerView rvTopTab = headView.findViewById(R.id.rv_business_top_tab);
        // Turning off nested scrolling keeps the header's inner grids from taking scroll gestures
        // away from the outer list.
        rvTopTab.setNestedScrollingEnabled(false);
        topTabAdapter = new BusinessTopTabAdapter(topTabList);
        topTabAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), ShopListActivity.class);
            intent.putExtra("second_id", topTabList.get(position).getSc_id());
            startActivity(intent);
        });
        // Store categories show five to a row.
        RecyclerViewUtils.init(rvTopTab, topTabAdapter, new GridLayoutManager(getActivity(), 5));

        RecyclerView rvArticle = headView.findViewById(R.id.rv_business_article);
        rvArticle.setNestedScrollingEnabled(false);
        articleAdapter = new ArticleListTextAdapter(getActivity(), articleList);
        articleAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), ArticleListTextDetailsActivity.class);
            intent.putExtra("article_id", articleList.get(position).get("id"));
            startActivity(intent);
        });
        RecyclerViewUtils.init(rvArticle, articleAdapter, new LinearLayoutManager(getActivity()));

        // Pull refresh reloads the home data and goods page 1, but not the article list.
        mSrlBusiness.setOnRefreshListener(refreshLayout -> {
            String stored = getString("token");
            // 换了账号（如登录广播）时领券状态跟着账号走
            if (!TextUtils.equals(stored, mToken)) {
                couponShown = false;
            }
            // Both token fields take the stored value, so the home request and the next comparison
            // use the new login.
            mToken = token = stored;
            loadHome();
            loadGoods(1);
        });
        mSrlBusiness.setOnLoadMoreListener(refreshLayout -> {
            // goodsPage is the next page to ask for. With 3 pages in total, goodsPage is 2 after
            // page 1, so page 2 is loaded; after page 3 it is 4, which is greater than 3, so no
            // more data is reported.
            if (goodsPage <= goodsTotalPage) {
                loadGoods(goodsPage);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
                toast(R.string.toast_business_goods_no_more);
            }
        });
    }

    /**
     * 城市和坐标取自 LocationActivity 或定位存下的值，没有时用深圳
     */
    private void readLocation() {
        // Each value falls back on its own, so a stored city with no stored coordinates is paired
        // with the default coordinates.
        lng = valueOr(getString("lng"), DEFAULT_LNG);
        lat = valueOr(getString("lat"), DEFAULT_LAT);
        city = valueOr(getString("city"), DEFAULT_CITY);
        province = valueOr(getString("province"), DEFAULT_PROVINCE);
        mTvBusinessCity.setText(city);
    }

    private static String valueOr(String value, String defaultValue) {
        // Null and "" both count as missing.
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    private void loadHome() {
        // The flag is set before isNetWorkConnected decides whether to run the request.
        homeRequested = true;
        isNetWorkConnected(() -> mPresenter.homePage(mToken, lng, lat, city, province));
    }

    private void loadGoods(int page) {
        // The page being requested is recorded here; callGoodsListSuccess moves it on once that
        // page comes back non-empty.
        goodsPage = page;
        isNetWorkConnected(() -> mPresenter.getGoodsList(null, RECOMMEND_GOODS, page, null, GOODS_PAGE_SIZE));
    }

    @Override
    public void success(Business business) {
        // A reply is dropped if it is null or the bound list is already null.
        if (business == null || mRvBusiness == null) {
            return;
        }
        this.business = business;
        finishRefresh(mSrlBusiness);
        showBanner(business.getBanner_adv());
        topTabList.clear();
        // A null category list is treated as empty, and the category row is then hidden.
        if (business.getStore_class_list() != null) {
            topTabList.addAll(business.getStore_class_list());
        }
        topTabAdapter.notifyDataSetChanged();
        mLlBusinessTopTab.setVisibility(topTabList.isEmpty() ? View.GONE : View.VISIBLE);
        showHeadlines(business.getHeadline());
        // 热门搜索的第一个词做搜索框提示
        List<String> hotWords = business.getHot_seatch();
        if (hotWords != null && !hotWords.isEmpty()) {
            mTvBusinessSearchText.setText(hotWords.get(0));
        }
        Business.WeatherBean weather = business.getWeather();
        if (weather != null) {
            mTvBusinessTemperature.setText(weather.getTemperature());
            GlideUtils.load(getActivity(), weather.getImages(), mIvBusinessWeather);
        }
        // The coupon check runs last and only needs the reply itself.
        showCouponDialog(business);
    }

    private void showBanner(List<Business.BannerAdvBean> list) {
        // With no banners the banner is hidden, and its earlier listener and pictures are left as
        // they were.
        if (list == null || list.isEmpty()) {
            mBusinessBanner.setVisibility(View.GONE);
            return;
        }
        mBusinessBanner.setVisibility(View.VISIBLE);
        bannerPicUrls.clear();
        for (Business.BannerAdvBean bean : list) {
            bannerPicUrls.add(bean.getPic_url());
        }
        // 店铺优先，其次商品，否则按链接打开网页
        mBusinessBanner.setOnBannerListener(position -> {
            Business.BannerAdvBean bean = list.get(position);
            if (!TextUtils.isEmpty(bean.getStore_id())) {
                Intent intent = new Intent(getContext(), ShopActivity.class);
                intent.putExtra("shop_id", bean.getStore_id());
                startActivity(intent);
            } else if (!TextUtils.isEmpty(bean.getGoods_id())) {
                Intent intent = new Intent(getContext(), CommodityDetailActivity.class);
                intent.putExtra("commodity_id", bean.getGoods_id());
                startActivity(intent);
            } else {
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("rule_flag", "banner_flag");
                intent.putExtra("banner_url", bean.getHref_url());
                intent.putExtra("banner_title", bean.getAdv_title());
                startActivity(intent);
            }
        });
        BannerUtils.init(mBusinessBanner, bannerPicUrls);
    }

    /**
     * 每个头条分类一行：分类名加它的第一条标题，点开头条页对应的标签
     */
    private void showHeadlines(List<Business.HeadlineBean> headlines) {
        // Rows are rebuilt from scratch on every reply.
        mLlBusinessHeadline.removeAllViews();
        if (headlines != null) {
            for (int i = 0; i < headlines.size(); i++) {
                Business.HeadlineBean headline = headlines.get(i);
                List<Business.HeadlineBean.TitleListBean> titles = headline.getTitle_list();
                // A category without titles is skipped, but i still advances, so the flags stay
                // matched to positions. If index 1 is skipped, index 2 still gets
                // "publish_provide".
                if (titles == null || titles.isEmpty()) {
                    continue;
                }
                Business.HeadlineBean.TitleListBean title = titles.get(0);
                // Indexes past the last flag reuse it. For example, i = 5 gives "publish_task".
                String publishFlag = PUBLISH_FLAGS[Math.min(i, PUBLISH_FLAGS.length - 1)];
                TextView row = new TextView(getActivity());
                row.setText(getString(R.string.business_headline_row, headline.getType_name(), title.getTitle()));
                row.setTextSize(14);
                row.setTextColor(getResColor(R.color.three_color));
                row.setSingleLine(true);
                row.setPadding(0, DensityUtils.dip2px(6), 0, DensityUtils.dip2px(6));
                row.setOnClickListener(v -> {
                    Intent intent = new Intent(getActivity(), TopLineActivity.class);
                    intent.putExtra("publish_flag", publishFlag);
                    intent.putExtra("business_article_id", title.getId());
                    startActivity(intent);
                });
                mLlBusinessHeadline.addView(row);
            }
        }
        // The headline block is hidden when no category produced a row.
        mLlBusinessHeadline.setVisibility(mLlBusinessHeadline.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 有没领过的券时弹一次；邀请好友就分享首页海报
     */
    private void showCouponDialog(Business business) {
        ArrayList<Business.VoucherInfoBean> vouchers = business.getVoucher_info();
        // No dialog is shown if one was already shown for this token, one is still held, or the
        // reply has no vouchers.
        if (couponShown || couponDialog != null || vouchers == null || vouchers.isEmpty()) {
            return;
        }
        boolean hasNew = false;
        for (Business.VoucherInfoBean voucher : vouchers) {
            // A voucher with received_state 0 counts as not yet taken, and one such voucher is
            // enough to show the dialog.
            if (voucher.getReceived_state() == 0) {
                hasNew = true;
            }
        }
        if (!hasNew) {
            return;
        }
        // Set before showing, so later replies for the same token do not open it again.
        couponShown = true;
        couponDialog = HomeCouponDialog.newInstance(mToken, business.getIndex_coupon_title(),
                business.getIndex_haibao_url(), vouchers, business.getIndex_coupon_prompt());
        couponDialog.setOnDialogConfirmListener(invite -> {
            // Inviting leaves the dialog open and starts the share, while any other answer closes
            // and clears it.
            if (invite) {
                sharePoster();
            } else if (couponDialog != null) {
                couponDialog.dismiss();
                // Clearing the reference does not reset couponShown, so a new dialog needs a token
                // change first.
                couponDialog = null;
            }
        });
        couponDialog.show(getChildFragmentManager(), "HomeCouponDialog");
    }

    private void sharePoster() {
        // Nothing is shared before the first home reply has arrived.
        if (business == null) {
            return;
        }
        // A popup from an earlier share holds that share's business, so the new share builds its
        // own.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // The field is cleared even when the old popup was not showing.
        popupWindow = null;
        UMImage image = new UMImage(getContext(), business.getIndex_haibao_url());
        // The share goes only to WeChat, and its callback gets this fragment and the business
        // object current at this moment.
        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image)
                .setCallback(new BusinessShareListener(this, business)).share();
    }

    @Override
    public void callArticleListSuccess(ResponseBean<List<Map<String, String>>> dataListCallBack) {
        if (dataListCallBack == null || mRvBusiness == null) {
            return;
        }
        // The article list is replaced as a whole on each reply.
        articleList.clear();
        if (dataListCallBack.getList_data() != null) {
            articleList.addAll(dataListCallBack.getList_data());
        }
        articleAdapter.notifyDataSetChanged();
        mLlBusinessArticle.setVisibility(articleList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void callGoodsListSuccess(Search search) {
        if (search == null || mRvBusiness == null) {
            return;
        }
        goodsTotalPage = search.getTotal_page();
        List<Search.ListDataBean> list = search.getList_data();
        if (list == null) {
            list = new ArrayList<>();
        }
        // 加载更多时追加，否则整页替换
        if (mSrlBusiness.getState() == RefreshState.Loading) {
            goodsAdapter.addData(list);
        } else {
            goodsAdapter.replaceData(list);
        }
        finishRefresh(mSrlBusiness);
        // Load-more is offered only when there is more than one page.
        mSrlBusiness.setEnableLoadMore(goodsTotalPage > 1);
        // An empty page does not advance goodsPage, so the next load-more asks for the same page
        // again.
        if (!list.isEmpty()) {
            goodsPage++;
        }
    }

    private void requestLocation() {
        // The posted request can run after the fragment has been detached, and is skipped then.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        // Only coarse location is requested. A denial does nothing, and errors are only logged.
        locationDisposable = new RxPermissions(getActivity()).request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        startLocation();
                    }
                }, throwable -> e(throwable.toString()));
    }

    private void startLocation() {
        // Any failure while creating or starting the client is logged, and the page keeps the
        // stored location.
        try {
            locationClient = new AMapLocationClient(getActivity());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setNeedAddress(true);
            // Asks for a single fix with an address, so the listener receives the city once.
            option.setOnceLocation(true);
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(this);
            locationClient.startLocation();
        } catch (Exception e) {
            e(e.toString());
        }
    }

    /**
     * 定位到的城市和当前城市不同时，问用户要不要切换
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A non-zero error code means the fix failed, and it is ignored, as it is after the view
        // is gone.
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0 || mTvBusinessCity == null) {
            return;
        }
        String locatedCity = aMapLocation.getCity();
        String locatedLng = String.valueOf(aMapLocation.getLongitude());
        String locatedLat = String.valueOf(aMapLocation.getLatitude());
        // With the same city or no city, only the coordinates are stored. The home data is not
        // reloaded and the lng and lat fields keep their old values until the next readLocation.
        if (TextUtils.isEmpty(locatedCity) || TextUtils.equals(locatedCity, city)) {
            putString("lng", locatedLng);
            putString("lat", locatedLat);
            return;
        }
        // The user is asked at most once while this view lives.
        if (locationDialog != null) {
            return;
        }
        locationDialog = HomeLocationDialogFragment.newInstance(locatedCity);
        locationDialog.setOnDialogConfirmListener(() -> {
            putString("lng", locatedLng);
            putString("lat", locatedLat);
            putString("city", locatedCity);
            // A missing province is stored as "", which readLocation turns into the default
            // province.
            putString("province", valueOr(aMapLocation.getProvince(), ""));
            // The user may confirm after the view is gone. The values are stored anyway, and the
            // reload is skipped.
            if (mTvBusinessCity != null) {
                readLocation();
                loadHome();
            }
        });
        locationDialog.show(getChildFragmentManager(), "HomeLocationDialog");
    }

    @OnClick({R.id.tv_business_city, R.id.ll_business_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_business_city:
                startActivityForResult(new Intent(getActivity(), LocationActivity.class), REQUEST_LOCATION);
                break;
            case R.id.ll_business_search:
                startActivity(SearchActivity.class);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick reloads, reading the values that LocationActivity stored.
        if (requestCode == REQUEST_LOCATION && resultCode == Activity.RESULT_OK && mTvBusinessCity != null) {
            readLocation();
            loadHome();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadIfLoginChanged();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            reloadIfLoginChanged();
        }
    }

    /**
     * MainActivity 收到登录或发帖广播时重新取首页，和下拉刷新一样
     */
    public void refresh() {
        if (mSrlBusiness != null) {
            // autoRefresh fires the pull-refresh listener, which checks the token and reloads the
            // home data and goods page 1.
            mSrlBusiness.autoRefresh();
        }
    }

    /**
     * 登录或退出后回到首页时重新取首页，领券状态跟着账号走
     */
    private void reloadIfLoginChanged() {
        String stored = getString("token");
        // TextUtils.equals treats two nulls as equal, so staying logged out does not trigger a
        // reload.
        if (homeRequested && mRvBusiness != null && !TextUtils.equals(stored, mToken)) {
            mToken = token = stored;
            couponShown = false;
            loadHome();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The banner is null before setupViews and after onDestroyView.
        if (mBusinessBanner != null) {
            mBusinessBanner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mBusinessBanner != null) {
            mBusinessBanner.stopAutoPlay();
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing stops a late permission result from starting location for a destroyed view.
        if (locationDisposable != null && !locationDisposable.isDisposed()) {
            locationDisposable.dispose();
        }
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
        // The dialogs are cleared so a new view can show them again. couponShown is kept, so the
        // coupon dialog does not return for the same token.
        couponDialog = null;
        locationDialog = null;
        mBusinessBanner = null;
        // Reset so reloadIfLoginChanged waits for the next view's initData.
        homeRequested = false;
        super.onDestroyView();
    }
}
