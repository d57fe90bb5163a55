/*
 * BaseView typed with CommodityManage. Its commodityEditDetail and commodityClassifySuccess
 * callbacks have the same signatures as in CommodityAddView, so one implementation shape serves
 * both views.
 */
package com.zaltavan.shanglian.mvp.view.activity.my.open_shop;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CommodityClassify;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CommodityEditDetail;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CommodityManage;

import java.util.List;

public interface CommodityManageView extends BaseView<CommodityManage> {
    /**
     * isOnLine is an int rather than a boolean; this signature does not fix its accepted values,
     * and the id is passed as a String.
     */
    void batchOperationSuccess(int isOnLine,String id);
    void commodityDetailOperationSuccess();
    void commodityEditDetail(CommodityEditDetail commodityEditDetail);
    void commodityClassifySuccess(List<CommodityClassify> dataBeans);
}
