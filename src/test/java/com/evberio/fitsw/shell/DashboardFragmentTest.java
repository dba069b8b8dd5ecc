/*
 * Robolectric tests of the client's dashboard. Each test prepares server data with a trainer or
 * client login, clears stored preferences, then logs the client in through dashboard() and drives
 * the fragment it shows. The lists are RecyclerViews laid out by hand with laidOut so that their
 * rows exist as child views; row finds an event by its title and events sums the values in the
 * compliance pie charts. Checks go to both the screen and the server, as with the workout
 * completion read back through the event repository. The Google Fit test inserts step data, runs
 * the sign-in activity from the request the dashboard started and hands its result back to the
 * home screen.
 */
package com.evberio.fitsw.shell;

import static org.junit.Assert.assertFalse;
import static com.evberio.fitsw.TestSession.await;
import static com.evberio.fitsw.settings.GoogleOptionsActivityTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.base.HomeScreenActivity;
import com.evberio.fitsw.fragment.dashboard.DashboardFragment;
import com.evberio.fitsw.fragment.app.ClientProgressFragment;
import com.evberio.fitsw.fragment.utility.AchievementSharingDialogFragment;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.Workout;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.network.repository.EventRepository;
import com.evberio.fitsw.utils.PrefManager;
import com.evberio.fitsw.viewmodel.app.ClientDashboardViewModel;
import com.google.android.gms.auth.api.signin.SignInActivity;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.LocalDate;
import java.util.concurrent.TimeUnit;

