// Stand-in for Google Sign-In (play-services-auth): sign-in and consent go through the stand-in screen SignInActivity; play-services-base's Storage keeps the account.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.List;

/**
 * Sign-in and consent open SignInActivity, which takes any e-mail without checking it with Google,
 * unlike Google Sign-In.
 */
public final class GoogleSignIn {

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return Storage.getInstance(context).getSavedDefaultGoogleSignInAccount();
    }

    /** The account that the sign-in screen returned, or a failure with CANCELED when it returned none. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = data == null ? null : data.getParcelableExtra(SignInActivity.EXTRA_ACCOUNT);
        if (account == null) {
            // Google Sign-In reports a user cancel as GoogleSignInStatusCodes.SIGN_IN_CANCELLED,
            // not CommonStatusCodes.CANCELED.
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED)));
        }
        return Tasks.forResult(account);
    }

    public static boolean hasPermissions(GoogleSignInAccount account, GoogleSignInOptionsExtension extension) {
        return account != null && account.getGrantedScopes().containsAll(extension.getImpliedScopes());
    }

    public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) {
        return account != null && account.getGrantedScopes().containsAll(Arrays.asList(scopes));
    }

    /** Opens the consent screen for the extension's scopes; the activity gets the result under requestCode. */
    public static void requestPermissions(Activity activity, int requestCode, GoogleSignInAccount account,
                                          GoogleSignInOptionsExtension extension) {
        List<Scope> scopes = extension.getImpliedScopes();
        String[] uris = new String[scopes.size()];
        for (int i = 0; i < uris.length; i++) {
            uris[i] = scopes.get(i).getScopeUri();
        }
        activity.startActivityForResult(new Intent(activity, SignInActivity.class)
                .putExtra(SignInActivity.EXTRA_EMAIL, account == null ? null : account.getEmail())
                .putExtra(SignInActivity.EXTRA_SCOPES, uris), requestCode);
    }
}
