package com.evberio.fitsw.presenters;

import android.content.Context;

import com.evberio.fitsw.model.User;

import java.io.File;

/**
 * Reads and writes the profile page (profileMobWeb.php): one field per call, the country list and the picture.
 */
public interface IProfileTrainerPresenter {

    void sendProfileTrainerData(User user, Context context, String field, String value, String trainerIDCode, String action);

    void getProfileTrainerData(User user, Context context, String action);

    void getCountryList(User user, Context context);

    void new_profile_img_selected(File image, User user, String userId);
}
