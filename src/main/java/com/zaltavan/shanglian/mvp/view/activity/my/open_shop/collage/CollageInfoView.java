package com.zaltavan.shanglian.mvp.view.activity.my.open_shop.collage;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.collage.CollageInfo;

/**
 * 拼团详情页面view层接口
 */

public interface CollageInfoView extends BaseView<CollageInfo> {
}
