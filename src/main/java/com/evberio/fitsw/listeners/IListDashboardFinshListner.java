package com.evberio.fitsw.listeners;

import com.evberio.fitsw.model.ListDashboard;

/**
 * Outcome of reading the client list for the client's own dashboard.
 */
public interface IListDashboardFinshListner {

    void onValidDetails(ListDashboard dashboard);

    void onInvalidDetails(String message);

    void onError(String message);
}
