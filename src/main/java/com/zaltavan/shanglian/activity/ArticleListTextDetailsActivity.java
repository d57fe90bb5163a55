/*
 * Fetches one article by the id from the intent. The request goes through the presenter, handed to
 * isNetWorkConnected as a callback. The detail views are filled from the string map that
 * callSuccess receives. success(Object) does nothing, so all displayed data comes through that
 * map.
 */
package com.zaltavan.shanglian.activity;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.mvp.presenter.activity.ArticleListTextDetailsPresenter;
import com.zaltavan.shanglian.mvp.view.activity.ArticleListTextDetailsView;
import com.zaltavan.shanglian.utils.GlideUtils;

import java.util.Map;

/**
 * 文章列表的文本详情：标题、时间、配图和正文（HTML）。文章ID由 "article_id" 传入。
 */
public class ArticleListTextDetailsActivity extends BaseActivity<ArticleListTextDetailsPresenter> implements ArticleListTextDetailsView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_article_list_text_details_title)
    TextView mTvArticleListTextDetailsTitle;
    @BindView(R.id.tv_article_list_text_details_time)
    TextView mTvArticleListTextDetailsTime;
    @BindView(R.id.iv_article_list_text_details_img)
    ImageView mIvArticleListTextDetailsImg;
    @BindView(R.id.tv_article_list_text_details_content)
    TextView mTvArticleListTextDetailsContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_list_text_details;
    }

    @Override
    protected ArticleListTextDetailsPresenter createPresenter() {
        return new ArticleListTextDetailsPresenter(this);
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.article_list_text_details_title);
    }

    @Override
    protected void initData() {
        String articleId = getIntent().getStringExtra("article_id");
        isNetWorkConnected(() -> mPresenter.getArticleDetails(articleId));
    }

    @Override
    public void success(Object o) {
    }

    @Override
    public void callSuccess(Map<String, String> map) {
        // A null map leaves every view as it was.
        if (map == null) {
            return;
        }
        // The keys article_title, add_time, img and article_content must match the response
        // fields. A missing key gives null, which the text views show as empty.
        mTvArticleListTextDetailsTitle.setText(map.get("article_title"));
        mTvArticleListTextDetailsTime.setText(map.get("add_time"));
        String img = map.get("img");
        // Both branches set visibility, so the image view always matches the latest result.
        if (TextUtils.isEmpty(img)) {
            mIvArticleListTextDetailsImg.setVisibility(View.GONE);
        } else {
            mIvArticleListTextDetailsImg.setVisibility(View.VISIBLE);
            GlideUtils.load(this, img, mIvArticleListTextDetailsImg);
        }
        String content = map.get("article_content");
        // The body is HTML rendered as styled text. Null or empty content clears the view instead
        // of being parsed.
        mTvArticleListTextDetailsContent.setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content));
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
