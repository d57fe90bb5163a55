/*
 * Shows a shop's goods in a grid of one or two items per row, and re-queries them through
 * ShopPresenter.otherCommodity when the user picks a sort or a category. setShopIdAndCommodityList
 * stores the shop id, title and type and shows the first list. The sort handlers and setClassifyId
 * send those stored values with the current sort key, direction and category. allCommodityOrNew
 * passes the results back into showGoodsList. The adapter is built on the first non-empty list and
 * reused afterwards; singleColumn decides both the span count and each item's single flag.
 */
package com.zaltavan.shanglian.fragment.shop;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.activity.CommodityDetailActivity;
import com.zaltavan.shanglian.activity.ShopAllCommodityListActivity;
import com.zaltavan.shanglian.adapter.recyclerview.CommodityListAdapter;
import com.zaltavan.shanglian.base.BaseFragment;
import com.zaltavan.shanglian.bean.inter.activity.Shop;
import com.zaltavan.shanglian.bean.inter.fragment.Business;
import com.zaltavan.shanglian.mvp.presenter.activity.ShopPresenter;
import com.zaltavan.shanglian.mvp.view.activity.ShopView;
import com.zaltavan.shanglian.utils.DensityUtils;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;

import java.util.List;
import java.util.Map;

public class AllShopFragment extends BaseFragment<ShopPresenter> implements ShopView {

    /**
     * These fields are set by AllShopFragment_ViewBinding and nulled by its unbind. The
     * Credit-named views are bound to the popular ids.
     */
    @BindView(R.id.iv_all_comprehensive_down)
    ImageView mIvAllComprehensiveDown;
    @BindView(R.id.iv_all_sale_up)
    ImageView mIvAllSaleUp;
    @BindView(R.id.iv_all_sale_down)
    ImageView mIvAllSaleDown;
    @BindView(R.id.iv_all_popular_up)
    ImageView mIvAllCreditUp;
    @BindView(R.id.iv_all_popular_down)
    ImageView mIvAllCreditDown;
    @BindView(R.id.iv_all_change_style)
    ImageView mIvAllChangeStyle;
    @BindView(R.id.tv_all_comprehensive)
    TextView mTvAllComprehensive;
    @BindView(R.id.tv_all_sale)
    TextView mTvAllSale;
    @BindView(R.id.tv_all_popular)
    TextView mTvAllCredit;
    @BindView(R.id.rv_all)
    RecyclerView mRvAll;
    @BindView(R.id.rl_shop_home_look_all)
    RelativeLayout mRlShopHomeLookAll;

    /**
     * False means two items per row, which is the starting layout; toggleStyle flips it.
     */
    private boolean singleColumn;
    /**
     * Null until the first non-empty list arrives. Later lists replace its data instead of
     * building a new adapter.
     */
    private CommodityListAdapter adapter;

    private String shopId;
    private String shopTitle;
    /**
     * Sort field sent to the presenter: null for the default order, "goods_salenum" for sales,
     * "goods_click" for popularity.
     */
    private String sortKey;
    /**
     * Direction sent with sortKey: null, "asc" or "desc".
     */
    private String orderBy;
    private String shopType;
    /**
     * Each flag records whether the last click on its column chose ascending, so the next click on
     * that column flips it. Clicking any other column clears the flag.
     */
    private boolean saleAscending = false;
    private boolean popularAscending = false;
    /**
     * Category filter; it stays null until setClassifyId is called.
     */
    private String classifyId = null;

