/*
 * Exercises the add-exercise form end to end under Robolectric. The library page is opened from
 * the home screen, and its add button or a row's detail button starts AddExerciseActivity. Each
 * form is built from the intent that the home activity recorded as started. After every save or
 * delete, the test pauses and resumes the home activity so the library reloads, then looks for the
 * exercise's row by its name. The home controller and the library list are kept in fields because
 * the helpers share them across the add, edit and delete steps.
 */
package com.evberio.fitsw.exlib;

import static com.evberio.fitsw.TestSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.base.HomeScreenActivity;
import com.evberio.fitsw.activity.exercise_progress.AddExerciseActivity;
import com.evberio.fitsw.fragment.workout.WorkoutExerciseFragment;
import com.evberio.fitsw.model.GetExerciseType;
import com.evberio.fitsw.utils.HomeScreenDrawerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** J57: from the exercise library, add an exercise with its group and equipment, then edit it and delete it. */
@RunWith(RobolectricTestRunner.class)
public class AddExerciseActivityTest {

    /**
     * Set by openLibrary; form and row both read these fields, so openLibrary must run first in
     * each test.
     */
    private ActivityController<HomeScreenActivity> home;
    private RecyclerView list;

    private void openLibrary() {
        home = Library.home("trainer@fitsw.test", "trainer123", HomeScreenDrawerManager.EXERCISE_LIST, WorkoutExerciseFragment.class);
        list = Library.page(home).requireView().findViewById(R.id.listExercise);
        // Three rows are awaited so the seeded library has loaded before anything is clicked or
        // counted.
        await("the library", () -> Library.rows(list) >= 3);
    }

    /** The form the library started, once its muscle groups and levels have come. */
    private AddExerciseActivity form() {
        // Takes the next intent the home activity started, so this must follow the click that
        // launched the form; Robolectric hands each recorded intent out once.
        AddExerciseActivity form = Robolectric.buildActivity(AddExerciseActivity.class,
                shadowOf(home.get()).getNextStartedActivity()).setup().get();
        Spinner groups = form.findViewById(R.id.et_group_add);
        // The group spinner fills asynchronously. Waiting for more than one entry guarantees that
        // position 1, which the test selects, exists.
        await("the muscle groups", () -> groups.getAdapter() != null && groups.getAdapter().getCount() > 1);
        return form;
    }

    /** Back to the library, which reads the list again, and the row of the exercise once it shows (null if gone). */
    private TextView row(String name, boolean shown) {
        // The pause/resume cycle makes the list reload. The await compares presence with shown: it
        // waits for the row to appear when shown is true and to vanish when it is false.
        home.pause().resume();
        await(name, () -> (Library.row(list, R.id.item_name, name) != null) == shown);
        // Returns the row's equipment label rather than the row itself, because callers check only
        // that text.
        return shown ? (TextView) Library.row(list, R.id.item_name, name).findViewById(R.id.equipment_name) : null;
    }

    @Test
    public void trainerAddsEditsAndDeletesAnExercise() {
        openLibrary();
        Library.page(home).requireView().findViewById(R.id.addExercise).performClick();
        AddExerciseActivity add = form();
        ((EditText) add.findViewById(R.id.et_exercise_name_add)).setText("Goblet squat");
        ((EditText) add.findViewById(R.id.et_demo_link_add)).setText("https://example.org/goblet-squat");
        Spinner groups = add.findViewById(R.id.et_group_add);
        // Selects position 1 and idles the main looper so the spinner's selection callback runs
        // before the group name is read back for the later check.
        groups.setSelection(1);
        ShadowLooper.idleMainLooper();
        String group = ((GetExerciseType.Details_Exercise) groups.getItemAtPosition(1)).getMuscleGroup();

        // The equipment picker: tick "Barbell", then Done in the toolbar.
        add.findViewById(R.id.tv_equipment_name).performClick();
        // The picker's list can be found in the form only while the picker is open, so its
        // appearing and, below, its disappearing mark opening and closing.
        await("the equipment picker", () -> add.findViewById(R.id.equipment_list) != null);
        RecyclerView equipment = add.findViewById(R.id.equipment_list);
        Library.row(equipment, R.id.tvLabel, "Barbell").findViewById(R.id.checkBoxSelectItem).performClick();
        // The toolbar's top-right message view acts as the picker's Done button.
        add.getTvTopRightMessage().performClick();
        await("the picker to close", () -> add.findViewById(R.id.equipment_list) == null);
        // The picked equipment is written back into the equipment field as plain text.
        assertEquals("Barbell", ((EditText) add.findViewById(R.id.tv_equipment_name)).getText().toString());
        add.findViewById(R.id.exercise_tick).performClick();
        // The form finishes itself once the upload completes, so isFinishing marks the save as
        // done.
        await("the upload", add::isFinishing);

        // The library shows equipment followed by " |", so one piece of equipment reads "Barbell
        // |".
        assertEquals("Barbell |", row("Goblet squat", true).getText().toString());
        assertEquals(group, ((TextView) Library.row(list, R.id.item_name, "Goblet squat").findViewById(R.id.name_type)).getText().toString());

        // The demo link, not a YouTube one, opens in a viewer app.
        Library.row(list, R.id.item_name, "Goblet squat").findViewById(R.id.exercise_demo_btn).performClick();
        // The start is only recorded, not run, so its action and data can be checked directly.
        Intent demo = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, demo.getAction());
        assertEquals("https://example.org/goblet-squat", demo.getDataString());

        Library.row(list, R.id.item_name, "Goblet squat").findViewById(R.id.exercise_detail_btn).performClick();
        // The detail button opens the same form prefilled with the exercise; it serves here for
        // editing and later for deleting.
        AddExerciseActivity edit = form();
        EditText name = edit.findViewById(R.id.et_exercise_name_add);
        assertEquals("Goblet squat", name.getText().toString());
        name.setText("Goblet squat, heels up");
        edit.findViewById(R.id.exercise_tick).performClick();
        await("the edit", edit::isFinishing);

        assertEquals("Barbell |", row("Goblet squat, heels up", true).getText().toString());
        // The old name must match no row, showing that the edit renamed the exercise rather than
        // adding a second one.
        assertNull(Library.row(list, R.id.item_name, "Goblet squat"));
        Library.row(list, R.id.item_name, "Goblet squat, heels up").findViewById(R.id.exercise_detail_btn).performClick();
        AddExerciseActivity delete = form();
        delete.findViewById(R.id.exercise_delete).performClick();
        // Deleting also finishes the form; the library is then reloaded and awaited until the
        // renamed row is gone.
        await("the delete", delete::isFinishing);
        assertNull(row("Goblet squat, heels up", false));
    }

    @Test
    public void anEmptyNameIsRefused() {
        openLibrary();
        Library.page(home).requireView().findViewById(R.id.addExercise).performClick();
        AddExerciseActivity add = form();
        // Nothing was typed, so the tick is pressed with an empty name. The form answers with a
        // snackbar and stays open.
        add.findViewById(R.id.exercise_tick).performClick();
        assertEquals(add.getString(R.string.invalid_exercise_namne), Library.snackbar(add));
        assertFalse(add.isFinishing());
    }
}
