package com.evberio.fitsw.programs;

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

/** The programs tests' session: the backend stand-in, a login stored as the app stores it, and waiting for replies. */
final class ProgramsSession {

    private ProgramsSession() {
    }

    /** Logs in with the app's login call and stores the user with the password typed, as the login screen does. */
    static User login(Context context, String email, String password) {
        BackendServer.shared();
        User user = NetworkService.Factory.create("user")
                .userLogin(email, password, "", "1", "android", "1", TimeZone.getDefault().getID())
                .blockingFirst();
        user.getDataNoArray().setPassword(password);
        PrefManager.getInstance(context).saveUser(user);
        return user;
    }

    /** Runs the main looper until the condition holds. */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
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
