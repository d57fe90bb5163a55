/*
 * Receives connectivity broadcasts and tells one optional listener when the network is usable.
 * Before Lollipop it reads Wi-Fi and mobile state, shows an error toast when neither is connected,
 * and calls the listener on each connected broadcast. From Lollipop on it asks NetWorkUtils and
 * reports only a connected broadcast that follows a disconnected one.
 */
package com.zaltavan.shanglian.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.zaltavan.shanglian.utils.NetWorkUtils;
import com.zaltavan.shanglian.utils.ToastUtils;

/**
 * 监听是否有网络的广播接收者
 */

public class NetWorkStateReceiver extends BroadcastReceiver {
    /**
     * Starts false, so a first broadcast that is already connected is not reported; it is set on
     * loss and cleared when the reconnection is reported.
     */
    private boolean disconnected = false;
    private NetWorkStateChangeListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager manager = (ConnectivityManager) context.
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // A device lacking either network type gets a null result, which counts as not
            // connected.
            if ((wifiInfo == null || !wifiInfo.isConnected())
                    && (mobileInfo == null || !mobileInfo.isConnected())) {
                ToastUtils.showNetWorkErrorToast();
            } else {
                if (listener != null)
                    listener.connection();
            }
        } else if (NetWorkUtils.isNetWorkConnected()) {
            // With no listener the flag stays set, so the first connected broadcast after a
            // listener is attached is still reported.
            if (listener != null && disconnected) {
                disconnected = false;
                listener.connection();
            }
        } else
            disconnected = true;
    }

    public void setNetWorkStateChangeListener(NetWorkStateChangeListener listener) {
        this.listener = listener;
    }

    public interface NetWorkStateChangeListener {
        void connection();
    }
}
