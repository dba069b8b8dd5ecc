package com.evberio.fitsw.listeners;

import com.evberio.fitsw.model.ListDashboard;

/**
 * Told when a client row is tapped; type names the list ("workout").
 */
public interface ListClickListener {

    void listClickListener(ListDashboard.ListDashboard_Detail item, String type);
}
