package com.evberio.fitsw.presenters;

import com.evberio.fitsw.model.User;

/**
 * Saves an edited metric (assessmentListAddEditDeleteMobWeb.php); flag "1" is the default list, "0" a client's.
 */
public interface IAssessmentListViewPresenter {
    void send_value_of_assessment_edit(User user, String clientId, String flag, String name, String description,
                                       String assessmentId);
}
