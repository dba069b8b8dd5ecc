/*
 * Checks the picture detail screen for a client. A picture is handed to the fragment's picker
 * callback, opened from the nested picture list, given a caption, saved, then reopened and
 * deleted. Each result is checked against the server's picture list, read with TestSession.call.
 * openFirstPicture lays out the outer list and the inner list in its first row before tapping the
 * first picture. pictures collects the stored rows as JSON objects.
 */
package com.evberio.fitsw.pictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.picture.PictureDetailActivity;
import com.evberio.fitsw.fragment.app.PictureFragment;
import com.evberio.fitsw.model.User;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import pl.aprilapps.easyphotopicker.EasyImage;

/** J85: a client opens a listed picture, saves a new caption, then deletes it; each broadcast reloads the list. */
@RunWith(RobolectricTestRunner.class)
public class PictureDetailActivityTest {

    @Test
    public void clientEditsTheCaptionThenDeletesThePicture() throws Exception {
        User alice = TestSession.login("alice@fitsw.test", "alice123");
        PictureFragment fragment = TestSession.show(PictureFragment.newInstance(alice, null));
        RecyclerView list = fragment.requireView().findViewById(R.id.list_uploaded_pics);
        File picked = File.createTempFile("detail", ".jpg");
        // A few fixed bytes are written so the upload has content.
        Files.write(picked.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // Calls the fragment's picker callback directly, as the gallery would after a pick.
        fragment.onImagePicked(picked, EasyImage.ImageSource.GALLERY, 0);
        TestSession.await("the picture listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        Intent opened = openFirstPicture(fragment, list);
        PictureDetailActivity detail = Robolectric.buildActivity(PictureDetailActivity.class, opened).setup().get();
        EditText caption = detail.findViewById(R.id.etCaption);
        caption.setText("Week one");
        // Pressing the save tick sends the caption, and the activity finishes once the save is
        // done.
        detail.getSaveTick().performClick();
        TestSession.await("the picture saved", detail::isFinishing);
        JsonObject stored = pictures(alice).get(0);
        assertEquals("Week one", stored.get("caption").getAsString());
        // The stored date must be today's date in yyyy-MM-dd form, computed with the US locale.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), stored.get("longDate").getAsString());

        // Reopens the picture from the same fragment's list, which was reloaded after the save.
        PictureDetailActivity again = Robolectric.buildActivity(PictureDetailActivity.class, openFirstPicture(fragment, list)).setup().get();
        Shadows.shadowOf(again).clickMenuItem(R.id.itemDelete);
        ArrayList<View> yes = new ArrayList<>();
        // The confirmation's yes button is found by its shown text inside the latest dialog's
        // window.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(yes, again.getString(R.string.yes), View.FIND_VIEWS_WITH_TEXT);
        yes.get(0).performClick();
        // Both the activity finishing and the list in the original fragment emptying are awaited
        // together.
        TestSession.await("the picture deleted and the list emptied", () -> again.isFinishing() && list.getAdapter().getItemCount() == 0);
        // The picked file's name must no longer appear anywhere in the server's reply.
        assertFalse(TestSession.call(alice, "/picturesGetMobWeb.php", "clientID", alice.getDataNoArray().getUserIdNumber())
                .toString().contains(picked.getName()));
    }

    private static Intent openFirstPicture(PictureFragment fragment, RecyclerView list) {
        // Measuring with zero specs leaves both sizes unspecified; the fixed layout then makes the
        // list create its rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Each outer row holds its own recycler view of pictures, which also needs a layout pass
        // before it has children.
        RecyclerView pictures = list.getChildAt(0).findViewById(R.id.recycler);
        pictures.measure(0, 0);
        pictures.layout(0, 0, 1000, 1000);
        pictures.getChildAt(0).findViewById(R.id.ivPicture).performClick();
        return Shadows.shadowOf(fragment.requireActivity()).getNextStartedActivity();
    }

    private static ArrayList<JsonObject> pictures(User user) {
        ArrayList<JsonObject> rows = new ArrayList<>();
        // Reads the data array of the server's reply for this client, one JSON object per stored
        // picture.
        TestSession.call(user, "/picturesGetMobWeb.php", "clientID", user.getDataNoArray().getUserIdNumber())
                .getAsJsonArray("data").forEach(p -> rows.add(p.getAsJsonObject()));
        return rows;
    }
}
