// Stand-in for YouTubePlayerSupportFragmentX (an androidx port of the YouTube player fragment): shows the video id; a tap opens the video in the system's viewer.
package com.google.android.youtube.player;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class YouTubePlayerSupportFragmentX extends Fragment implements YouTubePlayer.Provider {
    private final Player player = new Player();
    private TextView videoView;

    public static YouTubePlayerSupportFragmentX newInstance() {
        return new YouTubePlayerSupportFragmentX();
    }

    /** The player is ready at once: the listener gets it before the video is chosen. */
    @Override
    public void initialize(String apiKey, YouTubePlayer.OnInitializedListener listener) {
        // The API key is ignored and onInitializationFailure is never called here, unlike the real
        // fragment, which needs the YouTube app's service and can fail.
        player.released = false;
        listener.onInitializationSuccess(this, player, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        videoView = new TextView(inflater.getContext());
        videoView.setGravity(Gravity.CENTER);
        videoView.setBackgroundColor(Color.BLACK);
        videoView.setTextColor(Color.WHITE);
        videoView.setMinHeight((int) (180 * getResources().getDisplayMetrics().density));
        videoView.setOnClickListener(v -> {
            if (player.videoId == null) {
                return;
            }
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + player.videoId)));
            } catch (ActivityNotFoundException ignored) {
                // No app on this device shows web links.
            }
        });
        showVideo();
        return videoView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        videoView = null;
    }

    private void showVideo() {
        if (videoView != null) {
            videoView.setText(player.videoId == null || player.released ? "" : "YouTube: " + player.videoId);
        }
    }

    private class Player implements YouTubePlayer {
        private String videoId;
        private boolean released;
        private boolean fullscreen;
        private OnFullscreenListener fullscreenListener;

        @Override
        public void loadVideo(String videoId) {
            // Nothing plays in this stub: loading a video only shows its id, the same as cueing
            // it.
            cueVideo(videoId);
        }

        @Override
        public void cueVideo(String videoId) {
            this.videoId = videoId;
            showVideo();
        }

        /** Kept for the caller; this stand-in leaves orientation and system bars alone. */
        @Override
        public void setFullscreenControlFlags(int flags) {
        }

        @Override
        public void setOnFullscreenListener(OnFullscreenListener listener) {
            fullscreenListener = listener;
        }

        @Override
        public void setFullscreen(boolean fullscreen) {
            if (this.fullscreen != fullscreen) {
                // Only the flag changes and the listener hears of it; the layout stays as it is,
                // unlike the real player.
                this.fullscreen = fullscreen;
                if (fullscreenListener != null) {
                    fullscreenListener.onFullscreen(fullscreen);
                }
            }
        }

        @Override
        public void release() {
            released = true;
            showVideo();
        }
    }
}
