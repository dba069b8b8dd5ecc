/*
 * Asks Firebase Remote Config for the published store version and link, and calls a listener with
 * that link when the installed version is older. check() fetches config with a 60-second cache and
 * activates it. It then reads the two keys and compares the version against the installed
 * versionName with letters and dashes removed. All of this happens in Task callbacks, so the
 * listener is called later, not during check(). The Builder collects the Context and listener, and
 * its check() builds and starts a checker in one call.
 */
package com.evberio.fitsw.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo;

public class AppUpdateChecker {

    private static final String TAG = "AppUpdateChecker";
    /**
     * Remote Config keys. Their values are the dotted version string and the link passed to the
     * listener.
     */
    public static final String APP_VERSION_CONFIG_KEY = "play_store_version";
    public static final String APP_URL_CONFIG_KEY = "play_store_url";

    private OnUpdateNeededListener onUpdateNeededListener;
    private Context context;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public AppUpdateChecker(Context context, OnUpdateNeededListener onUpdateNeededListener) {
        this.context = context;
        this.onUpdateNeededListener = onUpdateNeededListener;
    }

    public void check() {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        // A fetch made within 60 seconds of the last one is served from the cache instead of the
        // network.
        long cacheExpiration = 60; // In Seconds
        remoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(
                        new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                                // A failed fetch ends the check silently, and no listener call
                                // happens.
                                if (task.isSuccessful()) {
                                    Log.d(TAG, "remote config is fetched.");

                                    // After config data is successfully fetched, it must be activated before newly fetched
                                    // values are returned.
                                    remoteConfig.activate().addOnCompleteListener(
                                            new OnCompleteListener<Boolean>() {
                                                @Override
                                                public void onComplete(Task<Boolean> activateTask) {

                                    FirebaseRemoteConfigInfo info = remoteConfig.getInfo();
                                    info.getLastFetchStatus();

                                    // Get current version from remote config and current version from app build
                                    String remoteVersion = remoteConfig.getString(APP_VERSION_CONFIG_KEY);
                                    String currentVersion = getAppVersion(context);
                                    String playStoreUrl = remoteConfig.getString(APP_URL_CONFIG_KEY);

                                    // Notify if the remote version is newer than the installed one
                                    if (hasNewerVersion(currentVersion, remoteVersion) && !TextUtils.equals(currentVersion, remoteVersion)) {
                                        // getString yields an empty string for a key with no
                                        // value, and then no prompt is raised.
                                        if (onUpdateNeededListener != null && !remoteVersion.equals(""))
                                            onUpdateNeededListener.onUpdateNeeded(playStoreUrl);
                                    }
                                                }
                                            });
                                }
                            }
                        });
    }

    /***
     * Compares the parts of the versions.
     * @return true if the test version is newer than or equal to the current one
     ***/
    private boolean hasNewerVersion(String currentVersion, String testVersion) {
        // Starts true, so versions whose compared parts are all equal count as newer-or-equal.
        // Only the current version's parts are walked.
        boolean hasNewer = true;
        try {
            String[] splitedCurrentVersion = currentVersion.split("\\.");
            String[] splitedTestVersion = testVersion.split("\\.");
            // Compares numerically part by part and stops at the first difference. For example,
            // 1.2.3 against 1.3 returns true at the second part (2 < 3), and 2.0 against 1.9
            // returns false at the first.
            for (int i = 0; i < splitedCurrentVersion.length; i++) {
                if (Integer.parseInt(splitedCurrentVersion[i]) > Integer.parseInt(splitedTestVersion[i])) {
                    hasNewer = false;
                    break;
                } else if (Integer.parseInt(splitedCurrentVersion[i]) < Integer.parseInt(splitedTestVersion[i])) {
                    break;
                }
            }
        } catch (Exception e) {
            e.getMessage();
            hasNewer = false;
        }

        return hasNewer;
    }

    /***
     * Get current version name of the app, without letters and dashes
     */
    private String getAppVersion(Context context) {
        String result = "";

        try {
            result = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // Removes every letter and dash, so 1.4.2-beta becomes 1.4.2. An unknown package
            // leaves the result empty, which then fails parsing in hasNewerVersion and so gives
            // false.
            result = result.replaceAll("[a-zA-Z]|-", "");
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage());
        }

        return result;
    }

    /**
     * A listener left unset stays null, and check() then skips the callback.
     */
    public static class Builder {
        private Context context;
        private OnUpdateNeededListener onUpdateNeededListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder onUpdateNeeded(OnUpdateNeededListener onUpdateNeededListener) {
            this.onUpdateNeededListener = onUpdateNeededListener;
            return this;
        }

        public AppUpdateChecker build() {
            return new AppUpdateChecker(context, onUpdateNeededListener);
        }

        /**
         * Returns the checker so the caller can keep it; the outcome arrives later through the
         * listener.
         */
        public AppUpdateChecker check() {
            AppUpdateChecker appUpdateChecker = build();
            appUpdateChecker.check();

            return appUpdateChecker;
        }
    }

    public interface OnUpdateNeededListener {
        void onUpdateNeeded(String appUrl);
    }
}
