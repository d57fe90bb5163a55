/*
 * Installs itself as the process-wide default uncaught-exception handler and keeps the previous
 * handler for fallback. When a throwable reaches it, it logs the error, shows an unknown-error
 * toast from a new thread with its own looper, finishes activities through ActivityManager, waits
 * three seconds and kills the process. The previous handler runs only for a null throwable. init
 * must be called with a Context before any crash for this to take effect.
 */
package com.zaltavan.shanglian.exception;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;

import com.zaltavan.shanglian.utils.ActivityManager;
import com.zaltavan.shanglian.utils.LogUtils;
import com.zaltavan.shanglian.utils.ToastUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * GlobalException.
 * 功能:Android 全局异常捕获框架
 */
public class GlobalException implements Thread.UncaughtExceptionHandler {

    /**
     * Created eagerly; the constructor is private, so getInstance is the only way to reach this
     * object.
     */
    private static GlobalException instance = new GlobalException();
    private Context                context;
    private Map<String, String>                deviceInfo = new HashMap<>();
    /**
     * Handler that was installed before init; used only when handleCrash returns false.
     */
    private Thread.UncaughtExceptionHandler    defaultHandler;

    private GlobalException() {}

    /**
     * 初始化
     */
    public void init(Context context) {
        this.context = context;
        // Reading the old handler before replacing it is what makes delegation possible; swapping
        // these two lines would store this object as its own fallback.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 重写该方法
     */
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {

        // 当捕获异常调用
        if (!handleCrash(throwable) && defaultHandler != null) {
            // Reached only for a null throwable, because handleCrash returns false only in that
            // case and otherwise ends the process.
            defaultHandler.uncaughtException(thread, throwable);
        }
    }

    /**
     * 手机设备信息
     */
    private void collectDeviceInfo() {

        // 获取到包管理器
        PackageManager packageManager = context.getPackageManager();

        try {
            PackageInfo pi = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // versionName can be null, so the text null is stored instead and every map value
                // stays non-null.
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {

        }

        // Copies each static Build field into deviceInfo by reflection, keyed by field name; a
        // field whose read or toString throws, for example on a null value, is skipped by the
        // empty catch.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {

            }
        }
    }

    /**
     * 处理各种异常信息
     */
    private boolean handleCrash(Throwable e) {
        if (e == null) { return false; }
        LogUtils.e("RxHelp 请求出现异常 ---> onError , 异常信息是 ---> " + e.toString());
        // A Toast needs a Looper on its thread, so this thread prepares one, shows the toast and
        // loops so the message can be displayed while the crashing thread carries on.
        new Thread() {

            @Override
            public void run() {
                Looper.prepare();
                ToastUtils.showUnKnowErrorToast();
                Looper.loop();
            }
        }.start();

        ActivityManager.finish();
        //使当前线程睡眠3000ms，再结束进程
        try {
            // The three-second sleep gives the toast thread time to show before the process is
            // killed.
            Thread.sleep(3000);
        } catch (InterruptedException ex) {
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
        return true;
    }

    /**
     * Returns the eagerly created instance; the null check re-creates it only if the static field
     * has been cleared.
     */
    public static GlobalException getInstance() {

        // 判断实例是否为空
        if (GlobalException.instance == null) {
            instance = new GlobalException();
        }
        return instance;
    }
}
