package com.evberio.fitsw.metrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.progress.MetricsListActivity;
import com.evberio.fitsw.fragment.app.AssessmentClientListFragment;
import com.evberio.fitsw.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J76 (through J80's metrics page): the default set and a client's list open; a swiped client metric is deleted. */
@RunWith(RobolectricTestRunner.class)
public class MetricsListActivityTest {

    @Test
    public void trainerOpensAClientsMetricsAndDeletesOne() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        String alice = String.valueOf(TestSession.ALICE);
        String hip = "Hip " + System.nanoTime();
        TestSession.call(trainer, "/api/metrics/api.php", "action", "createMetric", "client_id", alice, "type", "client",
                "name", hip, "description", "Hip in cm", "category_id", "301");

        AssessmentClientListFragment page = TestSession.show(AssessmentClientListFragment.newInstance(trainer));
        page.requireView().findViewById(R.id.tvDefaultMetrics).performClick();
        assertEquals("default", shadowOf(page.requireActivity()).getNextStartedActivity().getStringExtra("clientId"));
        TestSession.await("the clients", () -> Views.rowOf(page.requireView(), "Alice Client") != null);
        Views.listRow(page.requireView(), "Alice Client").performClick();
        Intent next = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(alice, next.getStringExtra("clientId"));

        MetricsListActivity metrics = Robolectric.buildActivity(MetricsListActivity.class, next).setup().get();
        View root = metrics.getWindow().getDecorView();
        TestSession.await("the client's metric", () -> Views.rowOf(root, hip) != null);
        assertTrue(Views.shows(root, "Weight"));
        View row = Views.listRow(root, hip);
        RecyclerView group = (RecyclerView) row.getParent();
        Views.swipe(group, group.getChildAdapterPosition(row));
        Views.clickInLastDialog(metrics.getString(R.string.ok));
        TestSession.await("the delete", () -> Views.rowOf(root, hip) == null);
        assertFalse(TestSession.call(trainer, "/api/metrics/api.php", "action", "getClientMetrics", "client_id", alice,
                "type", "client").toString().contains(hip));
    }
}
