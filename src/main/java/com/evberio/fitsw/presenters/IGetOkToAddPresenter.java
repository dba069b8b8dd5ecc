package com.evberio.fitsw.presenters;

import com.evberio.fitsw.model.User;

/**
 * Asks the server whether another event of a type may be added.
 */
public interface IGetOkToAddPresenter {

    void getOkToAdd(User user, String eventType);
}
