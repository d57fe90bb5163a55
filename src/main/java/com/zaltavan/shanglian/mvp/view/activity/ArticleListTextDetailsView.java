/*
 * View contract on the raw BaseView type, plus one string-map callback.
 */
package com.zaltavan.shanglian.mvp.view.activity;

import com.zaltavan.shanglian.base.BaseView;

import java.util.Map;

/**
 * 文章列表文本详情
 */

public interface ArticleListTextDetailsView extends BaseView {
    void callSuccess(Map<String, String> map);
}
