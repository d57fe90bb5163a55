/*
 * Searches goods or shops by keyword and shows the hits in a two-column grid that pages in more on
 * load-more. A search starts from the edit text's IME search action, the search icon, or a tap on
 * a recent or hot tag. doSearch stores the keyword and the history, then requestPage asks the
 * presenter for a page. success swaps the idle panel for the result panel, replaces or appends
 * rows, and advances page. The fields keyword, page, totalPage and shopMode are shared by these
 * steps; shopMode picks the presenter call, how a row is drawn, and which screen a tapped row
 * opens.
 */
package com.zaltavan.shanglian.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.adapter.recyclerview.SearchAdapter;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.bean.inter.activity.HotSearch;
import com.zaltavan.shanglian.db.NearlySearch;
import com.zaltavan.shanglian.mvp.model.Search;
import com.zaltavan.shanglian.mvp.presenter.activity.SearchPresenter;
import com.zaltavan.shanglian.mvp.view.activity.SearchView;
import com.zaltavan.shanglian.utils.DensityUtils;
import com.zaltavan.shanglian.utils.GlideUtils;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索商品或店铺。最近搜索存在 NearlySearch 表里，热门搜索来自服务器；带 "shop_id" 打开时只搜这家店的商品。
 */
public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchView {

    /**
     * recommend_type 0: all goods, not only the recommended ones.
     */
    private static final int RECOMMEND_ALL = 0;
    /**
     * saveHistory trims the table to this many entries by deleting the leading rows of findAll;
     * for example, 12 rows give i = 0 and 1, so two words go.
     */
    private static final int MAX_HISTORY = 10;

    @BindView(R.id.et_search_text)
    EditText mEtSearchText;
    @BindView(R.id.fl_search_latest)
    TagFlowLayout mFlSearchLatest;
    @BindView(R.id.fl_search_hot)
    TagFlowLayout mFlSearchHot;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.rv_search)
    RecyclerView mRvSearch;
    @BindView(R.id.ll_search_empty)
    LinearLayout mLlSearchEmpty;
    @BindView(R.id.srl_search)
    SmartRefreshLayout mSrlSearch;
    @BindView(R.id.tv_search_commodity)
    TextView mTvSearchCommodity;
    @BindView(R.id.tv_search_shop)
    TextView mTvSearchShop;
    @BindView(R.id.ll_search_result)
    LinearLayout mLlSearchResult;
    @BindView(R.id.tv_search_empty_text)
    TextView mTvSearchEmptyText;
    @BindView(R.id.ll_search_top)
    LinearLayout mLlSearchTop;

    /**
     * Built on results itself, so results.get(position) in the click listener and
     * results.isEmpty() in success read whatever replaceData and addData left in the adapter.
     */
    private ResultAdapter adapter;
    private final List<Search.ListDataBean> results = new ArrayList<>();
    /**
     * Tag positions in the flow layouts index straight into these lists, so each list must match
     * the adapter last set on its layout.
     */
    private final List<String> latestList = new ArrayList<>();
    private final List<String> hotList = new ArrayList<>();
    /**
     * 只搜某家店铺时的店铺ID，为空时搜全部
     */
    private String shopId;
    /**
     * False means goods; only switchMode changes it, and it starts as goods.
     */
    private boolean shopMode;
    /**
     * The last submitted text; switching tabs, pull-to-refresh and load-more reuse it even if the
     * edit text has changed since.
     */
    private String keyword;
    // 下一次要请求的页码
    private int page = 1;
    /**
     * Taken from the latest response; the load-more listener compares page against it.
     */
    private int totalPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_search;
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter(this);
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initData() {
        // With no extra this is null, TextUtils.isEmpty is true, and the search covers all shops.
        shopId = getIntent().getStringExtra("shop_id");
        // 店内搜索只有商品，不显示商品/店铺切换
        if (!TextUtils.isEmpty(shopId)) {
            mLlSearchTop.setVisibility(View.GONE);
        }
        // shopMode is still false here, so the goods tab is painted as selected.
        showMode();
        // Start on the history and hot-word panel; success is what switches to the results.
        mLlSearch.setVisibility(View.VISIBLE);
        mLlSearchResult.setVisibility(View.GONE);

        adapter = new ResultAdapter(results);
        adapter.setOnItemClickListener((a, view, position) -> openResult(results.get(position)));
        RecyclerViewUtils.init(mRvSearch, adapter, new GridLayoutManager(this, 2));
        // Refresh and load-more stay off until the first success, so neither can fire a request
        // before a keyword exists.
        mSrlSearch.setEnableRefresh(false);
        mSrlSearch.setEnableLoadMore(false);
        // Pull-to-refresh reruns the current keyword from page 1.
        mSrlSearch.setOnRefreshListener(refreshLayout -> requestPage(1));
        mSrlSearch.setOnLoadMoreListener(refreshLayout -> {
            // page already points at the next page; with totalPage 3, after page 3 loads page is
            // 4, 4 <= 3 fails, and the no-more-data toast shows.
            if (page <= totalPage) {
                requestPage(page);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
                toast(R.string.toast_search_no_more);
            }
        });

        mFlSearchLatest.setOnTagClickListener((view, position, parent) -> {
            searchWord(latestList.get(position));
            // Returning true consumes the tag click.
            return true;
        });
        mFlSearchHot.setOnTagClickListener((view, position, parent) -> {
            searchWord(hotList.get(position));
            return true;
        });
        mEtSearchText.setOnEditorActionListener((view, actionId, event) -> {
            // Other editor actions return false and keep their default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch();
                return true;
            }
            return false;
        });
        showHistory();
        // Hot words are only fetched when the network is connected; otherwise the hot tags stay
        // empty.
        isNetWorkConnected(() -> mPresenter.getHotSearchList());
    }

    @OnClick({R.id.tv_search_commodity, R.id.tv_search_shop, R.id.iv_search_sou, R.id.tv_search_cancel, R.id.rl_search_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search_commodity:
                switchMode(false);
                break;
            case R.id.tv_search_shop:
                switchMode(true);
                break;
            case R.id.iv_search_sou:
                doSearch();
                break;
            case R.id.tv_search_cancel:
                finish();
                break;
            case R.id.rl_search_delete:
                // Removes every history row, then redraws the recent tags from the now empty
                // table.
                LitePal.deleteAll(NearlySearch.class);
                showHistory();
                break;
        }
    }

    private void switchMode(boolean shop) {
        // Tapping the tab already selected does nothing, so it sends no repeat request.
        if (shopMode == shop) {
            return;
        }
        shopMode = shop;
        showMode();
        // 已经有结果时，换一种类型重新搜同一个关键字
        if (!TextUtils.isEmpty(keyword) && mLlSearchResult.getVisibility() == View.VISIBLE) {
            requestPage(1);
        }
    }

    private void showMode() {
        // The selected tab gets shop_list_top_tab_text_color and the other gets three_color.
        mTvSearchCommodity.setTextColor(getResColor(shopMode ? R.color.three_color : R.color.shop_list_top_tab_text_color));
        mTvSearchShop.setTextColor(getResColor(shopMode ? R.color.shop_list_top_tab_text_color : R.color.three_color));
    }

    private void searchWord(String word) {
        mEtSearchText.setText(word);
        // Puts the cursor after the inserted word.
        mEtSearchText.setSelection(word.length());
        doSearch();
    }

    private void doSearch() {
        String text = mEtSearchText.getText().toString().trim();
        // Whitespace-only input trims to empty, shows the toast and searches nothing.
        if (TextUtils.isEmpty(text)) {
            toast(R.string.toast_search_text_empty);
            return;
        }
        hideSoftKeyboard();
        keyword = text;
        // History is written before the request, so it updates even if the search later fails or
        // there is no network.
        saveHistory(text);
        requestPage(1);
    }

    /**
     * The parameter shadows the field; the field is set before the request so that page++ in
     * success steps from the page just asked for.
     */
    private void requestPage(int page) {
        this.page = page;
        isNetWorkConnected(() -> {
            if (shopMode) {
                // The shop search takes no shopId, while the goods search passes it along, null
                // when searching everywhere, together with its loading text.
                mPresenter.searchShop(keyword, page);
            } else {
                mPresenter.search(keyword, page, RECOMMEND_ALL, R.string.load_search, shopId);
            }
        });
    }

    @Override
    public void success(Search search) {
        // A null response is ignored and leaves the views as they were.
        if (search == null) {
            return;
        }
        totalPage = search.getTotal_page();
        List<Search.ListDataBean> list = search.getList_data();
        // A null list is treated as empty, so the empty-state view shows.
        if (list == null) {
            list = new ArrayList<>();
        }
        mLlSearch.setVisibility(View.GONE);
        mLlSearchResult.setVisibility(View.VISIBLE);
        // The state is read before finishRefresh(mSrlSearch) ends the load; a load-more appends,
        // while a new search or a refresh replaces the rows.
        boolean loadingMore = mSrlSearch.getState() == RefreshState.Loading;
        if (loadingMore) {
            adapter.addData(list);
        } else {
            adapter.replaceData(list);
        }
        finishRefresh(mSrlSearch);
        mSrlSearch.setEnableRefresh(true);
        // Load-more is offered only when the server reports more than one page.
        mSrlSearch.setEnableLoadMore(totalPage > 1);
        // results is the adapter's list, so this sees the rows just replaced or appended.
        if (results.isEmpty()) {
            mRvSearch.setVisibility(View.GONE);
            mLlSearchEmpty.setVisibility(View.VISIBLE);
            mTvSearchEmptyText.setText(shopMode ? R.string.search_empty_shop : R.string.search_empty_commodity);
        } else {
            mRvSearch.setVisibility(View.VISIBLE);
            mLlSearchEmpty.setVisibility(View.GONE);
            // page only advances on a non-empty result: requestPage(1) followed by a hit leaves
            // page at 2, ready for load-more.
            page++;
        }
    }

    @Override
    public void hotSearch(HotSearch hotSearch) {
        // Cleared first, so a null response or a null hot_search list leaves no hot tags.
        hotList.clear();
        if (hotSearch != null && hotSearch.getHot_search() != null) {
            hotList.addAll(hotSearch.getHot_search());
        }
        // A new adapter each time makes the flow layout redraw from hotList.
        mFlSearchHot.setAdapter(new WordAdapter(hotList));
    }

    /**
     * 最近搜索：新的在前，同一个词只留一条，最多 MAX_HISTORY 条
     */
    private void saveHistory(String text) {
        // Dropping any earlier row with the same text keeps one row per word, and the re-saved row
        // becomes the newest.
        LitePal.deleteAll(NearlySearch.class, "searchText = ?", text);
        NearlySearch row = new NearlySearch();
        row.setSearchText(text);
        row.save();
        List<NearlySearch> rows = LitePal.findAll(NearlySearch.class);
        // Because each word has only one row, deleting by text here removes exactly the one
        // leading row.
        for (int i = 0; i < rows.size() - MAX_HISTORY; i++) {
            LitePal.deleteAll(NearlySearch.class, "searchText = ?", rows.get(i).getSearchText());
        }
        showHistory();
    }

    private void showHistory() {
        latestList.clear();
        List<NearlySearch> rows = LitePal.findAll(NearlySearch.class);
        // Walks from the last row back to the first, so the newest word shows first; empty texts
        // and repeats are skipped.
        for (int i = rows.size() - 1; i >= 0; i--) {
            String text = rows.get(i).getSearchText();
            if (!TextUtils.isEmpty(text) && !latestList.contains(text)) {
                latestList.add(text);
            }
        }
        mFlSearchLatest.setAdapter(new WordAdapter(latestList));
    }

    private void openResult(Search.ListDataBean item) {
        // Decided by the mode at tap time: shops open ShopActivity with store_id, goods open
        // CommodityDetailActivity with goods_id.
        if (shopMode) {
            Intent intent = new Intent(this, ShopActivity.class);
            intent.putExtra("shop_id", item.getStore_id());
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, CommodityDetailActivity.class);
            intent.putExtra("commodity_id", item.getGoods_id());
            startActivity(intent);
        }
    }

    /**
     * 搜索词标签
     */
    private class WordAdapter extends TagAdapter<String> {
        WordAdapter(List<String> words) {
            super(words);
        }

        @Override
        public View getView(FlowLayout parent, int position, String word) {
            // Each tag is a new TextView built in code for the word at that position.
            TextView tag = new TextView(SearchActivity.this);
            tag.setText(word);
            tag.setTextSize(13);
            tag.setTextColor(getResColor(R.color.six_color));
            tag.setBackgroundColor(getResColor(R.color.f4_color));
            tag.setGravity(Gravity.CENTER);
            // dip2px turns the 12 dp side and 5 dp top and bottom padding into pixels.
            tag.setPadding(DensityUtils.dip2px(12), DensityUtils.dip2px(5), DensityUtils.dip2px(12), DensityUtils.dip2px(5));
            return tag;
        }
    }

    /**
     * 商品行用 SearchAdapter 原样显示；店铺行没有商品名和价格，换成店名和店铺 logo
     */
    private class ResultAdapter extends SearchAdapter {
        ResultAdapter(List<Search.ListDataBean> data) {
            super(data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Search.ListDataBean item) {
            // The goods row is filled first; in shop mode the description and price views are then
            // overwritten with the store name and an empty price.
            super.convert(helper, item);
            if (shopMode) {
                helper.setText(R.id.tv_shop_home_shop_list_item_description, item.getStore_name());
                helper.setText(R.id.tv_shop_home_shop_list_item_price, "");
                // The store logo is loaded into the image view only when the item has no goods
                // image URL.
                if (TextUtils.isEmpty(item.getGoods_image_url())) {
                    GlideUtils.load(mContext, item.getStore_logo(), helper.getView(R.id.iv_shop_home_shop_list_item_img));
                }
            }
        }
    }
}
