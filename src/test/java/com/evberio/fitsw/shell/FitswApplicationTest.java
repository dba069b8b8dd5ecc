package com.evberio.fitsw.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;

import com.evberio.fitsw.application.FitswApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J119: the application starts with its notification channels and its update-check settings. */
@RunWith(RobolectricTestRunner.class)
public class FitswApplicationTest {

    @Test
    public void startUpMakesTheNotificationChannels() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof FitswApplication);
        assertEquals(2, app.getSystemService(NotificationManager.class).getNotificationChannels().size());
        assertEquals("", ((FitswApplication) app).firebaseRemoteConfig.getString("play_store_version"));
    }
}
