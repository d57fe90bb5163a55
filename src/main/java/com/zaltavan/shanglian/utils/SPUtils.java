/*
 * Stores app settings in one SharedPreferences file that all the static methods share. init must
 * run first with a non-empty name; before that, every read or write dereferences a null field and
 * throws. Writes use apply, which saves to disk in the background.
 */
package com.zaltavan.shanglian.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 内部数据保持工具
 */
public class SPUtils {
    // 服务整个应用的数据保持
    private static SharedPreferences preferences;

    /**
     * 集中初始化
     *
     * @param context
     */
    public static void init(Context context, String spName) {
        // Taking the application context keeps the preferences from holding on to a short-lived
        // Activity context.
        Context mContext = context.getApplicationContext();
        if (TextUtils.isEmpty(spName)) {
            throw new RuntimeException("spName can not be null!!!");
        } else {
            preferences = mContext.getSharedPreferences(spName, context.MODE_PRIVATE);
        }
    }

    public static void putBoolean(String key, Boolean value) {
        if (TextUtils.isEmpty(key)) {
            throw new RuntimeException("value can not be null!!!");
        } else {
            // A null Boolean is stored as false.
            if (value != null) {
                preferences.edit().putBoolean(key, value).apply();
            } else {
                preferences.edit().putBoolean(key, false).apply();
            }
        }
    }

    public static void putInt(String key, int value) {
        if (TextUtils.isEmpty(key)) {
            throw new RuntimeException("key can not be null or empty!!!");
        } else {
            preferences.edit().putInt(key, value).apply();
        }
    }

    public static void putString(String key, String value) {
        // An empty value also throws, so an empty string can never be stored; remove is the way to
        // clear a key.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            throw new RuntimeException("key or value can not be null or empty!!!");
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }

    public static Boolean getBoolean(String key, Boolean value) {
        Boolean flag;
        // An empty key returns false without reading the file, whatever default is passed.
        if (TextUtils.isEmpty(key)) {
            flag = false;
        } else {
            if (value == null) {
                // 未赋值时，设置false为默认值
                flag = preferences.getBoolean(key, false);
            } else {
                flag = preferences.getBoolean(key, value);
            }
        }
        return flag;
    }

    public static int getInt(String key, int value) {
        int result;
        if (!TextUtils.isEmpty(key)) {
            result = preferences.getInt(key, value);
        } else {
            // An empty key returns 0 rather than the caller's default; getString does the same
            // with an empty string.
            result = 0;
        }
        return result;
    }

    public static String getString(String key, String value) {
        String result;
        if (!TextUtils.isEmpty(key)) {
            result = preferences.getString(key, value);
        } else {
            result = "";
        }
        return result;
    }

    public static void remove(String key) {
        // An empty key is ignored quietly here, while the put methods throw on it.
        if (!TextUtils.isEmpty(key)) {
            preferences.edit().remove(key).apply();
        }
    }
}
