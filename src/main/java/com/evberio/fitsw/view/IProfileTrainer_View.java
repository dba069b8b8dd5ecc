package com.evberio.fitsw.view;

import com.evberio.fitsw.model.ProfileTrainerData;

/**
 * Results of reading and changing the profile page and the country list.
 */
public interface IProfileTrainer_View {

    void validData(ProfileTrainerData data, String action);

    void validCountryData(ProfileTrainerData data, String action);

    void invalidData(String message);

    void on_profile_pic_updated(ProfileTrainerData data);

    void showProgress();

    void hideProgress();

    void noInternetConnection(String message);

    void onError(String message);
}
