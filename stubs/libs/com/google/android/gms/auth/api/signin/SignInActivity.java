// Stand-in for Google's sign-in and consent screens: asks for the account's e-mail (or to allow more scopes for a known one), saves the account and returns it.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * A local screen with no Google counterpart: for a known e-mail it lists the asked scopes to
 * allow, else it takes a typed e-mail that nothing checks; Sign in or Allow saves and returns the
 * account, Cancel or Deny returns RESULT_CANCELED.
 */
public class SignInActivity extends Activity {
    public static final String EXTRA_SCOPES = "com.google.android.gms.auth.scopes";
    public static final String EXTRA_EMAIL = "com.google.android.gms.auth.email";
    public static final String EXTRA_ACCOUNT = "googleSignInAccount";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String knownEmail = getIntent().getStringExtra(EXTRA_EMAIL);
        String[] scopes = getIntent().getStringArrayExtra(EXTRA_SCOPES);

        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setTextSize(20);
        layout.addView(title);
        EditText email = new EditText(this);
        email.setHint("E-mail");
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        if (knownEmail != null) {
            title.setText("Allow access for " + knownEmail);
            TextView list = new TextView(this);
            list.setText(scopes == null ? "" : String.join("\n", scopes));
            layout.addView(list);
        } else {
            title.setText("Sign in with Google");
            layout.addView(email);
        }
        Button ok = new Button(this);
        ok.setText(knownEmail != null ? "Allow" : "Sign in");
        ok.setOnClickListener(v -> {
            String address = knownEmail != null ? knownEmail : email.getText().toString().trim().toLowerCase(Locale.ROOT);
            if (address.isEmpty()) {
                email.setError("E-mail needed");
                return;
            }
            GoogleSignInAccount account = signIn(address, scopes);
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ACCOUNT, account));
            finish();
        });
        layout.addView(ok);
        Button cancel = new Button(this);
        cancel.setText(knownEmail != null ? "Deny" : "Cancel");
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        layout.addView(cancel);
        setContentView(layout);
    }

    /** The account with the scopes it had (when it is the saved one) and these; saved as the signed-in account. */
    private GoogleSignInAccount signIn(String email, String[] scopeUris) {
        Set<Scope> granted = new LinkedHashSet<>();
        Storage storage = Storage.getInstance(this);
        GoogleSignInAccount saved = storage.getSavedDefaultGoogleSignInAccount();
        if (saved != null && email.equals(saved.getEmail())) {
            granted.addAll(saved.getGrantedScopes());
        }
        granted.add(new Scope("email"));
        if (scopeUris != null) {
            for (String uri : scopeUris) {
                granted.add(new Scope(uri));
            }
        }
        List<Scope> list = new ArrayList<>(granted);
        GoogleSignInAccount account = GoogleSignInAccount.fromAccountAndScopes(new Account(email, "com.google"),
                list.get(0), list.subList(1, list.size()).toArray(new Scope[0]));
        storage.saveDefaultGoogleSignInAccount(account, GoogleSignInOptions.DEFAULT_SIGN_IN);
        return account;
    }
}
