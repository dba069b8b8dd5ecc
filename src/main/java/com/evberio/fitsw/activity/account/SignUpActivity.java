/*
 * Checks the three sign-up fields, wraps them in a User and hands it to the shared login presenter
 * in "signup" mode. The presenter's answers arrive through the ILoginActivityView methods this
 * screen implements. Only validLoginDetailsSignup ends the flow: it logs the sign-up event, shows
 * the server's message and closes. The failure callbacks show a snackbar and leave the form as it
 * was. The progress callbacks use the base class's shared dialog.
 */
package com.evberio.fitsw.activity.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.base.BaseActivity;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.presenters.ILoginPresenter;
import com.evberio.fitsw.presenters.LoginPresenter;
import com.evberio.fitsw.utils.LoginHelper;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.view.ILoginActivityView;

/**
 * Creates an account from a name, an email and a password (loginTwoWebServices.php). On success it
 * closes, back to the login screen, where the new account logs in.
 */
public class SignUpActivity extends BaseActivity implements ILoginActivityView {

    private EditText etName;
    private EditText etEmail;
    private EditText etPassword;
    private ILoginPresenter iLoginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        etName = findViewById(R.id.et_sign_up_name);
        etEmail = findViewById(R.id.et_sign_up_email);
        etPassword = findViewById(R.id.et_sign_up_password);
        Button btSignUp = findViewById(R.id.bt_sign_up);

        // The presenter gets this activity for both of its arguments, so the same object serves as
        // the Android context and as the view that receives the results.
        iLoginPresenter = new LoginPresenter(this, this);
        btSignUp.setOnClickListener(v -> signUp());
    }

    private void signUp() {
        String name = etName.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        // The password is not trimmed, so leading or trailing spaces are sent as typed; only the
        // emptiness check below trims it.
        String password = etPassword.getText().toString();
        // Every field is checked before anything returns, so all invalid fields show their errors
        // at once rather than one per tap.
        boolean valid = true;
        if (TextUtils.isEmpty(name)) {
            etName.setError(getString(R.string.invalid_name));
            valid = false;
        }
        // Example: "ann@" is not empty but fails the email pattern, so it still gets the error.
        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            etEmail.setError(getString(R.string.invalid_email));
            valid = false;
        }
        if (TextUtils.isEmpty(password.trim())) {
            etPassword.setError(getString(R.string.invalid_password));
            valid = false;
        }
        if (valid) {
            // Only the name, email and password are set; nothing else of the new User is filled in
            // before the presenter call.
            User.UserData data = new User.UserData();
            data.setUser_name(name);
            data.setEmail(email);
            data.setPassword(password);
            User user = new User();
            user.setData(data);
            Utils.HIDE_KEYBOARD(etPassword, this);
            iLoginPresenter.authenticateUserLogin(user, "signup");
        }
    }

    @Override
    public void validLoginDetailsSignup(User user) {
        // Records the sign-up under the standard analytics sign-up event name before the screen
        // closes.
        new LoginHelper(this).logSignUp(FirebaseAnalytics.Event.SIGN_UP);
        Toast.makeText(this, user.getMessage(), Toast.LENGTH_LONG).show();
        // Closing returns to whichever screen started this one; no result is set for it.
        finish();
    }

    @Override
    public void inValidLoginDetails(String message) {
        // Rejected details, errors and a missing connection are all shown the same way, and the
        // typed values stay in place for another try.
        Utils.showSnackbar(this, message);
    }

    @Override
    public void onError(String message) {
        Utils.showSnackbar(this, message);
    }

    @Override
    public void noInternetConnection(String message) {
        Utils.showSnackbar(this, message);
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    // Sign-up only creates the account; the login callbacks below belong to LoginActivity.
    @Override
    public void validLoginDetails(User loginDetails) {
    }

    @Override
    public void validLoginDetailsfb(User loginDetails) {
    }

    @Override
    public void validLoginDetailsGoogle(User loginDetails) {
    }

    @Override
    public void onFcwTokenSent(User res) {
    }

    @Override
    public void onInvalidFcwTokenSent(String message) {
    }

    @Override
    public void onFtwError(String message) {
    }

    @Override
    public void errorOnFacebookLoginAuthentication(String message) {
    }

    @Override
    public void successFulFacebookLoginAuthentication(String email, AccessToken accessToken) {
    }
}
