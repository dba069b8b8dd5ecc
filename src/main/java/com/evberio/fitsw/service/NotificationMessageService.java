/*
 * Receives push messages and registration tokens from Firebase Cloud Messaging. Each incoming
 * message is logged, its unread-count flags are copied into PrefManager, and it is handed to the
 * application object. It is then either shown through PushNotification, or all notifications are
 * cleared, depending on a boolean in the package-named SharedPreferences. When the token changes,
 * it is sent to the account endpoint for the stored user on an IO thread and saved locally at
 * once, without waiting for the network result.
 */
package com.evberio.fitsw.service;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.evberio.fitsw.application.FitswApplication;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.notifications.PushNotification;
import com.evberio.fitsw.presenters.IFCWTokenPresenter;
import com.evberio.fitsw.utils.PrefManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Implements IFCWTokenPresenter through sendFCMToken, which onNewToken calls directly for each
 * refreshed token.
 */
public class NotificationMessageService extends FirebaseMessagingService implements IFCWTokenPresenter {

    private static final String TAG = "NotifMessageService";

    /**
     * Obtained once at construction and used by handleFlags to store the unread counts.
     */
    PrefManager prefManager;

    public NotificationMessageService() {
        this.prefManager = PrefManager.getInstance(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        logNotification(remoteMessage);

        // Runs before the application object and the notification code receive the message, so
        // counts from this payload are already stored when they run.
        handleFlags(remoteMessage);

        ((FitswApplication) getApplicationContext()).newRemoteMessage(remoteMessage);

        SharedPreferences preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        PushNotification notification = PushNotification.getInstance();

        // The switch defaults to true, so notifications show until the setting is saved as false.
        // When it is off, existing notifications are removed, not just skipped for this message.
        if (preferences.getBoolean("messaging_service", true)) {
            notification.showNotification(remoteMessage, this);
        } else {
            notification.removeNotifications();
        }

    }

    private void logNotification(RemoteMessage remoteMessage) {
        // Check if message contains a data payload.
        String data = "";
        // With an empty data map the log line ends after its prefix. Otherwise each entry adds a
        // "key : value" line, e.g. {newMessageFlag=3} logs "newMessageFlag : 3".
        if (remoteMessage.getData().size() > 0) {

            StringBuilder builder = new StringBuilder();

            for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                builder.append(entry.getKey()).append(" : ").append(entry.getValue()).append("\n");
            }

            data = builder.toString();
        }

        Log.i(TAG, "onMessageReceived:remoteMessage : " + data);
    }

    private void handleFlags(RemoteMessage remoteMessage) {
        // check if newMessageFlag
        String newMessages = remoteMessage.getData().get("newMessageFlag");
        // A missing key leaves the stored count untouched. A present but non-numeric value such as
        // "abc" resets it to 0, while "3" stores 3.
        if (null != newMessages) {
            Log.d(TAG, "onMessageReceived: newMessages: " + newMessages);

            try {
                prefManager.setNewMessages(Integer.parseInt(newMessages));
            } catch (NumberFormatException exception) {
                prefManager.setNewMessages(0);
            }
        }
        // Same rule as the message flag: absent keeps the old count, unparsable stores 0.
        String newNotifications = remoteMessage.getData().get("newNotificationFlag");
        if (null != newNotifications) {
            Log.d(TAG, "onMessageReceived: newNotifications: " + newNotifications);

            try {
                prefManager.setNewNotifications(Integer.parseInt(newNotifications));
            } catch (NumberFormatException exception) {
                prefManager.setNewNotifications(0);
            }
        }
    }

    /**
     * Called when the FCM registration token is created or updated.
     * Sends the token to the server and saves it locally.
     */
    @Override
    public void onNewToken(String refreshedToken) {
        super.onNewToken(refreshedToken);
        // The user is read from PrefManager. When none is stored, sendFCMToken does nothing, but
        // the next line still saves the token locally.
        sendFCMToken(PrefManager.getInstance(this).getUser(), refreshedToken);
        // The upload runs asynchronously, so this save happens before the server answers and
        // whether or not the upload succeeds.
        PrefManager.getInstance(this).saveUserFCMToken(refreshedToken);
        Log.i(TAG, "onMessageReceived:remoteMessage saved token : " + refreshedToken);
    }

    /**
     * Sends the FCM registration token of the given user to the server.
     */
    @Override
    public void sendFCMToken(User user, String refreshedToken) {
        // Both the user and its data object must be present, because the email and access token
        // are read from the data object.
        if (user != null && user.getDataNoArray() != null) {
            // check for brand name not appName
            String brandName = "com.evberio.fitsw.mypersonaltrainer".replace("com.evberio.fitsw.", "");
            if (brandName.equals("cscoaching"))
                brandName = "janeDoeCoaching";

            String param1 = "1";
            String param2 = "android";

            // The request is subscribed on the IO scheduler, and its results are delivered on the
            // main thread.
            NetworkService.Factory.create("account")
                    .enablePushNotification(user.getDataNoArray().getEmail(),
                            user.getDataNoArray().getAccessToken(),
                            refreshedToken, param1, param2, brandName)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(new DisposableObserver<User>() {
                        @Override
                        public void onNext(User user) {
                            Log.i(TAG, "callWebserviceToSendFirebaseToken" + user.getSuccess());
                            // Both a success value of 1 and any other value are only logged, so a
                            // rejected token leads to no retry or state change.
                            if (user.getSuccess().equals("1"))  //1
                            {
                                Log.d(TAG, "onNext: " + user.getMessage());

                            } else                              //0
                            {
                                Log.d(TAG, "onNext: " + user.getMessage());
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network errors are only logged; nothing is retried from here.
                            Log.e(TAG, "New FCM token Throwable " + e);
                        }

                        @Override
                        public void onComplete() {
                            Log.v(TAG, "sendFCMToken OnComplete");
                        }
                    });
        }
    }
}
