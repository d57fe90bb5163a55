package com.zaltavan.shanglian.mvp.view.activity.my;

import com.zaltavan.shanglian.base.BaseView;

/**
 * BaseView typed with Object, plus two completion callbacks that take no arguments.
 */
public interface CodeSettingView extends BaseView<Object> {
    void loginCodeSettingSuccess();
    void payCodeSettingSuccess();
}
