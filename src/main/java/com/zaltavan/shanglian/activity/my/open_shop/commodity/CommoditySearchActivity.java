/*
 * Runs a paged keyword search over shop commodities and lists the hits, with pull-to-refresh and
 * load-more. A search from the keyboard action or the search icon trims the typed text into
 * keyword and asks the presenter for a page. The presenter answers through success, which stores
 * the page count, switches load-more on or off, shows either the list or the empty view, and
 * passes rows to showResults. All request paths share pageIndex and keyword, so refresh and
 * load-more repeat the last submitted keyword, not whatever is typed now.
 */
package com.zaltavan.shanglian.activity.my.open_shop.commodity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CommodityManage;
import com.zaltavan.shanglian.mvp.presenter.activity.my.open_shop.CommoditySearchPresenter;
import com.zaltavan.shanglian.mvp.view.activity.my.open_shop.CommoditySearchView;
import com.zaltavan.shanglian.utils.GlideUtils;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;

import java.util.List;

public class CommoditySearchActivity extends BaseActivity<CommoditySearchPresenter> implements CommoditySearchView {
    /**
     * Created on the first non-empty result; later results go into its data instead of a new
     * adapter.
     */
    private CommoditySearchAdapter adapter;
    @OnClick({R.id.iv_search_sou, R.id.tv_search_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_sou:
                // A new search from the icon always starts at the first page.
                pageIndex = 1;
                doSearch();
                break;
            case R.id.tv_search_cancel:
                finish();
            default:
                break;
        }
    }
    /**
     * Next page to ask for. requestPage sets it to the requested page, and success adds one after
     * each non-empty page. With three pages, a search leaves it at 2, two load-mores leave it at
     * 4, and the next load-more sees 4 > 3 and stops.
     */
    int pageIndex = 1;

    private String keyword;

    /**
     * Page count from the last response; it is 0 until the first one arrives.
     */
    private int totalPage;
    @Override
    protected CommoditySearchPresenter createPresenter() {
        return new CommoditySearchPresenter(this);
    }

    @Override
    public void success(CommodityManage commodityManage) {
        if (commodityManage != null) {
            totalPage = commodityManage.getTotal_page();
            // With one page or none there is nothing more to load. A refresh in progress is ended
            // here as well, since an empty page never reaches showResults, which otherwise ends
            // it.
            if (totalPage <= 1) {
                mSrlSearch.setEnableLoadMore(false);
                if (mSrlSearch.getState().isHeader) {
                    mSrlSearch.finishRefresh();
                }
            } else {
                mSrlSearch.setEnableLoadMore(true);
            }
            List<CommodityManage.ListDataBean> listData = commodityManage.getList_data();
            mLlSearch.setVisibility(View.GONE);
            if (listData != null && listData.size() > 0) {
                mRvSearch.setVisibility(View.VISIBLE);
                mLlSearchEmpty.setVisibility(View.GONE);
                toast(R.string.toast_commodity_search_success);
                showResults(listData);
                // Pull-to-refresh is only turned on once some result has been shown, so there is a
                // stored keyword to repeat.
                mSrlSearch.setEnableRefresh(true);
                // Only a non-empty page advances the counter; an empty one leaves pageIndex where
                // it was.
                pageIndex++;
            } else {
                mRvSearch.setVisibility(View.GONE);
                mLlSearchEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    @BindView(R.id.et_search_text)
    EditText mEtSearchText;

    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;

    @BindView(R.id.ll_search_result)
    LinearLayout mLlSearchResult;

    @BindView(R.id.ll_search_top)
    LinearLayout mLlSearchTop;

    @BindView(R.id.rv_search)
    RecyclerView mRvSearch;

    @BindView(R.id.srl_search)
    SmartRefreshLayout mSrlSearch;

    @BindView(R.id.ll_search_empty)
    LinearLayout mLlSearchEmpty;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initTitle() {

    }

    private void showResults(List<CommodityManage.ListDataBean> datas) {
        if (adapter == null) {
            adapter = new CommoditySearchAdapter(datas);
            RecyclerViewUtils.init(mRvSearch, adapter, new LinearLayoutManager(this));

            // The lambda parameter named adapter shadows the field, so the clicked row is read
            // through the activity's adapter field by position.
            adapter.setOnItemClickListener((adapter, view, position) -> {
                Intent intent = new Intent(this, CommodityManageDetailActivity.class);
                CommodityManage.ListDataBean bean = (CommodityManage.ListDataBean) CommoditySearchActivity.this.adapter.getData().get(position);
                intent.putExtra("commodity_id", bean.getGoods_commonid());
                // Opens the detail screen with the commodity id under the key commodity_id and
                // expects a result back.
                startActivityForResult(intent, 15);
            });
        } else {
            // loading more appends, otherwise the list is replaced
            if (mSrlSearch.getState() == RefreshState.Loading) {
                adapter.addData(datas);
            } else {
                adapter.replaceData(datas);
            }
        }
        finishRefresh(mSrlSearch);
    }

    @Override
    protected void initData() {
        mLlSearchResult.setVisibility(View.VISIBLE);
        mLlSearchTop.setVisibility(View.GONE);
        // Both gestures stay off until a response turns them on, so neither can fire a request
        // before a search has run.
        mSrlSearch.setEnableLoadMore(false);
        mSrlSearch.setEnableRefresh(false);
        initRefreshListeners();
        showSoftKeyboard(mEtSearchText);
        mLlSearch.setVisibility(View.GONE);
        mEtSearchText.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                pageIndex = 1;
                doSearch();
                return true;
            }
            return false;
        });
    }

