/*
 * Presenter that requests a shop's statistics list for a given platform and passes it to the view.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.my.open_shop;

import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.ShopStatistics;
import com.zaltavan.shanglian.mvp.view.activity.my.open_shop.ShopStatisticsView;

import java.util.List;

/**
 * 描述: 店铺统计
 */
public class ShopStatisticsPresenter extends BasePresenter<ShopStatisticsView> {

    public ShopStatisticsPresenter(ShopStatisticsView shopStatisticsView) {
        super(shopStatisticsView);
    }

    public void shopStatistics(String token, Integer platform) {
        e("--- ShopStatisticsActivity --- 开始获取店铺统计数据");
        // MyObserver is built here without a loading string, unlike the shop-setting calls.
        mApi.shopStatistics(token, platform).compose(RxHelper.handleResult()).subscribe(new RxHelper.MyObserver<List<ShopStatistics>>() {
            @Override
            public void next(List<ShopStatistics> data) {
                e("--- ShopStatisticsActivity --- 获取店铺统计数据成功");
                // The requested platform is passed back with the data, so the view knows which
                // request the list answers.
                mView.success(platform, data);
            }
        });
    }

}
