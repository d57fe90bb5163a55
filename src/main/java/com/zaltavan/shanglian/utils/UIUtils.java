/*
 * Thin wrappers over one static main-looper Handler that post work, delay it or run it on the UI
 * thread.
 */
package com.zaltavan.shanglian.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程工具：所有任务都投递到同一个主线程 Handler，removeAll 一次清掉。
 */
public class UIUtils {

    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private UIUtils() {
    }

    public static boolean post(Runnable r) {
        // Returns false when the runnable could not be queued, for example when the looper is
        // quitting.
        return sHandler.post(r);
    }

    public static boolean postDelayed(Runnable r, long delayMillis) {
        return sHandler.postDelayed(r, delayMillis);
    }

    /**
     * 已在主线程则直接执行，否则投递到主线程
     */
    public static void runOnUiThread(Runnable r) {
        // When the caller is already on the main thread the runnable runs at once and is never
        // queued, so removeAll cannot cancel it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            sHandler.post(r);
        }
    }

    /**
     * 移除所有通过本类投递且尚未执行的任务
     */
    public static void removeAll() {
        // A null token matches every callback and message in this Handler, including delayed ones;
        // work that is already running is not stopped.
        sHandler.removeCallbacksAndMessages(null);
    }
}
