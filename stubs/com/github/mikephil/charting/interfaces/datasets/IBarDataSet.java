/*
 * Part of the stand-in for MPAndroidChart (see charts/Chart.java): what a bar chart reads from a data set.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.model.GradientColor;

public interface IBarDataSet extends IDataSet<BarEntry> {
    /** The gradient of the bar at index, or null when the bars have none. */
    GradientColor getGradientColor(int index);
}