    /**
     * The icon is picked from the state before the flip. With no adapter or no items, only the
     * icon and the flag change; the flag takes effect when showGoodsList next replaces the
     * adapter's data.
     */
    private void toggleStyle() {
        if (singleColumn) {
            mIvAllChangeStyle.setImageResource(R.mipmap.shop_two_column);
        } else {
            mIvAllChangeStyle.setImageResource(R.mipmap.shop_one_column);
        }
        singleColumn = !singleColumn;
        if (adapter != null) {
            List<Shop.GoodsListBean> list = adapter.getData();
            if (list.size() > 0) {
                for (Shop.GoodsListBean bean : list) {
                    bean.setSingle(singleColumn);
                }
                // Span count and the item flags change together before notifyDataSetChanged
                // redraws. For example, switching to single column marks every item single and
                // uses 1 span.
                int spanCount = singleColumn ? 1 : 2;
                GridLayoutManager manager = new GridLayoutManager(getContext(), spanCount, LinearLayoutManager.VERTICAL, false);
                mRvAll.setLayoutManager(manager);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Puts all three columns back to unselected icons and six_color text. Each sort handler calls
     * this first and then highlights its own column.
     */
    private void resetSortIcons() {
        mIvAllComprehensiveDown.setImageResource(R.mipmap.shop_list_down_normal);
        mTvAllComprehensive.setTextColor(getResColor(R.color.six_color));

        mIvAllSaleDown.setImageResource(R.mipmap.shop_list_down_normal);
        mIvAllSaleUp.setImageResource(R.mipmap.shop_list_up_normal);
        mTvAllSale.setTextColor(getResColor(R.color.six_color));

        mIvAllCreditDown.setImageResource(R.mipmap.shop_list_down_normal);
        mIvAllCreditUp.setImageResource(R.mipmap.shop_list_up_normal);
        mTvAllCredit.setTextColor(getResColor(R.color.six_color));
    }

    /**
     * A null or empty list shows a toast and clears any items already shown. A non-empty list
     * builds the adapter on first use, or otherwise replaces its data.
     */
    private void showGoodsList(List<Shop.GoodsListBean> list) {
        mRvAll.setFocusable(false);
        mRvAll.setFocusableInTouchMode(false);
        mRvAll.setNestedScrollingEnabled(false);
        if (list != null && list.size() > 0) {
            // The first list is laid out two per row, with every item marked not single.
            for (Shop.GoodsListBean bean : list) {
                bean.setSingle(false);
            }
            if (adapter == null) {
                adapter = new CommodityListAdapter(list);
                GridLayoutManager manager = new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false);
                // Adds 5 dp spacing on both axes, converted to pixels by DensityUtils, plus a
                // vertical divider.
                SpaceItemDecoration space = new SpaceItemDecoration(DensityUtils.dip2px(5), DensityUtils.dip2px(5));
                DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
                RecyclerViewUtils.init(mRvAll, adapter, manager, space, divider);
                // The lambda parameter named adapter hides the field, so the lookup goes through
                // this.adapter.
                adapter.setOnItemClickListener((adapter, view, position) -> {
                    // This reads from the adapter's current data, so the position matches the
                    // shown item after replaceData.
                    String goodsId = this.adapter.getData().get(position).getGoods_id();
                    Intent intent = new Intent(getActivity(), CommodityDetailActivity.class);
                    intent.putExtra("commodity_id", goodsId);
                    intent.putExtra("commodity_title", shopTitle);
                    intent.putExtra("commodity_flag", true);
                    startActivity(intent);
                });
            } else {
                // Later lists take the current singleColumn value, so a toggled layout survives a
                // re-sort or a category change. A fresh layout manager is set before the data
                // swap.
                if (list.size() > 0) {
                    for (Shop.GoodsListBean bean : list) {
                        bean.setSingle(singleColumn);
                    }
                    int spanCount = singleColumn ? 1 : 2;
                    GridLayoutManager manager = new GridLayoutManager(getContext(), spanCount, LinearLayoutManager.VERTICAL, false);
                    mRvAll.setLayoutManager(manager);
                }
                adapter.replaceData(list);
            }
        } else {
            toast("当前分类下暂无课程列表");
            // Before any non-empty list has been shown there is no adapter, so only the toast
            // appears.
            if (adapter != null) {
                adapter.setNewData(null);
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void allCommodityOrNew(Shop shop, String mCommodityId) {
        // A null shop leaves the current list as it is. A shop whose goods list is null or empty
        // takes the empty path in showGoodsList.
        if (shop != null) {
            List<Shop.GoodsListBean> list = shop.getGoods_list();
            showGoodsList(list);
        }
    }

    /**
     * The banner, collection and both success callbacks change nothing in this fragment.
     */
    @Override
    public void callBannerSuccess(List<Map<String, String>> banner) {

    }

    @Override
    public void shopCollection(boolean status) {

    }

    @Override
    public void success(Shop result) {

    }

    @Override
    public void success(Business result) {

    }

    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_all_shop, null);
    }

    @Override
    protected ShopPresenter createPresenter() {
        return new ShopPresenter(this);
    }

    @OnClick({R.id.rl_all_comprehensive, R.id.rl_all_sale, R.id.rl_all_popular, R.id.rl_all_change_style, R.id.tv_shop_home_look_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Default order: both direction flags are cleared and sortKey and orderBy are null, so
            // the request carries no sort.
            case R.id.rl_all_comprehensive:
                resetSortIcons();
                mIvAllComprehensiveDown.setImageResource(R.mipmap.shop_list_down_press);
                mTvAllComprehensive.setTextColor(getResColor(R.color.shop_list_top_tab_text_color));
                saleAscending = false;
                popularAscending = false;
                sortKey = null;
                orderBy = null;
                isNetWorkConnected(() -> mPresenter.otherCommodity(shopId, classifyId, sortKey, shopType, orderBy, 1, ""));
                break;
            case R.id.rl_all_sale:
                resetSortIcons();
                mTvAllSale.setTextColor(getResColor(R.color.shop_list_top_tab_text_color));
                // Starting fresh, the first sales click sends asc, the second desc and the third
                // asc again. The popularity flag is cleared, so that column restarts at asc.
                if (saleAscending) {
                    mIvAllSaleUp.setImageResource(R.mipmap.shop_list_up_normal);
                    mIvAllSaleDown.setImageResource(R.mipmap.shop_list_down_press);
                    saleAscending = false;
                    orderBy = "desc";
                } else {
                    mIvAllSaleUp.setImageResource(R.mipmap.shop_list_up_press);
                    mIvAllSaleDown.setImageResource(R.mipmap.shop_list_down_normal);
                    saleAscending = true;
                    orderBy = "asc";
                }
                popularAscending = false;
                sortKey = "goods_salenum";
                // Every request here asks for page 1 and passes the stored shop id, category and
                // type along with the new sort.
                isNetWorkConnected(() -> mPresenter.otherCommodity(shopId, classifyId, sortKey, shopType, orderBy, 1, ""));
                break;
            case R.id.rl_all_popular:
                resetSortIcons();
                mTvAllCredit.setTextColor(getResColor(R.color.shop_list_top_tab_text_color));
                // Same toggle as for sales, but on goods_click; clearing saleAscending means a
                // later sales click starts ascending.
                if (popularAscending) {
                    mIvAllCreditUp.setImageResource(R.mipmap.shop_list_up_normal);
                    mIvAllCreditDown.setImageResource(R.mipmap.shop_list_down_press);
                    popularAscending = false;
                    orderBy = "desc";
                } else {
                    mIvAllCreditUp.setImageResource(R.mipmap.shop_list_up_press);
                    mIvAllCreditDown.setImageResource(R.mipmap.shop_list_down_normal);
                    popularAscending = true;
                    orderBy = "asc";
                }
                saleAscending = false;
                sortKey = "goods_click";
                isNetWorkConnected(() -> mPresenter.otherCommodity(shopId, classifyId, sortKey, shopType, orderBy, 1, ""));
                break;
            case R.id.rl_all_change_style:
                toggleStyle();
                break;
            // Hands the current shop, category, type and sort to the full list screen, so it opens
            // with the same filters.
            case R.id.tv_shop_home_look_all:
                Intent intent = new Intent(getActivity(), ShopAllCommodityListActivity.class);
                intent.putExtra("shop_id", shopId);
                intent.putExtra("commodity_classify_id", classifyId);
                intent.putExtra("shop_title", shopTitle);
                intent.putExtra("shop_type", shopType);
                intent.putExtra("shop_key", sortKey);
                intent.putExtra("shop_order_by", orderBy);
                startActivity(intent);
                break;
        }
    }

    /**
     * 设置商品列表分类id
     *
     * @param classifyId 分类id
     */
    public void setClassifyId(String classifyId) {
        // The category is stored before the request, so later sort clicks keep this filter. shopId
        // and shopType are whatever setShopIdAndCommodityList last stored, and null before it
        // runs.
        this.classifyId = classifyId;
        isNetWorkConnected(() -> mPresenter.otherCommodity(shopId, classifyId, sortKey, shopType, orderBy, 1, ""));
    }

    /**
     * 设置店铺id和商品列表
     */
    public void setShopIdAndCommodityList(String mShopTitle, String shopId, List<Shop.GoodsListBean> list, int pageCount, String shopType) {
        shopTitle = mShopTitle;
        this.shopId = shopId;
        this.shopType = shopType;
        // Hides the look-all row when there is at most one page: pageCount 0 or 1 hides it, and 2
        // or more shows it. The views must already be bound, since mRlShopHomeLookAll is
        // dereferenced here.
        if (pageCount <= 1) {
            mRlShopHomeLookAll.setVisibility(View.GONE);
        } else {
            mRlShopHomeLookAll.setVisibility(View.VISIBLE);
        }
        showGoodsList(list);
    }

}
