package com.zaltavan.shanglian.mvp.view.fragment;

import com.amap.api.location.AMapLocation;
import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.bean.ResponseBean;
import com.zaltavan.shanglian.bean.inter.fragment.Business;
import com.zaltavan.shanglian.mvp.model.Search;

import java.util.List;
import java.util.Map;

/**
 * 广场页面
 */

public interface BusinessView extends BaseView<Business> {
    /**
     * 获取频道列表list
     *
     * @param dataListCallBack
     */
    void callArticleListSuccess(ResponseBean<List<Map<String, String>>> dataListCallBack);

    /**
     * 获取货架
     *
     * @param search
     */
    void callGoodsListSuccess(Search search);


    /**
     * 高德地图定位回调
     *
     * @param aMapLocation
     */
    void onLocationChanged(AMapLocation aMapLocation);
}
