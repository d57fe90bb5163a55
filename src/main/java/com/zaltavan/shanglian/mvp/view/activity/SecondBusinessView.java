package com.zaltavan.shanglian.mvp.view.activity;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.bean.inter.fragment.SecondShopList;

/**
 * 商家二级界面
 */

public interface SecondBusinessView extends BaseView<SecondShopList> {
}
