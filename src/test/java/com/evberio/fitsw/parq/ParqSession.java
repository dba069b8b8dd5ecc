package com.evberio.fitsw.parq;

import static org.junit.Assert.fail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evberio.fitsw.R;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.utils.PrefManager;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** The session as the area's tests use it: log in as the app stores a user, host a drawer page, read what it shows, wait. */
final class ParqSession {
    private ParqSession() {
    }

    static <F extends Fragment> F show(F fragment) {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.AppTheme);
        host.setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    static <V extends View> V laidOut(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 1080, Math.max(view.getMeasuredHeight(), 1920));
        return view;
    }

    /** The texts shown under the view, one a line. */
    static String text(View view) {
        StringBuilder all = new StringBuilder();
        collect(view, all);
        return all.toString();
    }

    private static void collect(View view, StringBuilder all) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), all);
            }
        }
    }

    static User logIn(String email, String password) {
        User user = new Gson().fromJson(post("/accesscontrol.php", "email", email, "password", password, "userLogin", "1"), User.class);
        PrefManager.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
        return user;
    }

    static String post(String path, String... fields) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < fields.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(BackendServer.shared().url() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                return body.toString("UTF-8");
            }
        } catch (Exception e) {
            throw new AssertionError("POST " + path, e);
        }
    }

    static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }
}
