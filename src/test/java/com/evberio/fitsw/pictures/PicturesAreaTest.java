/*
 * Covers the client's recipe and progress-picture screens under Robolectric. It opens a recipe and
 * reads its ingredient and bulleted instruction text, and checks the paid-plan gate on adding a
 * picture. It also builds a side-by-side comparison of two pictures in the picker screen, then
 * shares and deletes it. Pictures are handed straight to the fragment's picker callback, and
 * server state is read and changed with TestSession.call. The plan flag is set with Plans.setPaid
 * and restored in a finally block. shows and hasPicture search the view tree and the server's
 * list.
 */
package com.evberio.fitsw.pictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.picture.ChooseImageActivity;
import com.evberio.fitsw.activity.picture.PictureDetailActivity;
import com.evberio.fitsw.activity.recipes.RecipeDetailActivity;
import com.evberio.fitsw.adapter.PickComparisonAdapter;
import com.evberio.fitsw.fragment.app.PictureFragment;
import com.evberio.fitsw.fragment.recipes.RecipesFragment;
import com.evberio.fitsw.model.ListClientPicture;
import com.evberio.fitsw.model.User;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.nio.file.Files;
import javax.imageio.ImageIO;
import pl.aprilapps.easyphotopicker.EasyImage;

import backend.Plans;

/** J93/J94: a client browses the recipes the stand-in serves and opens one. */
@RunWith(RobolectricTestRunner.class)
public class PicturesAreaTest {

