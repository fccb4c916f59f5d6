/*
 * Stand-in for PageIndicatorView (com.rd), which no registry here serves.
 * Only what the app uses: the view with its count of dots (attribute piv_count) and setSelection(int).
 * It draws one dot per page and fills the selected one.
 */
package com.rd;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import garnelor.edukeda.com.R;

public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count = 3;
    private int selection;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PageIndicatorView);
        count = a.getInt(R.styleable.PageIndicatorView_piv_count, count);
        a.recycle();
    }

    public void setSelection(int position) {
        selection = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(heightMeasureSpec);
        if (size == 0) {
            size = (int) (12 * getResources().getDisplayMetrics().density);
        }
        setMeasuredDimension(resolveSize(size * (2 * count - 1), widthMeasureSpec), size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? Color.rgb(239, 108, 0) : Color.rgb(189, 189, 189));
            canvas.drawCircle(r + i * 4 * r, r, r, paint);
        }
    }
}
