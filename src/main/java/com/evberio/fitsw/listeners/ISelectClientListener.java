package com.evberio.fitsw.listeners;

import com.evberio.fitsw.model.ListDashboard;

/**
 * Told when a client row of SelectClientsAdapter is checked or unchecked.
 */
public interface ISelectClientListener {

    void clientSelected(ListDashboard.ListDashboard_Detail client);

    void clientDeselected(ListDashboard.ListDashboard_Detail client);
}
