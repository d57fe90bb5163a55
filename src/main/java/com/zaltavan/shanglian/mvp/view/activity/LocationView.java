package com.zaltavan.shanglian.mvp.view.activity;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.mvp.model.activity.Location;

/**
 * 定位
 */

public interface LocationView extends BaseView<Location> {
}
