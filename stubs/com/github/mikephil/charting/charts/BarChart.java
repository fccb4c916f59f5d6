/*
 * Part of the stand-in for MPAndroidChart (see Chart.java): a bar chart that keeps its data and settings and
 * draws each bar plainly at its x, as high as its y against the tallest bar, in its gradient (or colour), with
 * its value formatted by the data's formatter above it. A tap on a bar puts the marker, if any, over that bar.
 */
package com.github.mikephil.charting.charts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;

public class BarChart extends BarLineChartBase<BarData> {
    private static final float BAR_WIDTH = 0.85f;
    private boolean drawBarShadow;
    /**
     * Ignored by drawData: this stub always writes each value just above its bar, while the
     * library draws it inside the bar's top when this is false.
     */
    private boolean drawValueAboveBar = true;
    private BarEntry highlighted;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stored: this stub never draws bar shadows, while the library draws a shadow behind each
     * bar when enabled.
     */
    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    private float left(float x) {
        return (x - data.getXMin() + 0.5f) / getVisibleXRange() * getWidth();
    }

    /**
     * Scales against the tallest bar plus a fixed 15% headroom and ignores the y axes' minimum and
     * spaceTop, which the library's bar chart uses to scale.
     */
    private float top(float y) {
        return getHeight() - y / Math.max(data.getYMax() * 1.15f, 1e-6f) * getHeight();
    }

    @Override
    protected void drawData(Canvas canvas) {
        float halfBar = BAR_WIDTH / 2 / getVisibleXRange() * getWidth();
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getValues().size(); i++) {
                BarEntry entry = set.getValues().get(i);
                float x = left(entry.getX());
                float top = top(entry.getY());
                GradientColor gradient = set.getGradientColor(i);
                paint.setColor(set.getColor(i));
                if (gradient != null) {
                    paint.setShader(new LinearGradient(0, top, 0, getHeight(), gradient.getStartColor(), gradient.getEndColor(), Shader.TileMode.CLAMP));
                }
                canvas.drawRect(x - halfBar, top, x + halfBar, getHeight(), paint);
                paint.setShader(null);
                paint.setColor(data.getValueTextColor());
                canvas.drawText(data.getValueFormatter().getFormattedValue(entry.getY()), x - halfBar, top - 4, paint);
            }
        }
        if (highlighted != null && marker != null) {
            marker.draw(canvas, left(highlighted.getX()), top(highlighted.getY()));
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP || data == null || data.getEntryCount() == 0) {
            return true;
        }
        float x = event.getX() / getWidth() * getVisibleXRange() + data.getXMin() - 0.5f;
        highlighted = null;
        int setIndex = 0;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            for (BarEntry entry : data.getDataSetByIndex(s).getValues()) {
                if (highlighted == null || Math.abs(entry.getX() - x) < Math.abs(highlighted.getX() - x)) {
                    highlighted = entry;
                    setIndex = s;
                }
            }
        }
        if (marker != null) {
            marker.refreshContent(highlighted, new Highlight(highlighted.getX(), highlighted.getY(), setIndex));
        }
        invalidate();
        return true;
    }
}
