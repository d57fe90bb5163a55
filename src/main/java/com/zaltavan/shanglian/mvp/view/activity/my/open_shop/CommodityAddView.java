/*
 * BaseView typed with Object. Results come through four typed callbacks: a deletion, the detail of
 * the item being edited, a list of classifications, and the id returned after adding or editing.
 */
package com.zaltavan.shanglian.mvp.view.activity.my.open_shop;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CommodityClassify;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CommodityEditDetail;

import java.util.List;

public interface CommodityAddView extends BaseView<Object> {
    /**
     * Both arguments are primitive ints, so neither can be null, unlike the String id in the
     * add-or-edit callback.
     */
    void commodityDeleteSuccess(int isPosition,int isId);
    void commodityEditDetail(CommodityEditDetail commodityEditDetail);
    void commodityClassifySuccess(List<CommodityClassify> dataBeans);
    void commodityAddOrEditSuccess(String goodsId);
}
