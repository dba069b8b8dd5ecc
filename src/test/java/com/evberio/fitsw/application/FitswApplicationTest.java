/*
 * The first test checks that Robolectric made the FitswApplication subclass. It also checks that
 * start-up created two notification channels and that the play_store_version setting reads empty.
 * The second logs in the trainer and then the client, so the client is the stored user. Through
 * the trainer's credentials it turns off the client's workout_edit setting. Starting any activity
 * brings the app to the foreground, and the test waits for the stored user to show the new
 * permission and a new access token that the backend accepts.
 */
package com.evberio.fitsw.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;

import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.utils.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J119: the application starts with its notification channels and update-check settings; J120: coming back to the foreground refreshes the access token and a client's permissions. */
@RunWith(RobolectricTestRunner.class)
public class FitswApplicationTest {

    @Test
    public void startUpMakesTheNotificationChannels() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof FitswApplication);
        // Exactly two: a count above or below means start-up made other channels.
        assertEquals(2, app.getSystemService(NotificationManager.class).getNotificationChannels().size());
        // An empty string means no value is held for play_store_version in a test run.
        assertEquals("", ((FitswApplication) app).firebaseRemoteConfig.getString("play_store_version"));
    }

    @Test
    public void foregroundRefreshesTokenAndClientPermissions() {
        PrefManager prefs = PrefManager.getInstance(RuntimeEnvironment.getApplication());
        User tara = TestSession.login("trainer@fitsw.test", "trainer123");
        // The second login overwrites the stored user, so the foreground refresh works on the
        // client's record.
        User alice = TestSession.login("alice@fitsw.test", "alice123");
        // Her trainer takes away the right to edit workouts while the app is in the background.
        NetworkService.Factory.create("account").sendSettingsField(tara.getDataNoArray().getEmail(),
                tara.getDataNoArray().getAccessToken(), "1", "workout_edit", "0", "", "android").blockingFirst();

        // A plain Activity is enough here: its start is what the application treats as coming back
        // to the foreground.
        Robolectric.buildActivity(Activity.class).setup();

        // The stored user's workout_edit becomes "0" only once the refresh has read the trainer's
        // change from the backend.
        TestSession.await("the permissions refreshed", () -> "0".equals(prefs.getUser().getDataNoArray().getWorkout_edit()));
        String token = prefs.getUser().getDataNoArray().getAccessToken();
        // A token different from the one the client's login stored shows that the access token was
        // refreshed too.
        assertNotEquals(alice.getDataNoArray().getAccessToken(), token);
        // The refreshed token must pass a call that needs the client's credentials, which proves
        // it is valid and not just different.
        assertEquals("1", NetworkService.Factory.create("account").enablePushNotification("alice@fitsw.test", token,
                "device-token", "1", "android", "mypersonaltrainer").blockingFirst().getSuccess());
    }
}
