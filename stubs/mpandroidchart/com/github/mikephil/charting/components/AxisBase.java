// Stands in for MPAndroidChart 3.0.x (com.github.mikephil.charting): settings shared by the x and y axes.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private IAxisValueFormatter valueFormatter;
    private boolean drawGridLines = true;
    private float gridDashLength;
    private float gridSpaceLength;
    private float gridDashPhase;
    private boolean customMinimum;
    private float axisMinimum;
    private float granularity;

    public void setValueFormatter(IAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    /** The formatter set, or a plain number formatter. */
    public IAxisValueFormatter getValueFormatter() {
        // Unset, this stub prints whole values bare and others with one decimal (3.14 → 3.1); the
        // library's default formatter uses the axis's own decimal count.
        if (valueFormatter == null) {
            return (value, axis) -> value == (long) value
                    ? String.valueOf((long) value) : String.format(java.util.Locale.US, "%.1f", value);
        }
        return valueFormatter;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashLength = lineLength;
        gridSpaceLength = spaceLength;
        gridDashPhase = phase;
    }

    public boolean isGridDashedLineEnabled() {
        // Off for a dash length of 0, unlike the library, where any enableGridDashedLine call
        // turns dashes on.
        return gridDashLength > 0;
    }

    public float[] getGridDash() {
        return new float[]{gridDashLength, gridSpaceLength, gridDashPhase};
    }

    public void setAxisMinimum(float min) {
        customMinimum = true;
        axisMinimum = min;
    }

    public boolean hasCustomMinimum() {
        return customMinimum;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }
}
