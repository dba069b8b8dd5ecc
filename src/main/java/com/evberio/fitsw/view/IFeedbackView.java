package com.evberio.fitsw.view;

import com.evberio.fitsw.model.FeedbackData;

/**
 * Results of sending feedback from the home screen, which hands itself to FcwTokenPresenter too.
 */
public interface IFeedbackView extends IFcwTokenView {

    void onValidFeedback(FeedbackData feedbackData);

    void onInvalidFeedback(String message);

    void noInternetConnection(String message);

    void onError(String message);
}
