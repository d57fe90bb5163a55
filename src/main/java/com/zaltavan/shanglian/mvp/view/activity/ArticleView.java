/*
 * View contract for an article: base callbacks carry an Article, with extra callbacks for article
 * and comment up/down status, the comment list and a posted comment.
 */
package com.zaltavan.shanglian.mvp.view.activity;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.mvp.model.activity.Article;
import com.zaltavan.shanglian.mvp.model.activity.ArticleComment;

/**
 * 文章详情
 */

public interface ArticleView extends BaseView<Article> {
    void articleUpOrDown(Integer status);

    void commentUpOrDown(Integer status);

    void articleCommentList(ArticleComment articleComment);

    void articleCommentSuccess();
}
