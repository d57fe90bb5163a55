/*
 * View contract for payment: base callbacks carry PayInfo. Extra callbacks report status and
 * success without data, and deliver WeChat details, an Alipay string map and a pay-type map.
 */
package com.zaltavan.shanglian.mvp.view.activity;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.mvp.model.activity.PayInfo;
import com.zaltavan.shanglian.mvp.model.activity.WeChatPayDetail;

import java.util.Map;

/**
 * 支付界面
 */

public interface PayView extends BaseView<PayInfo> {
    void payStatus();

    void paySuccess();

    void weChatPayDetail(WeChatPayDetail weChatPayDetail);

    void aliPayDetail(Map<String, String> map);

    void callPayTypeSuccess(Map<String, String> map);
}
