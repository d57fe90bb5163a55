/*
 * Shows the user's favourited goods in a two-column grid with pull-to-refresh and load-more, while
 * the hosting MyCollectionActivity fetches the data and pushes each page back through
 * setCommodityCollectionList. That method stores the page counters and hands the list to
 * showCommodities, which builds the adapter on the first call, then appends during a load-more or
 * replaces the list otherwise, and switches between the list and the empty view. The activity also
 * drives an edit mode: setVisible shows a check icon on each item and disables paging, setSelect
 * checks or clears every item, and delete joins the checked goods ids and passes them back.
 * getActivity is cast to MyCollectionActivity throughout, so the fragment must be hosted there.
 */
package com.zaltavan.shanglian.fragment.collection;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.activity.CommodityDetailActivity;
import com.zaltavan.shanglian.activity.my.MyCollectionActivity;
import com.zaltavan.shanglian.base.BaseFragment;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.fragment.my.CommodityCollection;
import com.zaltavan.shanglian.receiver.connection.BroadcastManager;
import com.zaltavan.shanglian.utils.DensityUtils;
import com.zaltavan.shanglian.utils.GlideRoundTransform;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;

import java.util.List;

/**
 * @description:   我的关注商品Fragment
 */
public class CommodityFragment extends BaseFragment {

    /**
     * These four views are filled in by CommodityFragment_ViewBinding; they are null before
     * binding and after unbind.
     */
    @BindView(R.id.rv_recycler_view)
    RecyclerView           mRvRecyclerView;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout     mSrlCollectionRefresh;
    @BindView(R.id.ll_collection_empty)
    LinearLayout           mLlCollectionEmpty;
    @BindView(R.id.tv_collection_empty)
    TextView               mTvCollectionEmpty;
    /**
     * Created by the first showCommodities call and null until then, which is why setVisible and
     * setSelect check it first.
     */
    private MyAdapter      adapter;

