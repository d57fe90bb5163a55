/*
 * Static helpers around AMap types and edit boxes: they convert a search-service point to a map
 * LatLng, read trimmed EditText input and test for blank strings.
 */
package com.zaltavan.shanglian.utils;

import android.widget.EditText;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * 高德地图辅助方法
 */
public class AMapUtil {

    private AMapUtil() {
    }

    /**
     * 搜索结果的坐标转成地图坐标
     */
    public static LatLng convertToLatLng(LatLonPoint point) {
        // A null point gives null rather than an exception, so callers must check the result.
        if (point == null) {
            return null;
        }
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * 输入框内容去掉首尾空格；没有内容时返回 ""
     */
    public static String checkEditText(EditText editText) {
        if (editText != null && editText.getText() != null) {
            return editText.getText().toString().trim();
        }
        return "";
    }

    /**
     * True for null, empty or whitespace-only text; "  " gives true and " a " gives false.
     */
    public static boolean IsEmptyOrNullString(String s) {
        return s == null || s.trim().length() == 0;
    }
}
