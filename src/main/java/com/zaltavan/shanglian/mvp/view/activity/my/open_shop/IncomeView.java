/*
 * Declares nothing itself; it binds BaseView's type parameter to Income.
 */
package com.zaltavan.shanglian.mvp.view.activity.my.open_shop;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.Income;

public interface IncomeView extends BaseView<Income> {
}
