package com.zaltavan.shanglian.utils;

/**
 * 应用级工具
 */
public class AppUtils {

    private AppUtils() {
    }

    /**
     * 登录失效时清除本地保存的登录信息（与退出登录清除的内容相同），
     * 之后 "login_flag" 为 false，需要登录的地方会重新打开登录页。
     */
    public static void clear() {
        SPUtils.remove("token");
        SPUtils.remove("login_flag");
        SPUtils.remove("im_token");
        SPUtils.remove("im_user_id");
        SPUtils.putInt("getAllUserInfoState", 0);
    }
}
