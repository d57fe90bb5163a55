/*
 * Lists the user's collected shops in a pull-to-refresh list and supports deleting several at
 * once, while the hosting MyCollectionActivity does the fetching and deleting. Pull-to-refresh
 * asks the activity for page 1, and load-more asks for the stored page. The activity hands rows
 * back through setShopCollectionList, which records the paging numbers, creates or fills the
 * adapter and switches between the list and the empty view. setVisible and setSelect push
 * edit-mode and select-all flags into every row, and delete gathers the selected store ids for the
 * activity. The refresh layout's current state decides whether new rows are appended or replace
 * the list.
 */
package com.zaltavan.shanglian.fragment.collection;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.zaltavan.shanglian.activity.ShopActivity;
import com.zaltavan.shanglian.activity.my.MyCollectionActivity;
import com.zaltavan.shanglian.base.BaseFragment;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.fragment.my.ShopCollection;
import com.zaltavan.shanglian.receiver.connection.BroadcastManager;
import com.zaltavan.shanglian.utils.DensityUtils;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;

import java.util.List;

/**
 * 商家店铺
 *
 */

public class ShopFragment extends BaseFragment {
    @BindView(R.id.rv_recycler_view)
    RecyclerView         mRvRecyclerView;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout   mSrlCollectionRefresh;
    @BindView(R.id.tv_collection_empty)
    TextView             mTvCollectionEmpty;
    @BindView(R.id.ll_collection_empty)
    LinearLayout         mLlCollectionEmpty;

