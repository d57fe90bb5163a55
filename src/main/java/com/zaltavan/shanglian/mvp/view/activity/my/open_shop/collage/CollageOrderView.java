package com.zaltavan.shanglian.mvp.view.activity.my.open_shop.collage;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.collage.CollageOrder;

/**
 * 拼团订单页面view层接口
 */

public interface CollageOrderView extends BaseView<CollageOrder> {
}
