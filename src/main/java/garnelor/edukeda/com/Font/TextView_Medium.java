package garnelor.edukeda.com.Font;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * A TextView in the system's medium sans-serif face (the chat bubbles).
 */
public class TextView_Medium extends TextView {

    public TextView_Medium(Context context) {
        super(context);
        setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    }
}
