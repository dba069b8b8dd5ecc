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
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivity =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        }
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
