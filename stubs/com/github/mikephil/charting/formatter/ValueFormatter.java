/*
 * Part of the stand-in for MPAndroidChart (see charts/Chart.java): turns a chart value into the text shown for
 * it; by default the number as it is. An axis label is the formatted value unless a subclass says otherwise.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
