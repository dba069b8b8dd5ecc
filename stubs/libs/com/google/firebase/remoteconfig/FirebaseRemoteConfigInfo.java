// Stand-in for Firebase Remote Config's FirebaseRemoteConfigInfo: the outcome of the last fetch.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigInfo {
    private final int lastFetchStatus;

    FirebaseRemoteConfigInfo(int lastFetchStatus) {
        this.lastFetchStatus = lastFetchStatus;
    }

    public int getLastFetchStatus() {
        return lastFetchStatus;
    }
}
