/*
 * Creates a real exercise in a workout through the repository, edits it in the dialog, and saves
 * it through the view model's assignExerciseValues. It then checks the values carried back in the
 * reply. Values go in as comma-separated text. The save listener blocks on the reply, so the
 * assertions run only after the save. Reps and weights come back as Number, so they are compared
 * as doubles.
 */
package com.evberio.fitsw.events;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.fragment.events.EditExerciseDialog;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.ApiResponse;
import com.evberio.fitsw.model.revamped.Exercise;
import com.evberio.fitsw.model.revamped.Workout;
import com.evberio.fitsw.network.repository.EventRepository;
import com.evberio.fitsw.viewmodel.events.workout.AddEditWorkoutViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** J46: an exercise added to a workout gets its sets, reps and weights from the edit dialog (entries that don't parse are dropped) and keeps them. */
@RunWith(RobolectricTestRunner.class)
public class EditExerciseDialogTest {

    @Test
    public void setsRepsAndWeightsAreSavedToTheExercise() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        activity.setTheme(R.style.AppTheme);
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        Workout workout = TestSession.workout(trainer, "Strength", "2034-07-01");
        // blockingGet waits for the add, so the dialog opens on an exercise the server has already
        // saved.
        Exercise squat = EventRepository.getInstance()
                .addExercise(trainer, Integer.valueOf(workout.getEvent_id()), "101", null).blockingGet().getData();
        AddEditWorkoutViewModel viewModel = new AddEditWorkoutViewModel(activity.getApplication());
        List<Exercise> saved = new ArrayList<>();

        // Only onSaveClicked matters to the test; the other callbacks are left empty.
        EditExerciseDialog dialog = new EditExerciseDialog(activity, squat);
        dialog.setEditExerciseClickListener(new EditExerciseDialog.EditExerciseListener() {
            @Override
            public void onSaveClicked(Exercise exercise) {
                // Blocks inside the click, so saved holds the reply before performClick returns.
                ApiResponse<Exercise> reply = viewModel.assignExerciseValues(trainer, exercise).blockingGet();
                saved.add(reply.getData());
            }

            @Override
            public void onNameClicked() {
            }

            @Override
            public void onCancelClicked() {
            }

            @Override
            public void historyClicked() {
            }

            @Override
            public void repsInfoClicked() {
            }

            @Override
            public void weightInfoClicked() {
            }
        });
        dialog.show();
        ShadowLooper.idleMainLooper();
        ((EditText) dialog.findViewById(R.id.et_sets)).setText("3");
        ((EditText) dialog.findViewById(R.id.et_reps)).setText("10, 8, x");
        ((EditText) dialog.findViewById(R.id.et_weight)).setText("20, 25.5");
        // The done button hands the edited exercise to onSaveClicked.
        dialog.findViewById(R.id.done_item).performClick();

        assertEquals(Integer.valueOf(3), saved.get(0).getSets());
        // From "10, 8, x" the unparsable third entry leaves no value, so two reps remain.
        assertEquals(List.of(10.0, 8.0), doubles(saved.get(0).getReps()));
        assertEquals(List.of(20.0, 25.5), doubles(saved.get(0).getWeights()));
    }

    /**
     * Converting every Number to double makes an integer reply such as 10 equal to 10.0.
     */
    private static List<Double> doubles(List<Number> numbers) {
        List<Double> values = new ArrayList<>();
        numbers.forEach(n -> values.add(n.doubleValue()));
        return values;
    }
}
