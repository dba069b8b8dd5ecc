// Stand-in for the YouTube Android Player API's YouTubePlayer: the player a Provider hands to its listener.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /** A view or fragment that can show a player. */
    interface Provider {
        void initialize(String apiKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean fullscreen);
    }

    void loadVideo(String videoId);

    void cueVideo(String videoId);

    void setFullscreenControlFlags(int flags);

    void setOnFullscreenListener(OnFullscreenListener listener);

    void setFullscreen(boolean fullscreen);

    void release();
}
