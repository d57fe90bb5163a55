/*
 * Shows the paged replies to one article comment. initData reads the article and comment ids from
 * the intent and requests page 1. The presenter's reply arrives in success, which records the page
 * count and, when the page has rows, renders them through showList and advances page.
 * Pull-to-refresh resets paging, the load-more state and any footer before fetching page 1 again.
 * Load-more keeps requesting pages until page passes totalPage, then adds an end-of-list footer.
 * Rows are drawn by the inner MoreCommentAdapter, which reuses the article comment item layout
 * with two of its areas hidden.
 */
package com.zaltavan.shanglian.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.zaltavan.shanglian.App;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.mvp.model.activity.MoreComment;
import com.zaltavan.shanglian.mvp.presenter.activity.MoreCommentPresenter;
import com.zaltavan.shanglian.mvp.view.activity.MoreCommentView;
import com.zaltavan.shanglian.utils.DensityUtils;
import com.zaltavan.shanglian.utils.GlideUtils;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;

import java.util.List;

/**
 * @Description 更多评论
 */
public class MoreCommentActivity extends BaseActivity<MoreCommentPresenter>
    implements MoreCommentView {

  @BindView(R.id.tv_title) TextView mTvTitle;

  @BindView(R.id.rv_recycler_view) RecyclerView mRvRecyclerView;

  @BindView(R.id.srl_refresh) SmartRefreshLayout mSrlRefresh;

  private MoreCommentAdapter adapter;

  private String articleCommentId;

  private String articleId;

  /**
   * Page count from the latest reply; it stays 0 until the first reply arrives.
   */
  private int totalPage;

  /**
   * Next page to request, counted from 1.
   */
  private int page = 1;

  @Override
  protected void initData() {
    Intent intent = getIntent();
    // Without an intent no request is made, but the listeners are still installed.
    if (intent != null) {
      articleId = intent.getStringExtra("article_id");
      articleCommentId = intent.getStringExtra("article_comment_id");
      loadPage(page);
    }
    initListeners();
  }

  private void loadPage(int page) {
    this.page = page;
    isNetWorkConnected(() -> mPresenter.moreComment(mToken, articleId, articleCommentId, page));
  }

  private void initListeners() {
    mSrlRefresh.setOnRefreshListener(refreshLayout -> {
      // Undoes what the end-of-list branch set: it clears the no-more-data flag, turns load-more
      // back on and removes the footer, so a new pass can page again.
      refreshLayout.setNoMoreData(false);
      refreshLayout.setEnableLoadMore(true);
      if (adapter != null) {
        adapter.removeAllFooterView();
      }
      loadPage(1);
    });
    mSrlRefresh.setOnLoadMoreListener(refreshLayout -> {
      // Example: with totalPage 2, pages 1 and 2 are fetched and page becomes 3, so the next
      // load-more takes the end-of-list branch.
      if (page <= totalPage) {
        loadPage(page);
      } else {
        refreshLayout.finishLoadMoreWithNoMoreData();
        // Load-more stays off after this until a refresh turns it back on and removes the footer
        // below, so the footer is added only once per pass.
        refreshLayout.setEnableLoadMore(false);
        toast(R.string.toast_article_comment_no_more);
        if (adapter != null) {
          View view = View.inflate(this, R.layout.article_bottom_item_footer_layout, null);
          // The footer spans the full width, wraps its content height and has a 10dp bottom
          // margin.
          RelativeLayout.LayoutParams params =
              new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                  ViewGroup.LayoutParams.WRAP_CONTENT);
          params.bottomMargin = DensityUtils.dip2px(10);
          view.setLayoutParams(params);
          adapter.addFooterView(view);
        }
      }
    });
  }

  @Override
  protected void initTitle() {
    mTvTitle.setText(R.string.more_comment_title);
  }

  @OnClick(R.id.iv_back) public void onViewClicked() {
    finish();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_more_comment;
  }

  @Override
  protected MoreCommentPresenter createPresenter() {
    return new MoreCommentPresenter(this);
  }

  private void showList(List<MoreComment.ListDataBean> data) {
    // The first non-empty page creates the adapter and its spacing and divider decorations and
    // shows the success toast. Later pages do not repeat the toast.
    if (adapter == null) {
      adapter = new MoreCommentAdapter(data);
      RecyclerViewUtils.init(mRvRecyclerView, adapter, new LinearLayoutManager(this),
          new SpaceItemDecoration(0, DensityUtils.dip2px(10)),
          new DividerItemDecoration(App.getContext(), DividerItemDecoration.VERTICAL));
      toast(R.string.toast_more_comment_success);
    } else {
      // Loading means a load-more is running, so its rows are appended. After a refresh the rows
      // are replaced.
      if (mSrlRefresh.getState() == RefreshState.Loading) {
        adapter.addData(data);
      } else {
        adapter.replaceData(data);
      }
    }
    finishRefresh(mSrlRefresh);
  }

  @Override
  public void success(MoreComment moreComment) {
    if (moreComment != null) {
      totalPage = moreComment.getTotal_page();
      if (totalPage <= 1) {
        mSrlRefresh.setEnableLoadMore(false);
      }

      List<MoreComment.ListDataBean> data = moreComment.getList_data();
      // An empty or null page renders nothing and leaves page unchanged, so the next load-more
      // asks for the same page again.
      if (data != null && data.size() > 0) {
        showList(data);
        page++;
      }
    }
  }

  private class MoreCommentAdapter
      extends BaseQuickAdapter<MoreComment.ListDataBean, BaseViewHolder> {

    public MoreCommentAdapter(@Nullable List<MoreComment.ListDataBean> data) {
      super(R.layout.article_bottom_item_layout, data);
    }

    @Override protected void convert(BaseViewHolder helper, MoreComment.ListDataBean item) {
      // setGone with false makes both areas GONE, so only the avatar, name, date and comment text
      // are shown.
      helper.setGone(R.id.ll_article_bottom_item_zan, false);
      helper.setGone(R.id.ll_article_bottom_item, false);

      ImageView riv = helper.getView(R.id.riv_article_bottom_item_photo);

      GlideUtils.load(mContext, item.getMember_avatar(), riv);

      helper.setText(R.id.tv_article_bottom_item_name, item.getMember_truename());
      helper.setText(R.id.tv_article_bottom_item_date, item.getComment_time());
      helper.setText(R.id.tv_article_bottom_item_comment_content, item.getComment_message());

      // The cast requires the avatar's parent in the item layout to be a RelativeLayout. The 10dp
      // left margin is set on every bind.
      RelativeLayout.LayoutParams layoutParams =
          (RelativeLayout.LayoutParams) riv.getLayoutParams();
      layoutParams.leftMargin = DensityUtils.dip2px(10);

      riv.setLayoutParams(layoutParams);
    }
  }
}
