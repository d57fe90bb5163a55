package com.zaltavan.shanglian.mvp.view.fragment;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.bean.ResponseBean;

import java.util.List;
import java.util.Map;

/**
 * 军营页面接口
 */

public interface CampView extends BaseView {
    /**
     * 获取直播广告
     *
     * @param liveAdBean
     */
    void callLiveOnlineSuccess(ResponseBean<List<Map<String, String>>> liveAdBean);

    /**
     * 获取报名广告
     *
     * @param registrationBean
     */
    void callTrainingPlatformSuccess(ResponseBean<List<Map<String, String>>> registrationBean);

    /**
     * 联系成功
     *
     * @param map
     */
    void callTelSuccess(Map<String, String> map);

    /**
     * 获取banner
     *
     * @param data
     */
    void callBannerSuccess(List<Map<String, String>> data);

    /**
     * 获取会员url
     *
     * @param stringStringMap
     */
    void calltoVipUrlSuccess(Map<String, String> stringStringMap);
}
