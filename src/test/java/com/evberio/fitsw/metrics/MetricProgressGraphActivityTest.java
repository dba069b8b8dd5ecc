/*
 * Follows the trainer from the progress page's client list to one client's graphs, then shares a
 * graph through the storage permission flow. The two entries give two metrics values, so two graph
 * rows are expected and a metric without values gets none. The intent started by the client click
 * is reused to build the graph activity, so the activity gets the extras the page really sends.
 */
package com.evberio.fitsw.metrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.progress.MetricProgressGraphActivity;
import com.evberio.fitsw.fragment.app.ProgressFragment;
import com.evberio.fitsw.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J75 (through J80's progress page): the trainer picks a client, sees a graph for each metric with values, shares one. */
@RunWith(RobolectricTestRunner.class)
public class MetricProgressGraphActivityTest {

    @Test
    public void trainerPicksAClientAndSeesItsGraphs() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        String alice = String.valueOf(TestSession.ALICE);
        TestSession.call(trainer, "/addProgressWebServices.php", "clientID", alice, "datepicker", "2026-01-05",
                "dataString", "{\"311\":\"82\",\"313\":\"8.5\"}", "notes", "");
        TestSession.call(trainer, "/addProgressWebServices.php", "clientID", alice, "datepicker", "2026-02-05",
                "dataString", "{\"311\":\"80\"}", "notes", "");

        ProgressFragment page = TestSession.show(ProgressFragment.newInstance(trainer));
        TestSession.await("the clients", () -> Views.rowOf(page.requireView(), "Alice Client") != null);
        // listRow climbs to the RecyclerView's direct child, so the click goes to the row view
        // rather than to its label.
        Views.listRow(page.requireView(), "Alice Client").performClick();
        Intent next = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(MetricProgressGraphActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(alice, next.getStringExtra("client_id"));

        MetricProgressGraphActivity graphs = Robolectric.buildActivity(MetricProgressGraphActivity.class, next).setup().get();
        View root = graphs.getWindow().getDecorView();
        RecyclerView list = graphs.findViewById(R.id.recycler);
        // The adapter count is checked rather than child views, since not every row needs to be
        // laid out yet.
        TestSession.await("the graphs", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertTrue(Views.shows(root, "Weight"));
        // The second graph may lie outside the laid-out area, so the list is scrolled before its
        // title is awaited.
        list.scrollToPosition(1);
        TestSession.await("the second graph", () -> Views.shows(root, "Mile time"));
        // has also checks views that are not shown, so any bound Body fat row would fail here.
        assertFalse(Views.has(root, "Body fat"));

        // The first share asks for the storage permission; once granted, the chart asked for is shared.
        Views.rowOf(root, "Mile time").findViewById(R.id.btnShareChart).performClick();
        String write = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // The first share click only requests the permission, so the next started activity must
        // not be the chooser yet.
        assertEquals(write, shadowOf(graphs).getLastRequestedPermission().requestedPermissions[0]);
        assertNotEquals(Intent.ACTION_CHOOSER, shadowOf(graphs).getNextStartedActivity().getAction());
        // Robolectric does not deliver the permission result by itself, so the test grants the
        // permission and then calls the callback with the activity's request code.
        shadowOf(graphs).grantPermissions(write);
        graphs.onRequestPermissionsResult(MetricProgressGraphActivity.REQUEST_CODE_EXTERNAL_STORAGE, new String[]{write},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // assertSharesGraph checks that the chooser wraps a send whose stream starts with the URI
        // of the last media store insert, which carries the share_graph_file name.
        Views.assertSharesGraph(graphs);
    }
}
