/*
 * Runs the sign-in screen: it forwards a saved session straight to the home screen, checks email
 * and password input, and hands email, Facebook and restored logins to a login presenter. The
 * presenter reports back through the view callbacks. Each success stores the returned user in
 * userRemember and sends the push token, and whichever token callback fires then saves that user
 * and opens the home screen. The screen also offers a forgot-password dialog and an update prompt
 * that is held back for more than seven days after the user declines it.
 */
package com.evberio.fitsw.activity.account;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.base.BaseActivity;
import com.evberio.fitsw.activity.base.HomeScreenActivity;
import com.evberio.fitsw.databinding.ActivityLoginBinding;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.presenters.FcwTokenPresenter;
import com.evberio.fitsw.presenters.IFCWTokenPresenter;
import com.evberio.fitsw.presenters.ILoginPresenter;
import com.evberio.fitsw.presenters.LoginPresenter;
import com.evberio.fitsw.utils.AppUpdateChecker;
import com.evberio.fitsw.utils.LoginHelper;
import com.evberio.fitsw.utils.PrefManager;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.utils.googlehelpers.GoogleUtil;
import com.evberio.fitsw.view.ILoginActivityView;
import com.evberio.fitsw.viewmodel.validations.LoginViewModel;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Serves as both the view for LoginPresenter and FcwTokenPresenter and the update listener for
 * AppUpdateChecker, so every result arrives as a callback on this activity.
 */
public class LoginActivity extends BaseActivity implements ILoginActivityView, View.OnClickListener, AppUpdateChecker.OnUpdateNeededListener {


    private static final String TAG = "LoginActivity";
    /**
     * Created only when a Facebook login starts, so it stays null until then and onActivityResult
     * forwards results only once it exists.
     */
    CallbackManager callbackManager;
    LinearLayout ll;
    EditText userInput;
    TextView message, error_messsage;
    User user;
    User.UserData user_d;
    /**
     * Holds the user from the last successful login until a push-token callback reads it to open
     * the home screen, so it must be set before sendFCMToken is called.
     */
    User userRemember;
    private ILoginPresenter iLoginPresenter;
    private Context context;
    /**
     * Built once in progressDialog during onCreate, so showProgress must not run before that call.
     */
    private SweetAlertDialog pDialog;
    private IFCWTokenPresenter fcmTokenPresenter;
    private SweetAlertDialog updateDialog;

    private LoginHelper loginHelper;

    private ActivityLoginBinding binding;

    FirebaseAnalytics mFirebaseAnalytics;

    private LoginViewModel viewModel;

