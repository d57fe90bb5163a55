/*
 * View contract whose base callbacks carry Web, plus an About callback and a setup string-map
 * callback.
 */
package com.zaltavan.shanglian.mvp.view.activity;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.mvp.model.activity.Web;
import com.zaltavan.shanglian.mvp.model.activity.my.About;

import java.util.Map;

/**
 * 公司简介
 */

public interface WebPageView extends BaseView<Web> {
    void aboutSuccess(About about);

    void callSetupSuccess(Map<String, String> map);

}
