/*
 * Singleton that registers broadcast receivers on the application context, keyed by action, and
 * sends broadcasts that carry either a Gson-serialized object under the "result" extra or a string
 * under the "String" extra. A receiver added with addAction is unregistered by passing the same
 * action to destroy.
 */
package com.zaltavan.shanglian.receiver.connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 广播接收者管理类
 */

public class BroadcastManager {
    private Map<String, BroadcastReceiver> receivers;
    private Context context;
    private static BroadcastManager instance;

    private BroadcastManager(Context context) {
        // Keeping the application context means the singleton does not hold on to whichever
        // activity first asked for it.
        this.context = context.getApplicationContext();
        receivers = new HashMap<>();
    }

    public static BroadcastManager getInstance(Context context) {
        // Only the first caller's context is used; later calls ignore their argument.
        if (instance == null)
            synchronized (BroadcastManager.class) {
                if (instance == null)
                    instance = new BroadcastManager(context);
            }
        return instance;
    }

    /**
     * @param action   广播接收者action
     * @param receiver 广播接收者
     */
    public void addAction(String action, BroadcastReceiver receiver) {
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(action);
            context.registerReceiver(receiver, intentFilter);
            // The map holds one receiver per action, so a second addAction for the same action
            // replaces the entry, and destroy then unregisters only the receiver stored last.
            receivers.put(action, receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 销毁广播
     *
     * @param action 相应的action
     */
    public void destroy(String action) {
        if (receivers != null) {
            // The entry is removed before unregistering, so a second destroy for the same action
            // finds nothing and does nothing.
            BroadcastReceiver receiver = receivers.remove(action);
            if (receiver != null)
                context.unregisterReceiver(receiver);
        }
    }

    /**
     * 发送广播
     *
     * @param action 发送广播的action
     */
    public void sendBroadcast(String action) {
        // The literal is a String, so the String overload is chosen and the payload goes under the
        // "String" extra, not "result".
        sendBroadcast(action, "");
    }

    /**
     * 发送携带bean数据的广播
     *
     * @param action 发送广播的action
     * @param bean   携带的数据对象
     */
    public void sendBroadcast(String action, Object bean) {
        Intent intent = new Intent();
        intent.setAction(action);
        // Receivers read "result" and parse the JSON back with Gson; a null bean is sent as the
        // text null.
        intent.putExtra("result", new Gson().toJson(bean));
        context.sendBroadcast(intent);
    }

    /**
     * 发送携带String类型数据的广播
     *
     * @param action 发送广播的action
     * @param txt    携带的String数据
     */
    public void sendBroadcast(String action, String txt) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra("String", txt);
        context.sendBroadcast(intent);
    }
}
