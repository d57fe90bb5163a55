// Stands in for MPAndroidChart 3.0.x (com.github.mikephil.charting): common settings of chart parts.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    private boolean enabled = true;
    private float textSize = 10f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** In dp. */
    public void setTextSize(float textSize) {
        // Unclamped here; the library clamps to 6 to 24 dp.
        this.textSize = textSize;
    }

    public float getTextSize() {
        return textSize;
    }
}
