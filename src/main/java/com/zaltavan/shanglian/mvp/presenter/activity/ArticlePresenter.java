/*
 * Sends the requests for the article screen: post a comment, load the article, load the comment
 * list under it, and toggle a like on the article or on a comment. Every observer here is built
 * with no loading text. Each response goes to a separate ArticleView callback, and the two like
 * toggles echo back the strResId they were given. Posting a comment returns no data, so its
 * success is signalled in onComplete.
 */
package com.zaltavan.shanglian.mvp.presenter.activity;

import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.activity.Article;
import com.zaltavan.shanglian.mvp.model.activity.ArticleComment;
import com.zaltavan.shanglian.mvp.view.activity.ArticleView;

public class ArticlePresenter extends BasePresenter<ArticleView> {
    public ArticlePresenter(ArticleView view) {
        super(view);
    }
    /**
     * 新增文章评论
     *
     * @param token       token
     * @param aid         文章ID
     * @param commentId   父级评论
     * @param commentText 评论内容
     */
    public void addArticleComment(String token, String aid, String commentId, String commentText) {
        // The full comment text is written to the log.
        e("--- ArticleActivity --- 开始评论文章,评论内容是 ---> " + commentText);
        // commentId is sent as the parent comment, so the new comment is a reply to that comment
        // rather than a top-level one.
        mApi.addArticleComment(token, aid, commentId, commentText)
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxHelper.MyObserver<Object>() {
                    @Override
                    public void next(Object data) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        e("--- ArticleActivity --- 评论文章成功");
                        mView.articleCommentSuccess();
                    }
                });
    }

    /**
     * 获取文章详情
     *
     * @param token token
     * @param aid   文章ID
     */
    public void article(String token, String aid) {
        e("--- ArticleActivity --- 开始获取文章详情,文章ID是 ---> " + aid);
        mApi.article(token, aid)
                .compose(RxHelper.<Article>handleResult())
                .subscribe(new RxHelper.MyObserver<Article>() {
                    @Override
                    public void next(Article data) {
                        e("--- ArticleActivity --- 获取文章详情成功");
                        mView.success(data);
                    }
                });
    }

    /**
     * 文章底部评论列表
     *
     * @param token token
     * @param aid   文章ID
     * @param count 评论条数
     */
    public void articleCommentList(String token, String aid, Integer count) {
        e("--- ArticleActivity --- 开始获取文章底部评论列表,文章ID是 ---> " + aid);
        // The third argument is always an empty string. count is forwarded unchanged to set how
        // many comments the view gets back.
        mApi.articleCommentList(token, aid, "", count)
                .compose(RxHelper.<ArticleComment>handleResult())
                .subscribe(new RxHelper.MyObserver<ArticleComment>() {
                    @Override
                    public void next(ArticleComment data) {
                        e("--- ArticleActivity --- 获取文章底部评论列表成功");
                        mView.articleCommentList(data);
                    }
                });
    }
    /**
     * 文章点赞和取消点赞
     */
    public void articleUpOrDown(String token, String commentId, Integer strResId){
        e("--- ArticleActivity --- 文章点赞和取消点赞开始 ---");
        // strResId is sent to the API as the third argument and is also handed back to the view on
        // success, so the view can tell which state it asked for.
        mApi.articleUpOrDown(token, commentId, strResId)
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxHelper.MyObserver<Object>() {
                    @Override
                    public void next(Object data) {
                        e("--- ArticleActivity --- 文章点赞和取消点赞成功 ---");
                        // Called from next, so the view hears nothing if the stream completes
                        // without emitting a value.
                        mView.articleUpOrDown(strResId);
                    }
                });
    }
    /**
     * 评论点赞和取消点赞
     */
    public void commentUpOrDown(String token, String articleId, Integer strResId){
        e("--- ArticleActivity --- 评论点赞和取消点赞开始 ---");
        mApi.commentUpOrDown(token, articleId, strResId)
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxHelper.MyObserver<Object>() {
                    @Override
                    public void next(Object data) {
                        e("--- ArticleActivity --- 评论点赞和取消点赞成功 ---");
                        // Echoes strResId as the article toggle does, but through commentUpOrDown
                        // on the view.
                        mView.commentUpOrDown(strResId);
                    }
                });
    }
}
