package com.evberio.fitsw.presenters;

import com.evberio.fitsw.model.User;

/**
 * Reads the signed-in user's profile (accesscontrol.php).
 */
public interface IProfilePresenter {
    void ProfileofUser(User user, String action);
}
