// Stand-in for jaedongchicken ytplayer's YTParams: the player settings.
package com.jaedongchicken.ytplayer.model;

public class YTParams {
    private int volume = 100;
    private PlaybackQuality playbackQuality = PlaybackQuality.medium;

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setPlaybackQuality(PlaybackQuality playbackQuality) {
        this.playbackQuality = playbackQuality;
    }
}
