package com.zaltavan.shanglian.mvp.view.fragment.my;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.mvp.model.activity.WeChatPayDetail;
import com.zaltavan.shanglian.mvp.model.fragment.my.Order;

import java.util.Map;

/**
 * 订单页面view层接口
 */

public interface OrderView extends BaseView<Order> {

    /**
     * 取消订单
     */
    void cancelOrder();

    /**
     * 确认收货
     */
    void confirmOrder();

    /**
     * 支付状态view层接口
     */
    void payStatus();

    /**
     * 返回支付方式
     * @param map
     */
    void callPayTypeSuccess(Map<String, String> map);

    /**
     * 进入微信支付页面
     * @param weChatPayDetail
     */
    void weChatPayDetailSuccess(WeChatPayDetail weChatPayDetail);

    /**
     * 进入支付宝页面
     * @param map
     */
    void aliPayDetailSuccess(Map<String, String> map);

    /**
     * 退货 提交  成功
     */
    void orderBackSuccess();

    /**
     * 重新调起支付
     */
    void orderPaySuccess();
}
