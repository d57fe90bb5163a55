// Stands in for MPAndroidChart 3.0.x (com.github.mikephil.charting): the chart's drawing area.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The rectangle inside the chart view where the data is drawn. */
public class ViewPortHandler {
    private final RectF contentRect = new RectF();

    /**
     * Always empty here; the library sets it to the chart's content area.
     */
    public RectF getContentRect() {
        return contentRect;
    }
}
