package com.evberio.fitsw.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.evberio.fitsw.model.User;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.utils.PrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

import backend.BackendServer;

/** Coming back to the foreground refreshes the access token and a client's permissions. */
@RunWith(RobolectricTestRunner.class)
public class FitswApplicationTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.shared();
    }


    @Test
    public void foregroundRefreshesTokenAndClientPermissions() throws InterruptedException {
        PrefManager prefs = PrefManager.getInstance(RuntimeEnvironment.getApplication());
        User alice = login("alice@fitsw.test", "alice123");
        prefs.saveUser(alice);
        // Her trainer takes away the right to edit workouts while the app is in the background.
        User tara = login("trainer@fitsw.test", "trainer123");
        NetworkService.Factory.create("account").sendSettingsField(tara.getDataNoArray().getEmail(),
                tara.getDataNoArray().getAccessToken(), "1", "workout_edit", "0", "", "android").blockingFirst();

        Robolectric.buildActivity(Activity.class).setup();

        long end = System.currentTimeMillis() + 10_000;
        while (!"0".equals(prefs.getUser().getDataNoArray().getWorkout_edit())) {
            assertTrue("permissions were not refreshed", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        String token = prefs.getUser().getDataNoArray().getAccessToken();
        assertNotEquals(alice.getDataNoArray().getAccessToken(), token);
        assertEquals("1", NetworkService.Factory.create("account").enablePushNotification("alice@fitsw.test", token,
                "device-token", "1", "android", "mypersonaltrainer").blockingFirst().getSuccess());
    }

    private static User login(String email, String password) {
        return NetworkService.Factory.create("user").userLogin(email, password, "mypersonaltrainer", "1", "android",
                "1", TimeZone.getDefault().getID()).blockingFirst();
    }
}
