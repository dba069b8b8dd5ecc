// Stand-in for jaedongchicken ytplayer's YoutubePlayerView (a web player): shows the video id; a tap opens the video in the system's viewer.
package com.jaedongchicken.ytplayer;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jaedongchicken.ytplayer.model.YTParams;

public class YoutubePlayerView extends TextView {

    public enum STATE {
        UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING, CUED, NONE
    }

    public interface YouTubeListener {
        void onReady();

        void onStateChange(STATE state);

        void onPlaybackQualityChange(String arg);

        void onPlaybackRateChange(String arg);

        void onError(String arg);

        void onApiChange(String arg);

        void onCurrentSecond(double second);

        void onDuration(double duration);

        void logs(String log);
    }

    public YoutubePlayerView(Context context) {
        super(context);
    }

    public YoutubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YoutubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initializeWithUrl(String videoId, YTParams params, YouTubeListener listener) {
        setText("YouTube: " + videoId);
        Uri uri = Uri.parse("https://www.youtube.com/watch?v=" + videoId);
        setOnClickListener(v -> {
            try {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException e) {
                listener.onError(e.toString());
            }
        });
        // onReady comes at once, within this call; params is ignored and no state, time or
        // duration is ever reported, unlike the library's web player.
        listener.logs("video " + videoId);
        listener.onReady();
    }
}
