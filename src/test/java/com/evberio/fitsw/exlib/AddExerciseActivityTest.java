package com.evberio.fitsw.exlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.exercise_progress.AddExerciseActivity;
import com.evberio.fitsw.model.GetExerciseType;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.exercise.ExercisesList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J57: add a library exercise with its group, level and equipment, then edit and delete it. */
@RunWith(RobolectricTestRunner.class)
public class AddExerciseActivityTest {

    private AddExerciseActivity open(User user, ExercisesList.ExerciseDetail exercise) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddExerciseActivity.class);
        intent.putExtra("user_detail", user);
        intent.putExtra("exercise", exercise == null ? "add" : "edit");
        if (exercise != null) {
            intent.putExtra("exercise_detail", exercise);
        }
        AddExerciseActivity activity = Robolectric.buildActivity(AddExerciseActivity.class, intent).setup().get();
        Spinner groups = activity.findViewById(R.id.et_group_add);
        Library.await("the muscle groups", () -> groups.getAdapter() != null && groups.getAdapter().getCount() > 1);
        return activity;
    }

    @Test
    public void trainerAddsEditsAndDeletesAnExercise() {
        User trainer = Library.login(RuntimeEnvironment.getApplication(), "trainer@fitsw.test", "trainer123");
        AddExerciseActivity activity = open(trainer, null);
        ((EditText) activity.findViewById(R.id.et_exercise_name_add)).setText("Goblet squat");
        Spinner groups = activity.findViewById(R.id.et_group_add);
        groups.setSelection(1);
        Library.idle();
        String group = ((GetExerciseType.Details_Exercise) groups.getItemAtPosition(1)).getMuscleGroup();

        // The equipment picker: tick "Barbell", then Done in the toolbar.
        activity.findViewById(R.id.tv_equipment_name).performClick();
        Library.await("the equipment picker", () -> activity.findViewById(R.id.equipment_list) != null);
        RecyclerView equipment = activity.findViewById(R.id.equipment_list);
        Library.row(equipment, R.id.tvLabel, "Barbell").findViewById(R.id.checkBoxSelectItem).performClick();
        activity.getTvTopRightMessage().performClick();
        Library.await("the picker to close", () -> activity.findViewById(R.id.equipment_list) == null);
        assertEquals("Barbell", ((EditText) activity.findViewById(R.id.tv_equipment_name)).getText().toString());

        activity.findViewById(R.id.exercise_tick).performClick();
        Library.await("the upload", activity::isFinishing);
        ExercisesList.ExerciseDetail added = Library.exercise(trainer, "Goblet squat");
        assertNotNull(added);
        assertEquals(group, added.getMuscleGroup());
        assertEquals("Barbell", added.getEquipment());

        AddExerciseActivity edit = open(trainer, added);
        EditText name = edit.findViewById(R.id.et_exercise_name_add);
        assertEquals("Goblet squat", name.getText().toString());
        name.setText("Goblet squat, heels up");
        edit.findViewById(R.id.exercise_tick).performClick();
        Library.await("the edit", edit::isFinishing);
        assertNull(Library.exercise(trainer, "Goblet squat"));
        ExercisesList.ExerciseDetail edited = Library.exercise(trainer, "Goblet squat, heels up");
        assertEquals(added.getExerciseID(), edited.getExerciseID());

        AddExerciseActivity delete = open(trainer, edited);
        delete.findViewById(R.id.exercise_delete).performClick();
        Library.await("the delete", delete::isFinishing);
        assertNull(Library.exercise(trainer, "Goblet squat, heels up"));
    }

    @Test
    public void anEmptyNameIsRefused() {
        User trainer = Library.login(RuntimeEnvironment.getApplication(), "trainer@fitsw.test", "trainer123");
        AddExerciseActivity activity = open(trainer, null);
        activity.findViewById(R.id.exercise_tick).performClick();
        assertEquals(activity.getString(R.string.invalid_exercise_namne), Library.snackbar(activity));
        assertFalse(activity.isFinishing());
    }
}
