/*
 * Stand-in for YouTubeStandalonePlayer of the YouTube Android Player API (com.google.android.youtube.player),
 * which no registry here serves. Only what the app calls: createVideoIntent(activity, developerKey, videoId),
 * which here is an ACTION_VIEW of the video's YouTube page, for whatever app on the device plays it.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class YouTubeStandalonePlayer {
    private YouTubeStandalonePlayer() {
    }

    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videoId));
    }
}
