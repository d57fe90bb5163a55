// Stands in for SmartRefreshLayout 1.1.x DensityUtil: dp to pixel conversion.
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {

    /** Converts dp to whole pixels with the screen density. */
    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
}
