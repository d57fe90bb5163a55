/*
 * BaseView typed with Object. The two collection kinds arrive through their own typed callbacks
 * instead, each paired with a delete callback that takes no argument.
 */
package com.zaltavan.shanglian.mvp.view.activity.my;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.mvp.model.fragment.my.CommodityCollection;
import com.zaltavan.shanglian.mvp.model.fragment.my.ShopCollection;

public interface MyCollectionView extends BaseView<Object> {
    void commodityCollection(CommodityCollection commodityCollection);
    void deleteCommodity();
    void shopCollection(ShopCollection shopCollection);
    void deleteShop();
}
