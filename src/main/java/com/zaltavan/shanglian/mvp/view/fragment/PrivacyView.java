package com.zaltavan.shanglian.mvp.view.fragment;

import com.zaltavan.shanglian.base.BaseView;

/**
 * 我页面接口类
 */

public interface PrivacyView extends
        BaseView {
}
