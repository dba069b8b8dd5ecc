/*
 * Checks the exercise library page that the drawer opens. Text search and a muscle-group filter
 * narrow the list, and clearing each restores the full count. A trainer can import pre-created
 * exercises, while a client gets no add button. Counts come from the list adapter and rows are
 * found by laying the list out, so both tests first wait for at least three exercises.
 */
package com.evberio.fitsw.exlib;

import static com.evberio.fitsw.TestSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.fragment.workout.WorkoutExerciseFragment;
import com.evberio.fitsw.utils.HomeScreenDrawerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** J56: the exercise library from the drawer — search, filter by muscle group, import the pre-created exercises. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseLibraryTest {

    /**
     * Logs in, opens the drawer's exercise list and returns the fragment in the content area, cast
     * to the library page.
     */
    private static WorkoutExerciseFragment open(String email, String password) {
        return (WorkoutExerciseFragment) Library.page(Library.home(email, password,
                HomeScreenDrawerManager.EXERCISE_LIST, WorkoutExerciseFragment.class));
    }

    @Test
    public void trainerSearchesFiltersAndImportsPrecreatedExercises() {
        WorkoutExerciseFragment fragment = open("trainer@fitsw.test", "trainer123");
        View view = fragment.requireView();
        RecyclerView list = view.findViewById(R.id.listExercise);
        await("the library", () -> Library.rows(list) >= 3);
        // The unfiltered count is kept so the search and filter checks can prove that the list
        // returns to it.
        int all = Library.rows(list);

        EditText search = view.findViewById(R.id.searchExercise);
        search.setText("squat");
        // The count is checked with no wait, so filtering must happen as the text changes; "squat"
        // leaves only Squat.
        assertEquals(1, Library.rows(list));
        assertNotNull(Library.row(list, R.id.item_name, "Squat"));
        search.setText("");
        assertEquals(all, Library.rows(list));

        // Muscle group "Chest": only the chest exercises stay.
        view.findViewById(R.id.muscleFilter).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ListView choices = dialog.getListView();
        // The filter dialog lists the muscle_groups array, so the index of "Chest" in that array
        // is the dialog row to click.
        int chest = Arrays.asList(fragment.getResources().getStringArray(R.array.muscle_groups)).indexOf("Chest");
        choices.performItemClick(choices.getAdapter().getView(chest, null, choices), chest, chest);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the looper lets the positive button's handler apply the filter before the rows
        // are counted.
        ShadowLooper.idleMainLooper();
        // The filter must keep something and drop something, so the count lies between one and the
        // full list.
        assertTrue(Library.rows(list) >= 1 && Library.rows(list) < all);
        assertNotNull(Library.row(list, R.id.item_name, "Push-up"));
        view.findViewById(R.id.clearFilter).performClick();
        assertEquals(all, Library.rows(list));

        // A short library offers the pre-created exercises; importing them adds them to the list.
        View precreated = view.findViewById(R.id.addPrecreatedExercices);
        assertEquals(View.VISIBLE, precreated.getVisibility());
        precreated.performClick();
        // The import reloads the list, and the test waits for one of the added exercises,
        // Deadlift, to show.
        await("the pre-created exercises", () -> Library.row(list, R.id.item_name, "Deadlift") != null);
        assertNotNull(Library.row(list, R.id.item_name, "Lunge"));
        // The success message is read from the snackbar on the host activity.
        assertEquals(fragment.getString(R.string.success_precreated_exercises), Library.snackbar(fragment.requireActivity()));
    }

    @Test
    public void clientCannotAddExercises() {
        WorkoutExerciseFragment fragment = open("alice@fitsw.test", "alice123");
        RecyclerView list = fragment.requireView().findViewById(R.id.listExercise);
        await("the library", () -> Library.rows(list) >= 3);
        // For a client the add button is GONE, not merely invisible.
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.addExercise).getVisibility());
    }
}
