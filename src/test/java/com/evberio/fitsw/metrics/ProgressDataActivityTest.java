/*
 * Posts two values for one metric and opens the client's graphs. It then opens the Weight data
 * list through the intent that the row's data button starts. Each row's point is edited through
 * the edit dialog, and one is then removed by a swipe and an OK confirmation. After each step the
 * stored values are read back through weights: from 82 and 80 the list goes to 81 and 80, then 81
 * and 79, then only 81.
 */
package com.evberio.fitsw.metrics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.progress.MetricProgressGraphActivity;
import com.evberio.fitsw.activity.progress.ProgressDataActivity;
import com.evberio.fitsw.model.User;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** J74: from a client's graphs the trainer opens a metric's data, edits one point and swipes another away. */
@RunWith(RobolectricTestRunner.class)
public class ProgressDataActivityTest {

    /**
     * The client's id as a string, the form that both the extras and the service calls take.
     */
    private static final String ALICE = String.valueOf(TestSession.ALICE);

    @Test
    public void trainerEditsOnePointAndDeletesAnother() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        TestSession.call(trainer, "/addProgressWebServices.php", "clientID", ALICE, "datepicker", "2026-01-05",
                "dataString", "{\"311\":\"82\"}", "notes", "");
        TestSession.call(trainer, "/addProgressWebServices.php", "clientID", ALICE, "datepicker", "2026-02-05",
                "dataString", "{\"311\":\"80\"}", "notes", "");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MetricProgressGraphActivity.class)
                .putExtra("user_detail", trainer).putExtra("client_id", ALICE).putExtra("client_name", "Alice Client");
        MetricProgressGraphActivity graphs = Robolectric.buildActivity(MetricProgressGraphActivity.class, intent).setup().get();
        View graphsRoot = graphs.getWindow().getDecorView();
        TestSession.await("the weight graph", () -> Views.rowOf(graphsRoot, "Weight") != null);
        Views.rowOf(graphsRoot, "Weight").findViewById(R.id.btnEditDataTable).performClick();

        // Building the data activity from the intent the data button started gives it the extras
        // it really receives.
        ProgressDataActivity data = Robolectric.buildActivity(ProgressDataActivity.class,
                shadowOf(graphs).getNextStartedActivity()).setup().get();
        RecyclerView list = data.findViewById(R.id.list_date_amount);
        // The wait is for two laid-out rows, one per stored point.
        TestSession.await("the two points", () -> list.getChildCount() == 2);

        list.getChildAt(0).performClick();
        // Clicking a row opens the edit dialog, which getLatestDialog returns as the newest dialog
        // shown.
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.et_reps)).setText("81");
        ((EditText) edit.findViewById(R.id.et_note_progress)).setText("Morning");
        edit.findViewById(R.id.done_item).performClick();
        // The first row holds 82, so the stored values become 81 and 80.
        TestSession.await("the edit", () -> weights(trainer).equals(List.of("81", "80")));
        list.getChildAt(1).performClick();
        edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.et_reps)).setText("79");
        edit.findViewById(R.id.done_item).performClick();
        // The second row holds 80, which becomes 79 while the first stays 81.
        TestSession.await("the second edit", () -> weights(trainer).equals(List.of("81", "79")));
        // the first edit still shows beside the second
        TestSession.await("both edits listed", () -> Views.texts(list, R.id.tv_progress_value).get(0).startsWith("81"));

        // Swiping position 1, the 79 point, and confirming leaves only 81 stored.
        Views.swipe(list, 1);
        Views.clickInLastDialog(data.getString(R.string.ok));
        TestSession.await("the delete", () -> weights(trainer).equals(List.of("81")));
        // The adapter drops the row as well, leaving one item.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** Alice's weight values at the stand-in, oldest first. */
    private static List<String> weights(User trainer) {
        // Every progress value of each Weight row is collected, in the order the service lists
        // them.
        List<String> values = new ArrayList<>();
        for (JsonElement row : TestSession.call(trainer, "/getProgressData.php", "clientID", ALICE).getAsJsonArray("data")) {
            if ("Weight".equals(row.getAsJsonObject().get("assessmentName").getAsString())) {
                row.getAsJsonObject().getAsJsonArray("progressValue").forEach(v -> values.add(v.getAsString()));
            }
        }
        return values;
    }
}
