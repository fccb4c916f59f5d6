/*
 * Part of the stand-in for MPAndroidChart (see charts/Chart.java): a chart's description text; the app only
 * switches it off.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
