/*
 * Calls the push service directly. A chat push stores the badge counts from its data and posts one
 * notification. After the messaging setting is switched off, another push still stores its count
 * but posts nothing. A new token is stored in PrefManager.
 */
package com.evberio.fitsw.messages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.message.MessagesActivity;
import com.evberio.fitsw.service.NotificationMessageService;
import com.evberio.fitsw.utils.PrefManager;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J91: a push keeps the badge counts and is shown, unless the messaging setting is off; a new token is kept. */
@RunWith(RobolectricTestRunner.class)
public class NotificationMessageServiceTest {

    @Test
    public void pushSetsBadgesAndShowsUnlessTurnedOff() {
        Application app = RuntimeEnvironment.getApplication();
        TestSession.login("trainer@fitsw.test", "trainer123");
        // The launcher the notification opens (the login screen joins with the shell).
        ComponentName launcher = new ComponentName(app, MessagesActivity.class);
        // Added only if absent. The filter below makes the component resolve for MAIN with the
        // LAUNCHER category.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        NotificationMessageService service = Robolectric.setupService(NotificationMessageService.class);

        // "3" parses to a message count of 3. The non-numeric notification flag "two" leaves the
        // notification count at 0.
        service.onMessageReceived(new RemoteMessage.Builder("fitsw").addData("type", "chat_message")
                .addData("title", "Alice Client").addData("body", "Done!").addData("newMessageFlag", "3")
                .addData("newNotificationFlag", "two").build());
        PrefManager prefs = PrefManager.getInstance(app);
        assertEquals(3, prefs.getNewMessages());
        assertEquals(0, prefs.getNewNotifications());
        assertEquals(1, shadowOf(manager).getAllNotifications().size());

        // Writes messaging_service false into the preferences file named after the package, which
        // is the setting the next push is expected to honour.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("messaging_service", false).apply();
        service.onMessageReceived(new RemoteMessage.Builder("fitsw").addData("type", "event_completed")
                .addData("newNotificationFlag", "5").build());
        // The count still takes the new value 5 with messaging off, while no notification is
        // posted.
        assertEquals(5, prefs.getNewNotifications());
        assertEquals(0, shadowOf(manager).getAllNotifications().size());

        // The token passed in must come back from PrefManager unchanged.
        service.onNewToken("device-token-7");
        assertEquals("device-token-7", prefs.getUserFCMToken());
    }
}
