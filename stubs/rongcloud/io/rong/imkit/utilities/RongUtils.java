// Stand-in for RongCloud IMKit 2.x (a cloud IM service that can't be had here): screen size from the
// display metrics.
package io.rong.imkit.utilities;

import android.content.res.Resources;

public class RongUtils {
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
