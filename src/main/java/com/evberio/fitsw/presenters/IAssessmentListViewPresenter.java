package com.evberio.fitsw.presenters;

import com.evberio.fitsw.model.User;

/**
 * Lists and saves metrics (assessmentListAddEditDeleteMobWeb.php; flag "1" is the default list, "0" a client's) and
 * submits one day's progress values (addProgressWebServices.php).
 */
public interface IAssessmentListViewPresenter {
    void send_value_of_assessment_edit(User user, String clientId, String flag, String name, String description,
                                       String assessmentId);

    void get_assessment_list(User user, String clientId, String flag);

    void send_value_of_assessment(User user, String clientId, String date, String dataString, String notes);
}
