package com.evberio.fitsw.shell;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.evberio.fitsw.model.User;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.utils.PrefManager;

import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** The shell tests' session: the backend stand-in, a login stored as the app stores it, and waiting for replies. */
final class Session {

    private Session() {
    }

    /** Logs in at the stand-in with the app's login call and stores the user, as the login screen does. */
    static User login(Context context, String email, String password) {
        System.setProperty("fitsw.server", BackendServer.shared().url());
        User user = NetworkService.Factory.create("user")
                .userLogin(email, password, "", "1", "android", "1", TimeZone.getDefault().getID())
                .blockingFirst();
        PrefManager.getInstance(context).saveUser(user);
        return user;
    }

    /** Runs the main looper until the condition holds (replies of the background calls arrive on it). */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
