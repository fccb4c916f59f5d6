/*
 * Part of the stand-in for MPAndroidChart (see charts/Chart.java): the base of a chart's parts (description,
 * legend, axes), which can be switched off.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
