/*
 * Two presenter actions, each taking the User: group names by operation, and deleting an exercise
 * item.
 */
package com.evberio.fitsw.presenters;

import com.evberio.fitsw.model.User;

public interface IAddEditExercisePresenter {
    void get_all_exercise_group_name(User user, String operation);

    void deleteUserTaskItem(User user, String exerciseId, String defaultItem);
}
