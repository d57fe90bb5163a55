package com.zaltavan.shanglian.mvp.view.activity.my.open_shop;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.ShopStatistics;

import java.util.List;

/**
 * The type argument is a whole list.
 */
public interface ShopStatisticsView extends BaseView<List<ShopStatistics>> {

    /**
     * Result for the one-based period that the request asked for.
     */
    void success(int page, List<ShopStatistics> shopStatisticsList);
}
