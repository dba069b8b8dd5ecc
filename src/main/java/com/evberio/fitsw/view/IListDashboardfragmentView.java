/*
 * Callbacks for the client list: the dashboard data when valid, otherwise a message, plus progress
 * and connection hooks.
 */
package com.evberio.fitsw.view;

import com.evberio.fitsw.model.ListDashboard;

/**
 * Results of reading the client list.
 */
public interface IListDashboardfragmentView {

    void validDetailsList(ListDashboard listDashboard);

    void inValidDetails(String message);

    void showProgress();

    void hideProgress();

    void noInternetConnection(String message);

    void onError(String message);
}
