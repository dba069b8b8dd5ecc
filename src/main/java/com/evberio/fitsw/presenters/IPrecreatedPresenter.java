/*
 * Single action: fetch the precreated exercises for the given User.
 */
package com.evberio.fitsw.presenters;

import com.evberio.fitsw.model.User;

public interface IPrecreatedPresenter {
    void getPrecreatedExercises(User user);
}
