/*
 * Stand-in for the player view of the old android-youtube-player (com.pierfrancescosoffritti.youtubeplayer),
 * which no registry here serves. A player, so a plain stand-in: it plays nothing.
 * Only what the app calls: initialize(listener, handleNetworkEvents), getPlayerUIController(), release().
 * initialize hands the listener its YouTubePlayer on the main thread, then tells the player's listeners it
 * is ready. The view shows the id of the video the player was asked to load; getVideoId() reads it back.
 */
package com.pierfrancescosoffritti.youtubeplayer.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pierfrancescosoffritti.youtubeplayer.ui.PlayerUIController;

public class YouTubePlayerView extends FrameLayout {
    private final TextView screen;
    private final YouTubePlayer player = new YouTubePlayer(this);
    private final PlayerUIController playerUIController = new PlayerUIController();
    private boolean released;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        screen = new TextView(context);
        addView(screen);
    }

    public void initialize(final YouTubePlayerInitListener listener, boolean handleNetworkEvents) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!released) {
                    listener.onInitSuccess(player);
                    player.ready();
                }
            }
        });
    }

    public PlayerUIController getPlayerUIController() {
        return playerUIController;
    }

    public void release() {
        released = true;
        player.stop();
    }

    /** The id of the video last loaded, or null. */
    public String getVideoId() {
        return player.videoId;
    }

    void show(String text) {
        screen.setText(text);
    }
}
