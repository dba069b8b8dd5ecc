/*
 * Callbacks for settings: validData delivers the loaded settings, and validResponse delivers a
 * change's message together with an action string.
 */
package com.evberio.fitsw.view;

import com.evberio.fitsw.model.SettingsData;

/**
 * Results of reading and changing the account settings.
 */
public interface ISettingsDataView {

    void validData(SettingsData settingsData);

    void invalidData(String message);

    void validResponse(String message, String action);

    void showProgress();

    void hideProgress();

    void noInternetConnection(String message);

    void onError(String message);
}
