/*
 * Shows short toasts from anywhere in the app. Every public method ends in showToast, which drops
 * null contexts and empty messages, switches to the application context, then shows the toast
 * directly or posts it to a main-thread Handler. showerror turns AMap search result codes into
 * readable messages.
 */
package com.zaltavan.shanglian.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.amap.api.services.core.AMapException;
import com.zaltavan.shanglian.App;

/**
 * Toast 工具。可在任何线程调用：没有 Looper 的线程会转到主线程显示。
 */
public class ToastUtils {

    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void showShortToast(String msg) {
        showToast(App.getContext(), msg, Toast.LENGTH_SHORT);
    }

    public static void showNetWorkErrorToast() {
        showShortToast("网络连接失败，请检查网络设置");
    }

    public static void showUnKnowErrorToast() {
        showShortToast("很抱歉，程序出现异常，即将退出");
    }

    public static void show(Context context, int resId) {
        // The string is resolved here, so a null context throws, unlike the String overload, which
        // just returns.
        show(context, context.getString(resId));
    }

    public static void show(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * 高德搜索的错误码转成提示
     */
    public static void showerror(Context context, int rCode) {
        String msg;
        switch (rCode) {
            case AMapException.CODE_AMAP_SIGNATURE_ERROR:
                msg = "用户签名未通过";
                break;
            case AMapException.CODE_AMAP_INVALID_USER_KEY:
                msg = "用户key不正确或过期";
                break;
            case AMapException.CODE_AMAP_DAILY_QUERY_OVER_LIMIT:
                msg = "访问已超出日访问量";
                break;
            case AMapException.CODE_AMAP_ACCESS_TOO_FREQUENT:
                msg = "用户访问过于频繁";
                break;
            case AMapException.CODE_AMAP_CLIENT_SOCKET_TIMEOUT_EXCEPTION:
                msg = "连接超时，请检查网络";
                break;
            case AMapException.CODE_AMAP_CLIENT_UNKNOWHOST_EXCEPTION:
            case AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION:
                msg = "网络异常，请检查网络";
                break;
            default:
                // Any code not listed still produces a message, with the raw number appended.
                msg = "查询失败：" + rCode;
                break;
        }
        show(context, msg);
    }

    private static void showToast(Context context, String msg, int duration) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // The application context outlives any Activity, so a toast shown from a closing screen
        // does not hold that screen.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A thread with its own Looper can show a toast in place; a plain worker thread has none
        // and would throw, so the toast is posted to the main looper instead.
        if (Looper.myLooper() != null) {
            Toast.makeText(appContext, msg, duration).show();
        } else {
            sHandler.post(() -> Toast.makeText(appContext, msg, duration).show());
        }
    }
}
