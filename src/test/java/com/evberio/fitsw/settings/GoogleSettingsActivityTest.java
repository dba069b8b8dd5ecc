/*
 * Toggles which Fit data a client shares with the trainer on the settings screen. It checks the
 * saved permissions, what the trainer can then read, and that the purge turns sharing off. Each
 * tap is saved to the server, and TestSession.settle lets pending work finish before the
 * permissions are read back through UserRepository.
 */
package com.evberio.fitsw.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.account.GoogleSettingsActivity;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.user.Permission;
import com.evberio.fitsw.network.repository.UserRepository;
import com.evberio.fitsw.utils.PrefManager;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** J108: which Fit data the client's trainer may see, saved switch by switch (locked while all data is off), and the purge that stops all sharing. */
@RunWith(RobolectricTestRunner.class)
public class GoogleSettingsActivityTest {

    /**
     * Reads the checked state of a switch or other compound button on the screen.
     */
    private static boolean checked(Activity activity, int id) {
        return ((CompoundButton) activity.findViewById(id)).isChecked();
    }

    /**
     * Reads the records of one type stored for client id 4, using the session of the user given.
     */
    private static JsonArray readings(User trainer, String action, String type) {
        return TestSession.call(trainer, "/api/wearables/api.php", "action", action, "client_id", "4", "type", type).getAsJsonArray("data");
    }

    @Test
    public void sharedDataTypesAreSavedAndThePurgeStopsAllSharing() {
        TestSession.login("bob@fitsw.test", "bob123");
        GoogleSettingsActivity screen = Robolectric.buildActivity(GoogleSettingsActivity.class).setup().get();
        TestSession.settle();
        User user = PrefManager.getInstance(screen).getUser();
        assertFalse(checked(screen, R.id.switchAllFitData));
        // The steps switch is not clickable while all data is off, so all data has to be switched
        // on first; the order of the three taps matters.
        assertFalse("a type is locked while all data is off", screen.findViewById(R.id.switchSteps).isClickable());
        screen.findViewById(R.id.switchAllFitData).performClick();
        screen.findViewById(R.id.switchSteps).performClick();
        screen.findViewById(R.id.switchWeight).performClick();
        TestSession.settle();

        Map<String, Permission> saved = UserRepository.getInstance().getDataPermissions(user).blockingGet().getData();
        assertEquals(Integer.valueOf(1), saved.get("all_data").getValue());
        assertEquals(Integer.valueOf(1), saved.get("steps").getValue());
        // Heart rate was never switched on, so its permission stays 0.
        assertEquals(Integer.valueOf(0), saved.get("heart_rate").getValue());
        // One steps record and one heart rate record are stored as the client, so the trainer
        // reads below can tell a shared type from an unshared one.
        TestSession.call(user, "/api/wearables/api.php", "action", "createSteps", "steps[0][value]", "4200");
        TestSession.call(user, "/api/wearables/api.php", "action", "createHealthData", "type", "heart_rate", "data[0][value]", "61");
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        // With steps shared the trainer gets the one record, while the unshared heart rate gives
        // none.
        assertEquals("the trainer sees the steps shared", 1, readings(trainer, "readSteps", "steps").size());
        assertEquals("but not the heart rate", 0, readings(trainer, "readHealthData", "heart_rate").size());

        // The purge asks for confirmation, and all_data is expected back at 0 only after its
        // positive button is pressed.
        screen.findViewById(R.id.btnPurgeFitData).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSession.settle();
        assertEquals(Integer.valueOf(0), UserRepository.getInstance().getDataPermissions(user).blockingGet().getData().get("all_data").getValue());
    }
}
