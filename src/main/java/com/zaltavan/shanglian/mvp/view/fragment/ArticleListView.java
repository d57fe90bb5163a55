/*
 * Callbacks through which an article list screen receives its list response and its banner
 * entries.
 */
package com.zaltavan.shanglian.mvp.view.fragment;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.bean.ResponseBean;

import java.util.List;
import java.util.Map;

/**
 * 文章列表view层接口
 */

public interface ArticleListView extends BaseView {
    /**
     * 获取列表消息
     *
     * @param responseBean
     */
    void callDataListSuccess(ResponseBean<List<Map<String, String>>> responseBean);
    
    /**
     * Banner entries arrive unwrapped, unlike the list callback above.
     */
    void callBannerSuccess(List<Map<String, String>> data);
}
