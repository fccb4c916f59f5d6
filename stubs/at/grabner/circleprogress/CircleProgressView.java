/*
 * Stand-in for CircleProgressView (at.grabner.circleprogress), which no registry here serves.
 * Only what the app calls: setValue(float), setBarColor(int...), stopSpinning().
 * It keeps the value and the bar colours it is given, draws a plain ring in the first bar colour
 * whose arc is the value out of 100, and shows the value as its text, in that colour.
 */
package at.grabner.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class CircleProgressView extends TextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float value;
    private int[] barColors = {0xFF3F51B5};

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        paint.setStyle(Paint.Style.STROKE);
        setValue(0);
    }

    public void setValue(float value) {
        this.value = value;
        setText(String.valueOf(Math.round(value)));
    }

    public void setBarColor(int... barColors) {
        this.barColors = barColors;
        setTextColor(barColors[0]);
    }

    /** The ring has no spinning mode here: it always shows the value. */
    public void stopSpinning() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        float half = stroke / 2;
        paint.setStrokeWidth(stroke);
        paint.setColor(barColors[0]);
        canvas.drawArc(half, half, getWidth() - half, getHeight() - half, -90, 360 * Math.max(0, Math.min(value, 100)) / 100, false, paint);
        super.onDraw(canvas);
    }
}
