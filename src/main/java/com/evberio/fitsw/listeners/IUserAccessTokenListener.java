/*
 * LoginInteractor reports every refresh result here, on the main thread.
 */
package com.evberio.fitsw.listeners;

import com.evberio.fitsw.model.UserAccessToken;

/**
 * Outcome of an access-token refresh.
 */
public interface IUserAccessTokenListener {

    void onValidNewAccessToken(UserAccessToken userAccessTokenData);

    void onInvalidAccessToken(String error);

    void onError(String error);
}
