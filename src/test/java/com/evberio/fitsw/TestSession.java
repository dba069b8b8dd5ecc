package com.evberio.fitsw;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evberio.fitsw.activity.account.LoginActivity;
import com.evberio.fitsw.activity.base.HomeScreenActivity;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.Task;
import com.evberio.fitsw.model.revamped.Workout;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.network.repository.EventRepository;
import com.evberio.fitsw.utils.LoginHelper;
import com.evberio.fitsw.utils.PrefManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** The tests' session at the backend stand-in: a seeded account logged in as the app stores it, calls made, replies awaited. */
public final class TestSession {

    /** The seeded client alice@fitsw.test. */
    public static final int ALICE = 3;

    private TestSession() {
    }

    /** Logs in with the app's login call and stores the user, as the login screen does. */
    public static User login(String email, String password) {
        freshSnackbars();
        User user = NetworkService.Factory.create("user")
                .userLogin(email, password, "", "1", "android", "1", TimeZone.getDefault().getID())
                .blockingFirst();
        if (!"1".equals(user.getSuccess())) {
            fail("log-in refused for " + email + ": " + user.getMessage());
        }
        PrefManager.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
        new LoginHelper(RuntimeEnvironment.getApplication()).setRefreshExpiration();
        return user;
    }

    /**
     * Material keeps one snackbar queue per process, and a test's end drops the messages that would take its last
     * snackbar down, so the next test's snackbar could wait behind it for ever: each test starts with an empty queue.
     */
    private static void freshSnackbars() {
        try {
            Field queue = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
            queue.setAccessible(true);
            queue.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether accesscontrol.php accepts the e-mail and password. */
    public static boolean canLogIn(String email, String password) {
        return "1".equals(new Gson().fromJson(post("/accesscontrol.php", "email", email, "password", password),
                JsonObject.class).get("success").getAsString());
    }

    /** Posts a form with the user's credentials added; returns the parsed reply. */
    public static JsonObject call(User user, String path, String... fields) {
        String[] all = new String[fields.length + 4];
        all[0] = "email";
        all[1] = user.getDataNoArray().getEmail();
        all[2] = "access_token";
        all[3] = user.getDataNoArray().getAccessToken();
        System.arraycopy(fields, 0, all, 4, fields.length);
        return new Gson().fromJson(post(path, all), JsonObject.class);
    }

    private static String post(String path, String... fields) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < fields.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(BackendServer.shared().url() + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                return body.toString("UTF-8");
            }
        } catch (Exception e) {
            throw new AssertionError("POST " + path + " failed", e);
        }
    }

    /** A workout for alice, made at the stand-in. */
    public static Workout workout(User trainer, String name, String date) {
        return EventRepository.getInstance().createWorkout(trainer, name, date, "", "", "", ALICE, "").blockingGet().getData();
    }

    /** A task for alice, made at the stand-in. */
    public static Task task(User trainer, String name, String date) {
        return EventRepository.getInstance().createTask(trainer, name, date, "", "", "", ALICE, "").blockingGet().getData();
    }

    /** Shows a fragment in a plain app-themed activity. */
    public static <F extends Fragment> F show(F fragment) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        controller.setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Logs in through the login form, as a person does, and opens the home screen that it starts. */
    public static HomeScreenActivity logIn(String email, String password) {
        return logInHome(email, password).get();
    }

    /** As logIn, giving the home screen's controller, for tests that take it through its life cycle (pause, resume). */
    public static ActivityController<HomeScreenActivity> logInHome(String email, String password) {
        freshSnackbars();
        // a user stored by an earlier login() would send the login screen straight to that user's home
        PrefManager.getInstance(RuntimeEnvironment.getApplication()).clearPreferences();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etLogin)).setText(email);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
        return Robolectric.buildActivity(HomeScreenActivity.class, started(HomeScreenActivity.class)).setup();
    }

    /** Waits for the app to start the given screen, passing over the others it started before. */
    public static Intent started(Class<? extends Activity> screen) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && screen.getName().equals(next[0].getComponent().getClassName()));
        return next[0];
    }

    public static void await(BooleanSupplier condition) {
        await("the condition", condition);
    }

    /** Runs the main looper until the condition holds (replies arrive on background threads), or fails after 30 s. */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                ShadowLooper.idleMainLooper();
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            sleep();
        }
    }

    /** Lets the calls in flight finish, where no reply shows (e.g. a switch saved). */
    public static void settle() {
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
