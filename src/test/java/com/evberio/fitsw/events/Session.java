package com.evberio.fitsw.events;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.Task;
import com.evberio.fitsw.model.revamped.Workout;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.network.repository.EventRepository;
import com.evberio.fitsw.utils.PrefManager;

import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** The events tests' session: the backend stand-in, a login stored as the app stores it, events made at the stand-in. */
final class Session {

    static final int ALICE = 3;

    private Session() {
    }

    /** Logs in at the stand-in with the app's login call and stores the user, as the login screen does. */
    static User login(Context context, String email, String password) {
        BackendServer.shared();
        User user = NetworkService.Factory.create("user")
                .userLogin(email, password, "", "1", "android", "1", TimeZone.getDefault().getID())
                .blockingFirst();
        PrefManager.getInstance(context).saveUser(user);
        return user;
    }

    static Workout workout(User trainer, String name, String date) {
        return EventRepository.getInstance().createWorkout(trainer, name, date, "", "", "", ALICE, "").blockingGet().getData();
    }

    static Task task(User trainer, String name, String date) {
        return EventRepository.getInstance().createTask(trainer, name, date, "", "", "", ALICE, "").blockingGet().getData();
    }

    /** Runs the main looper until the condition holds (replies of the background calls arrive on it). */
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
