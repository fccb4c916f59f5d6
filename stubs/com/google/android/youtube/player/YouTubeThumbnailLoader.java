/*
 * Stand-in for YouTubeThumbnailLoader of the YouTube Android Player API (com.google.android.youtube.player),
 * which no registry here serves. Only what the app calls: setVideo(videoId) and
 * setOnThumbnailLoadedListener(listener). setVideo keeps the id, shows the thumbnail on its view and then,
 * on the main thread, tells the listener it is loaded.
 */
package com.google.android.youtube.player;

import android.os.Handler;
import android.os.Looper;

public class YouTubeThumbnailLoader {
    private final YouTubeThumbnailView view;
    private OnThumbnailLoadedListener listener;

    YouTubeThumbnailLoader(YouTubeThumbnailView view) {
        this.view = view;
    }

    public void setVideo(final String videoId) {
        view.showThumbnail(videoId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onThumbnailLoaded(view, videoId);
                }
            }
        });
    }

    public void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener) {
        this.listener = listener;
    }

    public interface OnThumbnailLoadedListener {
        void onThumbnailLoaded(YouTubeThumbnailView view, String videoId);

        void onThumbnailError(YouTubeThumbnailView view, ErrorReason errorReason);
    }

    /** Why a thumbnail did not load; the stand-in always loads it, so it names no reason. */
    public enum ErrorReason {
    }
}
