/*
 * Static-only helper with a private constructor; both message methods have empty bodies, so calls
 * show nothing.
 */
package com.zaltavan.shanglian.utils;

import android.content.Context;

/**
 * 提示工具类
 */
public class ToastHelper {

    private ToastHelper() {
    }

    public static void showOk(Context ctx, String message) {
    }

    public static void showOther(Context ctx, String message) {
    }
}
