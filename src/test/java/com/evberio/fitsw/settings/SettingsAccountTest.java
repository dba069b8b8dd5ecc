/*
 * Robolectric tests that drive the account settings through their real screens and check the
 * results with TestSession logins. One test opens the settings menu from the home drawer, taps
 * each row and checks that the matching settings activity is the next one started. Another
 * switches a trainer login to a client. It first checks the empty-code and unknown-code refusals
 * shown in a snackbar, then confirms a valid code and checks both the user handed to the home
 * screen and a fresh login. The last test walks a cancellation from the settings screen, through
 * the reason form and its confirmation dialog, to the login screen.
 */
package com.evberio.fitsw.settings;

import static com.evberio.fitsw.TestSession.started;
import static com.evberio.fitsw.TestSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.account.CancelAccountActivity;
import com.evberio.fitsw.activity.account.LoginActivity;
import com.evberio.fitsw.activity.base.HomeScreenActivity;
import com.evberio.fitsw.activity.settings.SettingsAccountActivity;
import com.evberio.fitsw.activity.settings.SettingsAutomatedEmailsActivity;
import com.evberio.fitsw.activity.settings.SettingsClientPermissionsActivity;
import com.evberio.fitsw.activity.settings.SettingsDeviceActivity;
import com.evberio.fitsw.activity.settings.SettingsGeneralActivity;
import com.evberio.fitsw.activity.settings.SettingsPushNotificationsActivity;
import com.evberio.fitsw.activity.settings.SettingsWelcomeVideoActivity;
import com.evberio.fitsw.fragment.app.SettingsFragment;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.utils.HomeScreenDrawerManager;
import com.evberio.fitsw.utils.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** J98: the settings menu opens each settings screen; J100: a trainer becomes a client, and an account is cancelled. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAccountTest {

    /**
     * The Robolectric application; its shadow records the activities started by the menu rows.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void settingsMenuOpensEachScreen() {
        HomeScreenActivity home = TestSession.logIn("gym@fitsw.test", "gym123");
        home.triggerDrawerSelection(HomeScreenDrawerManager.SETTINGS);
        // A one-element array lets the lambda store the fragment it finds, since a captured local
        // must be effectively final; the await ends once the settings fragment fills the content
        // container.
        Fragment[] menu = new Fragment[1];
        await(() -> (menu[0] = home.getSupportFragmentManager().findFragmentById(R.id.fragment_content)) instanceof SettingsFragment);

        // Rows and screens pair by index: tapping rows[i] must start screens[i], so both arrays
        // must keep the same order and length.
        int[] rows = {R.id.tvSettingsGeneral, R.id.tvSettingsAccount, R.id.tvSettingsAutomatedEmails, R.id.tvSettingsClientPermissions,
                R.id.tvSettingsDevice, R.id.tvSettingsPushNotifications, R.id.tvSettingsWelcomeVideo};
        Class<?>[] screens = {SettingsGeneralActivity.class, SettingsAccountActivity.class, SettingsAutomatedEmailsActivity.class,
                SettingsClientPermissionsActivity.class, SettingsDeviceActivity.class, SettingsPushNotificationsActivity.class,
                SettingsWelcomeVideoActivity.class};
        for (int i = 0; i < rows.length; i++) {
            menu[0].requireView().findViewById(rows[i]).performClick();
            // getNextStartedActivity takes the oldest recorded start off the queue, so each tap is
            // checked against the intent it produced rather than an earlier one.
            assertEquals(screens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void trainerBecomesAClientOfTheTrainerWhoseCodeIsGiven() {
        TestSession.login("trainer@fitsw.test", "trainer123");
        SettingsAccountActivity screen = Robolectric.buildActivity(SettingsAccountActivity.class).setup().get();
        // Switching the account type reveals the trainer code field, which must be visible before
        // any code is entered.
        screen.findViewById(R.id.profile_switch_account_type).performClick();
        EditText code = screen.findViewById(R.id.etProfileTrainerId);
        assertEquals(View.VISIBLE, code.getVisibility());

        // With the field still empty, the change button is refused with the invalid-code message,
        // and no dialog is confirmed.
        screen.findViewById(R.id.change_code_button).performClick();
        // snackbar returns null while no snackbar is shown, so the condition stays false until the
        // message appears rather than throwing.
        await("the code asked for", () -> screen.getString(R.string.invalid_trainer_code).equals(snackbar(screen)));
        code.setText("99");
        confirm(screen);
        // Code 99 passes the confirmation but is refused with this exact message.
        await("the refusal", () -> "No trainer was found for that trainer code.".equals(snackbar(screen)));

        code.setText("1");
        confirm(screen);
        // The intent that opens the home screen carries the updated user under the "detail" extra.
        User stored = started(HomeScreenActivity.class).getParcelableExtra("detail");
        assertEquals("0", stored.getDataNoArray().getTrainer());
        // A fresh login shows the change is kept by the account, not only on the intent.
        assertTrue(TestSession.login("trainer@fitsw.test", "trainer123").getDataNoArray().isUserAClient());
    }

    @Test
    public void accountIsCancelledWithTheReasonGiven() {
        TestSession.login("bob@fitsw.test", "bob123");
        SettingsAccountActivity settings = Robolectric.buildActivity(SettingsAccountActivity.class).setup().get();
        settings.findViewById(R.id.tv_cancel_account_text).performClick();
        // Built from the intent the settings screen started, so the cancel screen receives
        // whatever extras the app passed.
        CancelAccountActivity screen = Robolectric.buildActivity(CancelAccountActivity.class, started(CancelAccountActivity.class))
                .setup().get();
        EditText reason = screen.findViewById(R.id.et_reason);
        screen.findViewById(R.id.cancel_account_button).performClick();
        // String.valueOf turns a null error into the text "null", so a missing error fails the
        // comparison instead of throwing.
        assertEquals(screen.getString(R.string.cancel_account_reason_required), String.valueOf(reason.getError()));

        reason.setText("Moving abroad");
        screen.findViewById(R.id.cancel_account_button).performClick();
        // The confirmation is an alert dialog; its OK button is found by its text in the dialog's
        // view tree.
        click(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), screen.getString(R.string.ok));
        started(LoginActivity.class);
        // After cancelling, the stored user is gone on the device and the old password no longer
        // logs in.
        assertNull(PrefManager.getInstance(app).getUser());
        assertFalse(TestSession.canLogIn("bob@fitsw.test", "bob123"));
    }

    /** Taps the change button and confirms the warning. */
    private static void confirm(SettingsAccountActivity screen) {
        screen.findViewById(R.id.change_code_button).performClick();
        click(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), screen.getString(R.string.ok));
    }

    /**
     * Finds the Material snackbar's text view by the library's id; the result is null when no
     * snackbar is attached to the activity's views.
     */
    private static String snackbar(Activity activity) {
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /**
     * A depth-first search of the view tree: it clicks the first TextView (a Button counts) whose
     * text equals the given text and returns that performClick result, or false when nothing
     * matches. Because the search stops at the first match, an earlier view with the same text
     * would take the click.
     */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
