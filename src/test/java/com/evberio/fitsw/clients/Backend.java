package com.evberio.fitsw.clients;

import static org.junit.Assert.fail;

import com.evberio.fitsw.model.User;
import com.evberio.fitsw.utils.PrefManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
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

/** The backend stand-in as the area's tests reach it: log in the way the app stores a session, post a form, wait for replies. */
final class Backend {
    private Backend() {
    }

    /** Logs in at accesscontrol.php and stores the reply's user, as the login screen does. */
    static User logIn(String email, String password) {
        User user = new Gson().fromJson(post("/accesscontrol.php", "email", email, "password", password, "userLogin", "1"), User.class);
        if (!"1".equals(user.getSuccess())) {
            fail("log-in refused for " + email + ": " + user.getMessage());
        }
        PrefManager.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
        return user;
    }

    /** Whether accesscontrol.php accepts the e-mail and password. */
    static boolean canLogIn(String email, String password) {
        JsonObject reply = new Gson().fromJson(post("/accesscontrol.php", "email", email, "password", password), JsonObject.class);
        return "1".equals(reply.get("success").getAsString());
    }

    /** Posts a form with the user's credentials added; returns the parsed reply. */
    static JsonObject call(User user, String path, String... fields) {
        String[] all = new String[fields.length + 4];
        all[0] = "email";
        all[1] = user.getDataNoArray().getEmail();
        all[2] = "access_token";
        all[3] = user.getDataNoArray().getAccessToken();
        System.arraycopy(fields, 0, all, 4, fields.length);
        return new Gson().fromJson(post(path, all), JsonObject.class);
    }

    static String post(String path, String... fields) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < fields.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                        .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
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

    /** Runs the main looper until the condition holds (replies arrive on background threads), or fails after 10 s. */
    static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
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
