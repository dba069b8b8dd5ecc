package com.evberio.fitsw.presenters;

import com.evberio.fitsw.model.User;

/**
 * Sends the user's feedback text (feedbackMobWeb.php).
 */
public interface IFeedbackPresenter {
    void sendFeedback(User user, String feedback);
}
