package com.zaltavan.shanglian.mvp.view.activity;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.mvp.model.activity.CommentList;

/**
 * 评论列表
 */

public interface CommentListView extends BaseView<CommentList> {
}