    /**
     * Paging numbers from the last setShopCollectionList call; the load-more listener compares
     * them to decide whether to request another page.
     */
    private int currentPage, totalPages;
    /**
     * Created when the first list is delivered and reused after that, so null means no list has
     * arrived yet.
     */
    private MyAdapter adapter;

    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with a null parent, so the root's layout params from the XML are not applied
        // here.
        return inflater.inflate(R.layout.recycler_view_with_refresh_layout, null);
    }

    @Override
    protected void initData() {
        setRefreshListeners();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; loading and deleting go through the host activity instead.
        return null;
    }

    @OnClick(R.id.tv_collection_stroll)
    public void onViewClicked() {
        // The stroll button on the empty view only sends the "shop_cart" broadcast through the
        // app's BroadcastManager.
        BroadcastManager.getInstance(getActivity()).sendBroadcast("shop_cart");
    }

    /**
     * 显示多选框
     *
     * @param isShow 是否显示
     */
    public void setVisible(boolean isShow) {
        // Before any list arrives there are no rows to flag, but refresh is still toggled below.
        if (adapter != null) {
            List<ShopCollection.ListDataBean> list = adapter.getData();
            if (list != null && list.size() > 0) {
                for (ShopCollection.ListDataBean itemBean : list) {
                    itemBean.setShowSelect(isShow);
                }
                adapter.notifyDataSetChanged();
            }

        }
        // While the select boxes show, pull-to-refresh and load-more are turned off so the rows
        // can't be replaced under a selection; hiding the boxes turns both back on.
        setRefreshEnable(!isShow);

    }

    public void setRefreshEnable(boolean enable) {
        // Refresh and load-more are always switched together.
        mSrlCollectionRefresh.setEnableRefresh(enable);
        setLoadMoreEnable(enable);
    }

    /**
     * 设置全选
     *
     * @param isSelect 是否选中
     */
    public void setSelect(boolean isSelect) {
        if (adapter != null) {
            List<ShopCollection.ListDataBean> list = adapter.getData();
            if (list != null && list.size() > 0) {
                for (ShopCollection.ListDataBean itemBean : list) {
                    // Both flags are set, but the row drawing lets isSelect decide the final icon,
                    // and delete reads only isSelect.
                    itemBean.setSelectAll(isSelect);
                    itemBean.setSelect(isSelect);
                }
                adapter.notifyDataSetChanged();
            }

        }

    }

    /**
     * 删除选中的收藏
     *
     */
    public void delete() {
        // Expects the adapter to exist, so at least one list must have been delivered before this
        // runs.
        List<ShopCollection.ListDataBean> list = adapter.getData();
        if (list.size() > 0) {
            // Selected store ids are joined with a comma after each, and the trailing comma is cut
            // below; for example, selected ids 5 and 9 give "5,9," and then "5,9".
            StringBuilder ids = new StringBuilder();
            for (ShopCollection.ListDataBean itemBean : list) {
                if (itemBean.isSelect()) {
                    ids.append(itemBean.getStore_id()).append(",");
                }
            }
            // With nothing selected ids stays empty and no request is made; the "store" argument
            // tells the activity which kind of collection the ids belong to.
            if (ids.length() > 0) {
                //删除收藏
                String s = ids.subSequence(0, ids.length() - 1).toString();
                ((MyCollectionActivity) getActivity()).delete(s, "store");
            }
        }


    }

    private void updateList(List<ShopCollection.ListDataBean> list) {
        if (adapter == null) {
            // The first delivery builds the adapter around the list and sets up the RecyclerView
            // with a linear layout and SpaceItemDecoration(0, 8dp converted to pixels).
            adapter = new MyAdapter(list);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            RecyclerViewUtils.init(mRvRecyclerView, adapter, manager, new SpaceItemDecoration(0, DensityUtils.dip2px(8)));
        } else {
            // A load-more in progress appends the new page; any other state, such as a pull
            // refresh, replaces all rows.
            if (mSrlCollectionRefresh.getState() == RefreshState.Loading) {
                adapter.addData(list);
            } else {
                adapter.replaceData(list);
            }
        }
        // Only a pull-refresh in progress gets the success toast; a load-more does not.
        if (mSrlCollectionRefresh.getState() == RefreshState.Refreshing) {
            toast(R.string.refresh_success);
        }
        finishRefreshOrLoadMore();


    }

    /**
     * Pull-to-refresh always requests page 1; load-more requests the stored currentPage while it
     * does not exceed totalPages.
     */
    private void setRefreshListeners() {
        //刷新监听
        mSrlCollectionRefresh.setOnRefreshListener(refreshLayout -> ((MyCollectionActivity) getActivity()).getShopCollectionList(1));
        //加载更多监听
        mSrlCollectionRefresh.setOnLoadMoreListener(refreshLayout -> {
            // Example: after currentPage 3 and totalPages 2 are stored, load-more ends with no
            // more data and a toast instead of a request.
            if (currentPage <= totalPages) {
                ((MyCollectionActivity) getActivity()).getShopCollectionList(currentPage);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
                toast(R.string.toast_collection_no_more);
            }
        });
    }

    private void finishRefreshOrLoadMore() {
        // Ends whichever gesture is active, the header for a refresh and the footer for a
        // load-more; in any other state nothing is finished.
        if (mSrlCollectionRefresh.getState().isHeader) {
            mSrlCollectionRefresh.finishRefresh();
        } else if (mSrlCollectionRefresh.getState().isFooter) {
            mSrlCollectionRefresh.finishLoadMore();
        }
    }


    public void setLoadMoreEnable(boolean enable) {
        mSrlCollectionRefresh.setEnableLoadMore(enable);
    }


    /**
     * Entry point for the activity's fetch result. The paging numbers are stored first because the
     * load-more listener reads them, and then the rows are updated.
     */
    public void setShopCollectionList(List<ShopCollection.ListDataBean> list, int currentPage, int totalPages) {
        this.currentPage = currentPage;
        this.totalPages = totalPages;
        updateList(list);
        // When the adapter holds no rows, the whole refresh layout is hidden and the shop-empty
        // message is shown in its place.
        if (adapter.getData().isEmpty()) {
            mSrlCollectionRefresh.setVisibility(View.GONE);
            mLlCollectionEmpty.setVisibility(View.VISIBLE);
            mTvCollectionEmpty.setText(R.string.my_collection_shop_empty);
            finishRefreshOrLoadMore();
        } else {
            mLlCollectionEmpty.setVisibility(View.GONE);
            mSrlCollectionRefresh.setVisibility(View.VISIBLE);
            finishRefreshOrLoadMore();
        }

    }

    /**
     * Row adapter for collected shops; each row shows an avatar, the shop name, an optional select
     * box and an enter-shop area.
     */
    public class MyAdapter extends BaseQuickAdapter<ShopCollection.ListDataBean, BaseViewHolder> {
        public MyAdapter(@Nullable List<ShopCollection.ListDataBean> data) {
            super(R.layout.my_collection_shop_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopCollection.ListDataBean item) {
            //加载商户头像
            String store_avatar = item.getStore_avatar();
            // An empty avatar skips the Glide load; otherwise the placeholder shows while loading
            // and the small shop icon shows if the load fails.
            if (!(TextUtils.isEmpty(store_avatar))) {
                ImageView ivLogo = helper.getView(R.id.iv_my_collection_shop_item_logo);

                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .error(R.mipmap.shop_small_house)
                        .placeholder(R.mipmap.load_default);
                Glide.with(mContext).load(store_avatar).apply(options).into(ivLogo);
            }
            if (item.isShowSelect()) {
                // This isSelectAll choice is overwritten by the isSelect check just after on the
                // same view, so the icon that stays follows isSelect.
                if (item.isSelectAll()) {
                    helper.setImageResource(R.id.iv_my_collection_shop_item_select,
                            R.mipmap.shopping_cart_select_all);
                } else {
                    helper.setImageResource(R.id.iv_my_collection_shop_item_select,
                            R.mipmap.shopping_cart_un_select);
                }
                if (item.isSelect()) {
                    helper.setImageResource(R.id.iv_my_collection_shop_item_select,
                            R.mipmap.shopping_cart_select_all);
                } else {
                    helper.setImageResource(R.id.iv_my_collection_shop_item_select,
                            R.mipmap.shopping_cart_un_select);
                }
                // Tapping the select area flips this row, redraws all rows, then tells the
                // activity whether every row is now selected.
                helper.setOnClickListener(R.id.rl_my_collection_shop_item_select, v -> {
                    //改变状态
                    item.setSelect(!item.isSelect());
                    notifyDataSetChanged();
                    // Stops at the first unselected row and reports false; true is reported only
                    // when the walk reaches the last row with all rows selected, e.g. 3 of 3
                    // selected gives true and 2 of 3 gives false.
                    for (int i = 0; i < getData().size(); i++) {
                        if (!getData().get(i).isSelect()) {
                            ((MyCollectionActivity) getActivity()).setIsSelectAll(false);
                            break;
                        } else if (i == getData().size() - 1 && getData().get(i).isSelect()) {
                            ((MyCollectionActivity) getActivity()).setIsSelectAll(true);
                        }
                    }
                });

            }

            // Shows the select area only in edit mode, so the select listener set above can only
            // be reached while the boxes are visible.
            helper.setGone(R.id.rl_my_collection_shop_item_select, item.isShowSelect());
            helper.setText(R.id.tv_my_collection_shop_item_shop_name, item.getStore_name());
            helper.setOnClickListener(R.id.rl_my_collection_shop_item_enter_shop, v -> {
                Intent intent = new Intent(mContext, ShopActivity.class);
                intent.putExtra("shop_id", item.getStore_id());
                intent.putExtra("shop_title", item.getStore_name());
                startActivity(intent);
            });
        }
    }
}
