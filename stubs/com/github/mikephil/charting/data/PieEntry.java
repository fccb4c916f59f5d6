/*
 * Part of the stand-in for MPAndroidChart (see charts/Chart.java): one slice, its value (getY()) and label.
 */
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    private final String label;

    public PieEntry(float value, String label) {
        super(0, value);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
