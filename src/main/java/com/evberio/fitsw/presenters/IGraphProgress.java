package com.evberio.fitsw.presenters;

import com.evberio.fitsw.model.User;

/**
 * Changes one progress value of a client's metric (getProgressData.php); operation is "edit" or "delete".
 */
public interface IGraphProgress {
    void update_item_from_graph(User user, String clientId, String operation, String statId, String metricName,
                                String metricId, String date, String value, String notes, String mobile);
}
