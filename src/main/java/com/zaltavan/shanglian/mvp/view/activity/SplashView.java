/*
 * View contract for the splash screen that receives a string map and an Article.
 */
package com.zaltavan.shanglian.mvp.view.activity;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.mvp.model.activity.Article;

import java.util.Map;

/**
 * 闪屏页
 */

public interface SplashView extends BaseView<Article> {
    void callSuccess(Map<String, String> map);

    /**
     * Redeclares the inherited success with the same Article type, so implementations are
     * unchanged.
     */
    @Override
    void success(Article article);
}
