/*
 * Callbacks for task operations: add, delete and publish-or-draft successes, loaded details as a
 * ClientOpenCompleteDashboard with a status string, invalid details, errors, progress show/hide
 * and no connection.
 */
package com.evberio.fitsw.view;

import com.evberio.fitsw.model.ClientOpenCompleteDashboard;

public interface IOpenCompleteTaskView {

    void onError(String message);

    void onAddTaskSuccess(String message);

    void onDeleteTaskSuccess(String message);

    void onAddTaskAsPublishOrDraftSuccess();

    void validTaskDetails(ClientOpenCompleteDashboard listDashboard, String status);

    void onValidTaskDelete(String message);

    void inValidTaskDetails(String message);

    void showProgress();

    void hideProgress();

    void noInternetConnection(String message);
}
