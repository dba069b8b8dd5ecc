package com.evberio.fitsw;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the backend stand-in (backend.BackendServer on 127.0.0.1), launches the manifest's launcher
 * activity (the login screen) under Robolectric, prints what the screen shows and writes a screenshot. Given a seeded
 * account ("email:password" in the system property or environment variable FITSW_LOGIN, or StartApp's arguments), it
 * logs in through the login form and shows that role's home screen the same way. Not a *Test class, so `mvn test`
 * skips it; run it with StartApp (`mvn -q test-compile exec:exec@start-app`) or `mvn test -Dtest=AppLauncher`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        backend.BackendServer server = backend.BackendServer.shared();
        System.out.println("Backend stand-in: " + server.url());
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new AssertionError("the manifest declares no launcher activity");
        }
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle(1000);
        show(activity, "app_launch");

        String login = login();
        if (login == null || login.isEmpty()) {
            return;
        }
        String email = login.contains(":") ? login.substring(0, login.indexOf(':')) : login;
        String password = login.contains(":") ? login.substring(login.indexOf(':') + 1) : "";
        System.out.println("Logging in as " + email);
        this.<EditText>view(activity, "etLogin").setText(email);
        this.<EditText>view(activity, "etPassword").setText(password);
        view(activity, "bt_login").performClick();
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            settle(100);
            next = shadowOf(app).getNextStartedActivity();
        }
        if (next == null) {
            show(activity, "login_failed");
            throw new AssertionError("the login did not open another screen");
        }
        Class<? extends Activity> home = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity homeActivity = Robolectric.buildActivity(home, next).setup().get();
        settle(3000);
        show(homeActivity, "home_" + email.substring(0, email.indexOf('@')));
    }

    /** "email:password" from the system property or the environment variable FITSW_LOGIN. */
    private static String login() {
        String login = System.getProperty("FITSW_LOGIN");
        return login != null ? login : System.getenv("FITSW_LOGIN");
    }

    /** Runs the main looper for about the given time, so that replies of the background calls are handled. */
    private static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(Activity activity, String idName) {
        Context context = activity;
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view #" + idName + " on " + activity.getClass().getSimpleName());
        }
        return (T) view;
    }

    private static void show(Activity activity, String name) throws Exception {
        System.out.println("Screen " + activity.getClass().getName() + " (" + activity.getTitle() + ")");
        View decor = activity.getWindow().getDecorView();
        dump(decor, "  ");
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("screenshot.dir", "target/screenshots"), name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    /** Prints the shown views: each with its id, and its text where it has one. */
    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                id = " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                id = " #" + Integer.toHexString(v.getId());
            }
        }
        String text = "";
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            text = " \"" + ((TextView) v).getText() + "\"";
        } else if (v instanceof TextView && ((TextView) v).getHint() != null) {
            text = " hint \"" + ((TextView) v).getHint() + "\"";
        } else if (v instanceof Toolbar && ((Toolbar) v).getTitle() != null) {
            text = " \"" + ((Toolbar) v).getTitle() + "\"";
        }
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
