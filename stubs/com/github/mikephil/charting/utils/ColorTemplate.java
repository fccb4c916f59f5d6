/*
 * Part of the stand-in for MPAndroidChart (see charts/Chart.java): palettes of colours for data sets. The
 * colours are this stand-in's own choice: clear, opaque colours that tell slices apart.
 */
package com.github.mikephil.charting.utils;

public final class ColorTemplate {
    public static final int[] MATERIAL_COLORS = {0xFF2196F3, 0xFF4CAF50, 0xFFF44336, 0xFFFFC107};
    public static final int[] JOYFUL_COLORS = {0xFFE91E63, 0xFFFF9800, 0xFFFFEB3B, 0xFF8BC34A, 0xFF00BCD4};
    public static final int[] COLORFUL_COLORS = {0xFF9C27B0, 0xFF3F51B5, 0xFF009688, 0xFFCDDC39, 0xFFFF5722};
    public static final int[] LIBERTY_COLORS = {0xFF607D8B, 0xFF795548, 0xFF90A4AE, 0xFFA1887F, 0xFF546E7A};
    public static final int[] PASTEL_COLORS = {0xFFB3E5FC, 0xFFC8E6C9, 0xFFFFCDD2, 0xFFFFF9C4, 0xFFD1C4E9};

    private ColorTemplate() {
    }

    /** Android's holo blue. */
    public static int getHoloBlue() {
        return 0xFF33B5E5;
    }
}
