/*
 * Shows a paged, pull-to-refresh list of posts for one category, with a banner above it, through
 * TopLinePresenter. initData sets the listeners and then calls the subclass's tieZi(). Each
 * getTieZiList call records the page and category and requests both the post list and the banner.
 * success builds the adapter on the first non-empty response and later appends or replaces rows,
 * while tieZiTopBanner fills or hides the banner. Opening an article uses request code 26, and a
 * RESULT_OK return under that code triggers a refresh.
 */
package com.zaltavan.shanglian.base;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.activity.ArticleActivity;
import com.zaltavan.shanglian.adapter.recyclerview.TieZiAdapter;
import com.zaltavan.shanglian.bean.BannerItem;
import com.zaltavan.shanglian.bean.TieZi;
import com.zaltavan.shanglian.mvp.model.activity.TopLine;
import com.zaltavan.shanglian.mvp.presenter.activity.TopLinePresenter;
import com.zaltavan.shanglian.mvp.view.activity.TopLineView;
import com.zaltavan.shanglian.utils.BannerUtils;
import com.zaltavan.shanglian.utils.DensityUtils;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public abstract class TopLineBaseFragment extends BaseFragment<TopLinePresenter> implements TopLineView {

    @BindView(R.id.banner_top_line)
    Banner mBannerTopLine;
    @BindView(R.id.rv_top_line)
    RecyclerView mRvTopLine;
    @BindView(R.id.srl_top_line)
    SmartRefreshLayout mSrlTopLine;


    /**
     * Set by getTieZiList to the page requested and raised by one after each non-empty response. A
     * refresh asks for page 1, which leaves page at 2.
     */
    private int page = 1;
    private Integer categoryId;
    private int totalPage;
    private List<String> bannerImages = new ArrayList<>();

    private TieZiAdapter adapter;
    /**
     * When set, the first time the adapter is built opens this article directly.
     */
    private String articleId;

    private void setListeners() {
        // Refresh reuses the category stored by the last getTieZiList call.
        mSrlTopLine.setOnRefreshListener(layout -> getTieZiList(1, categoryId));
        mSrlTopLine.setOnLoadMoreListener(layout -> {
            if (page <= totalPage) getTieZiList(page, categoryId);
            else {
                layout.finishLoadMoreWithNoMoreData();
                toast(R.string.toast_top_line_tie_zi_no_more);
            }
        });
    }

    private void showTieZiList(List<TieZi> list) {
        // The first non-empty response creates the adapter and sets click handling; only this path
        // shows the success toast.
        if (adapter == null) {
            adapter = new TieZiAdapter(list);
            //直接跳转
            if (!TextUtils.isEmpty(articleId)) {
                Intent intent = new Intent(getActivity(), ArticleActivity.class);
                intent.putExtra("article_id", articleId);
                startActivityForResult(intent, 26);
            }
            RecyclerViewUtils.init(mRvTopLine, adapter, new LinearLayoutManager(getActivity()), new SpaceItemDecoration(0, DensityUtils.dip2px(10)), new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
            adapter.setOnItemClickListener((adapter, view, position) -> {
                Intent intent = new Intent(getActivity(), ArticleActivity.class);
                intent.putExtra("article_id", list.get(position).getArticle_id());
                startActivityForResult(intent, 26);
            });
            toast(R.string.toast_top_line_tie_zi_success);
        } else {
            // Loading means load-more sent the request, so rows are appended; otherwise they
            // replace the list.
            if (mSrlTopLine.getState() == RefreshState.Loading) adapter.addData(list);
            else adapter.replaceData(list);
        }
        finishRefresh(mSrlTopLine);
    }

    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_top_line, null);
    }

    protected abstract void tieZi();

    /**
     * Updates the page and category fields before the request. Each call, load-more included, also
     * fetches the banner again.
     */
    protected void getTieZiList(int page, int articlesColumnId) {
        this.page = page;
        this.categoryId = articlesColumnId;
        isNetWorkConnected(() -> {
            mPresenter.tieZi(articlesColumnId, page);
            mPresenter.tieZiTopBanner(articlesColumnId);
        });
    }

    @Override
    protected void initData() {
        setListeners();
        tieZi();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from an article opened under request code 26 reloads the list.
        if (requestCode == 26 && resultCode == Activity.RESULT_OK)
            mSrlTopLine.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view builds a new adapter and starts again from page 1.
        if (adapter != null) adapter = null;
        page = 1;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The banner auto-plays only between onStart and onStop.
        mBannerTopLine.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBannerTopLine.stopAutoPlay();
    }

    @Override
    protected TopLinePresenter createPresenter() {
        return new TopLinePresenter(this);
    }

    public void refreshTieZi() {
        // The null check covers calls made while no view is bound.
        if (mSrlTopLine != null) mSrlTopLine.autoRefresh();
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    @Override
    public void success(TopLine topLine) {
        // A null response changes nothing; it does not end a running refresh.
        if (topLine != null) {
            totalPage = topLine.getTotal_page();
            // One page or fewer turns off load-more.
            if (totalPage <= 1) {
                if (mSrlTopLine != null) mSrlTopLine.setEnableLoadMore(false);
            }
            List<TieZi> list = topLine.getList_data();
            if (list != null && list.size() > 0) {
                showTieZiList(list);
                page++;
            } else {
                toast(R.string.toast_top_line_tie_zi_empty);
                if (mSrlTopLine != null) {
                    mSrlTopLine.setEnableLoadMore(false);
                    if (mSrlTopLine.getState().isHeader) mSrlTopLine.finishRefresh();
                }
            }
        }
    }


    @Override
    public void tieZiTopBanner(List<BannerItem.ListDataBean> banner) {
        if (banner != null && banner.size() > 0) {
            // Clearing first means a new banner response replaces the images instead of adding to
            // them.
            bannerImages.clear();
            for (BannerItem.ListDataBean dataBean : banner) {
                bannerImages.add(dataBean.getAd_image());
            }
            BannerUtils.init(mBannerTopLine, bannerImages);
        } else {
            // A null or empty banner list hides the banner.
            mBannerTopLine.setVisibility(View.GONE);
        }
    }
}
