/*
 * Part of the stand-in for MPAndroidChart (see Chart.java): a pie chart that keeps its data and settings and
 * draws each slice plainly in its data set's colour, with its value (a percentage with setUsePercentValues)
 * formatted by the data's formatter, and the hole if it is enabled.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends Chart<PieData> {
    private boolean usePercentValues;
    private boolean drawHole = true;
    private int holeColor = 0xFFFFFFFF;
    /**
     * Kept but never read, like the circle's alpha and radius: this stub draws no transparent
     * circle around the hole, unlike the library.
     */
    private int transparentCircleColor = 0xFFFFFFFF;
    private int transparentCircleAlpha = 100;
    private float holeRadius = 50;
    private float transparentCircleRadius = 55;
    /**
     * Kept but never read: this stub draws no slice labels or centre text, while the library draws
     * each slice's label in this colour.
     */
    private int entryLabelColor = 0xFFFFFFFF;
    private boolean drawCenterText = true;
    private float rotationAngle = 270;
    /**
     * Only stored: this stub handles no touches, so the pie cannot be turned by dragging as in the
     * library.
     */
    private boolean rotationEnabled = true;
    private boolean drawRoundedSlices;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return drawHole;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setDrawRoundedSlices(boolean enabled) {
        drawRoundedSlices = enabled;
    }

    public boolean isDrawRoundedSlicesEnabled() {
        return drawRoundedSlices;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f * 0.8f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        PieDataSet set = data.getDataSetByIndex(0);
        float total = 0;
        for (PieEntry entry : set.getValues()) {
            total += entry.getY();
        }
        float angle = rotationAngle;
        for (int i = 0; i < set.getValues().size(); i++) {
            float value = set.getValues().get(i).getY();
            float sweep = total == 0 ? 0 : 360 * value / total;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            double middle = Math.toRadians(angle + sweep / 2);
            paint.setColor(data.getValueTextColor());
            String label = data.getValueFormatter().getFormattedValue(usePercentValues && total != 0 ? value * 100 / total : value);
            canvas.drawText(label, cx + (float) Math.cos(middle) * radius * 0.8f, cy + (float) Math.sin(middle) * radius * 0.8f, paint);
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100, paint);
        }
    }
}
