/*
 * Static front for the Logger library that drops messages below a threshold set by init and turns
 * null messages into empty strings. A message at level L prints when logLevel <= L; logLevel is 0
 * (print all) until init is called, and LOG_NULL silences every gated method.
 */
package com.zaltavan.shanglian.utils;

import com.orhanobut.logger.Logger;

public final class LogUtils {


    public static final int LOG_ALL = 0; // 输出所有
    public static final int VERBOSE = 1;
    public static final int DEBUG = 2;
    public static final int INFO = 3;
    public static final int WARN = 4;
    public static final int ERROR = 5;
    public static final int ASSERT = 6;
    public static final int LOG_NULL = 7;
    private static final int DEFAULT_LEVEL = LOG_ALL; // 默认输出所有
    private static final String TAG = "LogUtils";
    private static int logLevel;

    /**
     * Throwing also blocks instantiation through reflection.
     */
    private LogUtils() {
        throw new UnsupportedOperationException("LogUtils cannot instantiated!");
    }

    public static void d(String msg) {
        if (logLevel <= DEBUG) {
            if (null == msg) msg = "";
            Logger.d(msg);
        }
    }

    public static void e(String msg) {
        if (logLevel <= ERROR) {
            if (null == msg) msg = "";
            Logger.e(msg);
        }
    }

    public static void i(String msg) {
        if (logLevel <= INFO) {
            if (null == msg) msg = "";
            Logger.i(msg);
        }
    }

    /**
     * Example: init(WARN) silences d, i and v while w, e and wtf still print.
     */
    public static void init(int level) {
        logLevel = level;
    }

    /**
     * Not gated by logLevel, so it prints even after init(LOG_NULL).
     */
    public static void json(String json) {
        if (null == json) json = "";
        Logger.json(json);
    }

    public static void v(String msg) {
        if (logLevel <= VERBOSE) {
            if (null == msg) msg = "";
            Logger.v(msg);
        }
    }

    public static void w(String msg) {
        if (logLevel <= WARN) {
            if (null == msg) msg = "";
            Logger.w(msg);
        }
    }

    public static void wtf(String msg) {
        if (logLevel <= ASSERT) {
            if (null == msg) msg = "";
            Logger.wtf(msg);
        }
    }

}
