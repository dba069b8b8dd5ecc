// Stand-in for the Facebook SDK's Profile: the user signed in through the Facebook stand-in, while this process runs.
package com.facebook;

import android.net.Uri;

public final class Profile {
    private static Profile currentProfile;

    private final String id;
    private final String name;

    public Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static synchronized Profile getCurrentProfile() {
        return currentProfile;
    }

    public static synchronized void setCurrentProfile(Profile profile) {
        currentProfile = profile;
    }

    /** No picture service here: an empty uri, so the caller's placeholder shows. */
    public Uri getProfilePictureUri(int width, int height) {
        return Uri.EMPTY;
    }
}
