package com.zaltavan.shanglian.mvp.view.activity.my.open_shop.collage;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.collage.CollageList;

/**
 * 拼团列表页面view层接口
 */

public interface CollageListView extends BaseView<CollageList> {
    /**
     * 删除拼团成功：回调
     */
    void collageDeleteSuccess(Integer groupId);
}
