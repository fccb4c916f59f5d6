/*
 * Stand-in for the UI controller of the old android-youtube-player (com.pierfrancescosoffritti.youtubeplayer),
 * which no registry here serves. The stand-in player has no controls to show or hide, so these calls change
 * nothing; they are the ones the app makes.
 */
package com.pierfrancescosoffritti.youtubeplayer.ui;

public class PlayerUIController {
    public void showUI(boolean show) {
    }

    public void showVideoTitle(boolean show) {
    }

    public void showCurrentTime(boolean show) {
    }

    public void showDuration(boolean show) {
    }

    public void showFullscreenButton(boolean show) {
    }

    public void showBufferingProgress(boolean show) {
    }

    public void showMenuButton(boolean show) {
    }

    public void showYouTubeButton(boolean show) {
    }

    public void showCustomAction1(boolean show) {
    }

    public void showCustomAction2(boolean show) {
    }
}
