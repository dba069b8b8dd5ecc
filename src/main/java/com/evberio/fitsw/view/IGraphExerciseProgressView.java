/*
 * Callbacks for an exercise's progress graph: the assessment data when valid, otherwise a message,
 * plus progress and connection hooks.
 */
package com.evberio.fitsw.view;

import com.evberio.fitsw.model.exercise.ExerciseProgressGraphAssessment;

/**
 * Results of reading an exercise's progress.
 */
public interface IGraphExerciseProgressView {

    void ValidAssessment_graph(ExerciseProgressGraphAssessment assessmentGraph);

    void inValidData(String message);

    void showProgress();

    void hideProgress();

    void noInternetConnection(String message);

    void onError(String message);
}
