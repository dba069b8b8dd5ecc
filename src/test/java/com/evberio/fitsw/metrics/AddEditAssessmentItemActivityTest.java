package com.evberio.fitsw.metrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.progress.AddEditAssessmentItemActivity;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.utils.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

/** J77: the trainer adds a metric for a client; a blank name is refused and the screen stays open. */
@RunWith(RobolectricTestRunner.class)
public class AddEditAssessmentItemActivityTest {

    @Test
    public void trainerAddsAMetricAndABlankNameIsRefused() throws InterruptedException {
        User trainer = NetworkService.Factory.create("user")
                .userLogin("trainer@fitsw.test", "trainer123", "", "1", "android", "1", TimeZone.getDefault().getID())
                .blockingFirst();
        PrefManager.getInstance(RuntimeEnvironment.getApplication()).saveUser(trainer);
        User alice = NetworkService.Factory.create("user")
                .userLogin("alice@fitsw.test", "alice123", "", "1", "android", "1", TimeZone.getDefault().getID())
                .blockingFirst();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddEditAssessmentItemActivity.class)
                .putExtra("action", "add")
                .putExtra("client_id", alice.getDataNoArray().getUserIdNumber())
                .putExtra("client_name", "Alice Client")
                .putExtra("user_detail", trainer);
        AddEditAssessmentItemActivity activity = Robolectric.buildActivity(AddEditAssessmentItemActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.et_assessment_name)).setText("   ");
        activity.findViewById(R.id.assessment_tick).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.et_assessment_name)).setText("Waist " + System.nanoTime());
        ((EditText) activity.findViewById(R.id.et_assessment_detail)).setText("Waist in cm");
        activity.findViewById(R.id.assessment_tick).performClick();
        long end = System.currentTimeMillis() + 30_000;
        while (!activity.isFinishing()) {
            assertTrue("the metric was not saved", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("success", shadowOf(activity).getResultIntent().getStringExtra("action"));
    }
}
