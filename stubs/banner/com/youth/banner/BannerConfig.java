// Stand-in for Banner 1.x (com.youth.banner): the style and gravity constants the app uses.
package com.youth.banner;

public class BannerConfig {
    /** Dots under the images, one per page. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator centred horizontally. */
    public static final int CENTER = 6;
}
