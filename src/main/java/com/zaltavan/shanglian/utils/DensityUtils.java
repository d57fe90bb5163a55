/*
 * Converts dp to pixels with the app's screen density and rounds to the nearest pixel; 10dp at
 * density 2.75 gives 27.5, which rounds to 28.
 */
package com.zaltavan.shanglian.utils;

import com.zaltavan.shanglian.App;

/**
 * 尺寸转换
 */
public class DensityUtils {

    private DensityUtils() {
    }

    public static int dip2px(float dpValue) {
        float density = App.getContext().getResources().getDisplayMetrics().density;
        return Math.round(dpValue * density);
    }

}
