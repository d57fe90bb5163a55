/*
 * Handles a lapsed login for the whole app. clear wipes the saved login data and opens the login
 * screen, and a static flag keeps several lapses arriving close together from opening it more than
 * once. The login screen must call loginClosed when it closes, or later lapses wipe the data but
 * never reopen it. Both methods lock on the class, so the flag is checked and set as one step.
 */
package com.zaltavan.shanglian.utils;

import android.content.Intent;

import com.zaltavan.shanglian.App;
import com.zaltavan.shanglian.activity.user.LoginActivity;

/**
 * 应用级工具
 */
public class AppUtils {

    /**
     * 打开的登录页还没关掉：几个登录失效的回复一起到时只开一次登录页
     */
    private static boolean loginOpen;

    private AppUtils() {
    }

    /**
     * 登录失效时清除本地保存的登录信息（与退出登录清除的内容相同），
     * 之后 "login_flag" 为 false，并打开登录页（已打开时不再打开）。
     */
    public static synchronized void clear() {
        SPUtils.remove("token");
        SPUtils.remove("login_flag");
        SPUtils.remove("im_token");
        SPUtils.remove("im_user_id");
        SPUtils.putInt("getAllUserInfoState", 0);
        if (!loginOpen) {
            loginOpen = true;
            // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK.
            App.getContext().startActivity(new Intent(App.getContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * 登录页关闭时调用，之后登录失效会再打开登录页
     */
    public static synchronized void loginClosed() {
        loginOpen = false;
    }
}
