/*
 * Robolectric tests that plan a library exercise in a workout through EventRepository and open the
 * workout's details as the calendar would. From the first exercise row they start the results
 * screen, then type into the sets field, the per-set reps and weight columns and the rest field.
 * They then check what getWorkoutDetails returns and what both screens show. Saves reach the store
 * asynchronously, so each check waits on a condition through TestSession.await. The
 * package-visible helpers (plan, record, recordTwice, chart, stored, open, type) build the same
 * state for other tests in the package.
 */
package com.evberio.fitsw.lists;

import static com.evberio.fitsw.TestSession.await;
import static com.evberio.fitsw.events.WorkoutDetailsActivityTest.exerciseRow;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.events.workout.WorkoutDetailsActivity;
import com.evberio.fitsw.activity.workout.WorkoutSetActualV2Activity;
import com.evberio.fitsw.model.ClientOpenCompleteDashboard;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.Exercise;
import com.evberio.fitsw.model.revamped.Workout;
import com.evberio.fitsw.network.repository.EventRepository;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** J52: an exercise's actual results entered field by field from a workout's details, and read back on reopening. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseResultsTest {

    /**
     * The plan is 2 sets, and two sets are typed, so rows 0 and 1 of both columns exist once the
     * screen is laid out.
     */
    @Test
    public void resultsEnteredPerFieldAreShownOnReopening() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        Workout workout = TestSession.workout(trainer, "Strength", "2034-09-01");
        String squat = plan(trainer, workout, "101");
        WorkoutDetailsActivity details = open(trainer, workout);
        WorkoutSetActualV2Activity results = enterResults(details);
        // Each type call focuses, sets and then clears focus, so every field is sent when it is
        // left, not when the screen closes.
        type(results.findViewById(R.id.sets_actual), "2");
        type(cell(results, R.id.recyclerReps, 0), "9");
        type(cell(results, R.id.recyclerReps, 1), "7");
        type(cell(results, R.id.recyclerWeight, 0), "62.5");
        type(cell(results, R.id.recyclerWeight, 1), "70");
        type(results.findViewById(R.id.rest_actual), "90 s");
        // Leaving the screen is what ends the entry; the waits below only pass once the stored
        // exercise carries the values.
        results.onBackPressed();
        // The rest is typed last, so once it is stored the earlier fields have been sent too.
        await("the results saved", () -> "90 s".equals(stored(trainer, workout, squat).getRestResult()));
        Exercise saved = stored(trainer, workout, squat);
        // Putting the three results in one list lets a single string compare them, for example
        // "[2, [9, 7], [62.5, 70]]".
        assertEquals("[2, [9, 7], [62.5, 70]]", asList(saved.getSetsResult(), saved.getRepsResult(), saved.getWeightsResult()).toString());

        // resultsScreen only peeks at the started intent, so it is still queued here; getNext
        // takes it and delivers RESULT_OK to the details as the system would when the results
        // screen finishes.
        shadowOf(details).receiveResult(shadowOf(details).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // the rest, saved last: the details' own refresh a second after opening may have fetched the weights before it
        await("the details refreshed", () -> shows(details, "62.5, 70", "90 s"));
        // Reopening builds a fresh results screen from a new tap, so the values shown come from
        // the store, not from the first screen's fields.
        WorkoutSetActualV2Activity reopened = enterResults(details);
        assertEquals("2", ((TextView) reopened.findViewById(R.id.sets_actual)).getText().toString());
        assertEquals(asList("9", "7", "62.5", "70"), asList(cell(reopened, R.id.recyclerReps, 0).getText().toString(),
                cell(reopened, R.id.recyclerReps, 1).getText().toString(), cell(reopened, R.id.recyclerWeight, 0).getText().toString(),
                cell(reopened, R.id.recyclerWeight, 1).getText().toString()));
        assertEquals("90 s", ((TextView) reopened.findViewById(R.id.rest_actual)).getText().toString());
    }

    /** More than ten actual sets are taken as ten, in the field and the rows; a refusal of a value is shown. */
    @Test
    public void setsAreCappedAtTenAndARefusalIsShown() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        Workout workout = TestSession.workout(trainer, "Strength", "2034-09-02");
        String squat = plan(trainer, workout, "101");
        WorkoutSetActualV2Activity results = enterResults(open(trainer, workout));
        // Typing 15 shows the cap at work: the field is rewritten to 10 and each column is given
        // ten rows.
        type(results.findViewById(R.id.sets_actual), "15");
        assertEquals("10", ((TextView) results.findViewById(R.id.sets_actual)).getText().toString());
        assertEquals(asList(10, 10), asList(((RecyclerView) results.findViewById(R.id.recyclerReps)).getAdapter().getItemCount(),
                ((RecyclerView) results.findViewById(R.id.recyclerWeight)).getAdapter().getItemCount()));
        // The capped value, not the typed one, is what reaches the store.
        await("the sets saved", () -> Integer.valueOf(10).equals(stored(trainer, workout, squat).getSetsResult()));

        // as AddEditWorkoutViewModel.deleteExercise calls it: the item's own id where the event id goes
        EventRepository.getInstance().deleteExercise(trainer, Integer.valueOf(squat), null).blockingGet();
        // The item no longer exists, so sending the rest is refused and the screen shows the reply
        // in a Material snackbar.
        type(results.findViewById(R.id.rest_actual), "60 s");
        await("the refusal", () -> {
            TextView shown = results.findViewById(com.google.android.material.R.id.snackbar_text);
            return shown != null && "This exercise is no longer in the workout.".contentEquals(shown.getText());
        });
    }

    /** Pausing sends the field still being edited; a set's column, which sends on leaving it, is passed over without failing. */
    @Test
    public void pausingSendsTheFieldBeingEdited() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        Workout workout = TestSession.workout(trainer, "Strength", "2034-09-03");
        String squat = plan(trainer, workout, "101");
        ActivityController<WorkoutSetActualV2Activity> results = resultsScreen(open(trainer, workout));
        EditText rest = results.get().findViewById(R.id.rest_actual);
        // Robolectric does not track window focus the way a device does, so setCurrentFocus makes
        // the activity report the rest field as focused when it pauses.
        rest.requestFocus();
        shadowOf(results.get()).setCurrentFocus(rest);
        rest.setText("75 s");
        // The rest field is never left, so only the pause can have sent "75 s".
        results.pause();
        await("the rest saved", () -> "75 s".equals(stored(trainer, workout, squat).getRestResult()));

        results.resume();
        EditText rep = cell(results.get(), R.id.recyclerReps, 0);
        rep.requestFocus();
        shadowOf(results.get()).setCurrentFocus(rep);
        rep.setText("11");
        // A reps cell sends when focus leaves it, so pausing with it focused must not fail, and
        // its text is left as typed.
        results.pause();
        assertEquals("11", rep.getText().toString());
    }

    /** The library exercise added to the workout, planned as 2 sets of 10 and 8 reps at 60 and 70; its item id. */
    static String plan(User trainer, Workout workout, String exerciseId) {
        EventRepository events = EventRepository.getInstance();
        // addExercise returns a new workout item whose id differs from the library id passed in
        // (for example "101"); later calls and lookups use that item id.
        String item = events.addExercise(trainer, Integer.valueOf(workout.getEvent_id()), exerciseId, null).blockingGet().getData().getExercise_id();
        // Reps and weights are keyed per set index, so the plan is set 0 at 10 reps and 60, set 1
        // at 8 reps and 70; blockingGet makes the plan exist before the id is returned.
        events.assignExerciseValues(trainer, item, workout.getEvent_id(), Map.of("sets", "2", "reps[0]", "10", "reps[1]", "8",
                "weights[0]", "60", "weights[1]", "70")).blockingGet();
        return item;
    }

    /** The exercise planned (plan) in two new workouts of the client, with results recorded in each; the second workout. */
    static Workout recordTwice(User trainer, int client, String exercise, String firstDate, String secondDate) {
        // One row per workout, each laid out as set 1 reps, set 2 reps, set 1 weight, set 2
        // weight, which is the order record expects.
        String[][] results = {{"9", "7", "60", "65"}, {"10", "8", "62.5", "70"}};
        String[] dates = {firstDate, secondDate};
        Workout workout = null;
        // Both workouts are created and recorded in turn; only the last one created is returned.
        for (int i = 0; i < 2; i++) {
            workout = EventRepository.getInstance().createWorkout(trainer, "Leg day", dates[i], "", "", "", client, "").blockingGet().getData();
            record(trainer, workout, plan(trainer, workout, exercise), results[i]);
        }
        return workout;
    }

    /** Records the actual reps and weights of two sets, as the results screen sends them (J52). */
    static void record(User user, Workout workout, String item, String... repsThenWeights) {
        for (int i = 0; i < repsThenWeights.length; i++) {
            // Index i maps to a field name: i below 2 gives "rep", otherwise "weight", and i % 2 +
            // 1 gives the set. So i=0 is rep1, 1 is rep2, 2 is weight1 and 3 is weight2. Each
            // value goes in its own call, one field at a time.
            TestSession.call(user, "/workoutResultTrackingMobWeb.php", "field", (i < 2 ? "rep" : "weight") + (i % 2 + 1),
                    "value", repsThenWeights[i], "exerciseType", "exercise", "exercise_id", item, "workout_id", workout.getEvent_id());
        }
    }

    /** A graph row's chart: its title, dates, then the planned and the actual values. */
    static String chart(View graph, int id) {
        LineChart chart = graph.findViewById(id);
        List<List<Float>> lines = new ArrayList<>();
        // Each data set becomes one list of its y values, in entry order, so the planned line and
        // the actual line appear in the order the chart holds them.
        for (int i = 0; i < chart.getData().getDataSetCount(); i++) {
            List<Float> values = new ArrayList<>();
            chart.getData().getDataSetByIndex(i).getEntries().forEach(e -> values.add(e.getVal()));
            lines.add(values);
        }
        return chart.getDescription() + " " + chart.getData().getXVals() + " " + lines;
    }

    static Exercise stored(User user, Workout workout, String item) {
        // The lookup is by item id in the workout's exercise map, so it gives null while the item
        // is absent.
        return EventRepository.getInstance().getWorkoutDetails(workout.getEvent_id(), user).blockingGet().getData().getExerciseMap().get(item);
    }

    /** Opens the details as the calendar does for a tapped workout. */
    static WorkoutDetailsActivity open(User user, Workout workout) {
        ClientOpenCompleteDashboard.OpenCompleteDetails event = new ClientOpenCompleteDashboard.OpenCompleteDetails();
        event.setWorkout_id(workout.getEvent_id());
        event.setNote(workout.getNote());
        event.setShortDate(workout.getDate());
        // setup() takes the details screen through create, start and resume, so its first load is
        // already under way when it is returned.
        return Robolectric.buildActivity(WorkoutDetailsActivity.class, new android.content.Intent(RuntimeEnvironment.getApplication(),
                        WorkoutDetailsActivity.class).putExtra("event", event).putExtra("user", user).putExtra("status", "0")
                .putExtra("clientId", String.valueOf(TestSession.ALICE)).putExtra("clientName", "Alice Client")).setup().get();
    }

    /** Taps the first exercise's Enter results and opens the screen it starts. */
    private static WorkoutSetActualV2Activity enterResults(WorkoutDetailsActivity details) {
        return resultsScreen(details).get();
    }

    private static ActivityController<WorkoutSetActualV2Activity> resultsScreen(WorkoutDetailsActivity details) {
        // The row appears only after the details' reply arrives, so the tap has to wait for it.
        await("the exercise", () -> exerciseRow(details) != null);
        exerciseRow(details).findViewById(R.id.tvEnterResults).performClick();
        // peekNext leaves the intent queued, so a test can still take it with
        // getNextStartedActivityForResult and return a result to the details.
        ActivityController<WorkoutSetActualV2Activity> results = Robolectric.buildActivity(WorkoutSetActualV2Activity.class,
                shadowOf(details).peekNextStartedActivityForResult().intent).setup();
        // Idling the looper lets both recycler views place their rows, which cell relies on.
        Lists.layout(results.get());
        return results;
    }

    private static boolean shows(Activity details, String weights, String rest) {
        View row = exerciseRow(details);
        // The row is null until the list has loaded, and the check holds only when both the
        // weights and the rest show the new text.
        return row != null && weights.contentEquals(((TextView) row.findViewById(R.id.weightActual)).getText())
                && rest.contentEquals(((TextView) row.findViewById(R.id.restActual)).getText());
    }

    /** The actual value of one set's column (reps or weight). */
    private static EditText cell(Activity results, int list, int set) {
        RecyclerView columns = results.findViewById(list);
        // findViewByPosition finds only rows already laid out, so callers must lay the screen out
        // first; a row not yet placed leaves nothing to read.
        return columns.getLayoutManager().findViewByPosition(set).findViewById(R.id.et_actual);
    }

    /** Types into a field and leaves it, as a person does. */
    static void type(EditText field, String text) {
        field.requestFocus();
        field.setText(text);
        field.clearFocus();
        // Running the looper after focus leaves the field lets the send and any rewrite of the
        // field, such as the cap to 10, happen before the caller reads it.
        Lists.layout((Activity) field.getContext());
    }
}
