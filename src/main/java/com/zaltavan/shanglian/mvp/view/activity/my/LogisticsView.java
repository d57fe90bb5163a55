/*
 * An empty extension of BaseView whose only effect is the Logistics type parameter.
 */
package com.zaltavan.shanglian.mvp.view.activity.my;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.mvp.model.activity.my.Logistics;

public interface LogisticsView extends BaseView<Logistics> {
}
