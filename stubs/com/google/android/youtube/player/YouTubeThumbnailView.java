/*
 * Stand-in for YouTubeThumbnailView of the YouTube Android Player API (com.google.android.youtube.player), which
 * no registry here serves. A player's view, so a plain stand-in. Only what the app calls:
 * initialize(developerKey, OnInitializedListener), which calls back onInitializationSuccess with a loader for
 * this view on the main thread. The thumbnail it shows is a plain dark frame; getVideoId() reads back the id
 * of the video whose thumbnail was loaded.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class YouTubeThumbnailView extends ImageView {
    String videoId;

    public YouTubeThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String developerKey, final OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubeThumbnailView.this, new YouTubeThumbnailLoader(YouTubeThumbnailView.this));
            }
        });
    }

    /** The id of the video whose thumbnail was loaded, or null. */
    public String getVideoId() {
        return videoId;
    }

    void showThumbnail(String videoId) {
        this.videoId = videoId;
        setImageDrawable(null);
        setBackgroundColor(Color.DKGRAY);
    }

    public interface OnInitializedListener {
        void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader loader);

        void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult result);
    }
}
