/*
 * Callbacks for the trainer list: the dashboard data when valid, otherwise a message, plus
 * progress and connection hooks.
 */
package com.evberio.fitsw.view;

import com.evberio.fitsw.model.TrainerDashboard;

/**
 * Results of reading a gym's trainers.
 */
public interface ITrainerListFragmentView {

    void validDetailsList(TrainerDashboard trainerDashboard);

    void inValidDetails(String message);

    void showProgress();

    void hideProgress();

    void noInternetConnection(String message);

    void onError(String message);
}
