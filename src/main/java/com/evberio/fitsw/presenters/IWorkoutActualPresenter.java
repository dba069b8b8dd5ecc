/*
 * Single action sending one field and value of an exercise's actual workout results, identified by
 * exercise type, exercise id and workout id.
 */
package com.evberio.fitsw.presenters;

import android.content.Context;

import com.evberio.fitsw.model.User;

public interface IWorkoutActualPresenter {
    void sendActualWorkoutData(User user, Context context, String field, String value, String exerciseType,
                               String exerciseId, String workoutId);
}
