/*
 * Drives password login, forgotten-password, push-token and Facebook sign-in through
 * LoginPresenter and FcwTokenPresenter, with an in-test view that records each callback as a
 * string, in order. A successful login makes the view set the refresh expiry and send the saved
 * device token, and every token outcome stores the remembered user in PrefManager, so the stored
 * preferences can be checked afterwards. Each flow is asynchronous: a test starts it, calls await
 * until the view's finished counter grows, then reads the recorded calls by index.
 */
package com.evberio.fitsw.presenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.utils.LoginHelper;
import com.evberio.fitsw.utils.PrefManager;
import com.evberio.fitsw.view.ILoginActivityView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The account jobs through LoginPresenter and FcwTokenPresenter against the backend stand-in. The
 * view does what LoginActivity does with each callback (LoginActivity itself needs the home screen
 * to compile).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {

    private Context context;
    /**
     * Rebuilt for every test in setUp, so call indices start at 0 and the counter at zero in each
     * test.
     */
    private LoginView view;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        view = new LoginView();
    }


    @Test
    public void trainerLogsInAndGoesHome() {
        // Saved before login because loggedIn sends whatever token PrefManager holds; the Facebook
        // test saves none and gets the invalid-token outcome instead.
        PrefManager.getInstance(context).saveUserFCMToken("device-token-1");
        new LoginPresenter(view, context).authenticateUserLogin(credentials("trainer@fitsw.test", "trainer123"), "login");
        // Returns after the token outcome, not after validLoginDetails, because loggedIn records
        // its call without ending the flow.
        await();

        assertEquals("validLoginDetails", view.calls.get(0));
        assertEquals("onFcwTokenSent", view.calls.get(1));
        User stored = PrefManager.getInstance(context).getUser();
        assertEquals("trainer@fitsw.test", stored.getDataNoArray().getEmail());
        // The trainer flag comes back as the string "1", not as a boolean.
        assertEquals("1", stored.getDataNoArray().getTrainer());
        assertNotNull(stored.getDataNoArray().getAccessToken());
        // Expected expiry is two months from now; the one-minute tolerance of 60_000 ms covers the
        // time between setRefreshExpiration and this Calendar.
        Calendar expiry = Calendar.getInstance();
        expiry.add(Calendar.MONTH, 2);
        assertTrue(Math.abs(PrefManager.getInstance(context).getRefreshTokenDate() - expiry.getTimeInMillis()) < 60_000);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        new LoginPresenter(view, context).authenticateUserLogin(credentials("trainer@fitsw.test", "wrong"), "login");
        await();

        // A refused login ends the flow at inValidLoginDetails, so no token is sent and goHome
        // never runs, which is why no user is expected in the preferences.
        assertEquals("inValidLoginDetails: Incorrect email or password.", view.calls.get(0));
        assertEquals(null, PrefManager.getInstance(context).getUser());
    }

    @Test
    public void forgottenPasswordShowsTheServersAnswer() {
        LoginPresenter presenter = new LoginPresenter(view, context);
        // One presenter serves both requests, and each await waits for one more ended flow, so the
        // answers land at indices 0 and 1.
        presenter.forgotUserLogin("alice@fitsw.test", "forgot");
        await();
        presenter.forgotUserLogin("nobody@fitsw.test", "forgot");
        await();

        // Both the success and the unknown-address answer arrive through inValidLoginDetails; only
        // the start of the longer success message is compared.
        assertTrue(view.calls.get(0).startsWith("inValidLoginDetails: An email with instructions"));
        assertEquals("inValidLoginDetails: No account was found for that email address.", view.calls.get(1));
    }

    @Test
    public void pushTokenIsSentWithTheNewAccessToken() {
        PrefManager.getInstance(context).saveUserFCMToken("device-token-2");
        new LoginPresenter(view, context).authenticateUserLogin(credentials("alice@fitsw.test", "alice123"), "login");
        await();
        // Index 1, because index 0 holds validLoginDetails from the same flow.
        assertEquals("onFcwTokenSent", view.calls.get(1));

        // A stale access token is refused, and the login screen still goes home.
        User user = PrefManager.getInstance(context).getUser();
        // Sent directly with this view, so the outcome becomes the third call; userRemember is
        // still set from the login, so goHome stores the user again.
        user.getDataNoArray().setAccessToken("stale");
        new FcwTokenPresenter(view, context, false).sendFCMToken(user, "device-token-2");
        await();
        assertTrue(view.calls.get(2).startsWith("onInvalidFcwTokenSent"));
    }

    @Test
    public void facebookLoginOfAKnownEmailGoesHome() {
        // A plain activity hosts the presenter so that its shadow records the activity started for
        // a result by facebookLogin.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CallbackManager callbackManager = CallbackManager.Factory.create();
        // Kept on the view because successFulFacebookLoginAuthentication continues the flow
        // through presenter.registerFacebookUser.
        view.presenter = new LoginPresenter(view, activity);
        view.presenter.facebookLogin(callbackManager);

        // The stand-in Facebook screen: the user types Bob's e-mail and continues.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Builds the started sign-in screen from the captured intent so its form can be filled as
        // a user would.
        FacebookActivity facebook = Robolectric.buildActivity(FacebookActivity.class, started.intent).setup().get();
        // The form is the first child of the content view; child 1 is the e-mail field and child 3
        // the button clicked below.
        ViewGroup form = (ViewGroup) ((ViewGroup) facebook.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText("bob@fitsw.test");
        form.getChildAt(3).performClick();
        // Hands the screen's result code and intent to the callback manager, which routes them to
        // the callback that facebookLogin registered.
        callbackManager.onActivityResult(started.requestCode, shadowOf(facebook).getResultCode(), shadowOf(facebook).getResultIntent());
        await();

        assertEquals("validLoginDetailsfb", view.calls.get(0));
        // No device token was saved in this test, so sending fails with this message, yet goHome
        // still stores the user.
        assertEquals("onInvalidFcwTokenSent: No device token was sent.", view.calls.get(1));
        User stored = PrefManager.getInstance(context).getUser();
        assertEquals("bob@fitsw.test", stored.getDataNoArray().getEmail());
        // A known e-mail is expected to come back as not a new sign-up, "0".
        assertEquals("0", stored.getNewSignUp());
    }

    /**
     * Builds a User holding only an e-mail and a password, the input authenticateUserLogin takes.
     */
    private static User credentials(String email, String password) {
        User.UserData data = new User.UserData();
        data.setEmail(email);
        data.setPassword(password);
        User user = new User();
        user.setData(data);
        return user;
    }

    /** Runs the main looper until the view has had its last callback of the flow. */
    private void await() {
        // Reads the counter before waiting, so await returns only once at least one more flow has
        // ended after this call.
        int before = view.finished;
        TestSession.await("the flow's last callback", () -> view.finished > before);
    }

    /**
     * Follows LoginActivity: a valid login sets the expiry and sends the FCM token; every token
     * outcome saves the user and goes home; a Facebook account is registered with the server.
     */
    private class LoginView implements ILoginActivityView {
        /**
         * Every callback in arrival order, including those that do not end a flow.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Counts only ended flows; await compares against it.
         */
        int finished;
        LoginPresenter presenter;
        /**
         * Null until a login succeeds, so flows that fail before the token step store nothing.
         */
        private User userRemember;

        /**
         * Records and counts together; a call recorded with calls.add alone, as in loggedIn,
         * leaves await waiting.
         */
        private void end(String call) {
            calls.add(call);
            finished++;
        }

        @Override
        public void validLoginDetails(User user) {
            loggedIn("validLoginDetails", user);
        }

        @Override
        public void validLoginDetailsfb(User user) {
            loggedIn("validLoginDetailsfb", user);
        }

        private void loggedIn(String call, User user) {
            calls.add(call);
            userRemember = user;
            // Sets the expiry first, then sends the token whose outcome ends the flow.
            new LoginHelper(context).setRefreshExpiration();
            new FcwTokenPresenter(this, context, false).sendFCMToken(user, PrefManager.getInstance(context).getUserFCMToken());
        }

        @Override
        public void onFcwTokenSent(User res) {
            goHome();
            end("onFcwTokenSent");
        }

        @Override
        public void onInvalidFcwTokenSent(String message) {
            goHome();
            end("onInvalidFcwTokenSent: " + message);
        }

        @Override
        public void onFtwError(String message) {
            goHome();
            end("onFtwError: " + message);
        }

        private void goHome() {
            if (userRemember != null) {
                PrefManager.getInstance(context).saveUser(userRemember);
            }
        }

        @Override
        public void inValidLoginDetails(String message) {
            end("inValidLoginDetails: " + message);
        }

        @Override
        public void onError(String message) {
            end("onError: " + message);
        }

        @Override
        public void noInternetConnection(String message) {
            end("noInternetConnection: " + message);
        }

        @Override
        public void validLoginDetailsSignup(User user) {
            end("validLoginDetailsSignup");
        }

        @Override
        public void validLoginDetailsGoogle(User user) {
            end("validLoginDetailsGoogle");
        }

        @Override
        public void showProgress() {
        }

        @Override
        public void hideProgress() {
        }

        @Override
        public void errorOnFacebookLoginAuthentication(String message) {
            end("errorOnFacebookLoginAuthentication: " + message);
        }

        @Override
        public void successFulFacebookLoginAuthentication(String email, AccessToken accessToken) {
            // Continues into registration rather than ending the flow; the registered account
            // arrives later through validLoginDetailsfb.
            presenter.registerFacebookUser(email, accessToken);
        }
    }
}
