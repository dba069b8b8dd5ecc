package com.evberio.fitsw.view;

import com.evberio.fitsw.model.PrecreatedData;

/**
 * Results of adding the pre-created exercises to an empty library.
 */
public interface IPrecreatedView {

    void onValidData(PrecreatedData precreatedData);

    void onInvalidData(String message);

    void showProgress();

    void hideProgress();

    void noInternetConnection(String message);

    void onError(String message);
}
