/*
 * Tracks whether any activity is started and, when the app comes to the foreground, requests a new
 * access token and then reloads a client's edit permissions. Activity callbacks keep a
 * started-activity count, and the first start that is not a configuration change calls
 * refreshToken and refreshPermissions. Each token callback (valid, invalid or error) emits "1" on
 * refreshSubject, and the permission reload waits for that emission before asking for the profile,
 * so it reads the newly saved token. onCreate also sets up notification channels, remote config
 * defaults, Crashlytics and a global RxJava error handler, and the class exposes subjects for
 * refresh and push-message events.
 */
package com.evberio.fitsw.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.evberio.fitsw.R;
import com.evberio.fitsw.interactors.LoginInteractor;
import com.evberio.fitsw.listeners.IUserAccessTokenListener;
import com.evberio.fitsw.model.ProfileData;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.UserAccessToken;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.notifications.PushNotification;
import com.evberio.fitsw.utils.PrefManager;
import com.evberio.fitsw.utils.ReviewsUtil;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.utils.googlehelpers.GoogleUtil;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * FitswApplication
 * ** refreshes the access token and client permissions when the app comes to the foreground
 */

public class FitswApplication extends MultiDexApplication implements
        Application.ActivityLifecycleCallbacks, IUserAccessTokenListener {
    /**
     * Number of activities started but not yet stopped; 0 means no activity is visible.
     */
    private int activityReferences = 0;
    /**
     * Recorded in onActivityStopped, so that a stop and restart caused by a configuration change
     * is not taken as leaving and returning to the foreground.
     */
    private boolean isActivityChangingConfigurations = false;
    /**
     * Set at the start of onCreate; the static getContext depends on it and fails with a
     * NullPointerException if called before then.
     */
    private static FitswApplication instance;
    private static final String TAG = "FitswApplication";
    private Scheduler scheduler;
    /**
     * Emits "1" each time a token request finishes, whatever its outcome; the permission reload
     * and any external subscribers listen here.
     */
    private PublishSubject<String> refreshSubject;
    /**
     * Fed by newRemoteMessage; only subscribers present at the moment of emission receive a
     * message.
     */
    private PublishSubject<RemoteMessage> pushNotificationSubject;
    private PushNotification pushNotification;
    public FirebaseRemoteConfig firebaseRemoteConfig;

    /**
     * True from the moment a token request is sent until one of the three listener callbacks runs.
     */
    private boolean isRefreshingToken = false;
    private boolean isRefreshingClientPermissions = false;
    private boolean isInForeground = false;

    /**
     * The cast succeeds only when the application context is an instance of this class.
     */
    public static FitswApplication get(Context context) {
        return (FitswApplication) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        // Assigned before anything else so code run later in onCreate can use getContext.
        instance = this;
        super.onCreate();

        // Registers this object for the activity callbacks that drive the counter and the
        // foreground refresh.
        registerActivityLifecycleCallbacks(this);

        PushNotification.getInstance().createNotificationChannels(this);
        GoogleUtil.initialize(this);
        ReviewsUtil.initialize(this);

        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // A one-second minimum fetch interval lets almost every fetch go to the server rather than
        // reuse cached values.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(1)
                .build();
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // Defaults that remote config returns until fetched values are active.
        Map<String, Object> map = new HashMap<>();
        map.put("play_store_version", "");
        map.put("play_store_url", "https://play.google.com/store/apps/details?id=com.evberio.fitsw");
        firebaseRemoteConfig.setDefaultsAsync(map);

        SharedPreferences sp = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        // The flag defaults to true, so notifications are removed only when "messaging_service"
        // has been explicitly saved as false.
        boolean notificationsEnabled = sp.getBoolean("messaging_service", true);
        if (!notificationsEnabled)
            PushNotification.getInstance().removeNotifications();

        // Init Crashlytics
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        /*
        Handles errors that RxJava could not deliver to a subscriber.
         */
        RxJavaPlugins.setErrorHandler(e -> {
            // Unwraps the real cause so the checks below classify it rather than the wrapper.
            if (e instanceof UndeliverableException && e.getCause() != null)
                e = e.getCause();
            // keeps deliverable/no errors from being propagated.
            if (e instanceof IOException)
                return;

            // Application shutdown common
            if (e instanceof InterruptedException)
                return;

            // Recorded in Crashlytics and swallowed instead of crashing the app.
            if (e instanceof OnErrorNotImplementedException) {
                FirebaseCrashlytics.getInstance().log(
                        "Threw OnErrorNotImplementedException, handled by default error handler");
                FirebaseCrashlytics.getInstance().recordException(new Throwable(e));
                return;
            }

            // Any other error goes to the thread's handler, or else the default one; if neither
            // exists the error is dropped.
            Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
            if (handler == null) {
                handler = Thread.getDefaultUncaughtExceptionHandler();
            }
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), e);
            }
        });

        // The subjects are created last, so getRefreshObservable and getFCMSubject return null
        // before onCreate finishes.
        refreshSubject = PublishSubject.create();
        pushNotificationSubject = PublishSubject.create();
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    /**
     * Lazily caches the IO scheduler so every caller shares the same instance.
     */
    public Scheduler getDefaultSchedule() {
        if (scheduler == null) {
            scheduler = Schedulers.io();
        }

        return scheduler;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can load
        // during startup.
        MultiDex.install(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.i(TAG, "APP onActivityCreated");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.i(TAG, "APP onActivityStarted: activityReferences = " + activityReferences);
        activityReferences++;
        setInForeground(true);
        // Refresh runs only on the 0 to 1 transition. Opening a second activity gives 2, so
        // nothing happens; on rotation, the stop sets the flag true and the count drops to 0, then
        // the start raises it to 1 but the flag skips the refresh.
        if (activityReferences == 1 && !isActivityChangingConfigurations) {
            refreshToken();
            refreshPermissions();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.i("===", "APP onActivityResumed");
    }

    /**
     * this should refresh user permissions
     */
    private void refreshPermissions() {
        // Prevents overlapping reloads; the flag is cleared only inside the profile request's
        // callbacks.
        if (isRefreshingClientPermissions)
            return;

        User user = PrefManager.getInstance(FitswApplication.this).getUser();
        if (user == null || user.getDataNoArray() == null)
            return;

        // Only client accounts have their edit permissions reloaded.
        if (!user.getDataNoArray().isUserAClient()) {
            return;
        }

        isRefreshingClientPermissions = true;
        // Subscribes and waits for the next token-callback emission; a PublishSubject does not
        // replay, so an emission that comes before this subscription is not seen.
        refreshSubject.subscribeOn(getDefaultSchedule())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        // refresh permissions
                        Log.d(TAG, "onNext: refreshing client permissions");
                        // Read again: the token refresh has just saved a new access token.
                        User user = PrefManager.getInstance(FitswApplication.this).getUser();
                        // Profile request with email, the current access token, fixed arguments
                        // and the device time zone id.
                        NetworkService.Factory.create("account")
                                .userProfileDetail(
                                        user.getDataNoArray().getEmail(),
                                        user.getDataNoArray().getAccessToken(),
                                        "1",
                                        "android",
                                        "1",
                                        TimeZone.getDefault().getID())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(getDefaultSchedule())
                                .subscribeWith(new DisposableObserver<ProfileData>() {

                                    @Override
                                    public void onNext(ProfileData profileData) {
                                        // Permissions are copied only when the response reports
                                        // success "1" and carries data; in every case the flag is
                                        // cleared below.
                                        if (profileData.getSuccess().equals("1")) {
                                            if (profileData.getDataNoArray() != null) {
                                                try {
                                                    // Only the *_edit permission fields are copied onto
                                                    // the stored user. Everything else in the saved user
                                                    // (such as the access token refreshed meanwhile) is
                                                    // kept as it was.
                                                    User storedUser = PrefManager.getInstance(FitswApplication.this).getUser();
                                                    User.UserData userData = storedUser.getDataNoArray();
                                                    userData.setWorkout_edit(profileData.getDataNoArray().getWorkout_edit());
                                                    userData.setDiet_edit(profileData.getDataNoArray().getDiet_edit());
                                                    userData.setTask_edit(profileData.getDataNoArray().getTask_edit());
                                                    userData.setAssessment_edit(profileData.getDataNoArray().getAssessment_edit());
                                                    userData.setAssessmentlist_edit(profileData.getDataNoArray().getAssessmentlist_edit());
                                                    userData.setFood_edit(profileData.getDataNoArray().getFood_edit());
                                                    userData.setExercise_edit(profileData.getDataNoArray().getExercise_edit());

                                                    storedUser.setData(userData);
                                                    PrefManager.getInstance(FitswApplication.this).saveUser(storedUser);
                                                }
                                                catch (Exception ex) {
                                                    // A failure while merging or saving is recorded and
                                                    // the stored user stays as it was.
                                                    FirebaseCrashlytics.getInstance()
                                                            .recordException(new Throwable("Failed to refresh client permissions", ex));
                                                }
                                            }
                                        }

                                        // Cleared on each outcome (onNext, onError, onComplete) so
                                        // the next foreground start can reload again.
                                        isRefreshingClientPermissions = false;
                                        dispose();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Log.e(TAG, "onError refreshing permissions: ", e);
                                        isRefreshingClientPermissions = false;
                                        dispose();
                                    }

                                    @Override
                                    public void onComplete() {
                                        Log.v(TAG, "OnComplete");
                                        isRefreshingClientPermissions = false;
                                        dispose();
                                    }
                                });
                        // Disposing after the first signal means each subscription handles exactly
                        // one refresh emission.
                        dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dispose();
                    }

                    @Override
                    public void onComplete() {
                        dispose();
                    }
                });
    }

    /**
     * this should refresh token
     */
    private void refreshToken() {
        // Refresh token and email fall back to "" when the user, its data or the value is missing
        // or empty.
        User user = PrefManager.getInstance(FitswApplication.this).getUser();
        String refreshToken = (user != null && user.getDataNoArray() != null &&
                user.getDataNoArray().getRefreshToken() != null &&
                !user.getDataNoArray().getRefreshToken().isEmpty()) ?
                user.getDataNoArray().getRefreshToken() : "";
        String mail = (user != null && user.getDataNoArray() != null &&
                user.getDataNoArray().getEmail() != null &&
                !user.getDataNoArray().getEmail().isEmpty()) ?
                user.getDataNoArray().getEmail() : "";

        // A request is sent only when both values are present and a connection is detected;
        // otherwise no callback runs and refreshSubject does not emit.
        if (!refreshToken.isEmpty() && !mail.isEmpty()) {
            if (Utils.DETECT_INTERNET_CONNECTION(FitswApplication.this)) {
                isRefreshingToken = true;
                LoginInteractor loginInteractor = new LoginInteractor();
                // This object is the listener, so the result arrives in onValidNewAccessToken,
                // onInvalidAccessToken or onError.
                loginInteractor.callWebserviceToGetNewAccessToken(FitswApplication.this, mail, refreshToken, this);
            }
            else {
                Utils.showSnackbarShort(FitswApplication.this, getString(R.string.no_internet_connection));
            }
        }

        // Logs only whether a refresh token exists, not its value.
        Log.i(TAG, "APP refreshToken present : " + !refreshToken.isEmpty());
        Log.i(TAG, "APP mail : " + mail);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.i(TAG, "APP onActivityPaused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.i(TAG, "APP onActivityStopped");
        // Read before the decrement so the check below knows whether this stop is part of a
        // configuration change.
        isActivityChangingConfigurations = activity.isChangingConfigurations();
        activityReferences--;
        // Example: one activity, stopped without a configuration change, gives 0 and false, so the
        // app is marked as in the background.
        if (activityReferences == 0 && !isActivityChangingConfigurations) {
            Log.i(TAG, "APP is in background");
            setInForeground(false);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Log.i(TAG, "APP onActivitySaveInstanceState");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.i(TAG, "APP onActivityDestroyed");
    }

    @Override
    public void onValidNewAccessToken(UserAccessToken userAccessTokenData) {
        User user = PrefManager.getInstance(FitswApplication.this).getUser();
        // The previous token is read only to log whether one existed.
        String oldToken = (user != null && user.getDataNoArray() != null && !user.getDataNoArray().getAccessToken().isEmpty()) ?
                user.getDataNoArray().getAccessToken() : "";
        Log.i(TAG, "onValidNewAccessToken before user access token present " + !oldToken.isEmpty());

        // save user access token
        String userNewAccessToken = userAccessTokenData.getNewAccessToken();
        Log.i(TAG, "onValidNewAccessToken new user access token received " + (userNewAccessToken != null));

        if (user != null && user.getDataNoArray() != null) {
            // Only the access token changes; the rest of the stored user is saved back unchanged.
            user.getDataNoArray().setAccessToken(userNewAccessToken);
            PrefManager.getInstance(getContext()).saveUser(user);
            Log.i(TAG, "onValidNewAccessToken new saved user access token last save "
                    + (user.getDataNoArray().getAccessToken() != null));
        }

        isRefreshingToken = false;
        // Emitting after the save lets the waiting permission reload read the new token from
        // PrefManager.
        refreshSubject.onNext("1");
    }

    @Override
    public void onInvalidAccessToken(String error) {
        Log.e(TAG, "onInvalidAccessToken: " + error);
        isRefreshingToken = false;
        // No token is saved, but emission still happens so the permission reload proceeds with the
        // stored token.
        refreshSubject.onNext("1");
    }

    @Override
    public void onError(String error) {
        Log.e(TAG, "onError: " + error);
        // Records the failure message in Crashlytics, then releases the permission reload as the
        // other callbacks do.
        FirebaseCrashlytics.getInstance().recordException(new Throwable("Failed to get new access token with message: " + error));
        isRefreshingToken = false;
        refreshSubject.onNext("1");
    }

    /**
     * Other code can subscribe to the same token-finished signal the permission reload uses.
     */
    public Observable<String> getRefreshObservable() {
        return refreshSubject;
    }

    public Observable<RemoteMessage> getFCMSubject() {
        return pushNotificationSubject;
    }

    /**
     * Called with each incoming push message to forward it to current subscribers of
     * getFCMSubject.
     */
    public void newRemoteMessage(RemoteMessage remoteMessage) {
        pushNotificationSubject.onNext(remoteMessage);
    }

    public boolean isRefreshingToken() {
        return isRefreshingToken;
    }

    /**
     * Set by the activity counting above: true once an activity starts, false when the last one
     * stops other than for a configuration change.
     */
    public boolean isInForeground() {
        return isInForeground;
    }

    /**
     * Public, so code outside the activity callbacks can also change the foreground flag.
     */
    public void setInForeground(boolean inForeground) {
        isInForeground = inForeground;
    }
}
