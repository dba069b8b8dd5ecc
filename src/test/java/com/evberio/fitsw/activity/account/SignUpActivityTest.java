/*
 * Fills the sign-up form's name, e-mail and password and taps sign-up. It then waits until the
 * activity finishes, which here marks a completed sign-up. Finally it logs in with the new
 * credentials through TestSession.login, which fails the test when the log-in is refused, and
 * checks the stored name and trainer flag.
 */
package com.evberio.fitsw.activity.account;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Sign up on SignUpActivity, then log in as the new account. */
@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

    @Test
    public void signUpThenLogInAsTheNewAccount() {
        ActivityController<SignUpActivity> controller = Robolectric.buildActivity(SignUpActivity.class).setup();
        SignUpActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.et_sign_up_name)).setText("Nina New");
        ((EditText) activity.findViewById(R.id.et_sign_up_email)).setText("nina@fitsw.test");
        ((EditText) activity.findViewById(R.id.et_sign_up_password)).setText("nina123");
        activity.findViewById(R.id.bt_sign_up).performClick();

        // isFinishing is polled while the main looper idles, so the sign-up reply can be handled;
        // the wait fails after 30 s.
        TestSession.await("the sign-up", activity::isFinishing);

        User user = TestSession.login("nina@fitsw.test", "nina123");
        assertEquals("Nina New", user.getDataNoArray().getUser_name());
        // The new account logs in with trainer set to "1", so a self sign-up here gives a trainer
        // account.
        assertEquals("1", user.getDataNoArray().getTrainer());
    }
}
