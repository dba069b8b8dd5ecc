/*
 * Drives the login screen through an ILoginActivityView: Facebook sign-in, email login and
 * sign-up, Facebook account registration, and the forgotten-password request. Facebook sign-in
 * takes two steps. facebookLogin registers a callback and starts the SDK login, and on success a
 * Graph request fetches the email, which the view receives together with the access token and can
 * then pass to registerFacebookUser. The three server calls all go through send, which checks
 * connectivity and subscribes on the io scheduler. On the main thread, send uses the action string
 * to pick which view callback receives the User reply.
 */
package com.evberio.fitsw.presenters;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.evberio.fitsw.R;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.view.ILoginActivityView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Email login and sign-up (accesscontrol.php, loginTwoWebServices.php), Facebook login and the
 * forgotten-password request. A reply whose success is not "1" shows the server's message.
 */
public class LoginPresenter implements ILoginPresenter {

    /**
     * Sent as the app version on email login only; sign-up and Facebook registration do not
     * include it.
     */
    private static final String CUSTOM_APP_VERSION = "mypersonaltrainer";

    private final ILoginActivityView view;
    private final Context context;

    public LoginPresenter(ILoginActivityView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void facebookLogin(CallbackManager callbackManager) {
        // The callback is registered on the given manager before the login starts, so the result
        // reaches it once the caller forwards activity results to that same manager.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The email is not part of the token, so it is asked for before the view goes on.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                        (object, response) -> {
                            // A null JSON object and a missing or empty email field both count as
                            // failure, because optString returns an empty string for an absent
                            // key.
                            if (object == null || object.optString("email").isEmpty()) {
                                view.errorOnFacebookLoginAuthentication(context.getString(R.string.something_went_wrong));
                            } else {
                                view.successFulFacebookLoginAuthentication(object.optString("email"), loginResult.getAccessToken());
                            }
                        });
                Bundle parameters = new Bundle();
                // Asks the Graph API for id, name and email, but only email is read back.
                parameters.putString("fields", "id,name,email");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                view.errorOnFacebookLoginAuthentication("Facebook login cancelled");
            }

            @Override
            public void onError(FacebookException error) {
                // Concatenating with an empty string turns a null message into the text "null"
                // instead of passing null to the view.
                view.errorOnFacebookLoginAuthentication("" + error.getMessage());
            }
        });
        // The context must be an Activity here, or the cast throws ClassCastException.
        LoginManager.getInstance().logInWithReadPermissions((Activity) context, Collections.singletonList("email"));
    }

    /**
     * "signup" creates the account from the user's name, email and password; any other action
     * logs in with the email and password.
     */
    @Override
    public void authenticateUserLogin(User user, String action) {
        // Reads email and password, and the user name for sign-up, from the User built by the
        // screen.
        User.UserData data = user.getDataNoArray();
        Observable<User> request;
        // Any value other than "signup", including "login", takes the login branch.
        if (action.equals("signup")) {
            Map<String, String> params = new HashMap<>();
            params.put("userSignUp", "1");
            params.put("user_name", data.getUser_name());
            params.put("email", data.getEmail());
            params.put("password", data.getPassword());
            params.put("trainer", "1");
            params.put("mobile", "1");
            params.put("platform", "android");
            request = NetworkService.Factory.create("user").userSignUp(params, TimeZone.getDefault().getID());
        } else {
            request = NetworkService.Factory.create("user").userLogin(data.getEmail(), data.getPassword(),
                    CUSTOM_APP_VERSION, "1", "android", "1", TimeZone.getDefault().getID());
        }
        // The action is passed on unchanged so send can route the reply: "signup" to the sign-up
        // callback, anything else to plain login.
        send(request, action);
    }

    @Override
    public void registerFacebookUser(String email, AccessToken accessToken) {
        // The SDK user id and token identify the Facebook account, and the email is the one taken
        // from the Graph reply in facebookLogin.
        Map<String, String> params = new HashMap<>();
        params.put("userLoginFb", "1");
        params.put("email", email);
        params.put("fb_id", accessToken.getUserId());
        params.put("fb_token", accessToken.getToken());
        params.put("mobile", "1");
        params.put("platform", "android");
        // The action "facebook" makes send route a successful reply to validLoginDetailsfb.
        send(NetworkService.Factory.create("user").userLoginFb(params, TimeZone.getDefault().getID()), "facebook");
    }

    @Override
    public void forgotUserLogin(String email, String action) {
        // The action given here, "forgot" per the interface, makes send show the reply message
        // whatever its success value.
        send(NetworkService.Factory.create("user").userForgot(email, "1", "android"), action);
    }

    private void send(Observable<User> request, String action) {
        if (!Utils.DETECT_INTERNET_CONNECTION(context)) {
            view.noInternetConnection(context.getString(R.string.no_internet_connection));
            return;
        }
        view.showProgress();
        // Calling observeOn before subscribeOn still works: subscribeOn moves the upstream
        // subscription to io wherever it appears, and observeOn moves onNext to the main thread.
        request.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<User>() {
                    @Override
                    public void onNext(User res) {
                        view.hideProgress();
                        // The order of these tests matters: any failed reply and every forgot
                        // reply are handled first, so the branches below see only successful
                        // sign-up, Facebook or login replies.
                        if (!res.getSuccess().equals("1") || action.equals("forgot")) {
                            // The forgotten-password reply is shown as it comes, whether it
                            // succeeded or not.
                            view.inValidLoginDetails(res.getMessage());
                        } else if (action.equals("signup")) {
                            view.validLoginDetailsSignup(res);
                        } else if (action.equals("facebook")) {
                            view.validLoginDetailsfb(res);
                        } else {
                            // Plain email login, and any action string not matched above, ends
                            // here.
                            view.validLoginDetails(res);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideProgress();
                        // The exception text is dropped, so the view always gets the generic
                        // message.
                        view.onError(context.getString(R.string.something_went_wrong));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