    private void initRefreshListeners() {
        // Refresh always reloads page 1 with the stored keyword.
        mSrlSearch.setOnRefreshListener(refreshLayout -> requestPage(1));
        mSrlSearch.setOnLoadMoreListener(refreshLayout -> {
            // pageIndex already points at the next page, so a value past totalPage means every
            // page has been fetched.
            if (pageIndex <= totalPage) {
                requestPage(pageIndex);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
                toast(R.string.toast_search_no_more);
            }
        });
    }

    private void doSearch() {
        hideSoftKeyboard();
        // Stored so later refresh and load-more calls repeat this keyword. Input of only spaces
        // trims to empty and is rejected without a request.
        keyword = mEtSearchText.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            toast(R.string.toast_search_text_empty);
        } else {
            requestPage(pageIndex);
        }
    }

    private void requestPage(int pageIndex) {
        // Kept in step so the load-more check and the increment in success count from the page
        // actually requested.
        this.pageIndex = pageIndex;
        mPresenter.commoditySearch(token, keyword, pageIndex);
    }

    private class CommoditySearchAdapter extends BaseQuickAdapter<CommodityManage.ListDataBean, BaseViewHolder> {
        public CommoditySearchAdapter(@Nullable List<CommodityManage.ListDataBean> data) {
            super(R.layout.commodity_manage_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommodityManage.ListDataBean item) {
            // Hides the edit-collage control of the item layout for search results.
            helper.setGone(R.id.tv_commodity_manage_item_edit_collage, false);
            GlideUtils.load(mContext, item.getThumb(), (ImageView)helper.getView(R.id.iv_commodity_manage_item_img));
            helper.setText(R.id.tv_commodity_manage_item_title, item.getGoods_name());
            helper.setText(R.id.tv_commodity_manage_item_stock, String.valueOf(item.getG_storage()));
            helper.setText(R.id.tv_commodity_manage_item_sale_count, String.valueOf(item.getG_salenum()));
            helper.setText(R.id.tv_commodity_manage_item_collection, String.valueOf(item.getG_collect()));
            // The price is shown as the raw value after a yuan sign, with no formatting.
            helper.setText(R.id.tv_commodity_manage_item_price, "¥" + item.getGoods_price());
        }
    }

}
