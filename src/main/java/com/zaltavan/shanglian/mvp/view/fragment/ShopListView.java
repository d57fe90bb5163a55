package com.zaltavan.shanglian.mvp.view.fragment;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.bean.inter.fragment.SecondShopList;

/**
 * 专区店铺列表view层接口
 */

public interface ShopListView extends BaseView<SecondShopList> {

}
