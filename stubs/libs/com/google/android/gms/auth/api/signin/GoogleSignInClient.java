// Stand-in for Google Sign-In's GoogleSignInClient: its sign-in intent opens the stand-in sign-in screen (SignInActivity).
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

public class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    /** Asks for an account that grants the scopes of the options (their extensions' scopes included). */
    public Intent getSignInIntent() {
        List<Scope> scopes = options.getScopes();
        String[] uris = new String[scopes.size()];
        for (int i = 0; i < uris.length; i++) {
            uris[i] = scopes.get(i).getScopeUri();
        }
        return new Intent(context, SignInActivity.class).putExtra(SignInActivity.EXTRA_SCOPES, uris);
    }

    public Task<Void> signOut() {
        Storage.getInstance(context).clear();
        return Tasks.forResult(null);
    }
}
