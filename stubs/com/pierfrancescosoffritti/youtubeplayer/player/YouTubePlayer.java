/*
 * Stand-in for the player of the old android-youtube-player (com.pierfrancescosoffritti.youtubeplayer), which no
 * registry here serves. Only what the app calls: addListener(listener), loadVideo(videoId, startSeconds), play().
 * It keeps the id it is asked to load and shows it on its YouTubePlayerView; it plays nothing.
 */
package com.pierfrancescosoffritti.youtubeplayer.player;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayer {
    private final YouTubePlayerView view;
    private final List<AbstractYouTubePlayerListener> listeners = new ArrayList<>();
    String videoId;

    YouTubePlayer(YouTubePlayerView view) {
        this.view = view;
    }

    public boolean addListener(AbstractYouTubePlayerListener listener) {
        return listeners.add(listener);
    }

    public void loadVideo(String videoId, float startSeconds) {
        this.videoId = videoId;
        view.show("Video " + videoId);
    }

    public void play() {
        view.show("Playing video " + videoId);
    }

    void ready() {
        for (AbstractYouTubePlayerListener listener : new ArrayList<>(listeners)) {
            listener.onReady();
        }
    }

    void stop() {
        listeners.clear();
        view.show("");
    }
}
