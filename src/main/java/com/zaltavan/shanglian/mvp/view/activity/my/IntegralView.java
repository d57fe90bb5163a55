/*
 * Declares no callbacks of its own; it binds BaseView's type parameter to Integral.
 */
package com.zaltavan.shanglian.mvp.view.activity.my;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.mvp.model.activity.my.Integral;

public interface IntegralView extends BaseView<Integral> {
}
