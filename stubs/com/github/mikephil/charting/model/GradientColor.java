/*
 * Part of the stand-in for MPAndroidChart (see charts/Chart.java): a bar's fill, from its start colour at the
 * top to its end colour at the bottom.
 */
package com.github.mikephil.charting.model;

public class GradientColor {
    private final int startColor;
    private final int endColor;

    public GradientColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    public int getStartColor() {
        return startColor;
    }

    public int getEndColor() {
        return endColor;
    }
}
