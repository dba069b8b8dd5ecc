/*
 * Callbacks for the client update screen: the updated data with a message, a picture change,
 * progress and failures.
 */
package com.evberio.fitsw.view;

import com.evberio.fitsw.model.ClientUpdateAddGoals;

/**
 * Results of updating a client's details and picture.
 */
public interface IClientUpdateGoalView {

    void validListDetails(ClientUpdateAddGoals body, String message);

    void inValidLoginDetails(String message);

    void onPictureUpdated(String message);

    void showProgress();

    void hideProgress();

    void noInternetConnection(String message);

    void onError(String message);
}
