package com.zaltavan.shanglian.mvp.view.activity;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.mvp.model.activity.MyTieZi;

/**
 * 我的帖子
 */

public interface MyTieZiView extends BaseView<MyTieZi> {
}
