package com.evberio.fitsw.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import com.evberio.fitsw.application.FitswApplication;
import com.evberio.fitsw.model.User;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * The stored session and app settings, in one SharedPreferences file. The logged-in user is kept
 * as JSON.
 */
public class PrefManager {

    private static final String PREF_NAME = "com.evberio.fitsw.prefmanager";
    private static final String KEY_USER = "user";
    private static final String KEY_NEW_MESSAGES = "new_messages";
    private static final String KEY_NEW_NOTIFICATIONS = "new_notifications";
    private static final String KEY_FCM_TOKEN = "fcm_token";
    private static final String KEY_FCM_TOKEN_SENT = "fcm_token_sent";
    private static final String KEY_REFRESH_TOKEN_DATE = "refresh_token_date";
    private static final String KEY_METRIC_SORTING = "metric_sorting";
    private static final String KEY_METRIC_CATEGORY_SORTING = "metric_category_sorting";

    private final Gson gson = new Gson();
    private Context context;
    private SharedPreferences preferences;

    private PrefManager(Context context) {
        this.context = context;
    }

    /**
     * All instances share the same stored values. The context may not be attached yet (a service
     * calls this from its constructor), so the preferences are opened on first use.
     */
    public static PrefManager getInstance(Context context) {
        return new PrefManager(context);
    }

    private synchronized SharedPreferences prefs() {
        if (preferences == null) {
            // An activity still under construction has no base context yet: the application's serves then.
            Context appContext = context instanceof ContextWrapper && ((ContextWrapper) context).getBaseContext() == null
                    ? FitswApplication.getContext() : context.getApplicationContext();
            preferences = (appContext != null ? appContext : context)
                    .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            context = null;
        }
        return preferences;
    }

    public void saveUser(User user) {
        prefs().edit().putString(KEY_USER, user == null ? null : gson.toJson(user)).apply();
    }

    /**
     * The logged-in user, or null when nobody is logged in.
     */
    public User getUser() {
        String json = prefs().getString(KEY_USER, null);
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, User.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public void setNewMessages(int count) {
        prefs().edit().putInt(KEY_NEW_MESSAGES, count).apply();
    }

    public int getNewMessages() {
        return prefs().getInt(KEY_NEW_MESSAGES, 0);
    }

    public void setNewNotifications(int count) {
        prefs().edit().putInt(KEY_NEW_NOTIFICATIONS, count).apply();
    }

    public int getNewNotifications() {
        return prefs().getInt(KEY_NEW_NOTIFICATIONS, 0);
    }

    /**
     * A new token has not been sent to the server yet.
     */
    public void saveUserFCMToken(String token) {
        prefs().edit().putString(KEY_FCM_TOKEN, token).putBoolean(KEY_FCM_TOKEN_SENT, false).apply();
    }

    public String getUserFCMToken() {
        return prefs().getString(KEY_FCM_TOKEN, null);
    }

    public void setFcmTokenSent(boolean sent) {
        prefs().edit().putBoolean(KEY_FCM_TOKEN_SENT, sent).apply();
    }

    /**
     * When the refresh token expires, in epoch milliseconds; 0 when unknown.
     */
    public void saveRefreshTokenDate(long millis) {
        prefs().edit().putLong(KEY_REFRESH_TOKEN_DATE, millis).apply();
    }

    public long getRefreshTokenDate() {
        return prefs().getLong(KEY_REFRESH_TOKEN_DATE, 0);
    }

    public int getMetricSortingPref() {
        return prefs().getInt(KEY_METRIC_SORTING, 0);
    }

    public void setMetricSortingPref(int position) {
        prefs().edit().putInt(KEY_METRIC_SORTING, position).apply();
    }

    public int getMetricCategorySortingPref() {
        return prefs().getInt(KEY_METRIC_CATEGORY_SORTING, 0);
    }

    public void setMetricCategorySortingPref(int position) {
        prefs().edit().putInt(KEY_METRIC_CATEGORY_SORTING, position).apply();
    }

    /**
     * Logout: forgets everything stored here, the user first of all.
     */
    public void clearPreferences() {
        prefs().edit().clear().apply();
    }
}