/** The client's home: today's events marked complete, the compliance charts' periods, a progress graph opened; J14 an achievement shared; J15 the Google Fit cards. */
@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest {

    /**
     * Used to clear stored preferences, so each dashboard login starts without the login that
     * seeded the data.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void todaysWorkoutIsListedAndMarkedComplete() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        // A workout dated today and created by the trainer, which the client's dashboard is
        // expected to list.
        Workout workout = TestSession.workout(trainer, "Dashboard run", LocalDate.now().toString());
        // Clearing preferences drops the trainer's stored login before the client logs in through
        // dashboard().
        PrefManager.getInstance(app).clearPreferences();

        DashboardFragment dashboard = dashboard();
        RecyclerView events = dashboard.requireView().findViewById(R.id.eventRecycler);
        await("today's workout", () -> row(events, "Dashboard run") != null);

        // Before completion, the row shows its Complete control.
        assertTrue(row(events, "Dashboard run").findViewById(R.id.slide_complete).isShown());
        row(events, "Dashboard run").findViewById(R.id.slide_complete).performClick();
        // The completion is checked on the server: the workout's complete flag becomes 1.
        await("the completion saved", () -> Integer.valueOf(1).equals(EventRepository.getInstance()
                .getWorkoutDetails(workout.getEvent_id(), trainer).blockingGet().getData().getComplete()));
        // row lays the list out again on each poll, so the row is read as it was bound after the
        // completion.
        await("no Complete on the completed row", () -> !row(events, "Dashboard run").findViewById(R.id.slide_complete).isShown());
    }

    @Test
    public void theComplianceRadioButtonsSwitchThePeriod() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        // One workout falls in the current week and one ten days back, so only the monthly period
        // should include both.
        TestSession.workout(trainer, "This week", LocalDate.now().toString());
        TestSession.workout(trainer, "Ten days ago", LocalDate.now().minusDays(10).toString());
        PrefManager.getInstance(app).clearPreferences();

        View view = dashboard().requireView();
        ViewGroup charts = view.findViewById(R.id.graphFlex);
        await("the weekly charts", () -> events(charts) > 0);
        // The weekly total, kept for comparison after the period is switched.
        float weekly = events(charts);
        assertFalse("no custom dates for the week", view.findViewById(R.id.etStartCompliance).isShown());
        assertTrue("the week's button checked", ((RadioButton) view.findViewById(R.id.weekly)).isChecked());

        view.findViewById(R.id.monthly).performClick();
        // Monthly adds exactly the older workout: if the week counts 3 events, the month must
        // count 4.
        await("the monthly charts", () -> events(charts) == weekly + 1);
        view.findViewById(R.id.weekly).performClick();
        await("the weekly charts again", () -> events(charts) == weekly);
    }

    @Test
    public void aProgressGraphOpensTheProgressScreen() {
        User alice = TestSession.login("alice@fitsw.test", "alice123");
        // Posts a progress entry with one measurement for the client, giving the dashboard a graph
        // to show.
        TestSession.call(alice, "/addProgressWebServices.php", "clientID", String.valueOf(TestSession.ALICE),
                "datepicker", "2026-01-05", "dataString", "{\"311\":\"82\"}", "notes", "");
        PrefManager.getInstance(app).clearPreferences();

        DashboardFragment dashboard = dashboard();
        RecyclerView graphs = dashboard.requireView().findViewById(R.id.progressRecycler);
        // laidOut binds the rows, so the count reflects the adapter's items rather than staying at
        // zero.
        await("the graphs", () -> laidOut(graphs).getChildCount() > 0);

        // she has no pictures yet: the refused picture request still ends the loading
        ClientDashboardViewModel model = new ViewModelProvider(dashboard).get(ClientDashboardViewModel.class);
        model.getPictures(alice, String.valueOf(TestSession.ALICE));
        // The loading counter returns to 0 once the request ends, even when the request is
        // refused.
        await("the loading ended", () -> model.getLoadingData().getValue() == 0);

        // Tapping the graph's top area swaps the content container to the progress screen.
        graphs.getChildAt(0).findViewById(R.id.topCL).performClick();
        HomeScreenActivity home = (HomeScreenActivity) dashboard.requireActivity();
        await("the progress screen", () -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_content)
                instanceof ClientProgressFragment);
    }

    @Test
    public void aTappedAchievementOpensTheSharingDialog() {
        User alice = TestSession.login("alice@fitsw.test", "alice123");
        // Submits an assessment with weight and body-fat values; blockingFirst waits for the first
        // response, so the data exists before the dashboard loads.
        NetworkService.Factory.create("mail")
                .assessmentListSubmit(alice.getDataNoArray().getEmail(), alice.getDataNoArray().getAccessToken(),
                        alice.getDataNoArray().getUserIdNumber(), "2026-12-01", "Weight:61,Body fat:22", "", "1", "android")
                .blockingFirst();
        PrefManager.getInstance(app).clearPreferences();

        DashboardFragment dashboard = dashboard();
        RecyclerView achievements = dashboard.requireView().findViewById(R.id.achievementsRecycler);
        await("the achievements", () -> laidOut(achievements).getChildCount() > 0);

        achievements.getChildAt(0).findViewById(R.id.contentCL).performClick();
        // The sharing dialog is a child fragment of the dashboard, found by its tag.
        await("the sharing dialog", () -> dashboard.getChildFragmentManager().findFragmentByTag("share_dialog")
                instanceof AchievementSharingDialogFragment);
    }

    @Test
    public void signingInWithGoogleShowsTheFitCards() {
        TestSession.login("alice@fitsw.test", "alice123");
        PrefManager.getInstance(app).clearPreferences();
        // One step count of 1500, dated between two seconds and one second ago, is inserted into
        // the Fit history, so today's total should read 1500.
        long now = System.currentTimeMillis();
        DataSet steps = DataSet.create(DataType.TYPE_STEP_COUNT_DELTA);
        DataPoint point = steps.createDataPoint().setTimeInterval(now - 2000, now - 1000, TimeUnit.MILLISECONDS);
        point.getValue(Field.FIELD_STEPS).setInt(1500);
        steps.add(point);
        Fitness.getHistoryClient(app, null).insertData(steps);

        DashboardFragment dashboard = dashboard();
        HomeScreenActivity home = (HomeScreenActivity) dashboard.requireActivity();
        View view = dashboard.requireView();
        // the sign-in button takes the tap on the button inside it
        ((ViewGroup) view.findViewById(R.id.btnGoogleSignIn)).getChildAt(0).performClick();
        // The dashboard asks for a result; the recorded request supplies the intent used both to
        // build the sign-in activity and to answer it.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, request.intent).setup().get();
        View form = signIn.findViewById(android.R.id.content);
        ((EditText) find(form, EditText.class, null)).setText("alice.runs@gmail.test");
        // The form's text field was just filled with an e-mail; the Sign in button sends it.
        find(form, TextView.class, "Sign in").performClick();
        // Hands the sign-in activity's result code and data back to the home screen, as the
        // platform would on return.
        shadowOf(home).receiveResult(request.intent, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());

        TextView count = view.findViewById(R.id.stepSummaryLayout).findViewById(R.id.tvCount);
        await("today's steps", () -> "1500".equals(count.getText().toString()));
        // Once signed in, the sign-in button is hidden and the step card is shown.
        assertEquals(View.GONE, view.findViewById(R.id.btnGoogleSignIn).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.stepSummaryLayout).getVisibility());
        TextView label = view.findViewById(R.id.stepSummaryLayout).findViewById(R.id.tvCountLabel);
        assertTrue(label.isShown());
        assertEquals("Steps today", label.getText().toString());
    }

    /** Logs Alice in through the login form and opens her home, the dashboard. */
    private DashboardFragment dashboard() {
        HomeScreenActivity home = TestSession.logIn("alice@fitsw.test", "alice123");
        // A one-element array, so the lambda can store the fragment it finds.
        Fragment[] shown = new Fragment[1];
        await("the dashboard", () -> (shown[0] = home.getSupportFragmentManager().findFragmentById(R.id.fragment_content))
                instanceof DashboardFragment);
        return (DashboardFragment) shown[0];
    }

    /** The events counted in all the compliance pie charts. */
    private static float events(ViewGroup charts) {
        float sum = 0;
        for (int i = 0; i < charts.getChildCount(); i++) {
            // Each child of the chart container must be a ViewGroup whose first child is a
            // PieChart with data; the entries of each chart's first data set are summed across all
            // the charts.
            PieChart chart = (PieChart) ((ViewGroup) charts.getChildAt(i)).getChildAt(0);
            for (Object entry : chart.getData().getDataSetByIndex(0).getEntries()) {
                sum += ((Entry) entry).getVal();
            }
        }
        return sum;
    }

    private static View row(RecyclerView events, String title) {
        // The list is laid out first so that newly bound rows are present; the method returns the
        // first row whose title matches, or null when none does.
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
        // The list is measured 1080 wide and up to 20000 tall, then laid out at that size, so the
        // RecyclerView binds and attaches as many rows as fit without a real window.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }
}
