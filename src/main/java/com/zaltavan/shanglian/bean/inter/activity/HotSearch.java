package com.zaltavan.shanglian.bean.inter.activity;

import java.util.List;

/**
 * Hot search keywords (ApiShop/hot_search), shown as tags on the search screen.
 */
public class HotSearch {

    /**
     * Stays null until set, because no empty-list default is given here.
     */
    private List<String> hot_search;

    public List<String> getHot_search() {
        return hot_search;
    }

    public void setHot_search(List<String> hot_search) {
        this.hot_search = hot_search;
    }
}
