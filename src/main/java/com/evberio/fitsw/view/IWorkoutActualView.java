/*
 * Callbacks for saving actual results: the saved data when valid, otherwise a message, plus
 * progress and connection hooks.
 */
package com.evberio.fitsw.view;

import com.evberio.fitsw.model.WorkoutActualData;

/**
 * Results of saving a workout's actual results.
 */
public interface IWorkoutActualView {

    void validData(WorkoutActualData data);

    void invalidData(String message);

    void showProgress();

    void hideProgress();

    void noInternetConnection(String message);

    void onError(String message);
}
