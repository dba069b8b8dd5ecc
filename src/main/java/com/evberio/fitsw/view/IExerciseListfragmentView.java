/*
 * Callbacks for the exercise list: a failure still carries the ExercisesList, while connection and
 * other errors carry only a message.
 */
package com.evberio.fitsw.view;

import com.evberio.fitsw.model.exercise.ExercisesList;

/**
 * Results of reading the exercise library.
 */
public interface IExerciseListfragmentView {

    void validExerciseDetailsList(ExercisesList exercisesList);

    void inValidExerciseDetails(ExercisesList exercisesList);

    void showProgress();

    void hideProgress();

    void noInternetConnection(String message);

    void onError(String message);
}
