/*
 * View contract for a shop screen: base callbacks carry Shop. Further callbacks take a banner
 * list, a Shop with a recommend string and a collection boolean, plus a success overload taking
 * Business.
 */
package com.zaltavan.shanglian.mvp.view.activity;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.bean.inter.activity.Shop;
import com.zaltavan.shanglian.bean.inter.fragment.Business;

import java.util.List;
import java.util.Map;

/**
 * 商家界面
 */

public interface ShopView extends BaseView<Shop> {
    void callBannerSuccess(List<Map<String, String>> list);

    void allCommodityOrNew(Shop shop, String recommend);

    void shopCollection(boolean isOpen);

    void success(Business business);
}
