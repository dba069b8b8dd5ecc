/*
 * Launches ExerciseListActivity directly, with the logged-in trainer in the "user" extra, and
 * waits for the exercises to load. It narrows them by a search and taps a row. It then checks that
 * the activity finished with RESULT_OK and an intent carrying the picked exercise.
 */
package com.evberio.fitsw.exlib;

import static com.evberio.fitsw.TestSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.workout.ExerciseListActivity;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.exercise.ExercisesList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J58: pick an exercise for a workout — the picker lists the library, searches it and returns the tapped exercise. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseListActivityTest {

    @Test
    public void trainerPicksAnExercise() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExerciseListActivity.class);
        intent.putExtra("user", trainer);
        ExerciseListActivity activity = Robolectric.buildActivity(ExerciseListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.list_exercise_add);
        await("the exercises", () -> Library.rows(list) >= 3);

        ((EditText) activity.findViewById(R.id.search_food)).setText("push");
        // The count is checked at once, so typing "push" filters immediately, leaving a single
        // row.
        assertEquals(1, Library.rows(list));
        Library.row(list, R.id.item_name, "Push-up").findViewById(R.id.exercise_item).performClick();

        // The picker ends on the tap itself: by the time the click returns, the activity is
        // finishing and its result is already set.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The result marks the workout type as "edit" and carries the exercise as a Parcelable
        // under "exercise_detail".
        assertEquals("edit", result.getStringExtra("workout_type"));
        assertEquals("Push-up", result.<ExercisesList.ExerciseDetail>getParcelableExtra("exercise_detail").getExerciseName());
    }
}
