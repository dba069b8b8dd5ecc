/*
 * Opens the add-metric screen as the trainer for the client. A whitespace-only name keeps the
 * activity open after the tick is tapped. A unique name with a detail makes the activity finish
 * with the result extra action set to "success".
 */
package com.evberio.fitsw.metrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.progress.AddEditAssessmentItemActivity;
import com.evberio.fitsw.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J77: the trainer adds a metric for a client; a blank name is refused and the screen stays open. */
@RunWith(RobolectricTestRunner.class)
public class AddEditAssessmentItemActivityTest {

    @Test
    public void trainerAddsAMetricAndABlankNameIsRefused() {
        User alice = TestSession.login("alice@fitsw.test", "alice123");
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");

        // The extras carry the add action, the client's id and name, and the trainer as
        // user_detail.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddEditAssessmentItemActivity.class)
                .putExtra("action", "add")
                .putExtra("client_id", alice.getDataNoArray().getUserIdNumber())
                .putExtra("client_name", "Alice Client")
                .putExtra("user_detail", trainer);
        AddEditAssessmentItemActivity activity = Robolectric.buildActivity(AddEditAssessmentItemActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.et_assessment_name)).setText("   ");
        activity.findViewById(R.id.assessment_tick).performClick();
        // Idling runs any posted work first, so the check below shows that a whitespace-only name
        // counts as blank.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.et_assessment_name)).setText("Waist " + System.nanoTime());
        ((EditText) activity.findViewById(R.id.et_assessment_detail)).setText("Waist in cm");
        activity.findViewById(R.id.assessment_tick).performClick();
        // Finishing is polled because the save completes after the click returns.
        TestSession.await("the metric saved", activity::isFinishing);
        assertEquals("success", shadowOf(activity).getResultIntent().getStringExtra("action"));
    }
}
