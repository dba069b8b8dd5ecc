package com.evberio.fitsw.listeners;

import com.evberio.fitsw.model.ListDashboard;

/**
 * Result of ListInteractor's client-list call.
 */
public interface IListDashboardFinshListner {

    void onValidDetails(ListDashboard listDashboard);

    void onInvalidDetails(String message);

    void onError(String message);
}
