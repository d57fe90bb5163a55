/*
 * Reports whether the device has a connected active network. It answers false when the app
 * context, the connectivity service or an active network is missing.
 */
package com.zaltavan.shanglian.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zaltavan.shanglian.App;

/**
 * 网络状态工具
 */
public class NetWorkUtils {

    private NetWorkUtils() {
    }

    public static boolean isNetWorkConnected() {
        Context context = App.getContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
