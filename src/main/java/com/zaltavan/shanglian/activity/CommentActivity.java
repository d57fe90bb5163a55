/*
 * Lists a goods item's comments page by page in a pull-to-refresh list. Refresh loads page 1, and
 * load-more requests the next page until totalPage is passed. success appends or replaces rows
 * depending on whether the refresh layout is loading more. Each comment's pictures show in a
 * six-column grid and open a zoom view at the tapped index.
 */
package com.zaltavan.shanglian.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.liji.imagezoom.util.ImageZoom;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.adapter.recyclerview.CommentAdapter;
import com.zaltavan.shanglian.adapter.recyclerview.CommentListImgAdapter;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.bean.commodity.Comment;
import com.zaltavan.shanglian.mvp.model.activity.CommentList;
import com.zaltavan.shanglian.mvp.presenter.activity.CommentListPresenter;
import com.zaltavan.shanglian.mvp.view.activity.CommentListView;
import com.zaltavan.shanglian.utils.DensityUtils;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品的全部评价，分页加载。商品ID由 "comment_id" 传入。
 */
public class CommentActivity extends BaseActivity<CommentListPresenter> implements CommentListView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_comment)
    RecyclerView mRvComment;
    @BindView(R.id.srl_comment)
    SmartRefreshLayout mSrlComment;

    private CommentAdapter adapter;
    private final List<Comment> comments = new ArrayList<>();
    private String goodsId;
    // 下一次要请求的页码
    private int page = 1;
    /**
     * Page count from the last response. It is 0 until one arrives, which makes load-more report
     * no more data.
     */
    private int totalPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected CommentListPresenter createPresenter() {
        return new CommentListPresenter(this);
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.comment_list_title);
    }

    @Override
    protected void initData() {
        goodsId = getIntent().getStringExtra("comment_id");
        adapter = new CommentAdapter(comments) {
            @Override
            protected void initItemRecyclerView(RecyclerView rvImages, List<String> imageList) {
                // A null picture list becomes an empty one, so the grid adapter and the zoom view
                // each get a list.
                List<String> images = imageList == null ? new ArrayList<>() : imageList;
                CommentListImgAdapter imgAdapter = new CommentListImgAdapter(images);
                imgAdapter.setOnItemClickListener((a, view, position) -> ImageZoom.show(mContext, position, images));
                RecyclerViewUtils.init(rvImages, imgAdapter, new GridLayoutManager(CommentActivity.this, 6));
            }
        };
        RecyclerViewUtils.init(mRvComment, adapter, new LinearLayoutManager(this),
                new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mSrlComment.setOnRefreshListener(refreshLayout -> loadPage(1));
        mSrlComment.setOnLoadMoreListener(refreshLayout -> {
            // success has already advanced page. With totalPage 3 and pages 1 and 2 loaded, page
            // is 3 and page 3 is fetched. After that page is 4, and no more data is reported.
            if (page <= totalPage) {
                loadPage(page);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
                toast(R.string.toast_comment_list_no_more);
            }
        });
        loadPage(1);
    }

    private void loadPage(int page) {
        // Stored before the request. A refresh resets it to 1, and its success moves it to 2.
        this.page = page;
        isNetWorkConnected(() -> mPresenter.commentList(goodsId, page));
    }

    @Override
    public void success(CommentList commentList) {
        if (commentList == null) {
            return;
        }
        totalPage = commentList.getTotal_page();
        mSrlComment.setEnableLoadMore(totalPage > 1);
        List<Comment> list = commentList.getList_data();
        if (list == null) {
            list = new ArrayList<>();
        }
        // 加载更多时追加，否则整页替换
        if (mSrlComment.getState() == RefreshState.Loading) {
            adapter.addData(list);
        } else {
            adapter.replaceData(list);
        }
        finishRefresh(mSrlComment);
        // The check reads comments, the list handed to the adapter. page advances only when rows
        // are shown, so an empty result repeats the same page on the next load-more.
        if (comments.isEmpty()) {
            toast(R.string.toast_comment_list_empty);
        } else {
            page++;
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
