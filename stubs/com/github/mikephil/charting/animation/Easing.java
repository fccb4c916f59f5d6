/*
 * Part of the stand-in for MPAndroidChart (see charts/Chart.java): easing curves for chart animations (the
 * plain charts do not animate; the curve is kept for the call).
 */
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public final class Easing {
    /** Speeds up over the first half and slows down over the second, quadratically. */
    public static final TimeInterpolator EaseInOutQuad = new TimeInterpolator() {
        @Override
        public float getInterpolation(float t) {
            return t < 0.5f ? 2 * t * t : 1 - 2 * (1 - t) * (1 - t);
        }
    };

    private Easing() {
    }
}
