/*
 * Stand-in for ImageViewZoom (ozaydin.serkan.com.image_zoom_view), which no registry here serves.
 * The app only finds it in layouts and loads pictures into it with Picasso, so it is a plain ImageView.
 */
package ozaydin.serkan.com.image_zoom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewZoom extends ImageView {
    public ImageViewZoom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
