/*
 * Callbacks for the workout editor: the dashboard data, exercise lists, a success message for each
 * kind of change, progress and failures.
 */
package com.evberio.fitsw.view;

import com.evberio.fitsw.model.ClientOpenCompleteDashboard;
import com.evberio.fitsw.model.exercise.ExercisesList;

/**
 * Results of the legacy workout editor: the exercise list and the saved workout.
 */
public interface IAddWorkoutView {

    void validListDetailsWorkout(ClientOpenCompleteDashboard clientOpenCompleteDashboard);

    void validListDetailsGet(ExercisesList exercisesList, String actionType);

    void onAddExerciseSuccess(String message);

    void onDeleteWorkOutSuccess(String message);

    void onAddWorkOutSuccess(String message);

    /**
     * This is the only success callback that takes no argument, so no message reaches the
     * implementation.
     */
    void onAddWorkOutAsPublishOrDraftSuccess();

    void onEditExerciseSuccess(String message);

    void inValidDetailsGet(String message);

    void showProgress();

    void hideProgress();

    void noInternetConnection(String message);

    void onError(String message);
}
