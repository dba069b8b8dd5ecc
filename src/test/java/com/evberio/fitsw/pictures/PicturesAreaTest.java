package com.evberio.fitsw.pictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.recipes.RecipeDetailActivity;
import com.evberio.fitsw.fragment.recipes.RecipesFragment;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.utils.PrefManager;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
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

/** J93/J94: a client browses the recipes the stand-in serves and opens one. */
@RunWith(RobolectricTestRunner.class)
public class PicturesAreaTest {

    @Test
    public void clientBrowsesRecipesAndOpensOne() throws Exception {
        User alice = logIn("alice@fitsw.test", "alice123");
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.AppTheme);
        host.setup();
        Fragment fragment = RecipesFragment.newInstance(alice);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler);
        await("the recipes", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView name = list.getChildAt(0).findViewById(R.id.tvRecipeName);
        assertTrue(name.getText().length() > 0);
        list.getChildAt(0).findViewById(R.id.cardContentCL).performClick();
        Intent opened = Shadows.shadowOf(host.get()).getNextStartedActivity();
        assertEquals(RecipeDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.hasExtra("recipe"));
    }

    private static User logIn(String email, String password) throws Exception {
        String form = "email=" + URLEncoder.encode(email, "UTF-8") + "&password=" + password + "&userLogin=1";
        HttpURLConnection c = (HttpURLConnection) new URL(BackendServer.shared().url() + "/accesscontrol.php").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(body);
        }
        User user = new Gson().fromJson(body.toString("UTF-8"), User.class);
        PrefManager.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
        return user;
    }

    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }
}
