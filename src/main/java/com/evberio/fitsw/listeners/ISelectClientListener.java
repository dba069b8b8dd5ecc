package com.evberio.fitsw.listeners;

import com.evberio.fitsw.model.ListDashboard;

/**
 * A client ticked or unticked in a client list.
 */
public interface ISelectClientListener {

    void clientSelected(ListDashboard.ListDashboard_Detail client);

    void clientDeselected(ListDashboard.ListDashboard_Detail client);
}
