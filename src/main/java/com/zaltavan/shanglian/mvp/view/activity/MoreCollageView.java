/*
 * View contract whose base callbacks carry MoreCollage, plus a launch callback taking a type and a
 * URL.
 */
package com.zaltavan.shanglian.mvp.view.activity;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.mvp.model.activity.MoreCollage;

/**
 * 更多拼团
 */

public interface MoreCollageView extends BaseView<MoreCollage> {
    void collageLaunchSuccess(String type, String url);
}
