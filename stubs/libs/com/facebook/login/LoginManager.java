// Stand-in for the Facebook SDK's LoginManager: a login opens the stand-in login screen (FacebookActivity) for a result.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.Collection;

public class LoginManager {
    /** The request code of the login screen; the activity hands its result to CallbackManager.onActivityResult. */
    public static final int LOGIN_REQUEST_CODE = 0xFACE;

    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(LOGIN_REQUEST_CODE, callback);
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(activity, FacebookActivity.class), LOGIN_REQUEST_CODE);
    }

    public void logOut() {
        Profile.setCurrentProfile(null);
    }
}
