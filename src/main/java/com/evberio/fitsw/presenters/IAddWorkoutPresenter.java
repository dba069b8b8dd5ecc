/*
 * Single action: fetch exercise group names for a User and action type.
 */
package com.evberio.fitsw.presenters;

import com.evberio.fitsw.model.User;

public interface IAddWorkoutPresenter {
    void getAllExerciseGroupName(User user, String actionType);
}
