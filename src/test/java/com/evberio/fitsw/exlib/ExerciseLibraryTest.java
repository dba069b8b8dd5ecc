package com.evberio.fitsw.exlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.fragment.workout.WorkoutExerciseFragment;
import com.evberio.fitsw.model.User;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** J56: the exercise library from the drawer — search, filter by muscle group, import the pre-created exercises. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseLibraryTest {

    private WorkoutExerciseFragment open(String email, String password) {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.AppTheme);
        host.setup();
        User user = Library.login(host.get(), email, password);
        WorkoutExerciseFragment fragment = WorkoutExerciseFragment.newInstance(user);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void trainerSearchesFiltersAndImportsPrecreatedExercises() {
        WorkoutExerciseFragment fragment = open("trainer@fitsw.test", "trainer123");
        View view = fragment.requireView();
        RecyclerView list = view.findViewById(R.id.listExercise);
        Library.await("the library", () -> Library.rows(list) >= 3);
        int all = Library.rows(list);

        EditText search = view.findViewById(R.id.searchExercise);
        search.setText("squat");
        assertEquals(1, Library.rows(list));
        assertNotNull(Library.row(list, R.id.item_name, "Squat"));
        search.setText("");
        assertEquals(all, Library.rows(list));

        // Muscle group "Chest": only the chest exercises stay.
        view.findViewById(R.id.muscleFilter).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ListView choices = dialog.getListView();
        int chest = Arrays.asList(fragment.getResources().getStringArray(R.array.muscle_groups)).indexOf("Chest");
        choices.performItemClick(choices.getAdapter().getView(chest, null, choices), chest, chest);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Library.idle();
        assertTrue(Library.rows(list) >= 1 && Library.rows(list) < all);
        assertNotNull(Library.row(list, R.id.item_name, "Push-up"));
        view.findViewById(R.id.clearFilter).performClick();
        assertEquals(all, Library.rows(list));

        // A short library offers the pre-created exercises; importing them adds them to the list.
        View precreated = view.findViewById(R.id.addPrecreatedExercices);
        assertEquals(View.VISIBLE, precreated.getVisibility());
        precreated.performClick();
        Library.await("the pre-created exercises", () -> Library.row(list, R.id.item_name, "Deadlift") != null);
        assertNotNull(Library.row(list, R.id.item_name, "Lunge"));
        assertEquals(fragment.getString(R.string.success_precreated_exercises), Library.snackbar(fragment.requireActivity()));
    }

    @Test
    public void clientCannotAddExercises() {
        WorkoutExerciseFragment fragment = open("alice@fitsw.test", "alice123");
        RecyclerView list = fragment.requireView().findViewById(R.id.listExercise);
        Library.await("the library", () -> Library.rows(list) >= 3);
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.addExercise).getVisibility());
    }
}
