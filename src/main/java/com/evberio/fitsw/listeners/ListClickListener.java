package com.evberio.fitsw.listeners;

import com.evberio.fitsw.model.ListDashboard;

/**
 * A client chosen in the clients' workouts list.
 */
public interface ListClickListener {

    /**
     * @param type the kind of events to show, e.g. "workout"
     */
    void listClickListener(ListDashboard.ListDashboard_Detail item, String type);
}
