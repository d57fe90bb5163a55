/*
 * View contract for commodity details: base callbacks carry a CommodityDetail. Further callbacks
 * report collection state as a boolean, several string-map results, adding to the cart, a launch
 * URL and a CollageDetail.
 */
package com.zaltavan.shanglian.mvp.view.activity;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.mvp.model.CommodityDetail;
import com.zaltavan.shanglian.mvp.model.activity.CollageDetail;

import java.util.Map;

/**
 * 商品详情
 */

public interface CommodityDetailView extends BaseView<CommodityDetail> {
    void commodityCollectionCallback(boolean isOpen);

    void callTelSuccess(Map<String, String> map);

    void callWeiXinSuccess(Map<String, String> map);

    void callQQZoneSuccess(Map<String, String> map);

    void addShopCartSuccess();

    void collageLaunchSuccess(String url);

    void callShareSuccess(Map<String, String> map);

    void collageDetailSuccess(CollageDetail collageDetail);

}
