/*
 * Reports connectivity by reading the active network from the system ConnectivityManager; both
 * checks go through activeNetwork, which yields null when there is nothing to ask.
 */
package com.evberio.fitsw.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Asks the ConnectivityManager whether the device has a network connection.
 */
public class InternetConnectionDetector {

    private final Context context;

    public InternetConnectionDetector(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        NetworkInfo info = activeNetwork();
        // No active network gives false, and so does a network that exists but is not yet
        // connected.
        return info != null && info.isConnected();
    }

    /**
     * True when the connection in use is Wi-Fi.
     */
    public boolean isWifiConnected() {
        NetworkInfo info = activeNetwork();
        // A connected mobile network gives false here.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private NetworkInfo activeNetwork() {
        // A null context reads as offline instead of throwing.
        if (context == null) {
            return null;
        }
        ConnectivityManager connectivity =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivity == null ? null : connectivity.getActiveNetworkInfo();
    }
}
