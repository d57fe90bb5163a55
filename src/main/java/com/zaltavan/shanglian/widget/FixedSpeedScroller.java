/*
 * Scroller that ignores any requested duration and animates every scroll over 500 ms, so both
 * startScroll overloads move at the same fixed time regardless of distance.
 */
package com.zaltavan.shanglian.widget;

import android.content.Context;
import android.widget.Scroller;

/**
 * 固定时长的 Scroller，用反射放进 ViewPager 以控制翻页速度。
 */
public class FixedSpeedScroller extends Scroller {

    private static final int DURATION = 500;

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, DURATION);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Without this override, the four-argument form would use Scroller's default duration.
        super.startScroll(startX, startY, dx, dy, DURATION);
    }
}
