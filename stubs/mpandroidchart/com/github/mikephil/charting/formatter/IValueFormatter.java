// Stands in for MPAndroidChart 3.0.x (com.github.mikephil.charting): formatter of the value labels drawn at the points (3.0.x interface form).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public interface IValueFormatter {
    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
