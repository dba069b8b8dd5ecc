package com.evberio.fitsw.pictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.recipes.RecipeDetailActivity;
import com.evberio.fitsw.fragment.app.PictureFragment;
import com.evberio.fitsw.fragment.recipes.RecipesFragment;
import com.evberio.fitsw.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import pl.aprilapps.easyphotopicker.EasyImage;

import backend.BackendServer;

/** J93/J94: a client browses the recipes the stand-in serves and opens one. */
@RunWith(RobolectricTestRunner.class)
public class PicturesAreaTest {

    @Test
    public void clientBrowsesRecipesAndOpensOne() throws Exception {
        User alice = TestSession.login("alice@fitsw.test", "alice123");
        Fragment fragment = TestSession.show(RecipesFragment.newInstance(alice));
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler);
        TestSession.await("the recipes", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView name = list.getChildAt(0).findViewById(R.id.tvRecipeName);
        assertTrue(name.getText().length() > 0);
        list.getChildAt(0).findViewById(R.id.cardContentCL).performClick();
        Intent opened = Shadows.shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(RecipeDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.hasExtra("recipe"));
    }

    /** J84: adding a picture is refused on the free plan (no picker opens); once paid, a picked picture is uploaded and listed. */
    @Test
    public void clientAddsAProgressPictureOnlyWhenPaid() throws Exception {
        User bob = TestSession.login("bob@fitsw.test", "bob123");
        PictureFragment fragment = TestSession.show(PictureFragment.newInstance(bob, null));
        RecyclerView list = fragment.requireView().findViewById(R.id.list_uploaded_pics);

        fragment.requireView().findViewById(R.id.fabAddPic).performClick();
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();
        assertNull(Shadows.shadowOf(fragment.requireActivity()).getNextStartedActivity());

        BackendServer.shared().setPaid("bob@fitsw.test", true);
        try {
            fragment.requireView().findViewById(R.id.fabAddPic).performClick();
            TestSession.await("the gallery", () -> Shadows.shadowOf(fragment.requireActivity()).peekNextStartedActivity() != null);
            File picked = File.createTempFile("progress", ".jpg");
            Files.write(picked.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
            fragment.onImagePicked(picked, EasyImage.ImageSource.GALLERY, 0);
            TestSession.await("the new picture listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                    && hasPicture(bob, picked.getName()));
        } finally {
            BackendServer.shared().setPaid("bob@fitsw.test", false);
        }
    }

    private static boolean hasPicture(User user, String name) {
        return TestSession.call(user, "/picturesGetMobWeb.php", "clientID", user.getDataNoArray().getUserIdNumber())
                .toString().contains(name);
    }
}
