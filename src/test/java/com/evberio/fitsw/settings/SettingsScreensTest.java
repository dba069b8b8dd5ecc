/*
 * Robolectric tests for the individual settings screens, each opening the real activity after a
 * TestSession login and driving its widgets. Server-side settings are checked either by reopening
 * the screen or through stored(), which asks the repository for the current preferences of the
 * logged-in user. Device-only settings are checked in the app's private shared preferences. Most
 * tests wait for the loaded state with await before acting, then call settle so the saves finish
 * before anything reads them back. The units and permissions tests leave the account values as
 * they found them.
 */
package com.evberio.fitsw.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.settings.SettingsAutomatedEmailsActivity;
import com.evberio.fitsw.activity.settings.SettingsClientPermissionsActivity;
import com.evberio.fitsw.activity.settings.SettingsDeviceActivity;
import com.evberio.fitsw.activity.settings.SettingsGeneralActivity;
import com.evberio.fitsw.activity.settings.SettingsPushNotificationsActivity;
import com.evberio.fitsw.activity.settings.SettingsWelcomeVideoActivity;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.user.AutoEmailSettings;
import com.evberio.fitsw.model.revamped.user.PushNotificationSetting;
import com.evberio.fitsw.model.revamped.user.UserPreferences;
import com.evberio.fitsw.network.repository.UserRepository;
import com.evberio.fitsw.utils.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** The settings screens (J99, J101-J105): each change is saved as it is made and read back on the next open. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /**
     * setup() creates, starts, resumes and shows the activity, so its views are ready when it is
     * returned.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Works for any switch or checkbox, since both extend CompoundButton; any other view type
     * throws ClassCastException.
     */
    private static boolean checked(Activity activity, int id) {
        return ((CompoundButton) activity.findViewById(id)).isChecked();
    }

    @Test
    public void measurementUnitsChosenAreReadBackOnTheNextOpen() {
        TestSession.login("gym@fitsw.test", "gym123");
        SettingsGeneralActivity first = open(SettingsGeneralActivity.class);
        Spinner units = first.findViewById(R.id.spinnerUnits);
        // The account starts on the second unit option; waiting for it also shows that the saved
        // value has loaded before the selection is changed.
        TestSession.await(() -> units.getSelectedItemPosition() == 1);
        units.setSelection(0);
        // The save must finish before the screen is opened again, or the reopened screen could
        // read the old value.
        TestSession.settle();

        // Each new instance reads the setting afresh, so position 0 here comes from the save
        // above.
        Spinner reopened = open(SettingsGeneralActivity.class).findViewById(R.id.spinnerUnits);
        TestSession.settle();
        assertEquals(0, reopened.getSelectedItemPosition());
        // Switching back to 1 and reading it again proves both directions, so a value stuck at a
        // default cannot pass, and the account ends where it began.
        reopened.setSelection(1);
        TestSession.settle();
        Spinner third = open(SettingsGeneralActivity.class).findViewById(R.id.spinnerUnits);
        TestSession.await(() -> third.getSelectedItemPosition() == 1);
    }

    @Test
    public void automatedEmailSwitchesAreSavedEachOnItsOwn() {
        TestSession.login("trainer@fitsw.test", "trainer123");
        SettingsAutomatedEmailsActivity first = open(SettingsAutomatedEmailsActivity.class);
        // The chat-message switch coming on shows that the saved settings have loaded.
        TestSession.await(() -> checked(first, R.id.profileSwitchMeNewMessageClient));
        assertFalse(checked(first, R.id.profileSwitchCopyCertainEmails));
        // Each click flips one switch: the trainer's message e-mail goes off and the copying of
        // e-mails goes on.
        first.findViewById(R.id.profileSwitchMeNewMessageClient).performClick();
        first.findViewById(R.id.profileSwitchCopyCertainEmails).performClick();
        TestSession.settle();

        // "1" and "0" are the stored forms of on and off.
        AutoEmailSettings saved = stored().getAutomated_emails();
        assertEquals("1", saved.getTrainer().getCc_on_emails());
        assertEquals("0", saved.getTrainer().getChat_message());
        // the e-mail to the clients about messages is a setting of its own
        assertEquals("1", saved.getClient().getChat_message());
    }

    /** The preferences as the server now holds them, read with the app's own call. */
    private static UserPreferences stored() {
        // blockingGet waits for the single response and throws if the request fails; the user
        // passed is whoever PrefManager holds, so the last login decides whose preferences are
        // read.
        return UserRepository.getInstance().getUserPreferences(PrefManager.getInstance(RuntimeEnvironment.getApplication()).getUser())
                .blockingGet().getData();
    }

    @Test
    public void clientPermissionTakenAwayReachesTheClientsLogin() {
        TestSession.login("trainer@fitsw.test", "trainer123");
        SettingsClientPermissionsActivity screen = open(SettingsClientPermissionsActivity.class);
        // Both permissions start granted, so each click below withdraws one.
        TestSession.await(() -> checked(screen, R.id.switchEditWorkout) && checked(screen, R.id.switchFoodList));
        screen.findViewById(R.id.switchEditWorkout).performClick();
        screen.findViewById(R.id.switchFoodList).performClick();
        TestSession.settle();

        // The client's own login carries the permissions, so this checks what the client receives,
        // not just what the trainer's screen shows.
        User client = TestSession.login("bob@fitsw.test", "bob123");
        assertEquals("0", client.getDataNoArray().getWorkout_edit());
        assertEquals("0", client.getDataNoArray().getFood_edit());
        // Diet editing was not touched and stays "1", showing that each switch saves only its own
        // permission.
        assertEquals("1", client.getDataNoArray().getDiet_edit());

        // the other tests' clients edit their workouts: the permissions go back as they were
        TestSession.login("trainer@fitsw.test", "trainer123");
        // The same open screen is used again; the repeat clicks grant both permissions back.
        screen.findViewById(R.id.switchEditWorkout).performClick();
        screen.findViewById(R.id.switchFoodList).performClick();
        TestSession.settle();
        // stored() reads with the trainer login made just above.
        assertEquals("1", stored().getEdit_permissions().get("workout"));
    }

    @Test
    public void timerSoundPickerOpensOnTheSoundKeptOnTheDeviceAndKeepsThePick() {
        TestSession.login("alice@fitsw.test", "alice123");
        // The permission is granted before the screen opens, so the tap can lead straight to the
        // picker checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Uri sound = Uri.parse("content://media/internal/audio/media/7");
        // The kept sound goes into the package-named private preferences file under
        // timer_notification_sound; commit writes it synchronously, before the screen opens.
        RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName(), Context.MODE_PRIVATE)
                .edit().putString("timer_notification_sound", sound.toString()).commit();
        SettingsDeviceActivity screen = open(SettingsDeviceActivity.class);
        screen.findViewById(R.id.tv_timer_sound_name).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
        // The picker must open on the kept sound, passed as the existing-ringtone extra.
        assertEquals(sound, picker.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI));

        Uri picked = Uri.parse("content://media/internal/audio/media/9");
        // Delivers the picker's answer the way onActivityResult would get it, with the new sound
        // in the picked-URI extra.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, picked));
        assertEquals("N/A", ((TextView) screen.findViewById(R.id.tv_timer_sound_name)).getText().toString());
        // The pick replaces the kept sound in the same preferences file.
        assertEquals(picked.toString(), RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication()
                .getPackageName(), Context.MODE_PRIVATE).getString("timer_notification_sound", null));
    }

    @Test
    public void pushNotificationTypesAreSavedAndMessagesStayOnTheDevice() {
        TestSession.login("trainer@fitsw.test", "trainer123");
        SettingsPushNotificationsActivity screen = open(SettingsPushNotificationsActivity.class);
        // Both switches start on, so the clicks below turn them off.
        TestSession.await(() -> checked(screen, R.id.switchNewEvents) && checked(screen, R.id.switchMessages));
        screen.findViewById(R.id.switchNewEvents).performClick();
        screen.findViewById(R.id.switchMessages).performClick();
        TestSession.settle();

        Map<String, PushNotificationSetting> saved = stored().getNotification_settings();
        // Turning off new events sets event_added to 0, while event_completed, which was not
        // touched, stays 1.
        assertEquals(Integer.valueOf(0), saved.get("event_added").getAllow_emit());
        assertEquals(Integer.valueOf(1), saved.get("event_completed").getAllow_emit());
        // The messages switch is not in the server's map: it is kept on the device under
        // messaging_service, read with a default of true, so false proves it was written.
        assertFalse(screen.getSharedPreferences(screen.getPackageName(), Context.MODE_PRIVATE).getBoolean("messaging_service", true));
    }

    @Test
    public void welcomeLinkIsSavedWhenTheFieldIsLeftAndResetOnRequest() {
        TestSession.login("gym@fitsw.test", "gym123");
        SettingsWelcomeVideoActivity screen = open(SettingsWelcomeVideoActivity.class);
        EditText clientLink = screen.findViewById(R.id.etClientWelcomeLink);
        EditText trainerLink = screen.findViewById(R.id.etTrainerWelcomeLink);
        // The links are saved when their field loses focus: moving focus to the trainer field
        // saves the client link, and focusing the client field again saves the trainer link.
        clientLink.requestFocus();
        clientLink.setText("https://www.youtube.com/watch?v=clientWelcome1");
        trainerLink.requestFocus();
        trainerLink.setText("https://www.youtube.com/watch?v=trainerWelcome");
        clientLink.requestFocus();
        TextView current = screen.findViewById(R.id.tvClientCurrentLink);
        TextView trainerCurrent = screen.findViewById(R.id.tvTrainerCurrentLink);
        // the two saves answer in either order: wait until the screen shows both
        TestSession.await(() -> "https://www.youtube.com/watch?v=trainerWelcome".equals(trainerCurrent.getText().toString())
                && "https://www.youtube.com/watch?v=clientWelcome1".equals(current.getText().toString()));

        // A second instance loads the links afresh, showing that they were stored and not only
        // displayed.
        SettingsWelcomeVideoActivity again = Robolectric.buildActivity(SettingsWelcomeVideoActivity.class).setup().get();
        TextView reread = again.findViewById(R.id.tvClientCurrentLink);
        TestSession.await(() -> "https://www.youtube.com/watch?v=clientWelcome1".equals(reread.getText().toString()));
        // Reset asks for confirmation; the positive button of the latest dialog, cast to the
        // platform AlertDialog that getLatestDialog returns, confirms it.
        again.findViewById(R.id.btnResetClientLink).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Only the client link clears; the trainer link, checked next, is kept.
        TestSession.await(() -> reread.getText().toString().isEmpty());
        assertEquals("https://www.youtube.com/watch?v=trainerWelcome",
                ((TextView) again.findViewById(R.id.tvTrainerCurrentLink)).getText().toString());
    }
}
