package com.evberio.fitsw.presenters;

import com.evberio.fitsw.model.User;

/**
 * Sends the user's FCM registration token to the server (pushNotifications.php).
 */
public interface IFCWTokenPresenter {

    void sendFCMToken(User user, String token);
}
