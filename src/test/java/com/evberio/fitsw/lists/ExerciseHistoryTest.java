/*
 * Opens an exercise's history screen through the history button on the first exercise row of a
 * workout's details, and checks what it shows. One test records results for exercise "102" in two
 * workouts for TestSession.ALICE. It checks the charts on the first tab and the table on the
 * second. The other test plans an exercise without recording anything and expects the no-data
 * text. Setup and chart text come from ExerciseResultsTest helpers, and each wait goes through
 * Lists.await with the screen under test.
 */
package com.evberio.fitsw.lists;

import static com.evberio.fitsw.TestSession.await;
import static com.evberio.fitsw.events.WorkoutDetailsActivityTest.exerciseRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.events.workout.WorkoutDetailsActivity;
import com.evberio.fitsw.activity.exercise_progress.AssessmentExerciseProgressGraphActivity;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.Workout;
import com.evberio.fitsw.network.repository.EventRepository;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J55: an exercise's history, opened from a workout's details, graphs and tabulates the results recorded for it. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseHistoryTest {

    @Test
    public void historyShowsTheRecordedResults() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        // Results are recorded in workouts dated Oct 1 and Oct 8; the second workout is kept
        // because its details lead to the history.
        Workout second = ExerciseResultsTest.recordTwice(trainer, TestSession.ALICE, "102", "2034-10-01", "2034-10-08");

        AssessmentExerciseProgressGraphActivity history = history(trainer, second);
        RecyclerView graphs = history.findViewById(R.id.recyclerGraphs);
        Lists.await(history, () -> graphs.getChildCount() == 1);
        View graph = graphs.getChildAt(0);
        assertEquals("Push-up", ((TextView) graph.findViewById(R.id.tvExerciseName)).getText().toString());
        // Only set 2 is charted. The first series takes each date's set-2 value before the slash
        // in the table row below (8, 8). The second takes the value after it (7 on Oct 01, 8 on
        // Oct 08). Weights follow the same pattern, giving [70, 70] and [65, 70].
        assertEquals("Set 2 Reps [Oct 01, Oct 08] [[8.0, 8.0], [7.0, 8.0]]", ExerciseResultsTest.chart(graph, R.id.lineChartReps));
        assertEquals("Set 2 Weight [Oct 01, Oct 08] [[70.0, 70.0], [65.0, 70.0]]", ExerciseResultsTest.chart(graph, R.id.lineChartWeight));

        ((TabLayout) history.findViewById(R.id.tabLayout)).getTabAt(1).select();
        RecyclerView table = history.findViewById(R.id.recyclerViewTableData);
        // The table list counts only once it is shown. Its single row, for the one exercise, joins
        // one line per date.
        Lists.await(history, () -> table.isShown() && table.getChildCount() == 1);
        assertEquals("Oct 01 reps 10, 8 / 9, 7 weight 60, 70 / 60, 65\nOct 08 reps 10, 8 / 10, 8 weight 60, 70 / 62.5, 70",
        ((TextView) table.getChildAt(0).findViewById(R.id.tv_exercise_rows)).getText().toString());
    }

    /** An exercise with no results recorded yet shows the no-data text in place of graphs. */
    @Test
    public void historyWithoutResultsSaysSo() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        // A workout for Lists.BOB with nothing recorded, so only a planned exercise exists.
        Workout workout = EventRepository.getInstance().createWorkout(trainer, "Leg day", "2034-10-02", "", "", "", Lists.BOB, "")
                .blockingGet().getData();
        // Plans exercise "101" without recording results, which is enough for the details to list
        // it with a history button.
        ExerciseResultsTest.plan(trainer, workout, "101");
        AssessmentExerciseProgressGraphActivity history = history(trainer, workout);
        TextView noData = history.findViewById(R.id.textViewNoData);
        Lists.await(history, noData::isShown);
        assertEquals(history.getString(R.string.no_progress_data), noData.getText().toString());
        // With no data, no graph rows are laid out.
        assertEquals(0, ((RecyclerView) history.findViewById(R.id.recyclerGraphs)).getChildCount());
    }

    /** Taps the first exercise's history on the workout's details and opens the screen it starts. */
    private static AssessmentExerciseProgressGraphActivity history(User user, Workout workout) {
        WorkoutDetailsActivity details = ExerciseResultsTest.open(user, workout);
        // Exercise rows load after the details screen opens, so the first row is awaited before
        // its history button is pressed.
        await("the exercise", () -> exerciseRow(details) != null);
        exerciseRow(details).findViewById(R.id.btnViewHistory).performClick();
        // Built from the intent the history button started, so the screen gets whatever the
        // details screen passed for that exercise.
        return Robolectric.buildActivity(AssessmentExerciseProgressGraphActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
    }
}
