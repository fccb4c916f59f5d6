/*
 * Stand-in for the PushDownAnim library (com.thekhaeng.pushdownanim), which no registry here serves.
 * Only what the app calls: setPushDownAnimTo(View...), setScale(mode, scale), setOnClickListener(...).
 * It sets the click listener on the views it is given and scales them down while they are pressed.
 */
package com.thekhaeng.pushdownanim;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

public class PushDownAnim {
    public static final int MODE_SCALE = 0;

    private final View[] views;
    private float scale = 0.97f;

    private PushDownAnim(View... views) {
        this.views = views;
    }

    @SuppressLint("ClickableViewAccessibility")
    public static PushDownAnim setPushDownAnimTo(View... views) {
        final PushDownAnim anim = new PushDownAnim(views);
        for (final View view : views) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getActionMasked();
                    float to = action == MotionEvent.ACTION_DOWN ? anim.scale : 1f;
                    if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP
                            || action == MotionEvent.ACTION_CANCEL) {
                        v.setScaleX(to);
                        v.setScaleY(to);
                    }
                    return false;
                }
            });
        }
        return anim;
    }

    public PushDownAnim setScale(int mode, float scale) {
        this.scale = scale;
        return this;
    }

    public PushDownAnim setOnClickListener(View.OnClickListener listener) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
        return this;
    }
}
