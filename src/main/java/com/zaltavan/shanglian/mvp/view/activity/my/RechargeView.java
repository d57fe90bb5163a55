/*
 * BaseView typed with Object. Payment data arrives through separate callbacks, a string map for
 * one route and a WeChatPayDetail for the other, plus a status signal and a map callback.
 */
package com.zaltavan.shanglian.mvp.view.activity.my;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.mvp.model.activity.WeChatPayDetail;

import java.util.Map;

public interface RechargeView extends BaseView<Object> {
    void aliRecharge(Map<String, String> bodyDetail);
    void weChatRecharge(WeChatPayDetail bodyDetail);
    void payStatus();
    void callPayTypeSuccess(Map<String, String> colorTypeMap);
}
