/*
 * Builds a User whose data holds an e-mail, both tokens and the trainer flag, saves it through
 * PrefManager.getInstance, and reads it back. It then clears the preferences. Every field must
 * come back as set, and once cleared no user may remain.
 */
package com.evberio.fitsw.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.evberio.fitsw.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The session the app starts from: the user saved at login is read back later, and logout forgets it. */
@RunWith(RobolectricTestRunner.class)
public class PrefManagerTest {
    @Test
    public void savedUserIsReadBackUntilLogout() {
        Context context = RuntimeEnvironment.getApplication();
        // The fields sit on the nested UserData, and the outer User only carries it and the
        // success flag.
        User.UserData data = new User.UserData();
        data.setEmail("trainer@example.com");
        data.setAccessToken("access-1");
        data.setRefreshToken("refresh-1");
        data.setTrainer("1");
        User user = new User();
        user.setSuccess("1");
        user.setData(data);

        PrefManager.getInstance(context).saveUser(user);

        User stored = PrefManager.getInstance(context).getUser();
        // The data stored with setData is read back through getDataNoArray, and each field must
        // equal the value set above.
        assertEquals("trainer@example.com", stored.getDataNoArray().getEmail());
        assertEquals("access-1", stored.getDataNoArray().getAccessToken());
        assertEquals("refresh-1", stored.getDataNoArray().getRefreshToken());
        assertEquals("1", stored.getDataNoArray().getTrainer());

        PrefManager.getInstance(context).clearPreferences();
        // After clearing, getUser must give null, not a User with empty fields.
        assertNull(PrefManager.getInstance(context).getUser());
    }
}
