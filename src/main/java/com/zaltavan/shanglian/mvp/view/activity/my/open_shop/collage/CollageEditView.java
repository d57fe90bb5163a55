package com.zaltavan.shanglian.mvp.view.activity.my.open_shop.collage;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CommodityEditDetail;

/**
 * 拼团编辑页面view层接口
 */

public interface CollageEditView extends BaseView<CommodityEditDetail> {

    /**
     * 拼团编辑保存成功：回调
     */
    void collageEditSaveSuccess();
}
