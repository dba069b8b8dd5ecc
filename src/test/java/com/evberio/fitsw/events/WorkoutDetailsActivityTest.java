package com.evberio.fitsw.events;

import static com.evberio.fitsw.TestSession.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.events.workout.WorkoutDetailsActivity;
import com.evberio.fitsw.model.ClientOpenCompleteDashboard;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.Workout;
import com.evberio.fitsw.network.repository.EventRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** J53 and J45: on a workout's details an exercise is ticked complete, and the workout's link opens in the browser. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutDetailsActivityTest {

    @Test
    public void anExerciseIsTickedCompleteAndTheLinkOpens() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        EventRepository events = EventRepository.getInstance();
        Workout workout = TestSession.workout(trainer, "Strength", "2034-08-01");
        String squat = events.addExercise(trainer, Integer.valueOf(workout.getEvent_id()), "101", null).blockingGet().getData().getExercise_id();
        events.updateEvent(trainer, "workout", Map.of("link", "example.com/plan"), workout.getEvent_id()).blockingGet();
        WorkoutDetailsActivity details = open(trainer, workout);
        RecyclerView groups = details.findViewById(R.id.recyclerItems);
        await("the exercise", () -> exerciseRow(groups) != null);

        ((CheckBox) exerciseRow(groups).findViewById(R.id.exerciseCompleteCheck)).setChecked(true);
        await("the tick saved", () -> Integer.valueOf(1).equals(events.getWorkoutDetails(workout.getEvent_id(), trainer)
                .blockingGet().getData().getExerciseMap().get(squat).getComplete()));

        details.findViewById(R.id.btnLink).performClick();
        Intent browser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/plan", browser.getDataString());
    }

    /** Opens the details as the calendar does for a tapped workout. */
    private static WorkoutDetailsActivity open(User user, Workout workout) {
        ClientOpenCompleteDashboard.OpenCompleteDetails event = new ClientOpenCompleteDashboard.OpenCompleteDetails();
        event.setWorkout_id(workout.getEvent_id());
        event.setNote(workout.getNote());
        event.setShortDate(workout.getDate());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkoutDetailsActivity.class)
                .putExtra("event", event).putExtra("user", user).putExtra("status", "0")
                .putExtra("clientId", String.valueOf(TestSession.ALICE)).putExtra("clientName", "Alice Client");
        return Robolectric.buildActivity(WorkoutDetailsActivity.class, intent).setup().get();
    }

    private static View exerciseRow(RecyclerView groups) {
        groups.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        groups.layout(0, 0, 1080, groups.getMeasuredHeight());
        if (groups.getChildCount() == 0) {
            return null;
        }
        RecyclerView exercises = groups.getChildAt(0).findViewById(R.id.recyclerIndividualExercises);
        return exercises.getChildCount() == 0 ? null : exercises.getChildAt(0);
    }
}
