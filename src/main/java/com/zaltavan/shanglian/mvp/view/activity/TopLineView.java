package com.zaltavan.shanglian.mvp.view.activity;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.bean.BannerItem;
import com.zaltavan.shanglian.mvp.model.activity.TopLine;

import java.util.List;

/**
 * 头条界面
 */

public interface TopLineView extends BaseView<TopLine> {
    /**
     * banner成功
     *
     * @param listDataBeans 列表数据
     */
    void tieZiTopBanner(List<BannerItem.ListDataBean> listDataBeans);
}
