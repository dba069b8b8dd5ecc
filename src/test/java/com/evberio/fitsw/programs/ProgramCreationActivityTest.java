/*
 * Walks ProgramCreationActivity's form through its validation errors to a created program, then
 * checks both the detail form's day list and the program list held by the server.
 */
package com.evberio.fitsw.programs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.program.ProgramCreationActivity;
import com.evberio.fitsw.fragment.programs.ProgramDetailFormFragment;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.Program;
import com.evberio.fitsw.network.repository.NewProgramRepository;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** J65: a trainer creates a program (name, length, notes), then gets its days to fill. */
@RunWith(RobolectricTestRunner.class)
public class ProgramCreationActivityTest {

    @Test
    public void emptyFormIsRefusedThenTheProgramIsCreated() {
        User user = TestSession.login("trainer@fitsw.test", "trainer123");
        ProgramCreationActivity activity = Robolectric.buildActivity(ProgramCreationActivity.class).setup().get();
        // Lets pending work on the main looper run before the form is read.
        TestSession.await(() -> true);
        TextInputLayout name = activity.findViewById(R.id.program_name_input_layout);
        TextInputLayout length = activity.findViewById(R.id.program_length_input_layout);
        TextInputLayout notes = activity.findViewById(R.id.program_notes_input_layout);

        // An empty form is refused: the name field shows that it is required and the length field
        // the 0 to 365 range.
        activity.findViewById(R.id.start_building_btn).performClick();
        assertEquals("This Field is Required!", String.valueOf(name.getError()));
        assertEquals("Please choose a number from 0 - 365", String.valueOf(length.getError()));

        name.getEditText().setText("Strength block");
        // 400 is outside the 0 to 365 range, so the length error remains even with a name filled
        // in.
        length.getEditText().setText("400");
        activity.findViewById(R.id.start_building_btn).performClick();
        assertEquals("Please choose a number from 0 - 365", String.valueOf(length.getError()));

        length.getEditText().setText("14");
        notes.getEditText().setText("Two weeks");
        activity.findViewById(R.id.start_building_btn).performClick();
        // A valid form is expected to replace the container's content with
        // ProgramDetailFormFragment.
        TestSession.await(() -> activity.getSupportFragmentManager()
                .findFragmentById(R.id.program_creation_content_container) instanceof ProgramDetailFormFragment);

        Fragment detail = activity.getSupportFragmentManager().findFragmentById(R.id.program_creation_content_container);
        RecyclerView days = detail.requireView().findViewById(R.id.event_day_list);
        // One row per day, so a 14-day program gives 14 rows.
        assertEquals(14, days.getAdapter().getItemCount());
        List<Program> programs = NewProgramRepository.getInstance().getPrograms(user).blockingGet().getData();
        // Checks the server holds a program with both the entered name and length.
        assertTrue(programs.stream().anyMatch(p -> "Strength block".equals(p.getProgramName()) && p.getProgramLength() == 14));
    }
}
