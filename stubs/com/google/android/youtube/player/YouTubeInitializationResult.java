/*
 * Stand-in for YouTubeInitializationResult of the YouTube Android Player API (com.google.android.youtube.player),
 * which no registry here serves. Why an initialisation failed; the stand-in never fails, so it names no result.
 */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
