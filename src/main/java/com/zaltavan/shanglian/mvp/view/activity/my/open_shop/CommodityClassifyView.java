/*
 * BaseView typed with a CommodityClassify list. Delete reports the String id that was removed,
 * while add carries no data at all.
 */
package com.zaltavan.shanglian.mvp.view.activity.my.open_shop;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CommodityClassify;

import java.util.List;

public interface CommodityClassifyView extends BaseView<List<CommodityClassify>> {
    void commodityClassifyDeleteSuccess(String id);
    void commodityClassifyAddSuccess();
}
