/*
 * Starts Alipay and WeChat payments. Alipay's payV2 runs on a new thread, and its result map is
 * posted to a shared Handler. The Handler turns the resultStatus code into a toast and a call on
 * the stored PayCallback. WeChat payment only fills a PayReq and sends it through App.mWxApi on a
 * new thread, and its outcome is not handled here.
 */
package com.zaltavan.shanglian.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zaltavan.shanglian.App;
import com.zaltavan.shanglian.R;

import java.util.Map;

/**
 * 支付宝 微信支付工具
 */
public class PayUtils {
    private static final int MESSAGE_PAY_RESULT = 10000;

    /**
     * Only one callback is kept. A second aliPay call made before the first result arrives
     * replaces it, so the first caller is never notified.
     */
    private static PayCallback payCallback;
    @SuppressLint("HandlerLeak")
    private static Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_PAY_RESULT) {
                @SuppressWarnings("unchecked")
                Map<String, String> payResult = (Map<String, String>) msg.obj;
                String resultStatus = payResult.get("resultStatus");
                // A missing or empty resultStatus gives a toast and calls no callback.
                if (TextUtils.isEmpty(resultStatus)) {
                    ToastUtils.showShortToast("未知错误");
                } else {
                    if (resultStatus.equals("9000")) {
                        ToastUtils.showShortToast(ResUtils.getStringRes(R.string.toast_order_pay));
                        if (payCallback != null) {
                            payCallback.paySuccess();
                        }
                    } else if (resultStatus.equals("4000")) {
                        ToastUtils.showShortToast("支付失败");
                        if (payCallback != null) {
                            payCallback.payFailure();
                        }
                    } else if (resultStatus.equals("6001")) {
                        ToastUtils.showShortToast("支付取消");
                        if (payCallback != null) {
                            payCallback.payFailure();
                        }
                    } else if (resultStatus.equals("8000")) {
                        ToastUtils.showShortToast("支付结果确认中");
                    } else {
                        ToastUtils.showShortToast("支付错误");
                        if (payCallback != null) {
                            payCallback.payFailure();
                        }
                    }
                }
            }
        }
    };

    /**
     * 支付宝支付
     *
     * @param activity
     * @param orderInfo
     * @param payCallback
     */
    public static void aliPay(Activity activity, String orderInfo, PayCallback payCallback) {
        PayUtils.payCallback = payCallback;
        // payV2 is called off the calling thread; its result reaches payHandler tagged
        // MESSAGE_PAY_RESULT, which is the only what value the handler acts on.
        new Thread(() -> {
            PayTask alipay = new PayTask(activity);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = MESSAGE_PAY_RESULT;
            msg.obj = result;
            payHandler.sendMessage(msg);
        }).start();
    }

    /**
     * 微信支付
     *
     * @param appId
     * @param partnerId
     * @param prepayId
     * @param packageValue
     * @param nonceStr
     * @param timeStamp
     * @param sign
     */
    public static void weChatPay(String appId, String partnerId, String prepayId, String packageValue, String nonceStr, String timeStamp, String sign) {
        // No PayCallback is stored or called for WeChat payments, and nothing here reads WeChat's
        // response.
        new Thread(() -> {
            PayReq request = new PayReq();
            request.appId = appId;
            request.partnerId = partnerId;
            request.prepayId = prepayId;
            request.packageValue = packageValue;
            request.nonceStr = nonceStr;
            request.timeStamp = timeStamp;
            request.sign = sign;
            App.mWxApi.sendReq(request);
        }).start();
    }

    public interface PayCallback {
        void paySuccess();

        void payFailure();
    }
}
