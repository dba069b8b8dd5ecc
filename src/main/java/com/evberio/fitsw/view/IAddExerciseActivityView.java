/*
 * Callbacks a screen implements to receive the exercise form's results: the lookup lists, the
 * saved exercise, progress and failures.
 */
package com.evberio.fitsw.view;

import com.evberio.fitsw.model.GetExerciseType;
import com.evberio.fitsw.model.UpdateAddExerciseType;
import com.evberio.fitsw.model.exercise.ExercisesList;

/**
 * Results of the exercise form: muscle groups, levels and equipment, and the saved exercise.
 */
public interface IAddExerciseActivityView {

    void validListDetailsGet(GetExerciseType exerciseType, String type);

    void validListDetailsUpdate_Get(UpdateAddExerciseType updateAddExerciseType, String type);

    void inValidDetailsGet(String message);

    void validExerciseDetailsList(ExercisesList exercisesList);

    /**
     * Unlike inValidDetailsGet, this failure carries the whole ExercisesList rather than only a
     * message.
     */
    void inValidExerciseDetails(ExercisesList exercisesList);

    void showProgress();

    void hideProgress();

    void noInternetConnection(String message);

    void onError(String message);
}
