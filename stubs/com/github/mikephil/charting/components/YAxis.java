/*
 * Part of the stand-in for MPAndroidChart (see charts/Chart.java): a chart's left or right y axis.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private float spaceTop = 10;

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }
}
