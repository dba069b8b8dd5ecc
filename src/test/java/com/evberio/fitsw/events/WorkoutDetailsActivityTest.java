/*
 * Tests the workout details screen: ticking an exercise, opening the link, playing the video from
 * the thumbnail, playing an exercise's demo and running the interval timer. Each test creates a
 * workout through TestSession and the repository, then opens it with open, which builds the
 * dashboard row and intent the screen reads. exerciseRow lays out the outer group list and reaches
 * the first exercise row inside the first group; EventDetailsActivityTest uses both helpers.
 */
package com.evberio.fitsw.events;

import static com.evberio.fitsw.TestSession.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.events.workout.WorkoutDetailsActivity;
import com.evberio.fitsw.model.ClientOpenCompleteDashboard;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.Workout;
import com.evberio.fitsw.network.repository.EventRepository;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

import backend.BackendServer;

/** J53, J45, J54 and J44: on a workout's details an exercise is ticked complete, the workout's link or video opens, an exercise's demo plays, the interval timer runs its sets. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutDetailsActivityTest {

    @Test
    public void anExerciseIsTickedCompleteAndTheLinkOpens() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        EventRepository events = EventRepository.getInstance();
        Workout workout = TestSession.workout(trainer, "Strength", "2034-08-01");
        // The new exercise's id is kept because it keys the exercise map read back after the tick.
        String squat = events.addExercise(trainer, Integer.valueOf(workout.getEvent_id()), "101", null).blockingGet().getData().getExercise_id();
        // The link is stored without a scheme; the browser intent below is expected to carry it
        // with https added.
        events.updateEvent(trainer, "workout", Map.of("link", "example.com/plan"), workout.getEvent_id()).blockingGet();
        WorkoutDetailsActivity details = open(trainer, workout);
        await("the exercise", () -> exerciseRow(details) != null);
        // the editor's superset controls are not on the read-only details
        View group = ((RecyclerView) details.findViewById(R.id.recyclerItems)).getChildAt(0);
        assertEquals(View.GONE, group.findViewById(R.id.checkAddSuperset).getVisibility());
        assertEquals(View.GONE, group.findViewById(R.id.btnRemoveSuperset).getVisibility());

        ((CheckBox) exerciseRow(details).findViewById(R.id.exerciseCompleteCheck)).setChecked(true);
        await("the tick saved", () -> Integer.valueOf(1).equals(events.getWorkoutDetails(workout.getEvent_id(), trainer)
                .blockingGet().getData().getExerciseMap().get(squat).getComplete()));

        details.findViewById(R.id.btnLink).performClick();
        Intent browser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/plan", browser.getDataString());
    }

    @Test
    public void theWorkoutsVideoPlaysFromItsThumbnail() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        Workout workout = TestSession.workout(trainer, "Mobility", "2034-08-02");
        EventRepository.getInstance().updateEvent(trainer, "workout", Map.of("link", "https://www.youtube.com/watch?v=m0bilityFl0w",
                "thumbnail", BackendServer.shared().url() + "/mobility.png"), workout.getEvent_id()).blockingGet();
        WorkoutDetailsActivity details = open(trainer, workout);
        ImageView thumbnail = details.findViewById(R.id.ivEventThumbnail);
        await("the thumbnail", () -> thumbnail.getVisibility() == View.VISIBLE);

        thumbnail.performClick();
        await("the player", () -> details.findViewById(R.id.youtubeStub).getVisibility() == View.VISIBLE);
        Fragment player = details.getSupportFragmentManager().findFragmentById(R.id.youtubeStub);
        // The player fragment's view is a TextView whose text names the video id taken from the
        // workout's link.
        assertEquals("YouTube: m0bilityFl0w", ((TextView) player.requireView()).getText().toString());
    }

    @Test
    public void theExercisesDemoPlaysItsVideo() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        String goblet = null;
        // TestSession.call adds a custom exercise with a short video link; the response's data
        // lists exercises and is scanned for the new one's id.
        for (JsonElement row : TestSession.call(trainer, "/exerFoodListAddEditDeleteMobWeb.php", "selector", "exercise", "operation", "add",
                "item_db_name", "Goblet squat", "link", "https://youtu.be/g0bletSqu4t").getAsJsonArray("data")) {
            if ("Goblet squat".equals(row.getAsJsonObject().get("exerciseName").getAsString())) {
                goblet = row.getAsJsonObject().get("exerciseID").getAsString();
            }
        }
        Workout workout = TestSession.workout(trainer, "Legs", "2034-08-03");
        EventRepository.getInstance().addExercise(trainer, Integer.valueOf(workout.getEvent_id()), goblet, null).blockingGet();
        WorkoutDetailsActivity details = open(trainer, workout);
        await("the exercise", () -> exerciseRow(details) != null);

        exerciseRow(details).findViewById(R.id.btnDemo).performClick();
        Intent video = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        // The short link is expected to open as a view intent whose v parameter holds the video
        // id.
        assertEquals("g0bletSqu4t", video.getData().getQueryParameter("v"));
    }

    @Test
    public void theIntervalTimerRunsTheChosenSetsFromTheDetails() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        WorkoutDetailsActivity details = open(trainer, TestSession.workout(trainer, "Intervals", "2034-08-04"));
        details.findViewById(R.id.btnTimer).performClick();
        // The work label opens the setup dialog where the interval lengths are chosen.
        details.findViewById(R.id.timer_pause_work).performClick();
        Dialog setup = ShadowDialog.getLatestDialog();
        ((NumberPicker) setup.findViewById(R.id.work_picker_secs_timer)).setValue(3);
        ((NumberPicker) setup.findViewById(R.id.rest_picker_secs_timer)).setValue(2);
        // One press on sets plus gives 2 sets, as the final "2/2" shows.
        setup.findViewById(R.id.sets_plus_timer).performClick();
        setup.findViewById(R.id.ok_timer).performClick();
        // Worked timing: 3 seconds of work end before the 4-second mark, so the label now reads
        // rest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(details.getString(R.string.rest), ((TextView) details.findViewById(R.id.interval_text_work)).getText().toString());

        // Two sets of 3 plus 2 seconds take at most 10 seconds, so 30 more seconds reach the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(details.getString(R.string.done), ((TextView) details.findViewById(R.id.interval_text_work)).getText().toString());
        assertEquals(details.getString(R.string.set) + ": 2/2", ((TextView) details.findViewById(R.id.sets_remaining_work)).getText().toString());
    }

    /** Opens the details as the calendar does for a tapped workout. */
    static WorkoutDetailsActivity open(User user, Workout workout) {
        // The workout's id goes in workout_id; status is passed as "0" and the first fixture
        // client as clientId.
        ClientOpenCompleteDashboard.OpenCompleteDetails event = new ClientOpenCompleteDashboard.OpenCompleteDetails();
        event.setWorkout_id(workout.getEvent_id());
        event.setNote(workout.getNote());
        event.setShortDate(workout.getDate());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkoutDetailsActivity.class)
                .putExtra("event", event).putExtra("user", user).putExtra("status", "0")
                .putExtra("clientId", String.valueOf(TestSession.ALICE)).putExtra("clientName", "Alice Client");
        return Robolectric.buildActivity(WorkoutDetailsActivity.class, intent).setup().get();
    }

    /** The first exercise's row of the details, laid out. */
    public static View exerciseRow(Activity details) {
        // Laying out the outer list also lays out each group's inner exercise list.
        RecyclerView groups = details.findViewById(R.id.recyclerItems);
        groups.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        groups.layout(0, 0, 1080, groups.getMeasuredHeight());
        // Returns null until both the group list and the inner exercise list have children, so
        // callers can poll with await.
        if (groups.getChildCount() == 0) {
            return null;
        }
        RecyclerView exercises = groups.getChildAt(0).findViewById(R.id.recyclerIndividualExercises);
        return exercises.getChildCount() == 0 ? null : exercises.getChildAt(0);
    }
}
