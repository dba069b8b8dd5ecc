package com.evberio.fitsw.view;

import com.evberio.fitsw.model.TrainerDashboard;

/**
 * A screen that shows the gym's trainers (TrainerListPresenter).
 */
public interface ITrainerListFragmentView {

    void validDetailsList(TrainerDashboard trainerDashboard);

    void inValidDetails(String message);

    void noInternetConnection(String message);

    void showProgress();

    void hideProgress();

    void onError(String message);
}
