/*
 * Shows the signed-in user's posts as a paged, pull-to-refresh list, with the user's name and
 * avatar above it. initData requests the first page through the presenter. success records the
 * page count, fills the header and passes the rows to showTies, which builds the adapter on the
 * first call. After that, showTies appends rows during load-more and replaces them otherwise. The
 * page field holds the next page to fetch: loadPage sets it, success increments it after non-empty
 * data, and the load-more listener compares it with totalPage. Coming back with RESULT_OK from
 * writing a post or from an article refreshes the list.
 */
package com.zaltavan.shanglian.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.activity.ArticleActivity;
import com.zaltavan.shanglian.adapter.recyclerview.TieZiAdapter;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.bean.TieZi;
import com.zaltavan.shanglian.mvp.model.activity.MyTieZi;
import com.zaltavan.shanglian.mvp.presenter.activity.MyTieZiPresenter;
import com.zaltavan.shanglian.mvp.view.activity.MyTieZiView;
import com.zaltavan.shanglian.utils.DensityUtils;
import com.zaltavan.shanglian.utils.GlideUtils;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;
import com.zaltavan.shanglian.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class MyTieActivity extends BaseActivity<MyTieZiPresenter> implements MyTieZiView {

    @BindView(R.id.tv_my_tie_name)
    TextView mTvMyTieName;
    @BindView(R.id.riv_my_tie_photo)
    RoundImageView mRivMyTiePhoto;
    @BindView(R.id.rv_my_tie)
    RecyclerView mRvMyTie;
    @BindView(R.id.srl_my_tie_zi)
    SmartRefreshLayout mSrlMyTieZi;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Next page to request; it starts at 1 and advances only when a response brings rows.
     */
    private int page = 1;
    private TieZiAdapter tieZiAdapter;
    /**
     * Stays 0 until the first success, so a load-more before then ends with "no more data".
     */
    private int totalPage;

    /**
     * Stores the page before requesting it, so a pull-to-refresh resets paging to 1; the reply
     * arrives in success.
     */
    private void loadPage(int page) {
        this.page = page;
        isNetWorkConnected(() -> {
            mPresenter.myTiZi(mToken, page);
        });
    }

    private void showTies(List<TieZi> dataList) {
        // The first call creates and attaches the adapter. Item taps open the article with request
        // code 26, so onActivityResult can refresh when it returns.
        if (tieZiAdapter == null) {
            tieZiAdapter = new TieZiAdapter(dataList);
            RecyclerViewUtils.init(mRvMyTie, tieZiAdapter, new LinearLayoutManager(this), new SpaceItemDecoration(0, DensityUtils.dip2px(10)), new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            tieZiAdapter.setOnItemClickListener((adapter, view, position) -> {
                Intent intent = new Intent(this, ArticleActivity.class);
                intent.putExtra("article_id", dataList.get(position).getArticle_id());
                startActivityForResult(intent, 26);
            });
        } else {
            // The Loading state means a load-more is in progress, so rows are appended; a refresh
            // replaces the whole list.
            if (mSrlMyTieZi.getState() == RefreshState.Loading) {
                tieZiAdapter.addData(dataList);
            } else {
                tieZiAdapter.replaceData(dataList);
            }
        }
        // Runs on both branches, so the refresh indicator stops after every page is shown.
        finishRefresh(mSrlMyTieZi);
    }

    private void setRefreshListeners() {
        mSrlMyTieZi.setOnRefreshListener(refreshLayout -> loadPage(1));
        mSrlMyTieZi.setOnLoadMoreListener(refreshLayout -> {
            // page already holds the next page. For example, with totalPage 3, after page 3
            // succeeds page becomes 4, and 4 > 3 ends loading.
            if (page <= totalPage) {
                loadPage(page);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
                toast(R.string.toast_top_line_tie_zi_no_more);
            }
        });
    }

    @Override
    protected void initData() {
        loadPage(page);
        setRefreshListeners();
    }

    @Override
    protected void initTitle() {
        mRivMyTiePhoto.setFocusableInTouchMode(true);
        mRivMyTiePhoto.requestFocus();
        mTvTitle.setText(R.string.my_tie_title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return refreshes the list. A cancelled post or article leaves the list
        // as it is.
        if (resultCode == RESULT_OK) {
            // 9: returned from posting, 26: returned from an article
            if (requestCode == 9 || requestCode == 26) {
                mSrlMyTieZi.autoRefresh();
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tl_my_tie_fa_tie})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tl_my_tie_fa_tie:
                startActivityForResult(new Intent(this, FaTieActivity.class), 9);
                break;
        }
    }

    @Override
    protected MyTieZiPresenter createPresenter() {
        return new MyTieZiPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_tie;
    }

    @Override
    public void success(MyTieZi data) {
        if (data != null) {
            totalPage = data.getTotal_page();
            // One page or none means there is nothing to load more, so the footer is turned off at
            // once.
            if (totalPage <= 1) {
                mSrlMyTieZi.setEnableLoadMore(false);
            }
            MyTieZi.UserInfoBean userInfoBean = data.getUser_info();
            mTvMyTieName.setText(userInfoBean.getMember_truename());
            GlideUtils.load(this, userInfoBean.getMember_avatar(), mRivMyTiePhoto);
            List<TieZi> list = data.getList_data();
            // An empty result does not advance page and turns off load-more.
            if (list != null && list.size() > 0) {
                showTies(list);
                page++;
            } else {
                toast(R.string.toast_top_line_my_tie_empty);
                mSrlMyTieZi.setEnableLoadMore(false);
                // isHeader covers the pull-down refresh states. Only then is the old list cleared,
                // so an empty refresh does not keep showing stale posts.
                if (mSrlMyTieZi.getState().isHeader) {
                    if (tieZiAdapter != null) {
                        tieZiAdapter.replaceData(new ArrayList<>());
                    }
                    mSrlMyTieZi.finishRefresh();
                }
            }
        }
    }

}
