/*
 * BaseView typed with a WriteLogistics list, plus one completion callback that takes no argument.
 */
package com.zaltavan.shanglian.mvp.view.activity.my.open_shop;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.WriteLogistics;

import java.util.List;

public interface WriteLogisticsView extends BaseView<List<WriteLogistics>> {
    void writeLogisticsSuccess();
}
