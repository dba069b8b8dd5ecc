/*
 * Drives the progress entry form as a trainer for one client. A save with no values is refused
 * with the screen's message, while a save with two values and a note finishes the activity and
 * opens the client's graphs. The stored data is then read back through the web service, and the
 * first value and first note of each matching row are checked.
 */
package com.evberio.fitsw.metrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.progress.EnterProgressActivity;
import com.evberio.fitsw.activity.progress.MetricProgressGraphActivity;
import com.evberio.fitsw.model.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J73: the trainer enters two values with a note for a client; an empty form is refused with the screen's message. */
@RunWith(RobolectricTestRunner.class)
public class EnterProgressActivityTest {

    @Test
    public void trainerEntersTwoValuesAndAnEmptyFormIsRefused() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        // The extras name the logged-in user, the client and the screen the form was opened from;
        // the client id travels as a string.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnterProgressActivity.class)
                .putExtra("user_detail", trainer)
                .putExtra("client_id", String.valueOf(TestSession.ALICE))
                .putExtra("client_name", "Alice Client")
                .putExtra("from_activity", "client");
        EnterProgressActivity activity = Robolectric.buildActivity(EnterProgressActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // The metric rows arrive with a load, so the test waits for the Mile time row before it
        // saves anything.
        TestSession.await("the metrics", () -> Views.rowOf(root, "Mile time") != null);

        activity.findViewById(R.id.btnSave).performClick();
        // The message is looked up by its text whether shown or not, since it may still be sliding
        // in.
        TestSession.await("the refusal", () -> Views.has(root, activity.getString(R.string.enter_at_least_one_value)));

        ((EditText) Views.rowOf(root, "Weight").findViewById(R.id.etInput)).setText("81.5");
        ((EditText) Views.rowOf(root, "Mile time").findViewById(R.id.etInput)).setText("7.5");
        ((EditText) activity.findViewById(R.id.etNote)).setText("After the holidays");
        activity.findViewById(R.id.btnSave).performClick();
        // The activity finishing marks the end of the save, after which the started intent can be
        // read.
        TestSession.await("the save", activity::isFinishing);

        Intent graphs = shadowOf(activity).getNextStartedActivity();
        assertEquals(MetricProgressGraphActivity.class.getName(), graphs.getComponent().getClassName());
        assertEquals(String.valueOf(TestSession.ALICE), graphs.getStringExtra("client_id"));
        JsonObject progress = TestSession.call(trainer, "/getProgressData.php", "clientID", String.valueOf(TestSession.ALICE));
        int found = 0;
        for (JsonElement row : progress.getAsJsonArray("data")) {
            String name = row.getAsJsonObject().get("assessmentName").getAsString();
            String value = row.getAsJsonObject().getAsJsonArray("progressValue").get(0).getAsString();
            String note = row.getAsJsonObject().getAsJsonArray("notes").get(0).getAsString();
            // && binds tighter than ||, so a row matches only when its name and its first value
            // belong to the same one of the two entries.
            if (name.equals("Weight") && value.equals("81.5") || name.equals("Mile time") && value.equals("7.5")) {
                assertEquals("After the holidays", note);
                found++;
            }
        }
        // Exactly two rows must match, and each one must carry the shared note.
        assertEquals(2, found);
        // The graph screen is handed a snackbar message to show after the save.
        assertTrue(graphs.getStringExtra("snackbar") != null);
    }
}
