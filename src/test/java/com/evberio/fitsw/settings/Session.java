package com.evberio.fitsw.settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evberio.fitsw.model.User;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.utils.PrefManager;

import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** The settings tests' session: the backend stand-in, a login stored as the login screen stores it, and waiting for replies. */
final class Session {

    private Session() {
    }

    static User login(String email, String password) {
        BackendServer.shared();
        User user = NetworkService.Factory.create("user")
                .userLogin(email, password, "", "1", "android", "1", TimeZone.getDefault().getID())
                .blockingFirst();
        PrefManager.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
        return user;
    }

    /** Runs the main looper until the condition holds (replies of the background calls arrive on it). */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Lets the calls in flight finish (no condition to wait for, e.g. a switch saved without a visible reply). */
    static void settle() {
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
