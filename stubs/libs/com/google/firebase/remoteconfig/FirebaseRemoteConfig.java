// Stand-in for Firebase Remote Config: no remote service here, so a fetch brings nothing new and values are the defaults the app set.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    public static final int LAST_FETCH_STATUS_SUCCESS = -1;
    public static final int LAST_FETCH_STATUS_NO_FETCH_YET = 0;
    public static final String DEFAULT_VALUE_FOR_STRING = "";

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private int lastFetchStatus = LAST_FETCH_STATUS_NO_FETCH_YET;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults.clear();
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            this.defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    /** Succeeds with no values: there is no remote service to fetch from. */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        lastFetchStatus = LAST_FETCH_STATUS_SUCCESS;
        return Tasks.forResult(null);
    }

    /** Nothing fetched, so nothing new becomes active: false. */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return new FirebaseRemoteConfigInfo(lastFetchStatus);
    }

    public synchronized String getString(String key) {
        String value = defaults.get(key);
        return value != null ? value : DEFAULT_VALUE_FOR_STRING;
    }
}
