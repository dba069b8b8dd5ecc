// Stand-in for the Facebook SDK's CallbackManager: hands the result of the stand-in login screen to the registered callback.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginResult;

import org.json.JSONException;
import org.json.JSONObject;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    /** Where LoginManager puts the callback of a login that is under way. */
    void registerCallback(int requestCode, FacebookCallback<LoginResult> callback);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                private int loginRequestCode = -1;
                private FacebookCallback<LoginResult> callback;

                @Override
                public void registerCallback(int requestCode, FacebookCallback<LoginResult> callback) {
                    // Keeps only one login callback: registering again replaces the earlier
                    // request code and callback, whereas the SDK's manager keeps a separate
                    // callback for each request code.
                    this.loginRequestCode = requestCode;
                    this.callback = callback;
                }

                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    if (requestCode != loginRequestCode || callback == null) {
                        return false;
                    }
                    if (resultCode != Activity.RESULT_OK || data == null) {
                        callback.onCancel();
                        return true;
                    }
                    String token = data.getStringExtra(FacebookActivity.EXTRA_TOKEN);
                    String userId = data.getStringExtra(FacebookActivity.EXTRA_USER_ID);
                    String name = data.getStringExtra(FacebookActivity.EXTRA_NAME);
                    try {
                        GraphRequest.remember(token, new JSONObject().put("id", userId).put("name", name)
                                .put("email", data.getStringExtra(FacebookActivity.EXTRA_EMAIL)));
                    } catch (JSONException e) {
                        callback.onError(new FacebookException(e.getMessage()));
                        return true;
                    }
                    Profile.setCurrentProfile(new Profile(userId, name));
                    callback.onSuccess(new LoginResult(new AccessToken(token, userId)));
                    return true;
                }
            };
        }
    }
}
