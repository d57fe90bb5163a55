/*
 * Adds nothing to BaseView; it only fixes its type parameter to Commission.
 */
package com.zaltavan.shanglian.mvp.view.activity.my;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.mvp.model.activity.my.Commission;

public interface CommissionView extends BaseView<Commission> {
}
