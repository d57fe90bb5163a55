/*
 * Presenter for the personal-centre order screen. It queries orders, fetches WeChat and Alipay
 * payment details, confirms or cancels receipt, reads the pay-type setup and pays an order. Every
 * method sends one mApi request and reports to an OrderView on success. All but order use
 * RxHelper.handleResult with a MyObserver that shows a loading string. order subscribes itself and
 * branches on the result code.
 */
package com.zaltavan.shanglian.mvp.presenter.fragment.my;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.activity.WeChatPayDetail;
import com.zaltavan.shanglian.mvp.view.fragment.my.OrderView;
import com.zaltavan.shanglian.utils.AppUtils;
import com.zaltavan.shanglian.utils.ResUtils;
import com.zaltavan.shanglian.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 个人中心订单
 */

public class OrderPresenter extends BasePresenter<OrderView> {
    public OrderPresenter(OrderView view) {
        super(view);
    }

    /**
     * 订单查询
     *
     * @param userToken 用户的token
     * @param type      订单类型
     * @param page      页码
     */
    public void order(String userToken, String type, Integer page) {
        e("--- 订单查询开启,查询的类型是 ---> " + type);
        // Runs the request on the io scheduler and delivers on the Android main thread. The
        // returned Disposable is added to mDisposableList rather than handled by RxHelper.
        mDisposableList.add(mApi.order(userToken, type, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Only a successful result reaches the view, and only its data part.
                    if (result.isSuccess()) {
                        e("--- 订单查询成功");
                        mView.success(result.getData());
                    } else if (result.getRet_code() == 0) {
                        // Code 0 shows the server's message as a toast and leaves the view
                        // untouched.
                        ToastUtils.showShortToast(result.getMsg());
                    } else if (result.getRet_code() == -1) {
                        // Code -1 is treated as an expired login: a toast is shown and
                        // AppUtils.clear is called. Any other failing code falls through all
                        // branches and does nothing.
                        ToastUtils.showShortToast(ResUtils.getStringRes(R.string.toast_login_out_of_date));
                        AppUtils.clear();
                    }
                }, throwable -> e("--- 订单查询失败 ---> " + throwable.getMessage())));
    }

    /**
     * 获取微信支付详情
     *
     * @param userToken 用户的token
     * @param orderId   订单id
     * @param payType   支付类型
     */
    public void weChatPay(String userToken, String orderId, String payType) {
        e("--- 微信支付获取详情开始 --- ");
        // The pay channel is fixed to "wxpay". Arguments go to the API in a different order from
        // this method's parameters: order id, channel, token, then pay type.
        mApi.weChatPayDetail(orderId, "wxpay", userToken, payType)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<WeChatPayDetail>(getStr(R.string.load_order_pay_detail)) {
                    @Override
                    public void next(WeChatPayDetail weChatPayDetail) {
                        e("--- 微信支付获取详情成功 --- ");
                        mView.weChatPayDetailSuccess(weChatPayDetail);
                    }
                });
    }

    /**
     * 获取支付宝支付详情
     *
     * @param userToken 用户的token
     * @param orderId   订单id
     */
    public void aliPay(String userToken, String orderId) {
        e("--- 支付宝支付获取详情开始 --- ");
        // The channel is fixed to "alipay" and no pay type is sent. The detail arrives as a plain
        // string map.
        mApi.aliPayDetail(orderId, "alipay", userToken)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Map<String, String>>(getStr(R.string.load_order_pay_detail)) {
                    @Override
                    public void next(Map<String, String> map) {
                        e("--- 支付宝支付获取详情成功 --- ");
                        mView.aliPayDetailSuccess(map);
                    }
                });
    }

    /**
     * 订单取消收货,确认收货
     *
     * @param userToken 用户的token
     * @param type      确认收货: order_receive, 其余为取消
     * @param orderId   订单id
     */
    public void cancelOrConfirmOrder(String userToken, String type, String orderId) {
        String loadStr;
        // The test is case-insensitive, so "ORDER_RECEIVE" also counts as confirm, and any other
        // value means cancel. A null type throws NullPointerException here before any request is
        // made.
        if (type.equalsIgnoreCase("order_receive")) {
            loadStr = getStr(R.string.load_order_confirm);
            e("--- 订单确认收货开始 --- 订单号是 ---> " + orderId);
        } else {
            loadStr = getStr(R.string.load_order_cancel);
            e("--- 订单取消收货开始 --- 订单号是 ---> " + orderId);
        }
        mApi.cancelOrConfirmOrder(userToken, type, orderId)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Object>(loadStr) {
                    @Override
                    public void next(Object o) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The same test is repeated on the captured type, so the view callback
                        // always matches the loading text chosen above.
                        if (type.equalsIgnoreCase("order_receive")) {
                            mView.confirmOrder();
                            e("--- 订单确认收货成功");
                        } else {
                            mView.cancelOrder();
                            e("--- 订单取消成功");
                        }
                    }
                });
    }

    /**
     * 获取唯一配置
     *
     * @param userToken 用户token
     */
    public void getOneSetup(String userToken) {
        // Uses the generic dialog loading text. The returned string map is handed to
        // callPayTypeSuccess.
        mApi.getOneSetup(userToken)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Map<String, String>>(getStr(R.string.layout_dialog_loading)) {
                    @Override
                    public void next(Map<String, String> map) {
                        mView.callPayTypeSuccess(map);
                    }
                });
    }

    /**
     * 订单付款
     *
     * @param userToken 用户token
     * @param orderId   订单id
     * @param payType   支付类型
     */
    public void orderPay(String userToken, String orderId, String payType) {
        e("--- 付款发起 ---");
        // The reply body is ignored; payment success is reported to the view only when the stream
        // completes.
        mApi.orderPay(userToken, orderId, payType)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Object>(getStr(R.string.load_order_pay)) {
                    @Override
                    public void next(Object o) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        e("--- 付款成功 ---");
                        mView.orderPaySuccess();
                    }
                });
    }
}
