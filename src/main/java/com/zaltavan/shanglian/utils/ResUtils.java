/*
 * Looks up a color, drawable or string by resource ID through the application context held by App.
 * This works without an Activity, but App's context must be available first.
 */
package com.zaltavan.shanglian.utils;

import android.graphics.drawable.Drawable;

import com.zaltavan.shanglian.App;

/**
 * 资源工具
 */
public class ResUtils {

    public static int getColorRes(int colorRes) {
        return App.getContext().getResources().getColor(colorRes);
    }

    public static Drawable getDrawableRes(int imgRes) {
        return App.getContext().getResources().getDrawable(imgRes);
    }

    public static String getStringRes(int strRes) {
        return App.getContext().getResources().getString(strRes);
    }
}
