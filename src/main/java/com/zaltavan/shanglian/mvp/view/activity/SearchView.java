/*
 * View contract whose base callbacks carry a Search result, with a separate callback for HotSearch
 * data.
 */
package com.zaltavan.shanglian.mvp.view.activity;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.bean.inter.activity.HotSearch;
import com.zaltavan.shanglian.mvp.model.Search;

/**
 * 搜索
 */

public interface SearchView extends BaseView<Search> {

    void hotSearch(HotSearch hotSearch);
}
