/*
 * Requests one page of comments for a course id through mApi.commodityComment and passes the
 * parsed CommentList to the view.
 */
package com.zaltavan.shanglian.mvp.presenter.activity;

import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.activity.CommentList;
import com.zaltavan.shanglian.mvp.view.activity.CommentListView;

public class CommentListPresenter extends BasePresenter<CommentListView> {
    public CommentListPresenter(CommentListView view) {
        super(view);
    }

    /**
     * 获取评价列表
     *
     * @param cid  课程ID
     * @param page 当前页
     */
    public void commentList(String cid,Integer page) {
        e("--- CommentActivity --- 开始获取评价列表,课程ID是 ---> " + cid);
        // page is forwarded unchanged. The presenter keeps no paging state, so the caller tracks
        // the current page and any page limits.
        mApi.commodityComment(cid, page)
                .compose(RxHelper.<CommentList>handleResult())
                .subscribe(new RxHelper.MyObserver<CommentList>() {
                    @Override
                    public void next(CommentList data) {
                        e("--- CommentActivity --- 获取评价列表成功");
                        mView.success(data);
                    }
                });
    }
}