    @Test
    public void clientBrowsesRecipesAndOpensOne() throws Exception {
        User alice = TestSession.login("alice@fitsw.test", "alice123");
        Fragment fragment = TestSession.show(RecipesFragment.newInstance(alice));
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler);
        TestSession.await("the recipes", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The recipe list is given a fixed layout so its first row exists to read and tap.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView name = list.getChildAt(0).findViewById(R.id.tvRecipeName);
        assertTrue(name.getText().length() > 0);
        list.getChildAt(0).findViewById(R.id.cardContentCL).performClick();
        Intent opened = Shadows.shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(RecipeDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The started intent must carry the chosen recipe as an extra, which the detail activity
        // below is built from.
        assertTrue(opened.hasExtra("recipe"));
        RecipeDetailActivity recipe = Robolectric.buildActivity(RecipeDetailActivity.class, opened).setup().get();
        // Ingredients are shown one per line, joined by newlines.
        assertEquals("1 cup oats\n1 cup milk\n1 banana", ((TextView) recipe.findViewById(R.id.tvIngredients)).getText().toString());
        TextView steps = recipe.findViewById(R.id.tvInstructions);
        assertEquals("Mix the oats and milk.\nSlice the banana on top.\nChill overnight.", steps.getText().toString());
        // Each instruction line must carry its own bullet span, so three lines give three spans.
        assertEquals(3, ((Spanned) steps.getText()).getSpans(0, steps.length(), BulletSpan.class).length);
    }

    /** J84: adding a picture is refused on the free plan (no picker opens); once paid, a picked picture is uploaded and listed. */
    @Test
    public void clientAddsAProgressPictureOnlyWhenPaid() throws Exception {
        User bob = TestSession.login("bob@fitsw.test", "bob123");
        PictureFragment fragment = TestSession.show(PictureFragment.newInstance(bob, null));
        RecyclerView list = fragment.requireView().findViewById(R.id.list_uploaded_pics);

        // On the free plan, tapping add must start nothing. Absence cannot be awaited, so the test
        // sleeps, drains the main looper and then asserts no activity was started.
        fragment.requireView().findViewById(R.id.fabAddPic).performClick();
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();
        assertNull(Shadows.shadowOf(fragment.requireActivity()).getNextStartedActivity());

        // From here the client counts as paid; the finally block sets the flag back even if a
        // check fails.
        Plans.setPaid("bob@fitsw.test", true);
        try {
            fragment.requireView().findViewById(R.id.fabAddPic).performClick();
            // peek leaves the started gallery intent in the queue, unlike getNextStartedActivity.
            TestSession.await("the gallery", () -> Shadows.shadowOf(fragment.requireActivity()).peekNextStartedActivity() != null);
            File picked = File.createTempFile("progress", ".jpg");
            Files.write(picked.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
            fragment.onImagePicked(picked, EasyImage.ImageSource.GALLERY, 0);
            // The picture must show in the list and also be stored on the server under the picked
            // file's name.
            TestSession.await("the new picture listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                    && hasPicture(bob, picked.getName()));
        } finally {
            Plans.setPaid("bob@fitsw.test", false);
        }
    }

    /** J84: a client picks two of her pictures to compare; the comparison (the two side by side, the older left) is listed, opens, is shared, and is deleted alone. */
    @Test
    public void clientComparesTwoProgressPictures() throws Exception {
        User alice = TestSession.login("alice@fitsw.test", "alice123");
        String id = alice.getDataNoArray().getUserIdNumber();
        PictureFragment fragment = TestSession.show(PictureFragment.newInstance(alice, null));
        View root = fragment.requireView();
        // Two empty temporary files are picked in turn; the wait below counts them on the server.
        for (int k = 0; k < 2; k++) {
            File picked = File.createTempFile("progress", ".jpg");
            fragment.onImagePicked(picked, EasyImage.ImageSource.GALLERY, 0);
        }
        TestSession.await("two pictures", () -> TestSession.call(alice, "/picturesGetMobWeb.php", "clientID", id)
                .getAsJsonArray("data").size() == 2);
        JsonArray pictures = TestSession.call(alice, "/picturesGetMobWeb.php", "clientID", id).getAsJsonArray("data");
        for (int k = 0; k < 2; k++) {
            // Gives the first returned picture the later date and the second the earlier one, so
            // the comparison must put them in date order rather than list order.
            TestSession.call(alice, "/pictureAddEditDelMobWeb.php", "clientID", id, "picID",
                    pictures.get(k).getAsJsonObject().get("pictureID").getAsString(), "date", k == 0 ? "2026-12-17" : "2026-11-02");
        }

        // The compare view starts empty and shows its nothing-to-show message.
        root.findViewById(R.id.btnCompare).performClick();
        TestSession.await("no comparison yet", () -> root.findViewById(R.id.noDataContainer).isShown());
        assertTrue(shows(root, fragment.getString(R.string.nothing_to_show)));
        // In compare mode the add button opens the picture chooser rather than the gallery.
        root.findViewById(R.id.fabAddPic).performClick();
        Intent choose = Shadows.shadowOf(fragment.requireActivity()).getNextStartedActivity();
        ChooseImageActivity picker = Robolectric.buildActivity(ChooseImageActivity.class, choose).setup().get();
        RecyclerView tiles = picker.findViewById(R.id.recylerView);
        TestSession.await("the pictures to pick", () -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() == 2);
        assertFalse("no empty-state or delete shape beside the pictures",
                picker.findViewById(R.id.textView).isShown() || picker.findViewById(R.id.imgDel).isShown());
        // With only one picture selected, saving is refused and the rule message is shown in the
        // chooser's window.
        tiles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgSelect).performClick();
        picker.getSaveTick().performClick();
        TestSession.await("the rule shown", () -> shows(picker.getWindow().getDecorView(), picker.getString(R.string.choose_two_pictures)));
        tiles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgSelect).performClick();
        // A second selection makes two, and saving now builds the comparison and closes the
        // chooser.
        picker.getSaveTick().performClick();

        RecyclerView list = root.findViewById(R.id.list_uploaded_pics);
        // The list switches to the comparison adapter, holding exactly one comparison.
        TestSession.await("the comparison listed", () -> list.getAdapter() instanceof PickComparisonAdapter && list.getAdapter().getItemCount() == 1);
        assertTrue(picker.isFinishing());
        // The caption names the older picture's date first, then the newer one, separated by a
        // slash.
        assertEquals("Nov 02 / Dec 17", TestSession.call(alice, "/picturesComparisonGetMobWeb.php", "clientID", id)
                .getAsJsonArray("data").get(0).getAsJsonObject().get("caption").getAsString());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgSelect).performClick();
        Intent detail = Shadows.shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(PictureDetailActivity.HOST_COMPARISON_PICTURE, detail.getStringExtra(PictureDetailActivity.EXTRA_HOST_SCREEN));
        ListClientPicture.ClientPicture comparison = detail.getParcelableExtra(PictureDetailActivity.EXTRA_PARCELABLE_IMAGE);
        // The composed image is read back from its URL. A width twice the height means two equal
        // halves side by side; for example, 400 high gives 800 wide.
        BufferedImage image = ImageIO.read(new URL(comparison.getUrl()));
        assertEquals(2 * image.getHeight(), image.getWidth());

        PictureDetailActivity shown = Robolectric.buildActivity(PictureDetailActivity.class, detail).setup().get();
        // Storage permission is granted before sharing, since the share step writes the image out.
        Shadows.shadowOf(shown.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shown.findViewById(R.id.share_comparison).performClick();
        TestSession.await("the share", () -> Shadows.shadowOf(shown).peekNextStartedActivity() != null);
        // The share starts a chooser, and the real send intent is carried inside it as
        // EXTRA_INTENT.
        Intent share = Shadows.shadowOf(shown).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Shadows.shadowOf(shown).clickMenuItem(R.id.itemDelete);
        ArrayList<View> yes = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(yes, shown.getString(R.string.yes), View.FIND_VIEWS_WITH_TEXT);
        yes.get(0).performClick();
        TestSession.await("the comparison deleted", () -> shown.isFinishing() && list.getAdapter().getItemCount() == 0);
        // Deleting the comparison must leave both source pictures on the server.
        assertEquals(2, TestSession.call(alice, "/picturesGetMobWeb.php", "clientID", id).getAsJsonArray("data").size());
    }

    /**
     * Depth-first search for a shown TextView whose whole text equals the given string; partial
     * matches do not count.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int k = 0; view instanceof ViewGroup && k < ((ViewGroup) view).getChildCount(); k++) {
            if (shows(((ViewGroup) view).getChildAt(k), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches the name anywhere in the serialized reply, not only in a picture field.
     */
    private static boolean hasPicture(User user, String name) {
        return TestSession.call(user, "/picturesGetMobWeb.php", "clientID", user.getDataNoArray().getUserIdNumber())
                .toString().contains(name);
    }
}
