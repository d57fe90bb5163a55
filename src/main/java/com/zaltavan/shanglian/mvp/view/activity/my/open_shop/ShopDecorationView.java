/*
 * BaseView typed with a ShopDecoration list, plus delete, modify and add callbacks that carry no
 * data, so none identifies the item affected.
 */
package com.zaltavan.shanglian.mvp.view.activity.my.open_shop;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.ShopDecoration;

import java.util.List;

public interface ShopDecorationView extends BaseView<List<ShopDecoration>> {
    void shopDecorationDeleteSuccess();
    void shopDecorationModifySuccess();
    void shopDecorationAddSuccess();
}
