/*
 * Callbacks for the event limit: the limit data when valid, otherwise a message, plus progress and
 * connection hooks.
 */
package com.evberio.fitsw.view;

import com.evberio.fitsw.model.GetOkToAddData;

/**
 * Whether the account may add another event.
 */
public interface IGetOkToAddView {

    void onValidLimit(GetOkToAddData okToAddData);

    void onInvalidLimit(String message);

    void showProgress();

    void hideProgress();

    void noInternetConnection(String message);

    void onError(String message);
}
