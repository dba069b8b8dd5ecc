// Stand-in for Firebase Crashlytics: no crash-report service here, so reports and logs go to the device log (tag FirebaseCrashlytics).
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static FirebaseCrashlytics instance;

    private volatile boolean collectionEnabled = true;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    /**
     * Applies at once, for this process only; Crashlytics stores the choice and applies it next
     * launch.
     */
    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void recordException(Throwable throwable) {
        if (collectionEnabled && throwable != null) {
            Log.w(TAG, "Non-fatal exception", throwable);
        }
    }

    public void log(String message) {
        if (collectionEnabled) {
            Log.i(TAG, message);
        }
    }
}