    /**
     * Next page to request on load-more and the page limit, both set by setCommodityCollectionList
     * from the activity's reply.
     */
    private int            currentPage;
    private int            totalPages;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; data arrives from the hosting activity instead.
        return null;
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with a null parent, so the root's layout attributes in the XML are not applied
        // against a container.
        return inflater.inflate(R.layout.recycler_view_with_refresh_layout, null);
    }

    @Override
    protected void initData() {
        setRefreshListeners();
    }

    /**
     * Ends whichever animation is running: a header state means a pull-to-refresh and a footer
     * state means a load-more; in any other state nothing is finished.
     */
    private void finishLoading() {
        if (mSrlCollectionRefresh.getState().isHeader) mSrlCollectionRefresh.finishRefresh();
        else if (mSrlCollectionRefresh.getState().isFooter) mSrlCollectionRefresh.finishLoadMore();
    }

    public class MyAdapter extends BaseQuickAdapter<CommodityCollection.ListDataBean,
            BaseViewHolder> {

        public MyAdapter(@Nullable List<CommodityCollection.ListDataBean> data) {
            super(R.layout.my_collection_commodity_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommodityCollection.ListDataBean item) {
            ImageView itemImage = helper.getView(R.id.iv_my_collection_item_img);
            RelativeLayout itemBackground = helper.getView(R.id.iv_my_collection_item);
            LinearLayout itemBackgroundLl = helper.getView(R.id.iv_my_collection_item_Ll);
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics display = new DisplayMetrics();
            wm.getDefaultDisplay()
              .getMetrics(display);
            int width = display.widthPixels;
            float density = display.density;
            // Worked example: 1080 px at density 3 is 360 dp; minus 24 leaves 336 dp; times 3 and
            // halved gives a 504 px square, so two images take 1008 px and leave 24 dp for
            // padding.
            float widthDp = (width / density - 24);
            int size = (int) (widthDp * density / 2);
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(size, size);
            itemImage.setLayoutParams(layoutParams);
            // With no header rows, even positions fall in the left column of the two-span grid and
            // get 8 dp left padding; odd ones get 4 dp, and their inner layout also gets 4 dp on
            // the right.
            if (helper.getLayoutPosition() % 2 == 0) {
                int leftPadding = (int) (8 * density);
                int rightPadding = (int) (0 * density);
                itemBackgroundLl.setPadding(leftPadding, 0, rightPadding, 0);
                itemBackground.setPadding(leftPadding, 0, rightPadding, 0);

            }
            else {
                int leftPadding = (int) (4 * density);
                int rightPadding = (int) (0 * density);
                itemBackground.setPadding(leftPadding, 0, rightPadding, 0);
                itemBackgroundLl.setPadding(leftPadding, 0, leftPadding, 0);
            }
            // 创建GlideRoundTransform对象，可以将图片设置为圆角
            // 第一个参数为上下文对象，第二个参数为圆角的大小
            GlideRoundTransform transform = new GlideRoundTransform(mContext, 20f);
            RequestOptions options = new RequestOptions();
            // 使用options设置配置项
            options.transform(transform);
            // 四个角都不排除，全部保留圆角
            transform.setExceptCorner(false, false, false, false);
            Glide.with(mContext)
                 .load(item.getGoods_image_url())
                 .apply(options)
                 .into(itemImage);
            helper.setText(R.id.tv_my_collection_item_content, item.getGoods_name());
            // cu_price takes precedence; only when it is null or empty does the regular goods
            // price show. Both are prefixed with the yuan sign.
            String cu_price = item.getCu_price();
            if (TextUtils.isEmpty(cu_price))
                helper.setText(R.id.tv_my_collection_item_price, "¥" + item.getGoods_price());
            else helper.setText(R.id.tv_my_collection_item_price, "¥" + cu_price);

            // The check icon is visible only while the item is in delete state, and its image
            // follows isSelect.
            helper.setVisible(R.id.iv_my_collection_item_select, item.isDeleteState());
            if (item.isDeleteState()) {
                if (item.isSelect()) {
                    helper.setImageResource(R.id.iv_my_collection_item_select,
                            R.mipmap.shopping_cart_select_all);
                }
                else {
                    helper.setImageResource(R.id.iv_my_collection_item_select,
                            R.mipmap.shopping_cart_un_select);
                }
                if (item.isSelect()) {
                    helper.setImageResource(R.id.iv_my_collection_item_select,
                            R.mipmap.shopping_cart_select_all);
                }
                else {
                    helper.setImageResource(R.id.iv_my_collection_item_select,
                            R.mipmap.shopping_cart_un_select);
                }
                // Toggling one item redraws the list and then scans every item: the first
                // unchecked one turns the activity's select-all off, and reaching the last item
                // with all checked turns it on. Example: with three items and the second
                // unchecked, the scan stops at index 1 and passes false.
                helper.setOnClickListener(R.id.iv_my_collection_item_select, view -> {
                    item.setSelect(!item.isSelect());
                    notifyDataSetChanged();
                    for (int i = 0; i < getData().size(); i++) {
                        if (!getData().get(i)
                                      .isSelect()) {
                            ((MyCollectionActivity) getActivity()).setIsSelectAll(false);
                            break;
                        }
                        else {
                            if (i == getData().size() - 1) ((MyCollectionActivity) getActivity()).setIsSelectAll(true);
                        }
                    }
                });
            }
        }
    }

    /**
     * On the first call, builds the adapter and the grid; later calls append the page during a
     * load-more or replace the data otherwise. The refresh toast and finishLoading both rely on
     * the layout still being in its Refreshing or Loading state at this point.
     */
    private void showCommodities(List<CommodityCollection.ListDataBean> showCommodities) {
        if (adapter == null) {
            adapter = new MyAdapter(showCommodities);
            // Two spans give the two-column grid that the cell sizing in convert assumes.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
            SpaceItemDecoration decoration = new SpaceItemDecoration(DensityUtils.dip2px(0), DensityUtils.dip2px(0));
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(),
                    DividerItemDecoration.VERTICAL);
            RecyclerViewUtils.init(mRvRecyclerView, adapter, layoutManager, decoration);
            // Opens the detail screen for the tapped goods, passing its goods id and a flag set to
            // true.
            adapter.setOnItemClickListener((adapter, view, position) -> {
                String goods_id = showCommodities.get(position)
                                                 .getGoods_id();
                Intent intent = new Intent(getActivity(), CommodityDetailActivity.class);
                intent.putExtra("commodity_id", goods_id);
                intent.putExtra("commodity_title", showCommodities.get(position)
                                                                  .getStore_id());
                intent.putExtra("commodity_title", showCommodities.get(position)
                                                                  .getGoods_name());
                intent.putExtra("commodity_flag", true);
                startActivity(intent);
            });
        }
        else {
            // Loading is the load-more state, so the page is appended; in a refresh or any other
            // state the new list replaces the old one.
            if (mSrlCollectionRefresh.getState() == RefreshState.Loading) adapter.addData(showCommodities);
            else adapter.replaceData(showCommodities);
        }

        // The success toast appears only for a pull-to-refresh, before finishLoading ends that
        // state.
        if (mSrlCollectionRefresh.getState() == RefreshState.Refreshing) toast(R.string.refresh_success);
        finishLoading();
    }

    private void setRefreshListeners() {
        // Pull-to-refresh always asks the activity for page 1.
        mSrlCollectionRefresh.setOnRefreshListener(refreshLayout -> {
            ((MyCollectionActivity) getActivity()).getCommodityCollectionList(1);
        });
        mSrlCollectionRefresh.setOnLoadMoreListener(refreshLayout -> {
            // Load-more requests currentPage while it does not exceed totalPages; past that,
            // nothing is requested and the footer shows no more data. Example: currentPage 3 with
            // totalPages 2 takes the else branch.
            if (currentPage <= totalPages) {
                ((MyCollectionActivity) getActivity()).getCommodityCollectionList(currentPage);
            }
            else {
                refreshLayout.finishLoadMoreWithNoMoreData();
                toast(R.string.toast_collection_no_more);
            }
        });
    }

    /**
     * Receives a page from the activity. hasmore is stored as the page limit and currentPage as
     * the next page to request. showCommodities runs first, so the adapter exists even when the
     * list is empty.
     */
    public void setCommodityCollectionList(List<CommodityCollection.ListDataBean> commoditys, int currentPage, int hasmore) {
        this.currentPage = currentPage;
        this.totalPages = hasmore;
        showCommodities(commoditys);

        // A null or empty page hides the whole refresh layout and shows the empty view with its
        // message; a non-empty page does the reverse.
        if (commoditys == null || commoditys.size() == 0) {
            mSrlCollectionRefresh.setVisibility(View.GONE);
            mLlCollectionEmpty.setVisibility(View.VISIBLE);
            mTvCollectionEmpty.setText(R.string.my_collection_commodity_empty);
            finishLoading();
        }
        else {
            mSrlCollectionRefresh.setVisibility(View.VISIBLE);
            mLlCollectionEmpty.setVisibility(View.GONE);
            finishLoading();
        }
    }

    /**
     * Enters or leaves delete mode: marks every item's delete state and redraws, and turns refresh
     * and load-more off while choosing and back on when leaving.
     */
    public void setVisible(boolean ischoice) {
        if (adapter != null) {
            List<CommodityCollection.ListDataBean> commodityCollections = adapter.getData();
            if (commodityCollections != null && commodityCollections.size() > 0) {
                for (CommodityCollection.ListDataBean c : commodityCollections) {
                    c.setDeleteState(ischoice);
                }
                adapter.notifyDataSetChanged();
            }
        }
        this.setRefreshEnable(!ischoice);
    }

    /**
     * Sets both the select-all and select flags on every item; convert reads isSelect to draw each
     * check icon.
     */
    public void setSelect(boolean isSelectAll) {
        if (adapter != null) {
            List<CommodityCollection.ListDataBean> commodityCollections = adapter.getData();
            if (commodityCollections != null && commodityCollections.size() > 0) {
                for (CommodityCollection.ListDataBean c : commodityCollections) {
                    c.setSelectAll(isSelectAll);
                    c.setSelect(isSelectAll);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Joins the ids of checked items with commas and drops the trailing comma, so ids 12 and 34
     * give 12,34, then asks the activity to delete them as goods. Nothing is sent when no item is
     * checked. adapter must already exist, since getData is called on it without a null check.
     */
    public void delete() {
        List<CommodityCollection.ListDataBean> goods_id = adapter.getData();
        if (goods_id != null && goods_id.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (CommodityCollection.ListDataBean bean : goods_id) {
                if (bean.isSelect()) {
                    sb.append(bean.getGoods_id())
                      .append(",");
                }
            }
            if (sb.length() > 0) {
                sb = new StringBuilder(sb.subSequence(0, sb.length() - 1)
                                         .toString());
                ((MyCollectionActivity) getActivity()).delete(sb.toString(), "goods");
            }
        }
    }

    /**
     * Refresh and load-more are always switched together.
     */
    public void setRefreshEnable(boolean enabled) {
        mSrlCollectionRefresh.setEnableRefresh(enabled);
        setLoadMoreEnable(enabled);
    }

    public void setLoadMoreEnable(boolean enabled) {
        mSrlCollectionRefresh.setEnableLoadMore(enabled);
    }

    /**
     * Tapping the stroll button in the empty view sends the shop_cart broadcast through
     * BroadcastManager.
     */
    @OnClick(R.id.tv_collection_stroll)
    public void onViewClicked() {
        BroadcastManager broadcastManager = BroadcastManager.getInstance(getActivity());
        broadcastManager.sendBroadcast("shop_cart");
    }
}
