/*
 * Fetches a sorted page of shops for a second-level category near a location and passes the
 * SecondShopList to ShopListView.success.
 */
package com.zaltavan.shanglian.mvp.presenter.fragment;

import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.bean.inter.fragment.SecondShopList;
import com.zaltavan.shanglian.mvp.view.fragment.ShopListView;

public class ShopListPresenter extends BasePresenter<ShopListView> {

    public ShopListPresenter(ShopListView iShopListView) {
        super(iShopListView);
    }

    /**
     * The log labels long_lat as longitude and lat as latitude. These go to mApi.shopList in the
     * same order as the parameters, followed by the category, sort field, order type and page.
     */
    public void getShopList(String long_lat, String lat, String category_id, String sort_field, String order_type, Integer current_page) {
        e("开始获取店铺列表,二级分类ID是 ---> " + category_id + ",经度是 --> " + long_lat + ",纬度是 --- > " + lat + ",字段是 ---> " + sort_field + ",升序或者降序类型是 ---> " + order_type);
        mApi.shopList(long_lat, lat, category_id, sort_field, order_type, current_page)
                .compose(RxHelper.<SecondShopList>handleResult())
                .subscribe(new RxHelper.MyObserver<SecondShopList>() {
                    @Override
                    public void next(SecondShopList secondShopList) {
                        e("获取店铺列表成功");
                        mView.success(secondShopList);
                    }
                });
    }
}
