/*
 * Covers the trainer's metric lists for the default set and for one client. The first test creates
 * a client metric with a unique name through the web service, reaches the client's list from the
 * client picker, deletes the metric by swiping its row and confirming, and checks that the service
 * no longer returns it. The second test reorders a client's Body metrics by dragging and checks
 * that the order is stored and kept on reopening. It then selects a sort, which orders the rows,
 * makes a drag leave them unchanged and still applies when the list opens again.
 */
package com.evberio.fitsw.metrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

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

import java.util.List;

/** J76 (through J80's metrics page): the default set and a client's list open; a swiped client metric is deleted. */
@RunWith(RobolectricTestRunner.class)
public class MetricsListActivityTest {

    @Test
    public void trainerOpensAClientsMetricsAndDeletesOne() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        String alice = String.valueOf(TestSession.ALICE);
        // The nanosecond suffix keeps the name unique across runs, so finding it or missing it
        // shows this run's create and delete.
        String hip = "Hip " + System.nanoTime();
        TestSession.call(trainer, "/api/metrics/api.php", "action", "createMetric", "client_id", alice, "type", "client",
                "name", hip, "description", "Hip in cm", "category_id", "301");

        AssessmentClientListFragment page = TestSession.show(AssessmentClientListFragment.newInstance(trainer));
        page.requireView().findViewById(R.id.tvDefaultMetrics).performClick();
        // The default link starts the list with the literal clientId default instead of a client's
        // id.
        assertEquals("default", shadowOf(page.requireActivity()).getNextStartedActivity().getStringExtra("clientId"));
        TestSession.await("the clients", () -> Views.rowOf(page.requireView(), "Alice Client") != null);
        Views.listRow(page.requireView(), "Alice Client").performClick();
        Intent next = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(alice, next.getStringExtra("clientId"));

        MetricsListActivity metrics = Robolectric.buildActivity(MetricsListActivity.class, next).setup().get();
        View root = metrics.getWindow().getDecorView();
        // The created client metric and the default Weight metric must show in the same list.
        TestSession.await("the client's metric", () -> Views.rowOf(root, hip) != null);
        assertTrue(Views.shows(root, "Weight"));
        View row = Views.listRow(root, hip);
        // Each category has its own RecyclerView, so the row's parent is the list to swipe, and
        // the row's adapter position is read from that list.
        RecyclerView group = (RecyclerView) row.getParent();
        Views.swipe(group, group.getChildAdapterPosition(row));
        // The swipe only asks for confirmation; the delete runs after OK is clicked.
        Views.clickInLastDialog(metrics.getString(R.string.ok));
        TestSession.await("the delete", () -> Views.rowOf(root, hip) == null);
        assertFalse(TestSession.call(trainer, "/api/metrics/api.php", "action", "getClientMetrics", "client_id", alice,
                "type", "client").toString().contains(hip));
    }

    /** J76: a dragged metric keeps its new place at the stand-in and on reopening; a sort orders the rows and is kept. */
    @Test
    public void trainerReordersAClientsMetricsAndSortsThem() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        String alice = String.valueOf(TestSession.ALICE);
        TestSession.call(trainer, "/api/metrics/api.php", "action", "createMetric", "client_id", alice, "type", "client",
                "name", "Arm", "description", "Arm in cm", "category_id", "301");
        // buildActivity fills in the activity's component, so this intent needs to carry only the
        // extras.
        Intent open = new Intent().putExtra("clientId", alice).putExtra("clientName", "Alice Client");

        RecyclerView body = bodyMetrics(Robolectric.buildActivity(MetricsListActivity.class, open).setup().get());
        // Weight and Body fat come first and the created Arm metric follows them.
        assertEquals(List.of("Weight", "Body fat", "Arm"), Views.texts(body, R.id.tvName));
        // Dragging position 0 onto 1 swaps the first two rows: Weight, Body fat, Arm becomes Body
        // fat, Weight, Arm.
        Views.drag(body, 0, 1);
        assertEquals(List.of("Body fat", "Weight", "Arm"), Views.texts(body, R.id.tvName));
        // The regex only requires that the three names appear in this order in the service's JSON
        // text.
        TestSession.await("the order stored", () -> TestSession.call(trainer, "/api/metrics/api.php", "action",
                "getClientMetrics", "client_id", alice, "type", "client").toString().matches(".*Body fat.*Weight.*Arm.*"));

        MetricsListActivity reopened = Robolectric.buildActivity(MetricsListActivity.class, open).setup().get();
        body = bodyMetrics(reopened);
        assertEquals(List.of("Body fat", "Weight", "Arm"), Views.texts(body, R.id.tvName));
        Spinner sort = reopened.findViewById(R.id.spinnerMetrics);
        // Index 2 of the sort spinner is awaited below as the Z to A order.
        sort.setSelection(2);
        // Z to A over the three names gives Weight, Body fat, Arm, which differs from the dragged
        // order.
        TestSession.await("Z to A", () -> Views.texts(bodyMetrics(reopened), R.id.tvName).equals(List.of("Weight", "Body fat", "Arm")));
        // Views.drag calls onMove only when the callback reports drag flags in the bits from 16 up
        // of the movement flags, so the unchanged order shows that no move happens while the list
        // is sorted.
        Views.drag(bodyMetrics(reopened), 0, 1);
        assertEquals(List.of("Weight", "Body fat", "Arm"), Views.texts(bodyMetrics(reopened), R.id.tvName));

        MetricsListActivity again = Robolectric.buildActivity(MetricsListActivity.class, open).setup().get();
        // A fresh activity must apply the kept sort rather than the stored dragged order.
        TestSession.await("the kept sort", () -> Views.texts(bodyMetrics(again), R.id.tvName).equals(List.of("Weight", "Body fat", "Arm")));
    }

    /** The list of the Body category's metrics, once it shows all three. */
    private static RecyclerView bodyMetrics(MetricsListActivity metrics) {
        View root = metrics.getWindow().getDecorView();
        // The wait holds until the list holding Arm has three child views, so texts can read every
        // row of the category.
        TestSession.await("the metrics", () -> Views.rowOf(root, "Arm") != null && ((RecyclerView) Views.listRow(root, "Arm").getParent())
                .getChildCount() == 3);
        return (RecyclerView) Views.listRow(root, "Arm").getParent();
    }
}
