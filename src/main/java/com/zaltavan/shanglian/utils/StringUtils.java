/*
 * Pattern checks for mobile numbers, email addresses and passwords, plus check* wrappers that stop
 * at the first failed rule, show a toast from a string resource and return false. Two helpers
 * render millisecond spans or timestamps as day-and-clock text.
 */
package com.zaltavan.shanglian.utils;

import android.text.TextUtils;

import com.zaltavan.shanglian.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串匹配正则
 **/
public class StringUtils {

    /**
     * 判空
     */
    public static <T> boolean checkIsNull(List<T> list) {
        // True for null as well as for an empty list.
        return (list == null || list.size() == 0) ? true : false;
    }

    /**
     * Eleven digits in all: a three-digit prefix from the listed groups followed by eight digits,
     * e.g. "13812345678" matches as "138" plus eight digits; a null argument throws when matched.
     */
    public static boolean isMobileNumber(String mobiles) {
        Pattern p = Pattern.compile("^((13[0-9])|(14[5,7,8,9])|(15[^4,\\D])|(17[0,1,3,5,6,7,8,9])|(18[0-9])|(19[8|9]))\\d{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    public static boolean isEmail(String email) {
        String str = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        Pattern p = Pattern.compile(str);
        return p.matcher(email).matches();
    }

    public static boolean isPassword(String password) {
        // At least 8 characters, letters and digits only, not all digits and not all letters:
        // "abcd1234" passes, "12345678" fails.
        String str = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,}$";
        Pattern p = Pattern.compile(str);
        return p.matcher(password).matches();
    }

    /**
     * Checks run in order empty, shorter than 11, then pattern; an input longer than 11 reaches
     * the pattern and gets the format message.
     */
    public static boolean checkMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShortToast(ResUtils.getStringRes(R.string.toast_register_mobile_empty));
            return false;
        }
        if (mobile.length() < 11) {
            ToastUtils.showShortToast(ResUtils.getStringRes(R.string.toast_register_mobile_length_error));
            return false;
        }
        if (isMobileNumber(mobile)) {
            return true;
        } else {
            ToastUtils.showShortToast(ResUtils.getStringRes(R.string.toast_register_mobile_format_error));
            return false;
        }
    }

    /**
     * Only emptiness and a minimum length of 6 are checked; content is not.
     */
    public static boolean checkVerifyCode(String verifyCode) {
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showShortToast(ResUtils.getStringRes(R.string.toast_register_verity_code_empty));
            return false;
        }
        if (verifyCode.length() < 6) {
            ToastUtils.showShortToast(ResUtils.getStringRes(R.string.toast_register_verity_code_length_error));
            return false;
        }
        return true;
    }

    public static boolean checkEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            ToastUtils.showShortToast(ResUtils.getStringRes(R.string.toast_modify_info_email_empty));
            return false;
        }
        if (isEmail(email)) {
            return true;
        } else {
            ToastUtils.showShortToast(ResUtils.getStringRes(R.string.toast_modify_info_email_format_error));
            return false;
        }
    }

    /**
     * Returns "D天H:M:S" with no zero padding, e.g. a span of 90,061,000 ms gives "1天1:1:1"; if
     * either string fails to parse, the empty string is returned.
     */
    public static String getTimeDifference(String begin, String end) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = "";
        try {
            Date beginDate = df.parse(begin);
            Date endDate = df.parse(end);
            long count = endDate.getTime() - beginDate.getTime();
            long day = count / (24 * 60 * 60 * 1000);
            long hour = count / (60 * 60 * 1000) - day * 24;
            long min = count / (60 * 1000) - day * 24 * 60 - hour * 60;
            long second = count / 1000 - day * 24 * 60 * 60
                    - hour * 60 * 60 - min * 60;
            long h = count / (1000 * 60 * 60);
            long m = count / (1000 * 60);

            time = day + "天" + hour + ":" + min + ":" + second;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Formats msec as a point in time in the default time zone, so dd is the day of month starting
     * at 01 and HH includes the zone offset: 3,661,000 ms in a UTC zone gives "01天 01:01:01". A
     * null argument throws on unboxing.
     */
    public static String getTimeFormat(Long msec) {
        Date date = new Date(msec);
        SimpleDateFormat sdf = new SimpleDateFormat("dd天 HH:mm:ss");
        return sdf.format(date);
    }
}
