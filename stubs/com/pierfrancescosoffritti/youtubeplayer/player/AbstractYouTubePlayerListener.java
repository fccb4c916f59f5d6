/*
 * Stand-in for the player listener of the old android-youtube-player (com.pierfrancescosoffritti.youtubeplayer),
 * which no registry here serves. Only what the app overrides: onReady(), called once the player is ready.
 */
package com.pierfrancescosoffritti.youtubeplayer.player;

public abstract class AbstractYouTubePlayerListener {
    public void onReady() {
    }
}
