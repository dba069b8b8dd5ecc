/*
 * Checks the exercise-progress page from the drawer for both roles. For a client, the page itself
 * holds the charts and the table, and the test reads them in place. For a trainer, the page lists
 * clients. Tapping one starts AssessmentExerciseProgressGraphActivity, which the test builds from
 * the intent TestSession reports as started. Results are seeded through ExerciseResultsTest
 * helpers before the home screen opens. The private text helper finds a view by its exact text
 * anywhere under a given view.
 */
package com.evberio.fitsw.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.base.HomeScreenActivity;
import com.evberio.fitsw.activity.exercise_progress.AssessmentExerciseProgressGraphActivity;
import com.evberio.fitsw.fragment.app.ExerciseProgressFragment;
import com.evberio.fitsw.fragment.app.ExerciseProgressFragmentTrainer;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.Workout;
import com.evberio.fitsw.network.repository.EventRepository;
import com.evberio.fitsw.utils.HomeScreenDrawerManager;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J79: Tools › Exercise progress: a client's own exercise charts and table; a trainer's, for the client picked. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseProgressTest {

    @Test
    public void clientSeesHerExerciseChartAndTable() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        // Exercise "101" is recorded for Alice on Nov 2 and Nov 9, so her page shows one exercise
        // with two points.
        ExerciseResultsTest.recordTwice(trainer, TestSession.ALICE, "101", "2034-11-02", "2034-11-09");
        HomeScreenActivity home = Lists.home("alice@fitsw.test", "alice123", HomeScreenDrawerManager.EXERCISE_PROGRESS,
                ExerciseProgressFragmentTrainer.class);
        RecyclerView graphs = home.findViewById(R.id.recyclerGraphs);
        Lists.await(home, () -> graphs.getChildCount() == 1);
        assertEquals("Alice Client", ((TextView) home.findViewById(R.id.nameDetail)).getText().toString());
        // Set 2 only: the series [8, 8] and [7, 8] span the two dates, taken from the set-2 values
        // before and after the slash in the table row checked below.
        assertEquals("Set 2 Reps [Nov 02, Nov 09] [[8.0, 8.0], [7.0, 8.0]]", ExerciseResultsTest.chart(graphs.getChildAt(0), R.id.lineChartReps));

        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(1).select();
        RecyclerView table = home.findViewById(R.id.recyclerViewTableData);
        // The table list counts only once it is shown; its single row names the exercise, Squat.
        Lists.await(home, () -> table.isShown() && table.getChildCount() == 1);
        assertEquals("Squat", ((TextView) table.getChildAt(0).findViewById(R.id.tv_exercise_name)).getText().toString());
        assertEquals("Nov 02 reps 10, 8 / 9, 7 weight 60, 70 / 60, 65\nNov 09 reps 10, 8 / 10, 8 weight 60, 70 / 62.5, 70",
        ((TextView) table.getChildAt(0).findViewById(R.id.tv_exercise_rows)).getText().toString());
    }

    /** Each exercise of the client picked gets a graph; one recorded once has too few points for a line. */
    @Test
    public void trainerPicksAClientAndSeesEachExercise() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        // Bob gets exercise "101" recorded on two dates and exercise "102" recorded in one workout
        // only, so the trainer's view has two exercises, one of them with a single point.
        ExerciseResultsTest.recordTwice(trainer, Lists.BOB, "101", "2034-11-03", "2034-11-10");
        Workout once = EventRepository.getInstance().createWorkout(trainer, "Push day", "2034-11-11", "", "", "", Lists.BOB, "").blockingGet().getData();
        ExerciseResultsTest.record(trainer, once, ExerciseResultsTest.plan(trainer, once, "102"), "12", "10", "0", "0");
        HomeScreenActivity home = Lists.home("trainer@fitsw.test", "trainer123", HomeScreenDrawerManager.EXERCISE_PROGRESS,
                ExerciseProgressFragment.class);
        View page = home.getSupportFragmentManager().findFragmentById(R.id.fragment_content).requireView();
        // The client list loads asynchronously, so the await searches the whole page view for
        // Bob's name.
        Lists.await(home, () -> text(page, "Bob Client") != null);
        View row = text(page, "Bob Client");
        // The name is a text view inside the row, so the loop climbs parents up to the view whose
        // parent is the RecyclerView. That view is the row, and the click is sent to it.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();

        AssessmentExerciseProgressGraphActivity progress = Robolectric.buildActivity(AssessmentExerciseProgressGraphActivity.class,
                TestSession.started(AssessmentExerciseProgressGraphActivity.class)).setup().get();
        RecyclerView graphs = progress.findViewById(R.id.recyclerGraphs);
        // Both conditions are needed: the item count of 2 proves that both exercises arrived, and
        // a child count above zero means row 0 is laid out for the checks below.
        Lists.await(progress, () -> graphs.getAdapter() != null && graphs.getAdapter().getItemCount() == 2 && graphs.getChildCount() > 0);
        assertEquals("Bob Client", ((TextView) progress.findViewById(R.id.name_detail)).getText().toString());
        View squat = graphs.getChildAt(0);
        assertEquals("Squat", ((TextView) squat.findViewById(R.id.tvExerciseName)).getText().toString());
        assertEquals("Set 2 Weight [Nov 03, Nov 10] [[70.0, 70.0], [65.0, 70.0]]", ExerciseResultsTest.chart(squat, R.id.lineChartWeight));
        // With two points, Squat's reps chart is shown.
        assertTrue(squat.findViewById(R.id.lineChartReps).isShown());
        graphs.scrollToPosition(1);
        // Row 1 is reached by scrolling and waiting for its view holder rather than by child
        // index, since it may not be laid out yet.
        Lists.await(progress, () -> graphs.findViewHolderForAdapterPosition(1) != null);
        View pushUp = graphs.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Push-up", ((TextView) pushUp.findViewById(R.id.tvExerciseName)).getText().toString());
        // Push-up has a single recorded point, so its row shows the no-graph text and hides the
        // reps chart.
        assertTrue(pushUp.findViewById(R.id.tvNoGraphData).isShown() && !pushUp.findViewById(R.id.lineChartReps).isShown());
    }

    /**
     * Depth-first search that returns the first view, in child order, that is a TextView whose
     * text equals the string, or null. A view that is not a ViewGroup ends the descent, because
     * the loop condition fails for it.
     */
    private static View text(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = text(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
