package com.evberio.fitsw.pictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.recipes.RecipeDetailActivity;
import com.evberio.fitsw.fragment.app.PictureFragment;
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
import java.io.File;
import java.nio.file.Files;
import pl.aprilapps.easyphotopicker.EasyImage;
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

    /** J84: adding a picture is refused on the free plan (no picker opens); once paid, a picked picture is uploaded and listed. */
    @Test
    public void clientAddsAProgressPictureOnlyWhenPaid() throws Exception {
        User bob = logIn("bob@fitsw.test", "bob123");
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.AppTheme);
        host.setup();
        PictureFragment fragment = PictureFragment.newInstance(bob, null);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.list_uploaded_pics);

        fragment.requireView().findViewById(R.id.fabAddPic).performClick();
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();
        assertNull(Shadows.shadowOf(host.get()).getNextStartedActivity());

        BackendServer.shared().setPaid("bob@fitsw.test", true);
        try {
            fragment.requireView().findViewById(R.id.fabAddPic).performClick();
            await("the gallery", () -> Shadows.shadowOf(host.get()).peekNextStartedActivity() != null);
            File picked = File.createTempFile("progress", ".jpg");
            Files.write(picked.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
            fragment.onImagePicked(picked, EasyImage.ImageSource.GALLERY, 0);
            await("the new picture listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                    && hasPicture(bob, picked.getName()));
        } finally {
            BackendServer.shared().setPaid("bob@fitsw.test", false);
        }
    }

    private static boolean hasPicture(User user, String name) {
        return post("/picturesGetMobWeb.php", "email=" + user.getDataNoArray().getEmail() + "&access_token="
                + user.getDataNoArray().getAccessToken() + "&clientID=" + user.getDataNoArray().getUserIdNumber()).contains(name);
    }

    private static User logIn(String email, String password) throws Exception {
        User user = new Gson().fromJson(post("/accesscontrol.php", "email=" + URLEncoder.encode(email, "UTF-8")
                + "&password=" + password + "&userLogin=1"), User.class);
        PrefManager.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
        return user;
    }

    private static String post(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(BackendServer.shared().url() + path).openConnection();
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
            return body.toString("UTF-8");
        } catch (Exception e) {
            throw new AssertionError("POST " + path + " failed", e);
        }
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
