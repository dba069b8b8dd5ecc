// Stand-in for the YouTube Android Player API's YouTubeStandalonePlayer: an intent that opens the video in the system's viewer.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class YouTubeStandalonePlayer {

    private YouTubeStandalonePlayer() {
    }

    public static Intent createVideoIntent(Activity activity, String apiKey, String videoId, int timeMillis,
                                           boolean autoplay, boolean lightboxMode) {
        return new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.youtube.com/watch?v=" + videoId + "&t=" + timeMillis / 1000 + "s"));
    }
}
