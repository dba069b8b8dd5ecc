package com.evberio.fitsw.view;

import com.evberio.fitsw.model.User;

/**
 * Results of sending the FCM token. Shared by the login screen and the home screen, which both
 * hand themselves to FcwTokenPresenter.
 */
public interface IFcwTokenView {

    void onFcwTokenSent(User res);

    void onInvalidFcwTokenSent(String message);

    void onFtwError(String message);
}
