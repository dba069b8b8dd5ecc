/*
 * Sends the email and refresh token to the "user" service's refreshAccessToken, with two fixed "1"
 * flags. A reply with success "1" reaches onValidNewAccessToken with the whole token object, any
 * other value reaches onInvalidAccessToken with the server's message, and a failed call reaches
 * onError. Unlike ListInteractor, there is no connectivity check before the call.
 */
package com.evberio.fitsw.interactors;

import android.content.Context;

import com.evberio.fitsw.listeners.IUserAccessTokenListener;
import com.evberio.fitsw.model.UserAccessToken;
import com.evberio.fitsw.network.NetworkService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Trades the stored refresh token for a new access token (accesscontrol.php with refresh_token).
 */
public class LoginInteractor {

    public void callWebserviceToGetNewAccessToken(Context context, String email, String refreshToken,
                                                  IUserAccessTokenListener listener) {
        // subscribeOn affects the source wherever it sits in the chain, so the request still runs
        // on the IO thread and results still arrive on the main thread despite the order here.
        NetworkService.Factory.create("user")
                .refreshAccessToken(email, refreshToken, "1", "1")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<UserAccessToken>() {
                    @Override
                    public void onNext(UserAccessToken userAccessToken) {
                        if (userAccessToken.getSuccess().equals("1")) {
                            listener.onValidNewAccessToken(userAccessToken);
                        } else {
                            listener.onInvalidAccessToken(userAccessToken.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Concatenating with "" turns a null message into the text "null", so
                        // listeners always get a non-null string.
                        listener.onError("" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
