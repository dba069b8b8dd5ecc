package com.evberio.fitsw.view;

import com.evberio.fitsw.model.ListDashboard;

/**
 * A screen that shows the trainer's clients (ListDashboardPresenter).
 */
public interface IListDashboardfragmentView {

    void validDetailsList(ListDashboard listDashboard);

    void inValidDetails(String message);

    void noInternetConnection(String message);

    void showProgress();

    void hideProgress();

    void onError(String message);
}
