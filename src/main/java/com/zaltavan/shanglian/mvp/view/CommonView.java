package com.zaltavan.shanglian.mvp.view;

import com.zaltavan.shanglian.base.BaseView;

/**
 * 通用界面
 */

public interface CommonView extends BaseView<Object> {
}
