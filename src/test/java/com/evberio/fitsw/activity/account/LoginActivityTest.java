/*
 * Drives the login screen under Robolectric. A stored user is sent straight to the home screen,
 * and the activity finishes. An empty form sets errors on both fields and starts no screen. The
 * forgotten-password dialog first shows an error for an empty e-mail. After a valid address is
 * typed, the test waits with TestSession.await until a snackbar confirms that the reset was sent.
 */
package com.evberio.fitsw.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.base.HomeScreenActivity;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.utils.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The login screen's own checks: auto-login from the stored user, empty fields refused before any request; the forgotten password (J4). */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void storedUserGoesStraightHome() {
        // A user holding only an e-mail is enough here for the screen to treat it as logged in.
        User.UserData data = new User.UserData();
        data.setEmail("trainer@fitsw.test");
        User user = new User();
        user.setData(data);
        PrefManager.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);

        // Only create() runs, so the redirect is seen as it happens in onCreate, before the form
        // is ever shown.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).create().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeScreenActivity.class.getName(), next.getComponent().getClassName());
        // The login screen finishes, so going back from home does not return to it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyFieldsAreRefused() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // Both fields are left empty, so the check must fail before any request is made.
        activity.findViewById(R.id.bt_login).performClick();

        assertEquals(activity.getString(R.string.invalid_email), ((EditText) activity.findViewById(R.id.etLogin)).getError().toString());
        assertEquals(activity.getString(R.string.invalid_password), ((EditText) activity.findViewById(R.id.etPassword)).getError().toString());
        // Null means no screen was started, so the refused form never reached the log-in.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void forgottenPasswordAsksForTheEmailThenSendsTheReset() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.forgot_password_link).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first tap comes with an empty input, so the dialog stays open and shows its inline
        // error instead of sending.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        View error = dialog.findViewById(R.id.ll_img);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(activity.getString(R.string.invalid_email), ((TextView) error.findViewById(R.id.error_mobicash)).getText().toString());

        ((EditText) dialog.findViewById(R.id.et_input)).setText("alice@fitsw.test");
        // The second tap, now with an address, sends the reset request to the test backend.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A one-element array lets the lambda keep the view it found, because a lambda can only
        // capture an effectively final variable.
        TextView[] snackbar = new TextView[1];
        // The snackbar appears only after the reply arrives on a background thread. await idles
        // the main looper between polls and fails after 30 s.
        TestSession.await("the reset sent", () -> (snackbar[0] = activity.findViewById(com.google.android.material.R.id.snackbar_text)) != null
                && snackbar[0].getText().toString().endsWith("has been sent to alice@fitsw.test."));
    }
}
