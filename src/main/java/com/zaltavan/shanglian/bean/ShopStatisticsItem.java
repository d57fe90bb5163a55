/*
 * Pairs a title with a list of ShopStatistics. The title comes from the constructor, while the
 * list stays null until setShopStatistics is called.
 */
package com.zaltavan.shanglian.bean;

import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.ShopStatistics;

import java.util.List;

public class ShopStatisticsItem {
    private String title;
    private List<ShopStatistics> shopStatistics;

    public ShopStatisticsItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns null before any list has been set, so callers must check for that.
     */
    public List<ShopStatistics> getShopStatistics() {
        return shopStatistics;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShopStatistics(List<ShopStatistics> shopStatistics) {
        this.shopStatistics = shopStatistics;
    }
}
