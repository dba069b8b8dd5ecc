/*
 * Checks the client's own progress page from end to end. Two entries are posted through
 * TestSession.call, the page is hosted in a bare AppCompatActivity, and the test waits for one
 * graph row per metric that has values. It then clicks a row's data button, the add button and a
 * row's share button, and reads each started intent from the activity's queue in that order. The
 * storage permission is granted before the share, so no permission request comes between the click
 * and the chooser.
 */
package com.evberio.fitsw.metrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.progress.EnterProgressActivity;
import com.evberio.fitsw.activity.progress.ProgressDataActivity;
import com.evberio.fitsw.fragment.app.ClientProgressFragment;
import com.evberio.fitsw.model.MetricProgressDataPoint;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.viewmodel.app.HomeScreenViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/** J72: a client sees a graph for each metric with values, opens one's data, may enter new values, and shares a graph. */
@RunWith(RobolectricTestRunner.class)
public class ClientProgressFragmentTest {

    @Test
    public void clientSeesItsGraphsAndOpensTheData() {
        User alice = TestSession.login("alice@fitsw.test", "alice123");
        String id = String.valueOf(TestSession.ALICE);
        // The two entries give one metric two points and another metric one point, so two graph
        // rows are expected and any metric without values gets none.
        TestSession.call(alice, "/addProgressWebServices.php", "clientID", id, "datepicker", "2026-01-05",
                "dataString", "{\"311\":\"82\",\"312\":\"21\"}", "notes", "");
        TestSession.call(alice, "/addProgressWebServices.php", "clientID", id, "datepicker", "2026-02-05",
                "dataString", "{\"311\":\"80\"}", "notes", "");

        // The home screen's view model holds the preferences (with the edit permissions) before a page opens.
        ActivityController<AppCompatActivity> home = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup so that the activity inflates with the app's theme rather
        // than the default one.
        home.get().setTheme(R.style.AppTheme);
        home.setup();
        HomeScreenViewModel homeModel = new ViewModelProvider(home.get()).get(HomeScreenViewModel.class);
        // This starts the preference load; the await below keeps the page from being added until
        // the LiveData holds a value.
        homeModel.getUserPreferences();
        TestSession.await("the preferences", () -> homeModel.getUserPrefs().getValue() != null);
        ClientProgressFragment page = ClientProgressFragment.newInstance(alice);
        // commitNow runs the transaction at once, so requireView can be called on the next line.
        home.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View root = page.requireView();
        RecyclerView list = root.findViewById(R.id.recycler);
        // The wait covers both the adapter holding exactly two rows and the Weight row's data
        // button being visible, so the click below lands on a shown button.
        TestSession.await("the graphs", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2
                && Views.rowOf(root, "Weight").findViewById(R.id.btnEditDataTable).isShown());
        // has also looks at views that are not shown, so any bound row for a metric without values
        // would fail here.
        assertFalse(Views.has(root, "Mile time"));

        Views.rowOf(root, "Weight").findViewById(R.id.btnEditDataTable).performClick();
        // getNextStartedActivity removes the intent from Robolectric's queue, so each later read
        // sees only what was started after it.
        Intent data = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(ProgressDataActivity.class.getName(), data.getComponent().getClassName());
        assertEquals("Weight", data.getStringExtra("metric_name"));
        // Both points of the two-point metric are passed on as parcelables, together with the
        // metric's name and the client's id as a string.
        ArrayList<MetricProgressDataPoint> points = data.getParcelableArrayListExtra("progress");
        assertEquals(2, points.size());
        assertEquals(id, data.getStringExtra("client_id"));

        TestSession.await("the add button", () -> root.findViewById(R.id.fab).isShown());
        root.findViewById(R.id.fab).performClick();
        assertEquals(EnterProgressActivity.class.getName(),
                shadowOf(page.requireActivity()).getNextStartedActivity().getComponent().getClassName());

        // With the permission already granted, the share goes straight to the chooser that
        // assertSharesGraph expects.
        shadowOf(page.requireActivity().getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Views.rowOf(root, "Weight").findViewById(R.id.btnShareChart).performClick();
        Views.assertSharesGraph(page.requireActivity());
    }
}
