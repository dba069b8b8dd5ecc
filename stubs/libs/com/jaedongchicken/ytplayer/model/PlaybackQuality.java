// Stand-in for jaedongchicken ytplayer's PlaybackQuality.
package com.jaedongchicken.ytplayer.model;

public enum PlaybackQuality {
    small, medium, large
}
