/*
 * Feeds three store versions in turn through Remote Config defaults and runs the checker after
 * each, collecting every update URL it reports. Idling the main looper after each check lets its
 * asynchronous answer arrive before the next version is set. Each URL carries its own version, so
 * the final list shows exactly which versions triggered a prompt.
 */
package com.evberio.fitsw.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The update prompt: Remote Config's play_store_version against the installed 1.77.13. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateCheckerTest {

    @Test
    public void onlyANewerStoreVersionAsksForTheUpdate() {
        List<String> urls = new ArrayList<>();
        // Equal (1.77.13) and older (1.77.9) must not prompt, while 1.78.0 must. Comparing as text
        // would rank "1.77.9" above "1.77.13", so the expected list also shows that the parts are
        // compared as numbers.
        for (String storeVersion : new String[]{"1.77.13", "1.77.9", "1.78.0"}) {
            Map<String, Object> values = new HashMap<>();
            values.put("play_store_version", storeVersion);
            values.put("play_store_url", "market://details?id=" + storeVersion);
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(values);
            AppUpdateChecker.with(RuntimeEnvironment.getApplication()).onUpdateNeeded(urls::add).check();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("market://details?id=1.78.0"), urls);
    }
}
