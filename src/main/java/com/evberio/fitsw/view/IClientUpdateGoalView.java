package com.evberio.fitsw.view;

import com.evberio.fitsw.model.ClientUpdateAddGoals;

/**
 * The add/edit-client screen (ClientUpdateAddPresenter).
 */
public interface IClientUpdateGoalView {

    void validListDetails(ClientUpdateAddGoals clientUpdateAddGoals, String message);

    void inValidLoginDetails(String message);

    /**
     * @param message the new picture's URL
     */
    void onPictureUpdated(String message);

    void noInternetConnection(String message);

    void showProgress();

    void hideProgress();

    void onError(String message);
}
