/*
 * Extends IFcwTokenView with login callbacks. Each sign-in route (plain, signup, Facebook and
 * Google) gets its own User result, alongside failure messages, progress show/hide and Fcw token
 * send outcomes.
 */
package com.evberio.fitsw.view;

import com.facebook.AccessToken;
import com.evberio.fitsw.model.User;

public interface ILoginActivityView extends IFcwTokenView {
    void onError(String message);

    void validLoginDetails(User loginDetails);

    void validLoginDetailsSignup(User loginDetails);

    void validLoginDetailsfb(User loginDetails);

    void validLoginDetailsGoogle(User loginDetails);

    void inValidLoginDetails(String message);

    void showProgress();

    void onFtwError(String message);

    void hideProgress();

    void noInternetConnection(String message);

    void onFcwTokenSent(User res);

    void onInvalidFcwTokenSent(String message);

    void errorOnFacebookLoginAuthentication(String message);

    /**
     * Carries the email together with the Facebook AccessToken for a successful Facebook
     * authentication.
     */
    void successFulFacebookLoginAuthentication(String email, AccessToken accessToken);

}
