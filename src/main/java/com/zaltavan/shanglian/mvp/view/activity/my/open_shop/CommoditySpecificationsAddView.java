/*
 * BaseView typed with Object; the list of CommoditySpec entries arrives through its single
 * callback instead.
 */
package com.zaltavan.shanglian.mvp.view.activity.my.open_shop;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CommoditySpec;

import java.util.List;

public interface CommoditySpecificationsAddView extends BaseView<Object> {
    void specListSuccess(List<CommoditySpec> mSpecList);
}
