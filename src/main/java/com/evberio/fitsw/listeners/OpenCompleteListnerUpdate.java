package com.evberio.fitsw.listeners;

import com.evberio.fitsw.model.ClientOpenCompleteDashboard;

/**
 * Changes asked for from a row of the legacy event list.
 */
public interface OpenCompleteListnerUpdate {

    /**
     * @param value the new completion: 0 open, 1 done, 2 not met
     */
    void update_task(String clientId, String eventId, int position, int value);

    void edit_task(ClientOpenCompleteDashboard.OpenCompleteDetails details);
}
