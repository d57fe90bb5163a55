/*
 * Shows a shop's or category's goods as a paged, sortable grid, with a list header that holds a
 * banner and a row of category tabs. initData reads the intent extras, highlights the matching
 * sort tab, and requests page 1 and the store class list. Results come back through
 * allCommodityOrNew, success(Business) and callBannerSuccess. showGoodsList builds the adapter and
 * header on the first non-empty page, so category tabs that arrive earlier are parked in
 * pendingStoreClassList until the header exists. Sort taps, category taps and pull-to-refresh all
 * restart at page 1, while pageNum and totalPage drive load-more; a return-to-top button fades in
 * on scroll and out at the top.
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
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.adapter.recyclerview.BusinessTopTabAdapter;
import com.zaltavan.shanglian.adapter.recyclerview.CommodityListAdapter;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.bean.inter.activity.Shop;
import com.zaltavan.shanglian.bean.inter.fragment.Business;
import com.zaltavan.shanglian.mvp.presenter.activity.ShopPresenter;
import com.zaltavan.shanglian.mvp.view.activity.ShopView;
import com.zaltavan.shanglian.utils.BannerUtils;
import com.zaltavan.shanglian.utils.DensityUtils;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 功能：更多商品列表
 */

public class ShopAllCommodityListActivity extends BaseActivity<ShopPresenter> implements ShopView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_shop_all_commodity_list_comprehensive)
    TextView mTvShopAllCommodityListComprehensive;
    @BindView(R.id.iv_shop_all_commodity_list_comprehensive_down)
    ImageView mIvShopAllCommodityListComprehensiveDown;
    @BindView(R.id.tv_shop_all_commodity_list_sale)
    TextView mTvShopAllCommodityListSale;
    @BindView(R.id.iv_shop_all_commodity_list_sale_up)
    ImageView mIvShopAllCommodityListSaleUp;
    @BindView(R.id.iv_shop_all_commodity_list_sale_down)
    ImageView mIvShopAllCommodityListSaleDown;
    @BindView(R.id.tv_shop_all_commodity_list_popular)
    TextView mTvShopAllCommodityListPopular;
    @BindView(R.id.iv_shop_all_commodity_list_popular_up)
    ImageView mIvShopAllCommodityListPopularUp;
    @BindView(R.id.iv_shop_all_commodity_list_popular_down)
    ImageView mIvShopAllCommodityListPopularDown;
    @BindView(R.id.iv_shop_all_commodity_list_change_style)
    ImageView mIvShopAllCommodityListChangeStyle;
    @BindView(R.id.rv_shop_all_commodity_list)
    RecyclerView mRvShopAllCommodityList;
    @BindView(R.id.srl_shop_all_commodity_list)
    SmartRefreshLayout mSrlShopAllCommodityList;
    @BindView(R.id.ll_shop_all_commodity_list_top)
    LinearLayout mLlShopAllCommodityListTop;
    @BindView(R.id.ll_shop_all_commodity_list_return_top)
    LinearLayout mLlShopAllCommodityListReturnTop;
    /**
     * Null until the first non-empty page arrives; while it is null the header with the banner and
     * category tabs does not exist either.
     */
    private CommodityListAdapter commodityAdapter;
    private String shopId;
    private String shopTitle;
    private String classifyId;
    private String sortKey;
    /**
     * Next page to request: getCommodityList stores the page it asks for here and
     * allCommodityOrNew advances it after a non-empty page, so after page 2 loads it holds 3.
     */
    private int pageNum = 1;
    /**
     * Sales toggle: true after a tap that sent "asc", so the next tap sends "desc"; it is cleared
     * whenever another sort tab is chosen.
     */
    private boolean isSaleDesc = false;
    private boolean isPopularDesc = false;
    /**
     * Page count from the latest response, compared against pageNum by the load-more listener.
     */
    private int totalPage;
    /**
     * false shows two grid columns and true shows one; it is copied onto every goods bean so each
     * item is laid out to match.
     */
    private boolean isSingleColumn;
    Banner bannerView;
    private List<String> bannerUrls = new ArrayList<>();
    private String shopType;
    private String orderBy;
    /**
     * Set when the return-to-top button is shown and cleared once the list is back at its top, so
     * the show animation plays once per scroll away from the top.
     */
    private boolean isReturnTopShowing = false;
    private String businessTitle;
    private String categoryId;
    RecyclerView topTabRecycler;
    LinearLayout topTabLayout;
    private BusinessTopTabAdapter topTabAdapter;
    /**
     * Store class list that arrived before the header existed; showGoodsList hands it to
     * showTopTabs and then clears it.
     */
    private List<Business.StoreClassListBean> pendingStoreClassList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_all_commodity_list;
    }

    @Override
    protected void initTitle() {
        // Callers from a shop pass only its name, shop_title.
        mTvTitle.setText(businessTitle != null ? businessTitle : shopTitle);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        shopId = intent.getStringExtra("shop_id");
        shopTitle = intent.getStringExtra("shop_title");
        classifyId = intent.getStringExtra("commodity_classify_id");
        sortKey = intent.getStringExtra("shop_key");
        businessTitle = intent.getStringExtra("business_title");
        categoryId = intent.getStringExtra("cate_id");

        // shop_flag true hides the whole sort bar; otherwise an empty shop_key selects the
        // comprehensive tab, the two known keys select their tabs, and any other key leaves every
        // tab in its normal look.
        boolean showTopTab = intent.getBooleanExtra("shop_flag", false);
        if (showTopTab) {
            mLlShopAllCommodityListTop.setVisibility(View.GONE);
        } else {
            resetSortTabs();
            if (TextUtils.isEmpty(sortKey)) {
                mIvShopAllCommodityListComprehensiveDown.setImageResource(R.mipmap.shop_list_down_press);
                mTvShopAllCommodityListComprehensive.setTextColor(getResColor(R.color.shop_list_top_tab_text_color));
            } else {
                if (TextUtils.equals(sortKey, "goods_salenum")) {
                    updateSaleTab();
                } else {
                    if (TextUtils.equals(sortKey, "goods_click")) {
                        updatePopularTab();
                    }
                }
            }
        }
        shopType = intent.getStringExtra("shop_type");
        orderBy = intent.getStringExtra("shop_order_by");

        // shop_type and shop_order_by must be read before this first request, because
        // getCommodityList passes them on; pageNum is still 1 here.
        getCommodityList(pageNum);
        setRefreshListeners();

        mRvShopAllCommodityList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Any vertical movement shows the button once: it slides up 30dp while fading in,
                // with a bounce, over 400ms.
                if (dy != 0) {
                    if (!isReturnTopShowing) {
                        isReturnTopShowing = true;
                        mLlShopAllCommodityListReturnTop.setVisibility(View.VISIBLE);
                        ObjectAnimator translationCommodityReturnTop = ObjectAnimator.ofFloat(mLlShopAllCommodityListReturnTop, "translationY", 0, DensityUtils.dip2px(-30));
                        ObjectAnimator alphaReturnTop = ObjectAnimator.ofFloat(mLlShopAllCommodityListReturnTop, "alpha", 0f, 1f);
                        AnimatorSet returnTopSet = new AnimatorSet();
                        returnTopSet.setInterpolator(new BounceInterpolator());
                        returnTopSet.setDuration(400);
                        returnTopSet.play(translationCommodityReturnTop).with(alphaReturnTop);
                        returnTopSet.start();
                    }
                }

                // canScrollVertically(-1) false means the list is at its top; the flag is reset so
                // the next scroll away shows the button again, and a visible button is faded out.
                if (!mRvShopAllCommodityList.canScrollVertically(-1)) {
                    isReturnTopShowing = false;
                    if (mLlShopAllCommodityListReturnTop.getVisibility() == View.VISIBLE && !isReturnTopAnimating) {
                        hideReturnTop();
                    }
                }
            }
        });

        // A Business result handled by success(Business) may arrive before the goods header
        // exists, which showTopTabs allows for.
        mPresenter.homePage(mToken,"","","", "");
    }

    @OnClick({R.id.rl_shop_all_commodity_list_comprehensive, R.id.rl_shop_all_commodity_list_sale,
            R.id.rl_shop_all_commodity_list_popular, R.id.rl_shop_all_commodity_list_change_style,
            R.id.iv_back,R.id.rl_shop_shop_all_commodity_list_return_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Comprehensive clears both toggles and sends null sortKey and orderBy, so the request
            // carries no sort field or direction.
            case R.id.rl_shop_all_commodity_list_comprehensive:
                resetSortTabs();
                mIvShopAllCommodityListComprehensiveDown.setImageResource(R.mipmap.shop_list_down_press);
                mTvShopAllCommodityListComprehensive.setTextColor(getResColor(R.color.shop_list_top_tab_text_color));
                isSaleDesc = false;
                isPopularDesc = false;
                sortKey = null;
                orderBy = null;
                getCommodityList(1);
                break;
            case R.id.rl_shop_all_commodity_list_sale:
                resetSortTabs();
                // Alternates per tap: the first tap sends asc, the second desc, the third asc
                // again. Clearing isPopularDesc makes a later switch to popularity start at asc.
                if (isSaleDesc) {
                    isSaleDesc = false;
                    orderBy = "desc";
                } else {
                    isSaleDesc = true;
                    orderBy = "asc";
                }
                isPopularDesc = false;
                sortKey = "goods_salenum";
                updateSaleTab();
                getCommodityList(1);
                break;
            case R.id.rl_shop_all_commodity_list_popular:
                resetSortTabs();
                // Same alternation as the sales tab, applied to goods_click; it also clears the
                // sales toggle.
                if (isPopularDesc) {
                    isPopularDesc = false;
                    orderBy = "desc";
                } else {
                    isPopularDesc = true;
                    orderBy = "asc";
                }
                isSaleDesc = false;
                sortKey = "goods_click";
                updatePopularTab();
                getCommodityList(1);
                break;
            case R.id.rl_shop_all_commodity_list_change_style:
                toggleListStyle();
                break;
            case R.id.rl_shop_shop_all_commodity_list_return_top:
                // Reaching position 0 triggers the scroll listener's top check, which hides this
                // button.
                mRvShopAllCommodityList.smoothScrollToPosition(0);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void success(Business result) {
        if (result != null) {
            // A null result leaves the tabs as they are.
            showTopTabs(result.getStore_class_list());
        }
    }

    /**
     * topTabRecycler and topTabLayout come from the header in showGoodsList. Until it is inflated,
     * the list is kept and shown once the header exists.
     */
    private void showTopTabs(List<Business.StoreClassListBean> storeClassList) {
        // Header not inflated yet: only the latest list is kept, replacing any earlier pending
        // one.
        if (topTabRecycler == null || topTabLayout == null) {
            pendingStoreClassList = storeClassList;
            return;
        }
        topTabRecycler.setNestedScrollingEnabled(false);
        topTabLayout.setVisibility(View.VISIBLE);
        // The adapter and its 5-column grid with 10dp spacing are built once; later lists only
        // replace the data.
        if (topTabAdapter == null) {
            topTabAdapter = new BusinessTopTabAdapter(storeClassList);
            RecyclerViewUtils.init(topTabRecycler, topTabAdapter, new GridLayoutManager(this, 5), new SpaceItemDecoration(0, DensityUtils.dip2px(10)));
            // Choosing a tab filters by its sc_id and reloads from page 1 with the current sort
            // kept, then shows the tab name as the title. The lambda reads the list passed on the
            // first call.
            topTabAdapter.setOnItemClickListener((adapter, view, position) -> {
                Business.StoreClassListBean storeClassListBean = storeClassList.get(position);
                categoryId = storeClassListBean.getSc_id();
                getCommodityList(1);
                mTvTitle.setText(storeClassListBean.getSc_name());
            });
        } else {
            topTabAdapter.replaceData(storeClassList);
        }
    }

    private void setRefreshListeners() {
        mSrlShopAllCommodityList.setOnRefreshListener(refreshlayout -> getCommodityList(1));
        mSrlShopAllCommodityList.setOnLoadMoreListener(refreshlayout -> {
            // pageNum already points past the last loaded page. With totalPage 3: after page 1 it
            // is 2, load-more fetches 2 and then 3, and the next attempt sees 4 > 3 and ends with
            // no more data.
            if (pageNum <= totalPage) {
                getCommodityList(pageNum);
            } else {
                refreshlayout.finishLoadMoreWithNoMoreData();
                toast(R.string.toast_commodity_list_no_more);
            }
        });
    }

    public void getCommodityList(int page) {
        // The stored page changes before isNetWorkConnected decides whether the request runs, so
        // sort and category changes always reset it to their page.
        pageNum = page;
        isNetWorkConnected(() -> {
            mPresenter.otherCommodity(shopId, classifyId, sortKey, shopType, orderBy, page, categoryId);
        });
    }

    @Override
    public void success(Shop result) {
    }

    @Override
    public void allCommodityOrNew(Shop result, String type) {
        if (result != null) {
            totalPage = result.getTotal_page();
            // With one page or none there is nothing further to load, so load-more is switched
            // off; with more pages it is switched on.
            mSrlShopAllCommodityList.setEnableLoadMore(totalPage > 1);
            List<Shop.GoodsListBean> goodsList = result.getGoods_list();
            showGoodsList(goodsList);
            // Only a non-empty page advances pageNum, so after an empty page the next load-more
            // asks for the same page again while it is within totalPage.
            if (goodsList != null && goodsList.size() > 0) {
                pageNum++;
            }
        }
    }

    private void showGoodsList(List<Shop.GoodsListBean> goodsList) {
        if (goodsList != null && goodsList.size() > 0) {
            // Each bean carries the current column mode, so items from later pages match the
            // layout already chosen.
            for (Shop.GoodsListBean goods : goodsList) {
                goods.setSingle(isSingleColumn);
            }
            // The first non-empty page builds the adapter, the two-column grid and the header;
            // every later page only changes the data.
            if (commodityAdapter == null) {
                commodityAdapter = new CommodityListAdapter(goodsList);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
                BaseActivity.SpaceItemDecoration spaceItemDecoration = new BaseActivity.SpaceItemDecoration(DensityUtils.dip2px(0), DensityUtils.dip2px(0));
                DividerItemDecoration dividerDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
                RecyclerViewUtils.init(mRvShopAllCommodityList, commodityAdapter, gridLayoutManager, spaceItemDecoration);

                // The RecyclerView's parent is passed for layout params, and false keeps the
                // inflater from attaching the view, since addHeaderView places it.
                View headView = getLayoutInflater().inflate(R.layout.head_hsprice_layout, (ViewGroup) (mRvShopAllCommodityList.getParent()), false);
                commodityAdapter.addHeaderView(headView);
                bannerView = headView.findViewById(R.id.shprice_banner);
                topTabRecycler = headView.findViewById(R.id.rv_business_top_tab);
                topTabLayout = headView.findViewById(R.id.ll_business_top_tab);
                // Tab data that arrived before this header existed is shown now.
                if (pendingStoreClassList != null) {
                    showTopTabs(pendingStoreClassList);
                    pendingStoreClassList = null;
                }

                commodityAdapter.setOnItemClickListener((adapter, view, position) -> {
                    // The detail screen receives this list's shop title as its commodity title,
                    // plus the goods id and name.
                    Shop.GoodsListBean goods = (Shop.GoodsListBean) adapter.getData().get(position);
                    String commodityId = goods.getGoods_id();
                    Intent intent = new Intent(this, CommodityDetailActivity.class);
                    intent.putExtra("commodity_id", commodityId);
                    intent.putExtra("commodity_title", shopTitle);
                    intent.putExtra("goods_name", goods.getGoods_name());
                    intent.putExtra("commodity_flag", true);
                    startActivity(intent);
                });
                // The banner is requested only here, once, when the header is first built.
                mPresenter.getBanner("");
            } else {
                // A load-more in progress appends the page; a refresh, sort or category change
                // replaces the list with its page 1.
                if (mSrlShopAllCommodityList.getState() == RefreshState.Loading) {
                    commodityAdapter.addData(goodsList);
                } else {
                    commodityAdapter.replaceData(goodsList);
                }
            }
        } else {
            // An empty or null page shows a toast and clears the adapter's data; if the adapter
            // does not exist yet, no header is built and tab data stays pending.
            toast("当前分类下暂无课程列表");
            if (commodityAdapter != null) {
                commodityAdapter.setNewData(null);
            }
        }
        // Called on both the empty and the non-empty path.
        finishRefresh(mSrlShopAllCommodityList);
    }

    /**
     * Returns all three sort tabs to the normal text colour and arrows; each selection path calls
     * this before highlighting one tab.
     */
    private void resetSortTabs() {
        mIvShopAllCommodityListComprehensiveDown.setImageResource(R.mipmap.shop_list_down_normal);
        mTvShopAllCommodityListComprehensive.setTextColor(getResColor(R.color.six_color));
        mIvShopAllCommodityListSaleDown.setImageResource(R.mipmap.shop_list_down_normal);
        mIvShopAllCommodityListSaleUp.setImageResource(R.mipmap.shop_list_up_normal);
        mTvShopAllCommodityListSale.setTextColor(getResColor(R.color.six_color));
        mIvShopAllCommodityListPopularDown.setImageResource(R.mipmap.shop_list_down_normal);
        mIvShopAllCommodityListPopularUp.setImageResource(R.mipmap.shop_list_up_normal);
        mTvShopAllCommodityListPopular.setTextColor(getResColor(R.color.six_color));
    }

    /**
     * Highlights the sales tab: orderBy "asc" lights the up arrow, and anything else, null
     * included, lights the down arrow.
     */
    private void updateSaleTab() {
        mTvShopAllCommodityListSale.setTextColor(getResColor(R.color.shop_list_top_tab_text_color));
        if (TextUtils.equals(orderBy, "asc")) {//升序
            mIvShopAllCommodityListSaleUp.setImageResource(R.mipmap.shop_list_up_press);
            mIvShopAllCommodityListSaleDown.setImageResource(R.mipmap.shop_list_down_normal);
        } else {//降序
            mIvShopAllCommodityListSaleUp.setImageResource(R.mipmap.shop_list_up_normal);
            mIvShopAllCommodityListSaleDown.setImageResource(R.mipmap.shop_list_down_press);
        }
    }

    /**
     * Same rule as updateSaleTab, for the popularity tab.
     */
    private void updatePopularTab() {
        mTvShopAllCommodityListPopular.setTextColor(getResColor(R.color.shop_list_top_tab_text_color));
        if (TextUtils.equals(orderBy, "asc")) {//升序
            mIvShopAllCommodityListPopularUp.setImageResource(R.mipmap.shop_list_up_press);
            mIvShopAllCommodityListPopularDown.setImageResource(R.mipmap.shop_list_down_normal);
        } else {//降序
            mIvShopAllCommodityListPopularUp.setImageResource(R.mipmap.shop_list_up_normal);
            mIvShopAllCommodityListPopularDown.setImageResource(R.mipmap.shop_list_down_press);
        }
    }

    private void toggleListStyle() {
        // The icon is chosen from the mode before the flip: leaving single column shows
        // shop_two_column, and leaving two columns shows shop_one_column.
        if (isSingleColumn) {
            mIvShopAllCommodityListChangeStyle.setImageResource(R.mipmap.shop_two_column);
        } else {
            mIvShopAllCommodityListChangeStyle.setImageResource(R.mipmap.shop_one_column);
        }
        isSingleColumn = !isSingleColumn;
        if (commodityAdapter != null) {
            List<Shop.GoodsListBean> data = (List<Shop.GoodsListBean>) commodityAdapter.getData();
            // With no data the flag still flips but the layout manager stays as it is; beans from
            // later pages pick up the flag in showGoodsList.
            if (data.size() > 0) {
                for (Shop.GoodsListBean goodsListBean : data) {
                    goodsListBean.setSingle(isSingleColumn);
                }
                int spanCount = 2;
                if (isSingleColumn) {
                    spanCount = 1;
                }
                // A new grid with 1 or 2 spans replaces the current manager, and
                // notifyDataSetChanged rebinds every item with its new flag.
                mRvShopAllCommodityList.setLayoutManager(new GridLayoutManager(this, spanCount, RecyclerView.VERTICAL, false));
                commodityAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void callBannerSuccess(List<Map<String, String>> list) {
        // A null or empty list changes nothing, leaving the banner's visibility as it was.
        if (list != null && list.size() > 0) {
            if (bannerView != null) {
                bannerView.setVisibility(View.VISIBLE);
            }
            bannerUrls.clear();
            for (Map<String, String> map : list) {
                // URLs keep the list's order, so a banner position also indexes list in the click
                // listener.
                bannerUrls.add(map.get("pic_url"));
            }
            if (bannerUrls.size() > 0) {
                if (bannerView != null) {
                    // Click routing: a non-empty store_id opens the shop, otherwise a non-empty
                    // goods_id opens the goods detail, otherwise href_url and adv_title go to the
                    // web page.
                    bannerView.setOnBannerListener(position -> {
                        Map<String, String> banner = list.get(position);
                        if (!TextUtils.isEmpty(banner.get("store_id"))) {
                            Intent intent = new Intent(this, ShopActivity.class);
                            intent.putExtra("shop_id", banner.get("store_id"));
                            startActivity(intent);
                        } else if (!TextUtils.isEmpty(banner.get("goods_id"))) {
                            Intent intent = new Intent(this, CommodityDetailActivity.class);
                            intent.putExtra("commodity_id", banner.get("goods_id"));
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(this, WebActivity.class);
                            intent.putExtra("rule_flag", "banner_flag");
                            intent.putExtra("banner_url", list.get(position).get("href_url"));
                            intent.putExtra("banner_title", list.get(position).get("adv_title"));
                            startActivity(intent);
                        }
                    });
                    BannerUtils.init(bannerView, bannerUrls);
                }

            } else {
                if (bannerView != null) {
                    bannerView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected ShopPresenter createPresenter() {
        return new ShopPresenter(this);
    }

    @Override
    public void shopCollection(boolean collection) {

    }

    /**
     * Read by the scroll listener before it hides the button, and set false when the hide
     * animation ends.
     */
    private boolean isReturnTopAnimating;

    private void hideReturnTop() {
        // Mirror of the show animation: the button moves down 30dp and fades out over 400ms,
        // without the bounce.
        ObjectAnimator translationCommodityReturnTop = ObjectAnimator.ofFloat(mLlShopAllCommodityListReturnTop, "translationY", 0, DensityUtils.dip2px(30));
        ObjectAnimator alphaReturnTop = ObjectAnimator.ofFloat(mLlShopAllCommodityListReturnTop, "alpha", 1f, 0f);
        AnimatorSet returnTopSet = new AnimatorSet();
        returnTopSet.setDuration(400);
        returnTopSet.play(translationCommodityReturnTop).with(alphaReturnTop);
        returnTopSet.start();
        // The listener is added just after start; AnimatorSet reports the end later, so it still
        // fires and sets the button GONE.
        returnTopSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (mLlShopAllCommodityListReturnTop != null) {
                    mLlShopAllCommodityListReturnTop.setVisibility(View.GONE);
                }
                isReturnTopAnimating = false;
            }
        });
    }
}
