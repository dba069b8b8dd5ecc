/*
 * Opens a task's edit screen, grants the permission ProfileFragment declares, opens the image
 * uploader fragment and answers its gallery request with a generated PNG. After saving, it polls
 * the backend until the task has a thumbnail URL, then downloads that URL to check the served
 * image's size.
 */
package com.evberio.fitsw.events;

import static com.evberio.fitsw.TestSession.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.events.task.AddEditTaskActivity;
import com.evberio.fitsw.fragment.app.ProfileFragment;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.Task;
import com.evberio.fitsw.network.repository.EventRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/** J50: on a task's edit screen a picture from the gallery is uploaded as the task's thumbnail and served back. */
@RunWith(RobolectricTestRunner.class)
public class ThumbnailUploadFragmentTest {

    @Test
    public void aPickedPictureBecomesTheTasksThumbnail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        Task task = TestSession.task(trainer, "Stretch", "2034-08-02");
        // The edit screen gets the task itself, the edit mode and the first fixture client through
        // its extras.
        Intent intent = new Intent(app, AddEditTaskActivity.class).putExtra("addOrEdit", "edit").putExtra("event", task)
                .putExtra("user", trainer).putExtra("client_id", String.valueOf(TestSession.ALICE)).putExtra("client_name", "Alice Client");
        AddEditTaskActivity edit = Robolectric.buildActivity(AddEditTaskActivity.class, intent).setup().get();
        // The permission is granted before the uploader opens, so picking a picture is not held up
        // by a permission prompt.
        shadowOf(app).grantPermissions(ProfileFragment.permission);
        edit.findViewById(R.id.btnAddImage).performClick();
        // The uploader fragment attaches asynchronously, so the wait covers both the fragment and
        // its view.
        await("the uploader", () -> uploader(edit) != null && uploader(edit).getView() != null);

        uploader(edit).requireView().findViewById(R.id.btnAddImage).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent gallery = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File picture = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 512 by 384 PNG is written to a temp file to act as the picked picture.
            Bitmap.createBitmap(512, 384, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery result is delivered by hand, carrying the temp file's Uri as its data.
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        uploader(edit).requireView().findViewById(R.id.btnSave).performClick();

        String[] thumbnail = new String[1];
        // The URL is stored in the array within the same poll that checks it, so the download
        // below uses the value that passed.
        await("the thumbnail saved", () -> !(thumbnail[0] = EventRepository.getInstance().getTaskDetails(task.getEvent_id(), trainer)
                .blockingGet().getData().getThumbnail()).isEmpty());
        try (InputStream in = new URL(thumbnail[0]).openStream()) {
            Bitmap served = BitmapFactory.decodeStream(in);
            // Worked size: the served image is 256 by 192, half of 512 by 384 on each side, so the
            // 4:3 shape is kept.
            assertEquals(256, served.getWidth());
            assertEquals(192, served.getHeight());
        }
    }

    /**
     * Returns null until the uploader fragment has been added to the edit screen.
     */
    private static Fragment uploader(AddEditTaskActivity edit) {
        return edit.getSupportFragmentManager().findFragmentById(R.id.addEditImageFragment);
    }
}
