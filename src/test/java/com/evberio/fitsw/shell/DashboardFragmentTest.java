package com.evberio.fitsw.shell;

import static com.evberio.fitsw.TestSession.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.account.LoginActivity;
import com.evberio.fitsw.activity.base.HomeScreenActivity;
import com.evberio.fitsw.fragment.dashboard.DashboardFragment;
import com.evberio.fitsw.fragment.app.ClientProgressFragment;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.Workout;
import com.evberio.fitsw.network.repository.EventRepository;
import com.evberio.fitsw.utils.PrefManager;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

/** The client's home: today's events marked complete, the compliance charts' periods, a progress graph opened. */
@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void todaysWorkoutIsListedAndMarkedComplete() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        Workout workout = TestSession.workout(trainer, "Dashboard run", LocalDate.now().toString());
        PrefManager.getInstance(app).clearPreferences();

        DashboardFragment dashboard = dashboard();
        RecyclerView events = dashboard.requireView().findViewById(R.id.eventRecycler);
        await("today's workout", () -> row(events, "Dashboard run") != null);

        row(events, "Dashboard run").findViewById(R.id.slide_complete).performClick();
        await("the completion saved", () -> Integer.valueOf(1).equals(EventRepository.getInstance()
                .getWorkoutDetails(workout.getEvent_id(), trainer).blockingGet().getData().getComplete()));
    }

    @Test
    public void theComplianceRadioButtonsSwitchThePeriod() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        TestSession.workout(trainer, "This week", LocalDate.now().toString());
        TestSession.workout(trainer, "Ten days ago", LocalDate.now().minusDays(10).toString());
        PrefManager.getInstance(app).clearPreferences();

        View view = dashboard().requireView();
        ViewGroup charts = view.findViewById(R.id.graphFlex);
        await("the weekly charts", () -> events(charts) > 0);
        float weekly = events(charts);

        view.findViewById(R.id.monthly).performClick();
        await("the monthly charts", () -> events(charts) == weekly + 1);
        view.findViewById(R.id.weekly).performClick();
        await("the weekly charts again", () -> events(charts) == weekly);
    }

    @Test
    public void aProgressGraphOpensTheProgressScreen() {
        User alice = TestSession.login("alice@fitsw.test", "alice123");
        TestSession.call(alice, "/addProgressWebServices.php", "clientID", String.valueOf(TestSession.ALICE),
                "datepicker", "2026-01-05", "dataString", "{\"311\":\"82\"}", "notes", "");
        PrefManager.getInstance(app).clearPreferences();

        DashboardFragment dashboard = dashboard();
        RecyclerView graphs = dashboard.requireView().findViewById(R.id.progressRecycler);
        await("the graphs", () -> laidOut(graphs).getChildCount() > 0);

        graphs.getChildAt(0).findViewById(R.id.topCL).performClick();
        HomeScreenActivity home = (HomeScreenActivity) dashboard.requireActivity();
        await("the progress screen", () -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_content)
                instanceof ClientProgressFragment);
    }

    /** Logs Alice in through the login form and opens her home, the dashboard. */
    private DashboardFragment dashboard() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etLogin)).setText("alice@fitsw.test");
        ((EditText) login.findViewById(R.id.etPassword)).setText("alice123");
        login.findViewById(R.id.bt_login).performClick();
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class, started(HomeScreenActivity.class)).setup().get();
        Fragment[] shown = new Fragment[1];
        await("the dashboard", () -> (shown[0] = home.getSupportFragmentManager().findFragmentById(R.id.fragment_content))
                instanceof DashboardFragment);
        return (DashboardFragment) shown[0];
    }

    /** Waits for the app to start the given screen, passing over the others it started before. */
    private Intent started(Class<? extends Activity> screen) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null
                && screen.getName().equals(next[0].getComponent().getClassName()));
        return next[0];
    }

    /** The events counted in all the compliance pie charts. */
    private static float events(ViewGroup charts) {
        float sum = 0;
        for (int i = 0; i < charts.getChildCount(); i++) {
            PieChart chart = (PieChart) ((ViewGroup) charts.getChildAt(i)).getChildAt(0);
            for (Object entry : chart.getData().getDataSetByIndex(0).getEntries()) {
                sum += ((Entry) entry).getVal();
            }
        }
        return sum;
    }

    private static View row(RecyclerView events, String title) {
        laidOut(events);
        for (int i = 0; i < events.getChildCount(); i++) {
            TextView name = events.getChildAt(i).findViewById(R.id.tvEventTitle);
            if (title.contentEquals(name.getText())) {
                return events.getChildAt(i);
            }
        }
        return null;
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }
}
