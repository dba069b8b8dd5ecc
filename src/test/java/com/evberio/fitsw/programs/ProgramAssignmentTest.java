/*
 * Checks assigning a program to clients from AssignProgramActivity, then listing and deleting
 * those assignments in AssignmentsEditorFragment. Each test logs in as the trainer through
 * TestSession and creates a fresh program, so assignments from other tests do not mix in. Results
 * are read back from NewProgramRepository with blockingGet, so the assertions look at what the
 * server holds rather than at the screens. TestSession.await polls until LiveData values or list
 * rows appear, and a row needs a bound view holder before its check box or button can be used.
 */
package com.evberio.fitsw.programs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.program.AssignProgramActivity;
import com.evberio.fitsw.fragment.programs.AssignmentsEditorFragment;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.program.Program;
import com.evberio.fitsw.model.program.ProgramFactory;
import com.evberio.fitsw.model.revamped.Assignment;
import com.evberio.fitsw.network.repository.NewProgramRepository;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** J67 and J68: a trainer assigns a program to clients, then views and deletes the assignments. */
@RunWith(RobolectricTestRunner.class)
public class ProgramAssignmentTest {

    /**
     * Waits until the LiveData holds a value, then returns it; used for results that arrive
     * asynchronously.
     */
    private static <T> T value(LiveData<T> data) {
        TestSession.await(() -> data.getValue() != null);
        return data.getValue();
    }

    private static Program createProgram(Context context, String name) {
        Program program = new Program();
        program.setName(name);
        // Seven days and empty notes give a program that passes creation; the id the factory
        // yields is stored back on the same object.
        program.setLength(7);
        program.setNotes("");
        program.setId(value(new ProgramFactory(context).createProgram(program)));
        return program;
    }

    private static List<Assignment> assignments(User user, Program program) {
        // Asks the server directly, so the count reflects what was saved, not what a screen shows.
        return NewProgramRepository.getInstance().getProgramAssignments(user, program.getId()).blockingGet().getData();
    }

    @Test
    public void assignsTheProgramToTheCheckedClientsAfterAFutureDateIsChosen() {
        Context context = RuntimeEnvironment.getApplication();
        User user = TestSession.login("trainer@fitsw.test", "trainer123");
        Program program = createProgram(context, "Assign me");
        AssignProgramActivity activity = Robolectric.buildActivity(AssignProgramActivity.class,
                new Intent(context, AssignProgramActivity.class).putExtra("program", program)).setup().get();
        RecyclerView clients = activity.findViewById(R.id.assign_program_client_list);
        // row 0 is "All Clients" (includeAllClients=1); rows 1 and 2 are Tara's two clients
        TestSession.await(() -> clients.getAdapter().getItemCount() >= 3 && clients.findViewHolderForAdapterPosition(2) != null);
        ((CheckBox) clients.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.client_selected_check_box)).setChecked(true);
        ((CheckBox) clients.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.client_selected_check_box)).setChecked(true);

        // Clicking with no date chosen must be refused with the error on the date field, and
        // nothing is saved.
        activity.findViewById(R.id.assign_program_fab).performClick();
        TextInputLayout date = activity.findViewById(R.id.assign_program_date_layout);
        assertEquals("Please Choose A Valid Date", String.valueOf(date.getError()));

        Calendar nextWeek = Calendar.getInstance();
        nextWeek.add(Calendar.DAY_OF_MONTH, 7);
        // A date one week ahead, written as day name, month name, two-digit day and year, the
        // pattern the date field is filled with here.
        date.getEditText().setText(new SimpleDateFormat("EE, MMMM dd yyyy").format(nextWeek.getTime()));
        activity.findViewById(R.id.assign_program_fab).performClick();
        // The activity finishing is taken as the sign that the assignment was saved.
        TestSession.await(activity::isFinishing);

        // Two checked clients give two assignments.
        assertEquals(2, assignments(user, program).size());
    }

    @Test
    public void allClientsAssignsTheProgramToEachOfTheTrainersClients() {
        Context context = RuntimeEnvironment.getApplication();
        User user = TestSession.login("trainer@fitsw.test", "trainer123");
        Program program = createProgram(context, "Assign to all");
        AssignProgramActivity activity = Robolectric.buildActivity(AssignProgramActivity.class,
                new Intent(context, AssignProgramActivity.class).putExtra("program", program)).setup().get();
        RecyclerView clients = activity.findViewById(R.id.assign_program_client_list);
        TestSession.await(() -> clients.getAdapter().getItemCount() >= 3 && clients.findViewHolderForAdapterPosition(0) != null);
        ((CheckBox) clients.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.client_selected_check_box)).setChecked(true);
        Calendar nextWeek = Calendar.getInstance();
        nextWeek.add(Calendar.DAY_OF_MONTH, 7);
        ((TextInputLayout) activity.findViewById(R.id.assign_program_date_layout)).getEditText()
                .setText(new SimpleDateFormat("EE, MMMM dd yyyy").format(nextWeek.getTime()));
        activity.findViewById(R.id.assign_program_fab).performClick();
        TestSession.await(activity::isFinishing);

        // Expects one assignment per client row, which is the item count minus the All Clients
        // row.
        assertEquals(clients.getAdapter().getItemCount() - 1, assignments(user, program).size());
    }

    @Test
    public void theEditorListsTheAssignmentsAndDeletesOne() {
        Context context = RuntimeEnvironment.getApplication();
        User user = TestSession.login("trainer@fitsw.test", "trainer123");
        Program program = createProgram(context, "Edit my assignments");
        // Assigns directly through ProgramFactory to client ids 3 and 4, bypassing the screen, and
        // expects the factory to yield 1.
        List<Integer> clientIds = Arrays.asList(3, 4);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(1, (int) value(new ProgramFactory(context).assignProgram(program, tomorrow.getTime(), clientIds)));

        // Hosted through TestSession.show so the editor loads the program's assignments itself.
        AssignmentsEditorFragment editor = TestSession.show(AssignmentsEditorFragment.newInstance(program.getId()));
        RecyclerView list = editor.requireView().findViewById(R.id.recycler);
        // Waits for the adapter, both assignment rows and a bound first row before reading it.
        TestSession.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(0) != null);
        // Remembers the first row's user name to tell it apart from the assignment left after
        // deletion.
        String first = ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvUserName)).getText().toString();

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnDelete).performClick();
        Dialog deleteType = ShadowDialog.getLatestDialog();
        // The delete button opens a dialog asking which kind of delete; the test takes btnAll from
        // the latest dialog.
        deleteType.findViewById(R.id.btnAll).performClick();
        TestSession.await(() -> list.getAdapter().getItemCount() == 1);

        List<Assignment> left = assignments(user, program);
        assertEquals(1, left.size());
        // The remaining assignment's assigned_user_id must differ from the deleted row's name
        // text.
        assertTrue(!first.equals(left.get(0).getAssigned_user_id()));
    }
}
