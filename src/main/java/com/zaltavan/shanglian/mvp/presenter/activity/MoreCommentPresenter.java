/*
 * Fetches one page of a post's comments and hands it to the view. moreComment sends the token,
 * post id, last id and page to mApi.moreComment, runs the reply through RxHelper.handleResult(),
 * and on success logs and passes the MoreComment to mView.success.
 */
package com.zaltavan.shanglian.mvp.presenter.activity;

import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.activity.MoreComment;
import com.zaltavan.shanglian.mvp.view.activity.MoreCommentView;

/*
 * 更多评论页面 的presenter类
 */

public class MoreCommentPresenter extends BasePresenter<MoreCommentView> {
	public MoreCommentPresenter(MoreCommentView view) {
		super(view);
	}

	public void moreComment(String token, String tieziId, String lastId, Integer page) {
		e("--- MoreCommentActivity --- 开始获取更多评论列表");
		mApi
				.moreComment(token, tieziId, lastId, page)
				.compose(RxHelper.handleResult())
				.subscribe(new RxHelper.MyObserver<MoreComment>() {
					@Override
					public void next(MoreComment moreComment) {
						e("--- MoreCommentActivity --- 获取更多评论列表成功");
						mView.success(moreComment);
					}
				});
	}
}
