/*
 * Actions on a User's exercise list: load the list, or delete one exercise item.
 */
package com.evberio.fitsw.presenters;

import com.evberio.fitsw.model.User;

public interface IExerciseListPresenter {
    void Exercise_List_Detail(User user);

    void deleteUserTaskItem(User user, String exerciseId, String defaultItem);
}
