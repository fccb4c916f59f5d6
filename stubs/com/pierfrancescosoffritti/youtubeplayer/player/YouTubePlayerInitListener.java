/*
 * Stand-in for the init listener of the old android-youtube-player (com.pierfrancescosoffritti.youtubeplayer),
 * which no registry here serves. YouTubePlayerView.initialize calls it back with the player.
 */
package com.pierfrancescosoffritti.youtubeplayer.player;

public interface YouTubePlayerInitListener {
    void onInitSuccess(YouTubePlayer youTubePlayer);
}
