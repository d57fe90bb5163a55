/*
 * View contract whose base callbacks carry a Web model, plus one setup string-map callback.
 */
package com.zaltavan.shanglian.mvp.view.activity;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.mvp.model.activity.Web;

import java.util.Map;

/**
 * 全局web界面
 */

public interface AllWebViewView extends BaseView<Web> {
    void callSetupSuccess(Map<String, String> map);

}
