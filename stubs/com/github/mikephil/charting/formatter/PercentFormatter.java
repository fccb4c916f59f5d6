/*
 * Part of the stand-in for MPAndroidChart (see charts/Chart.java): writes a value with one decimal and a
 * percent sign, e.g. 33.3 %.
 */
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class PercentFormatter extends ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }
}
