package com.evberio.fitsw.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.evberio.fitsw.application.FitswApplication;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.utils.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J119: the application starts with its notification channels and settings. J120: a return to the foreground
 * refreshes the access token and the client's edit permissions from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class FitswApplicationTest {

    @Test
    public void startUpMakesTheNotificationChannels() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof FitswApplication);
        assertEquals(2, app.getSystemService(NotificationManager.class).getNotificationChannels().size());
        assertEquals("", ((FitswApplication) app).firebaseRemoteConfig.getString("play_store_version"));
    }

    @Test
    public void comingToTheForegroundRefreshesTokenAndPermissions() {
        Context app = RuntimeEnvironment.getApplication();
        User login = Session.login(app, "alice@fitsw.test", "alice123");
        String firstToken = login.getDataNoArray().getAccessToken();
        String workoutEdit = login.getDataNoArray().getWorkout_edit();
        User stored = PrefManager.getInstance(app).getUser();
        stored.getDataNoArray().setWorkout_edit("stale");
        PrefManager.getInstance(app).saveUser(stored);

        Robolectric.buildActivity(FragmentActivity.class).setup();

        Session.await(() -> !firstToken.equals(PrefManager.getInstance(app).getUser().getDataNoArray().getAccessToken())
                && !"stale".equals(PrefManager.getInstance(app).getUser().getDataNoArray().getWorkout_edit()));
        assertNotEquals(firstToken, PrefManager.getInstance(app).getUser().getDataNoArray().getAccessToken());
        assertEquals(workoutEdit, PrefManager.getInstance(app).getUser().getDataNoArray().getWorkout_edit());
    }
}
