package com.evberio.fitsw.presenters;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.evberio.fitsw.model.User;

/**
 * Login screen actions. The action strings are "login" or "signup" for authenticateUserLogin and
 * "forgot" for forgotUserLogin.
 */
public interface ILoginPresenter {

    void facebookLogin(CallbackManager callbackManager);

    void authenticateUserLogin(User user, String action);

    void registerFacebookUser(String email, AccessToken accessToken);

    void forgotUserLogin(String email, String action);
}
