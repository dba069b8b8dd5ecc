package com.evberio.fitsw.view;

import com.evberio.fitsw.model.ProfileData;

/**
 * Results of reading and updating the signed-in user's profile.
 */
public interface IProfilefragmentView {

    void validDetailsList(ProfileData profileData, String responseCode);

    void inValidDetails(String message);

    void onProfilePicUpdated(ProfileData profileData);
}