    private ProviderInstaller.ProviderInstallListener providerInstallListener = new ProviderInstaller.ProviderInstallListener() {
        @Override
        public void onProviderInstalled() {

        }

        @Override
        public void onProviderInstallFailed(int i, Intent intent) {

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding is inflated before any other step because the validation listeners, the
        // click wiring and the fonts all reach views through it.
        super.onCreate(savedInstanceState);

        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        context = this;

        // Runs before checkIfLogin, so the view model and focus listeners are attached even when
        // the activity then forwards straight to the home screen.
        loginFormValidate(savedInstanceState);

        loginHelper = new LoginHelper(this);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        // Logs a login event with a fixed method value each time the screen is created, before any
        // credentials are entered.
        bundle.putString(FirebaseAnalytics.Param.METHOD, "1");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);

        Utils.CHANGE_COLOR_OF_ANDROID_STATUS_BAR(LoginActivity.this);

        setSignUpAsTrainerButton();

        // May call finish(), but onCreate still runs to the end, so the presenters and dialog are
        // built either way.
        checkIfLogin();

        iLoginPresenter = new LoginPresenter(this, context);
        fcmTokenPresenter = new FcwTokenPresenter(this, context, false);

        // Replays a login only when the restored bundle has autoLogin set and holds an oldUser;
        // the Facebook branch checks the user but passes only a new callback manager.
        if (savedInstanceState != null) {
            Log.e("Not null", "Not null");
            boolean automatic = savedInstanceState.getBoolean("autoLogin", false);
            boolean isfb = savedInstanceState.getBoolean("fbLogin", false);
            User user = savedInstanceState.getParcelable("oldUser");
            if (automatic && (user != null)) {
                if (isfb) {
                    callbackManager = CallbackManager.Factory.create();
                    iLoginPresenter.facebookLogin(callbackManager);
                } else
                    iLoginPresenter.authenticateUserLogin(user, "login");
            }
        }

        binding.btLogin.setOnClickListener(this);
        binding.fbLogin.setOnClickListener(this);
        binding.signUp.setOnClickListener(this);
        binding.forgotPasswordLink.setOnClickListener(this);

        binding.etLogin.requestFocus();

        // Pressing Done on the password keyboard acts like tapping the login button, so both paths
        // go through the same validation.
        binding.etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    binding.btLogin.performClick();
                    return true;
                }
                return false;
            }
        });

        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        progressDialog();
        setFontofViews();

        // Runs asynchronously, and the listener ignores both the success and the failure result,
        // so startup never waits on it.
        ProviderInstaller.installIfNeededAsync(this, providerInstallListener);

    }

    private void setSignUpAsTrainerButton() {
        this.binding.signUp.setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so the update check repeats when the user
        // returns to the screen.
        AppUpdateChecker.with(this).onUpdateNeeded(this).check();
        Log.d("lifecyle", "We are at onstart()");
    }

    private void loginFormValidate(@Nullable Bundle savedInstanceState) {

        // The view model is bound to the layout with this activity as lifecycle owner, so the
        // email and password LiveData follow the text fields.
        viewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        binding.setModel(viewModel);
        binding.setLifecycleOwner(this);

        binding.etLogin.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                String email = viewModel.getEditTextEmail().getValue();
                // Only checks when the field loses focus and already holds a value, so leaving it
                // empty shows no error here.
                if (!hasFocus && email != null && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    binding.etLogin.setError("Invalid email address");
                }
            }
        });

        binding.etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                String password = viewModel.getEditTextPassword().getValue();
                // This six-character rule applies only on focus loss; isEmailAndPasswordValid only
                // requires a non-blank password before login.
                if (!hasFocus && password != null && password.length() < 6) {
                    binding.etPassword.setError("Password requires 6 characters or longer");
                }
            }
        });

    }

    private void checkIfLogin() {
        user = PrefManager.getInstance(LoginActivity.this).getUser();
        // A saved user counts as logged in only if its data object exists and has a non-empty
        // email, so a partly saved user stays on this screen.
        if (user != null && user.getDataNoArray() != null && user.getDataNoArray().getEmail() != null && user.getDataNoArray().getEmail().length() > 0) {
            SharedPreferences settings = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
            settings.edit()
                    .putBoolean("push_notification_data", true)
                    .apply();
            Log.e("===:", "Login 4");
            Intent playWorkoutIntent = new Intent(LoginActivity.this, HomeScreenActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("detail", user);
            playWorkoutIntent.putExtras(bundle);

            // Extras from the launching intent are copied after "detail", so an incoming extra
            // with the same key replaces the saved user.
            Intent originIntent = getIntent();
            if (originIntent != null && originIntent.getExtras() != null) {
                playWorkoutIntent.putExtras(originIntent.getExtras());
            }
            startActivity(playWorkoutIntent);
            finish();
        }
    }

    private void progressDialog() {
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(ContextCompat.getColor(context, R.color.app_base_color));
        pDialog.setTitleText(getString(R.string.progress_dialog_title));
        pDialog.setCancelable(false);
    }

    private void setFontofViews() {
        Utils.FONTS(context, binding.etLogin);
        Utils.FONTS(context, binding.etPassword);
        Utils.FONTS(context, binding.forgotPasswordLink);
    }

    @Override
    public void validLoginDetails(User user) {

        userRemember = user;

        // Starts the shared success path: refresh the expiry, send the push token, then let the
        // token callback navigate.
        loginHelper.setRefreshExpiration();
        loginHelper.setNewMessages(user);

        String fcmToken = PrefManager.getInstance(context).getUserFCMToken();
        Log.i(TAG, "ftwToken is : " + fcmToken);
        // Navigation waits for this call, because onFcwTokenSent, onInvalidFcwTokenSent and
        // onFtwError each open the home screen.
        fcmTokenPresenter.sendFCMToken(user, fcmToken);
    }

    private void goToHomeScreenUser(User user) {
        // The user is saved before navigating, so the next launch passes checkIfLogin and skips
        // this screen.
        PrefManager.getInstance(LoginActivity.this).saveUser(user);
        Intent intent = new Intent(LoginActivity.this, HomeScreenActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("detail", user);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }


    /**
     * Unlike the other success callbacks it does not call setNewMessages, and it logs a sign-up
     * event instead of choosing between sign-up and sign-in.
     */
    @Override
    public void validLoginDetailsSignup(User user) {
        userRemember = user;

        loginHelper.setRefreshExpiration();

        String fcmToken = PrefManager.getInstance(context).getUserFCMToken();
        Log.i(TAG, "ftwToken is : " + fcmToken);

        fcmTokenPresenter.sendFCMToken(user, fcmToken);

        loginHelper.logSignUp(FirebaseAnalytics.Event.SIGN_UP);
    }

    @Override
    public void validLoginDetailsfb(User user) {
        userRemember = user;

        loginHelper.setRefreshExpiration();
        loginHelper.setNewMessages(user);

        String fcmToken = PrefManager.getInstance(context).getUserFCMToken();
        Log.i(TAG, "ftwToken is : " + fcmToken);

        fcmTokenPresenter.sendFCMToken(user, fcmToken);

        // A value of "1" logs a sign-up and "0" logs a sign-in; any other value sends the token
        // but logs neither.
        if (user.getNewSignUp().equals("1")) {
            loginHelper.logSignUp("facebook");
        } else if (user.getNewSignUp().equals("0")) {
            loginHelper.logSignIn("facebook");
        }
    }

    @Override
    public void validLoginDetailsGoogle(User user) {
        userRemember = user;

        loginHelper.setRefreshExpiration();
        loginHelper.setNewMessages(user);

        String fcmToken = PrefManager.getInstance(context).getUserFCMToken();
        Log.i(TAG, "fcmToken is : " + fcmToken);

        fcmTokenPresenter.sendFCMToken(user, fcmToken);

        if (user.getNewSignUp().equals("1")) {
            loginHelper.logSignUp("google");
        } else if (user.getNewSignUp().equals("0")) {
            loginHelper.logSignIn("google");
        }
    }

    /**
     * Wraps bare user data in a new User, so the saved object and the "detail" extra have the same
     * shape as in goToHomeScreenUser.
     */
    private void goToHomeScreen(User.UserData user) {
        User u = new User();
        u.setData(user);
        PrefManager.getInstance(LoginActivity.this).saveUser(u);
        Intent intent = new Intent(LoginActivity.this, HomeScreenActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("detail", u);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }


    @Override
    public void inValidLoginDetails(String errorMessage) {
        Utils.showSnackbar(this, errorMessage);
    }

    @Override
    public void showProgress() {
        pDialog.show();
    }

    @Override
    public void hideProgress() {
        // Dismissal is skipped while the activity is finishing; onDestroy dismisses the dialog in
        // that case.
        if (pDialog != null && pDialog.isShowing() && !isFinishing()) {
            pDialog.dismiss();
        }
    }

    @Override
    public void onError(String message) {
        Utils.showSnackbar(this, "" + message);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.METHOD, "error");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
    }

    @Override
    public void noInternetConnection(String message) {
        Utils.showSnackbar(this, message);
    }


    @Override
    public void successFulFacebookLoginAuthentication(String email, AccessToken loginResult) {
        iLoginPresenter.registerFacebookUser(email, loginResult);
    }

    @Override
    public void errorOnFacebookLoginAuthentication(String error) {
        Utils.showSnackbar(this, "" + error);
    }

    /**
     * Only this success path marks the token as sent; both failure callbacks still navigate, so a
     * token error never blocks login.
     */
    @Override
    public void onFcwTokenSent(User user) {
        Log.e(TAG, "Token sent fcw");
        PrefManager.getInstance(this).setFcmTokenSent(true);
        goToHomeScreenUser(userRemember);
    }

    @Override
    public void onInvalidFcwTokenSent(String error) {
        Log.e(TAG, "Token not sent fcw error " + error);
        goToHomeScreenUser(userRemember);
    }

    @Override
    public void onFtwError(String error) {
        Log.e(TAG, "Token not sent error " + error);
        goToHomeScreenUser(userRemember);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login:
                appLogin();
                break;
            case R.id.fb_login:
                FbLogin();
                break;
            case R.id.forgot_password_link:
                forgotUserPass();
                break;
            case R.id.sign_up:
                signUpUser();
                break;
        }
    }

    private void forgotUserPass() {
        // The layout is inflated with a null parent because the dialog supplies its own container
        // once setView is called.
        View promptsView = LayoutInflater.from(this).inflate(R.layout.custom_dialog_forgot, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptsView);

        userInput = promptsView.findViewById(R.id.et_input);
        message = promptsView.findViewById(R.id.title_mobicash);
        error_messsage = promptsView.findViewById(R.id.error_mobicash);
        ll = promptsView.findViewById(R.id.ll_img);
        // The error row starts hidden and is shown only when the positive button finds an invalid
        // email.
        ll.setVisibility(View.GONE);

        userInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll.setVisibility(View.GONE);
                // Focus is turned back on here because the positive button turns it off, so a tap
                // is needed before the user can retype.
                userInput.setFocusableInTouchMode(true);
            }
        });

        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            // An empty listener still makes the dialog create the positive button;
                            // the real handler replaces it after show().
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        userInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // The keyboard is forced visible for this dialog's window, since the
                    // activity's own soft-input mode does not cover it.
                    alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });

        userInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Done on the keyboard clicks the positive button, so it gets the same email
                    // check as a tap.
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).callOnClick();
                    return true;
                }
                return false;
            }


        });

        // getButton returns the button only after show(), so this must follow alertDialog.show();
        // a view listener set here keeps the dialog open on invalid input instead of the builder's
        // automatic dismissal.
        Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String val = userInput.getText().toString().trim();
                // The text is trimmed for the check, but the presenter receives the untrimmed
                // text.
                boolean userEmail = !TextUtils.isEmpty(val) && Patterns.EMAIL_ADDRESS.matcher(val).matches();
                if (!userEmail) {
                    ll.setVisibility(View.VISIBLE);
                } else {
                    iLoginPresenter.forgotUserLogin(userInput.getText().toString(), "forgot");
                    alertDialog.dismiss();
                }
                // Runs after both outcomes, so the field loses focus until it is tapped again.
                userInput.setFocusable(false);
            }
        });
    }


    private void signUpUser() {
        startActivity(new Intent(LoginActivity.this, SignUpActivity.class));
    }

    private void FbLogin() {
        callbackManager = CallbackManager.Factory.create();
        iLoginPresenter.facebookLogin(callbackManager);
    }

    private void googleLogin() {
        GoogleUtil.getInstance().startSignInActivity(LoginActivity.this);
    }

    private void appLogin() {
        if (isEmailAndPasswordValid()) {
            user_d = new User.UserData();
            user = new User();
            // The untrimmed text goes into the request, although validation checked trimmed
            // values.
            user_d.setEmail(binding.etLogin.getText().toString());
            user_d.setPassword(binding.etPassword.getText().toString());
            user.setData(user_d);
            Utils.HIDE_KEYBOARD(binding.etLogin, this);
            // The progress dialog and the result callbacks are driven by the presenter from here.
            iLoginPresenter.authenticateUserLogin(user, "login");
        }
    }

    private boolean isEmailAndPasswordValid() {

        String val = binding.etLogin.getText().toString().trim();
        String pass = binding.etPassword.getText().toString().trim();
        // Both fields are checked before returning, so a form with two bad fields marks both
        // errors at once.
        boolean userEmail = !TextUtils.isEmpty(val) && Patterns.EMAIL_ADDRESS.matcher(val).matches();
        if (!userEmail) {
            binding.etLogin.setError("" + getResources().getString(R.string.invalid_email));
        }
        boolean userPassword = !TextUtils.isEmpty(pass);
        if (!userPassword) {
            binding.etPassword.setError("" + getResources().getString(R.string.invalid_password));
        }

        if (userEmail && userPassword) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

        // Results other than Google sign-in reach the Facebook callback manager only if FbLogin or
        // a restored Facebook login created it.
        if (requestCode != GoogleUtil.RC_SIGN_IN && callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, result);
        }

        if (requestCode == GoogleUtil.RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(result);
            handleSignInResult(task);
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // The account is read only to surface an ApiException; a success is not passed on to
            // the presenter here.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            Log.w(TAG, "signInResult:failed code=" + e.getStatusCode());
        }
    }

    @Override
    public void onUpdateNeeded(final String updateUrl) {

        // The last-decline date is stored as a yyyy-MM-dd string in the package-named preferences,
        // so only calendar days are compared.
        final SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String todayDate = dateFormat.format(new Date());
        // When no decline has been saved, a built-in default date string is parsed in its place.
        String dateString = prefs.getString("user_denied_update", "2019-08-01");
        Date today = Calendar.getInstance().getTime();
        Date lastDeclined = Calendar.getInstance().getTime();
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Formatting and then parsing today's date drops the time of day, so both dates fall
            // at midnight; if parsing fails, both keep the current time, the difference is near
            // zero and no dialog is shown.
            today = myFormat.parse(todayDate);
            lastDeclined = myFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // today holds today at midnight and lastDeclined holds the day the user last declined.
        // For example, declining ten days ago gives a diff of 10
        // and the dialog shows; declining seven days ago gives 7 and it does not. Only days more
        // than 7 apart trigger the prompt.
        long diff = today.getTime() - lastDeclined.getTime();
        // The conversion truncates toward zero, so a gap of seven days and some hours still counts
        // as 7.
        int diffInDays = (int) TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        if (diffInDays > 7) {
            // The dialog is built only while the activity is not finishing, because it needs a
            // live window.
            if (!((Activity) context).isFinishing()) {
                updateDialog = new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE);
                updateDialog.getProgressHelper().setBarColor(ContextCompat.getColor(context, R.color.app_base_color));
                updateDialog.setTitleText(getString(R.string.new_version_available));
                updateDialog.setContentText(getString(R.string.please_update_app));
                updateDialog.setConfirmText(getString(R.string.update));
                updateDialog.setCancelText(getString(R.string.no_thanks));
                updateDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // Confirming opens the store but saves no date, so the prompt returns on
                        // the next start if an update is still needed.
                        redirectStore(updateUrl);
                        updateDialog.dismiss();
                    }
                });
                updateDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // Saves today in the same format that is parsed above, which keeps the
                        // prompt hidden until more than seven days later.
                        prefs.edit().putString("user_denied_update", new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date())).apply();
                        updateDialog.dismiss();
                    }
                });
                updateDialog.show();
            }
        }
    }

    private void redirectStore(String updateUrl) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
        // NEW_TASK opens the store link in its own task, apart from this app's back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Dismisses a progress dialog that is still open so it does not outlive the activity's
        // window.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
