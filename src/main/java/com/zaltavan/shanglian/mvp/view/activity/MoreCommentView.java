package com.zaltavan.shanglian.mvp.view.activity;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.mvp.model.activity.MoreComment;

/**
 * 更多评论
 */

public interface MoreCommentView extends BaseView<MoreComment> {
}
