/*
 * Shows one article with its author, image banner, HTML body, the avatars of members who gave it a
 * zan, and a paged comment list. It lets the user toggle zan on the article or a comment, post a
 * comment or a reply, and share. initData asks the presenter for the article and the first comment
 * page, and results come back through success, articleCommentList and the other ArticleView
 * callbacks. pageIndex, totalPage and the refresh layout's state decide whether a comment page is
 * appended or replaces the list. A successful comment post or article zan change sets dataChanged,
 * so finish reports RESULT_OK.
 */
package com.zaltavan.shanglian.activity;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.liji.imagezoom.util.ImageZoom;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.Constants;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.mvp.model.activity.Article;
import com.zaltavan.shanglian.mvp.model.activity.ArticleComment;
import com.zaltavan.shanglian.mvp.presenter.activity.ArticlePresenter;
import com.zaltavan.shanglian.mvp.view.activity.ArticleView;
import com.zaltavan.shanglian.utils.BannerUtils;
import com.zaltavan.shanglian.utils.DensityUtils;
import com.zaltavan.shanglian.utils.GlideUtils;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;
import com.zaltavan.shanglian.utils.ShareUtils;
import com.zaltavan.shanglian.utils.UIUtils;
import com.zaltavan.shanglian.widget.RoundImageView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class ArticleActivity extends BaseActivity<ArticlePresenter> implements ArticleView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView mIvRightIcon;
    @BindView(R.id.tv_article_top_title)
    TextView mTvArticleTopTitle;
    @BindView(R.id.riv_article_photo)
    RoundImageView mRivArticlePhoto;
    @BindView(R.id.tv_article_user_name)
    TextView mTvArticleUserName;
    @BindView(R.id.tv_article_date)
    TextView mTvArticleDate;
    @BindView(R.id.tv_article_middle_text)
    TextView mTvArticleMiddleText;
    @BindView(R.id.rv_article_middle)
    RecyclerView mRvArticleMiddle;
    @BindView(R.id.tv_article_zan_count)
    TextView mTvArticleZanCount;
    @BindView(R.id.rv_article_bottom)
    RecyclerView mRvArticleBottom;
    @BindView(R.id.iv_article_bottom_zan)
    ImageView mIvArticleBottomZan;
    @BindView(R.id.et_article_comment)
    EditText mEtArticleComment;
    @BindView(R.id.srl_article)
    SmartRefreshLayout mSrlArticle;
    @BindView(R.id.iv_article_middle_zan)
    ImageView mIvArticleMiddleZan;
    /**
     * Read from the launching intent's "article_id" extra and sent with every presenter request.
     */
    private String articleId;
    /**
     * Holds the state the next article zan tap will request, which is the opposite of the current
     * one. It is ARTICLE_DOWN while the user has a zan on the article and ARTICLE_UP otherwise.
     */
    private Integer zanState = Constants.ARTICLE_UP;
    /**
     * Parsed from the article once, then moved by one on each successful toggle instead of being
     * refetched.
     */
    private long zanCount;
    private int pageIndex = 1;
    /**
     * Id of the comment being replied to, set by tapping a comment's name or text and sent with
     * the next post. It is null at start and reset to an empty string after a successful post.
     */
    private String replyCommentId;
    private ArticleActivity.ArticleCommentAdapter commentAdapter;
    private MiddleImageAdapter middleImageAdapter;
    /**
     * Page count from the last comment response; load-more stops once pageIndex passes it.
     */
    private int totalPage;
    /**
     * Set after a successful comment post or article zan change, and read by finish.
     */
    private boolean dataChanged = false;
    /**
     * The four share fields are filled by success and handed to ShareUtils by the share icon, so
     * they stay null until the article has loaded.
     */
    private String shareUrl;
    private String shareImage;
    private String articleTitle;
    private String articleContent;
    @BindView(R.id.article_banner)
    Banner mArticleBanner;
    /**
     * Asking for page 1 is a reload. If the list already exists, it re-enables load-more, clears
     * the no-more-data flag and removes the end-of-list footer, so later load-mores can fetch
     * further pages again.
     */
    private void loadCommentPage(int page) {
        // pageIndex is set before the request, so articleCommentList advances it from the page
        // just asked for.
        pageIndex = page;
        if (page == 1 && commentAdapter != null) {
            mSrlArticle.setEnableLoadMore(true);
            mSrlArticle.setNoMoreData(false);
            commentAdapter.removeAllFooterView();
        }
        isNetWorkConnected(() -> mPresenter.articleCommentList(mToken, articleId, page));

    }

    /**
     * The first call builds the adapter and list. Later pages are appended while the refresh
     * layout is in its Loading (load-more) state, and any other load, such as a pull refresh or a
     * reload after posting, replaces the whole list.
     */
    private void showComments(List<ArticleComment.ListDataBean> comments) {
        if (commentAdapter == null) {
            mRvArticleBottom.setNestedScrollingEnabled(false);
            commentAdapter = new ArticleCommentAdapter(comments);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
            RecyclerViewUtils.init(mRvArticleBottom, commentAdapter, layoutManager);
        } else {
            if (mSrlArticle.getState() == RefreshState.Loading) {
                commentAdapter.addData(comments);
            } else {
                commentAdapter.replaceData(comments);
            }
        }
        finishRefresh(mSrlArticle);
    }

    /**
     * Fills the reply block inside one comment row. Rows are recycled, so each branch sets
     * visibility explicitly instead of relying on what the row showed before.
     */
    private void showSubComments(LinearLayout llArticleBottomItem, TextView tvArticleItemMore, RecyclerView rvArticleBottomItem, List<ArticleComment.ListDataBean.CommentListSonBean> commentListSon) {
        rvArticleBottomItem.setNestedScrollingEnabled(false);

        // With no replies, the whole block is hidden and nothing else in it is touched.
        if (commentListSon == null || commentListSon.size() == 0) {
            llArticleBottomItem.setVisibility(View.GONE);
            return;
        }

        llArticleBottomItem.setVisibility(View.VISIBLE);
        rvArticleBottomItem.setVisibility(View.VISIBLE);

        List<ArticleComment.ListDataBean.CommentListSonBean> list;

        // At most two replies are shown inline, and the "more" link appears only when there are
        // more. For example, 5 replies show the first 2 plus the link, while exactly 2 show both
        // and hide it.
        if (commentListSon.size() > 2) {
            list = commentListSon.subList(0, 2);
            tvArticleItemMore.setVisibility(View.VISIBLE);
        } else {
            list = commentListSon;
            tvArticleItemMore.setVisibility(View.GONE);
        }

        // A new adapter is set on every bind, because the row may have been showing another
        // comment's replies.
        rvArticleBottomItem.setAdapter(new SubCommentAdapter(list));
        rvArticleBottomItem.setLayoutManager(new LinearLayoutManager(this));


        // The 5dp decoration is added only once per RecyclerView; adding it on each bind of a
        // recycled row would stack the gap.
        if (rvArticleBottomItem.getItemDecorationCount() == 0) {
            rvArticleBottomItem.addItemDecoration(new SpaceItemDecoration(0, DensityUtils.dip2px(5)));
        }
    }

    /**
     * Shows the avatars in a horizontal strip, spaced 7dp apart. Like showComments, it builds the
     * adapter on first use, then appends during a load-more and replaces otherwise.
     */
    private void showMiddleImages(List<String> member_avatar) {

        if (middleImageAdapter == null) {
            middleImageAdapter = new MiddleImageAdapter(member_avatar);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            RecyclerViewUtils.init(mRvArticleMiddle, middleImageAdapter, linearLayoutManager, new SpaceItemDecoration(DensityUtils.dip2px(7), 0));
        } else {
            if (mSrlArticle.getState() == RefreshState.Loading) {
                middleImageAdapter.addData(member_avatar);
            } else {
                middleImageAdapter.replaceData(member_avatar);
            }

        }
    }

    /**
     * Pull refresh reloads from page 1. Load-more fetches pageIndex, which articleCommentList has
     * already moved past the last loaded page.
     */
    private void setupListeners() {
        mSrlArticle.setOnRefreshListener(refreshLayout -> loadCommentPage(1));
        mSrlArticle.setOnLoadMoreListener(refreshLayout -> {
            // For example, with totalPage 3, pages 1 to 3 load as pageIndex goes 1, 2, 3, 4. The
            // next load-more sees 4 > 3 and ends paging instead of requesting.
            if (pageIndex <= totalPage) {
                loadCommentPage(pageIndex);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();//完成加载并标记没有更多数据
                refreshLayout.setEnableLoadMore(false);
                // When paging ends, a footer with a 20dp bottom margin is added under the
                // comments; loadCommentPage(1) removes it again.
                if (commentAdapter != null) {
                    View inflate = View.inflate(this, R.layout.article_bottom_item_footer_layout, null);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.bottomMargin = DensityUtils.dip2px(20);
                    inflate.setLayoutParams(layoutParams);
                    commentAdapter.addFooterView(inflate);
                }
            }
        });
    }

    /**
     * A null response changes nothing. totalPage is stored first so the load-more listener can
     * compare against it, and one page or fewer turns load-more off at once. pageIndex advances
     * only when the page held comments.
     */
    @Override
    public void articleCommentList(ArticleComment articleComment) {
        if (articleComment != null) {
            totalPage = articleComment.getTotal_page();
            if (totalPage <= 1) {
                mSrlArticle.setEnableLoadMore(false);
            }
            List<ArticleComment.ListDataBean> list_data = articleComment.getList_data();
            if (list_data != null && list_data.size() > 0) {
                showComments(list_data);
                pageIndex++;
            } else {
                // An empty page turns load-more off. A pull refresh whose header is still showing
                // is ended here, because showComments, which normally ends it, is skipped.
                mSrlArticle.setEnableLoadMore(false);
                if (mSrlArticle.getState().isHeader) {
                    mSrlArticle.finishRefresh();
                }
            }
        }
    }

    /**
     * The list reloads from page 1 so the new comment appears. The input and hint are reset and
     * replyCommentId is cleared, so the next post is top-level again.
     */
    @Override
    public void articleCommentSuccess() {
        dataChanged = true;
        toast(R.string.toast_article_comment_success);
        loadCommentPage(1);
        mEtArticleComment.setText("");
        replyCommentId = "";
        mEtArticleComment.setHint(R.string.article_bottom_comment_text);
    }

    /**
     * state is the value that was requested. Going up sets both icons to pressed, adds one to the
     * count, and appends the string read by getString("loginPortrait") to the avatar strip,
     * creating the strip if none was shown. Going down reverses each of these. zanState then flips
     * to the opposite state.
     */
    @Override

    public void articleUpOrDown(Integer state) {
        dataChanged = true;
        if (state == Constants.ARTICLE_UP) {
            toast(R.string.toast_article_up_success);
            mIvArticleBottomZan.setImageResource(R.mipmap.article_comment_zan_press);
            mIvArticleMiddleZan.setImageResource(R.mipmap.article_comment_zan_press);
            zanCount++;
            mTvArticleZanCount.setText(zanCount + "人赞过");
            if (middleImageAdapter != null) {
                middleImageAdapter.addData(getString("loginPortrait"));
            } else {
                List<String> data = new ArrayList<>();
                data.add(getString("loginPortrait"));
                showMiddleImages(data);
            }
            mTvArticleZanCount.setTextColor(getResColor(R.color.shop_list_top_tab_text_color));
            zanState = Constants.ARTICLE_DOWN;
        } else if (state == Constants.ARTICLE_DOWN) {
            toast(R.string.toast_article_down_success);
            mIvArticleBottomZan.setImageResource(R.mipmap.article_comment_zan_normal);
            mIvArticleMiddleZan.setImageResource(R.mipmap.article_comment_zan_normal);
            zanCount--;
            mTvArticleZanCount.setText(zanCount + "人赞过");
            // Strip entries equal to the current user's avatar string are removed.
            List<String> data = middleImageAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                String s = data.get(i);
                if (TextUtils.equals(s, getString("loginPortrait"))) {
                    middleImageAdapter.remove(i);
                }
            }
            mTvArticleZanCount.setTextColor(getResColor(R.color.a_color));
            zanState = Constants.ARTICLE_UP;
        }
    }

    /**
     * No local count change happens here. The comment list reloads from page 1, so each row's
     * count and is_up come back from the server.
     */
    @Override
    public void commentUpOrDown(Integer state) {
        if (state == Constants.ARTICLE_UP) {
            toast(R.string.toast_article_up_success);
        } else if (state == Constants.ARTICLE_DOWN) {
            toast(R.string.toast_article_down_success);
        }
        loadCommentPage(1);
    }

    /**
     * Lets the launching screen learn that comments or the article's zan changed; otherwise the
     * result is left as it was.
     */
    @Override
    public void finish() {
        if (dataChanged) setResult(RESULT_OK);
        super.finish();
    }

    @Override
    protected void initData() {
        articleId = getIntent().getStringExtra("article_id");
        isNetWorkConnected(() -> {
            mPresenter.article(mToken, articleId);
            loadCommentPage(pageIndex);
        });
        setupListeners();
        // Nested scrolling is off for both lists so the outer NestedScrollView does all the
        // scrolling and the lists lay out at full height inside it.
        mRvArticleMiddle.setNestedScrollingEnabled(false);
        mRvArticleBottom.setNestedScrollingEnabled(false);
        NestedScrollView mNestedScrollView = findViewById(R.id.nsv_article);
        // Scrolled to the bottom: trigger loading the next comment page
        mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The bottom is reached when scrollY equals the content height minus the viewport
            // height. For example, with 3000px of content in an 1800px viewport, this happens at
            // 1200. It then triggers load-more as a pull-up would, through the same listener.
            if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                mSrlArticle.autoLoadMore();
            }
        });
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.article_title);
        mIvRightIcon.setImageResource(R.mipmap.ic_share);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShareUtils.destroy();
    }

    /**
     * Handles the four clickable views wired in ArticleActivity_ViewBinding.
     */
    @OnClick({R.id.iv_back, R.id.iv_article_bottom_zan, R.id.iv_article_comment_forward, R.id.iv_right_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_article_bottom_zan:
                // Sends zanState, the opposite of the current state. The UI changes only in
                // articleUpOrDown, after the presenter reports success.
                isNetWorkConnected(() -> mPresenter.articleUpOrDown(mToken, articleId, zanState));
                break;
            case R.id.iv_article_comment_forward:
                // The text is trimmed, so a blank or whitespace-only entry shows a toast and sends
                // nothing. replyCommentId goes along as null or empty for a top-level comment.
                String comment = mEtArticleComment.getText().toString().trim();
                if (TextUtils.isEmpty(comment)) {
                    toast(R.string.toast_article_comment_empty);
                    return;
                }
                isNetWorkConnected(() -> mPresenter.addArticleComment(mToken, articleId, replyCommentId, comment));
                break;
            case R.id.iv_right_icon:
                // Shares 100ms later through UIUtils.postDelayed, using the fields success filled
                // and the activity's layout id.
                UIUtils.postDelayed(() -> ShareUtils.share(ArticleActivity.this, R.layout.activity_article, shareUrl, articleTitle, shareImage, articleContent),100);
                break;
            default:
                break;
        }
    }

    /**
     * convert runs on every bind, so its click listeners are replaced each time and capture the
     * row's current item.
     */
    private class ArticleCommentAdapter extends BaseQuickAdapter<ArticleComment.ListDataBean, BaseViewHolder> {
        public ArticleCommentAdapter(@Nullable List<ArticleComment.ListDataBean> data) {
            super(R.layout.article_bottom_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ArticleComment.ListDataBean item) {
            GlideUtils.load(mContext, item.getMember_avatar(), helper.getView(R.id.riv_article_bottom_item_photo));
            helper.setText(R.id.tv_article_bottom_item_name, item.getMember_truename());
            helper.setText(R.id.tv_article_bottom_item_date, item.getComment_time());
            helper.setText(R.id.tv_article_bottom_item_zan_count, String.valueOf(item.getComment_up()));
            helper.setText(R.id.tv_article_bottom_item_comment_content, item.getComment_message());
            // Tapping a comment's text or name makes the next post a reply to it. The hint names
            // the author and replyCommentId takes the comment's id.
            helper.setOnClickListener(R.id.tv_article_bottom_item_comment_content, v -> {
                mEtArticleComment.setHint(getString(R.string.article_bottom_reply) + item.getMember_truename());
                replyCommentId = item.getComment_id();
            });
            helper.setOnClickListener(R.id.ll_article_bottom_item_name, v -> {
                mEtArticleComment.setHint(getString(R.string.article_bottom_reply) + item.getMember_truename());
                replyCommentId = item.getComment_id();
            });

            // The icon and count colour follow the item's is_up, using the same resources as the
            // article zan.
            if (item.isIs_up()) {
                helper.setImageResource(R.id.iv_article_bottom_item_zan, R.mipmap.article_comment_zan_press);
                helper.setTextColor(R.id.tv_article_bottom_item_zan_count, getResColor(R.color.shop_list_top_tab_text_color));
            } else {
                helper.setImageResource(R.id.iv_article_bottom_item_zan, R.mipmap.article_comment_zan_normal);
                helper.setTextColor(R.id.tv_article_bottom_item_zan_count, getResColor(R.color.a_color));
            }

            // Requests the opposite of the item's is_up. The result comes back through
            // commentUpOrDown, which reloads the list.
            helper.setOnClickListener(R.id.ll_article_bottom_item_zan, v -> {
                int state = item.isIs_up() ? Constants.ARTICLE_DOWN : Constants.ARTICLE_UP;
                isNetWorkConnected(() -> mPresenter.commentUpOrDown(mToken, item.getComment_id(), state));
            });
            // Opens MoreCommentActivity with this comment's article id and comment id as extras.
            helper.setOnClickListener(R.id.tv_article_item_more, v -> {
                Intent intent = new Intent(ArticleActivity.this, MoreCommentActivity.class);
                intent.putExtra("article_id", item.getArticle_id());
                intent.putExtra("article_comment_id", item.getComment_id());
                startActivity(intent);
            });
            RecyclerView rvArticleBottomItem = helper.getView(R.id.rv_article_bottom_item);
            LinearLayout llArticleBottomItem = helper.getView(R.id.ll_article_bottom_item);
            TextView tvArticleItemMore = helper.getView(R.id.tv_article_item_more);
            showSubComments(llArticleBottomItem, tvArticleItemMore, rvArticleBottomItem, item.getComment_list_son());
        }
    }

    @Override
    protected ArticlePresenter createPresenter() {
        return new ArticlePresenter(this);
    }


    /**
     * A null article changes nothing. The title, share URL and image, and content set here are
     * what the share icon later uses.
     */
    @Override
    public void success(Article article) {
        if (article != null) {
            articleTitle = article.getArticle_title();
            mTvArticleTopTitle.setText(articleTitle);
            GlideUtils.load(this, article.getMember_avatar(), mRivArticlePhoto);
            mTvArticleUserName.setText(article.getArticle_publisher_name());
            mTvArticleDate.setText(article.getArticle_publish_time());
            shareUrl = article.getArticle_share_url();
            shareImage = article.getArticle_image();
            List<String> articleImageAll = article.getArticle_image_all();
            // The banner is shown only with at least one image. Tapping it opens a zoom viewer at
            // the tapped position over the full image list.
            if (articleImageAll != null && articleImageAll.size() > 0) {
                mArticleBanner.setVisibility(View.VISIBLE);
                mArticleBanner.setOnBannerListener(position -> ImageZoom.show(this, position, articleImageAll));
                BannerUtils.init(mArticleBanner, articleImageAll);
            } else {
                mArticleBanner.setVisibility(View.GONE);
            }

            articleContent = article.getArticle_content();
            // The body is treated as HTML and rendered as styled text.
            mTvArticleMiddleText.setText(Html.fromHtml(articleContent));
            String article_up_count = article.getArticle_up_count();
            // The count arrives as a string and is parsed to a long so toggles can adjust it.
            zanCount = Long.parseLong(article_up_count);
            mTvArticleZanCount.setText(zanCount + "人赞过");
            List<String> memberAvatar = article.getUps().getMember_avatar();
            // The avatar strip is built only when there are avatars; otherwise articleUpOrDown
            // creates it on the first zan.
            if (memberAvatar != null && memberAvatar.size() > 0) {
                showMiddleImages(memberAvatar);
            }
            // is_up sets both icons and the count colour, and sets zanState to the opposite state.
            boolean is_up = article.isIs_up();
            if (is_up) {
                mIvArticleMiddleZan.setImageResource(R.mipmap.article_comment_zan_press);
                mTvArticleZanCount.setTextColor(getResColor(R.color.shop_list_top_tab_text_color));
                mIvArticleBottomZan.setImageResource(R.mipmap.article_comment_zan_press);
                zanState = Constants.ARTICLE_DOWN;
            } else {
                mIvArticleMiddleZan.setImageResource(R.mipmap.article_comment_zan_normal);
                mTvArticleZanCount.setTextColor(getResColor(R.color.a_color));
                mIvArticleBottomZan.setImageResource(R.mipmap.article_comment_zan_normal);
                zanState = Constants.ARTICLE_UP;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article;
    }

    /**
     * Shows one avatar image per strip item.
     */
    private class MiddleImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public MiddleImageAdapter(@Nullable List<String> data) {
            super(R.layout.article_middle_img_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            GlideUtils.load(mContext, item, helper.getView(R.id.iv_article_middle_item_img));
        }
    }

    /**
     * Reply rows show only an avatar, a name and text, with no click handling.
     */
    private class SubCommentAdapter extends BaseQuickAdapter<ArticleComment.ListDataBean.CommentListSonBean, BaseViewHolder> {
        public SubCommentAdapter(@Nullable List<ArticleComment.ListDataBean.CommentListSonBean> commentListSon) {
            super(R.layout.article_bottom_sub_item_layout, commentListSon);
        }

        @Override
        protected void convert(BaseViewHolder helper, ArticleComment.ListDataBean.CommentListSonBean item) {
            GlideUtils.load(mContext, item.getMember_avatar(), helper.getView(R.id.riv_article_bottom_sub_item_photo));
            helper.setText(R.id.tv_article_bottom_sub_item_name, item.getMember_truename());
            helper.setText(R.id.tv_article_bottom_sub_item_comment_content, item.getComment_message());
        }
    }
}
