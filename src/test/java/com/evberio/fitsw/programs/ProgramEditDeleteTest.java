/*
 * Drives the programs list as a trainer and checks two flows end to end: editing a program through
 * the edit screen, and deleting one through the row's delete dialog. Each test first seeds a
 * client-selectable program with the shared helpers in ProgramListV2FragmentTest. It then opens
 * the list by logging in through the form and waits for the row before tapping it. Results are
 * checked on the server through the repository, read with blockingGet, and not only on screen.
 */
package com.evberio.fitsw.programs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.program.ProgramEditActivity;
import com.evberio.fitsw.fragment.programs.ProgramListV2Fragment;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.Program;
import com.evberio.fitsw.network.repository.NewProgramRepository;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** J66: a trainer edits a program from the programs list; J69: a trainer deletes one through the delete-type dialog. */
@RunWith(RobolectricTestRunner.class)
public class ProgramEditDeleteTest {

    @Test
    public void trainerEditsAProgramFromTheList() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        ProgramListV2FragmentTest.selectable(trainer, "Old name", null, null);
        ProgramListV2Fragment screen = ProgramListV2FragmentTest.openPrograms("trainer@fitsw.test", "trainer123");
        RecyclerView list = screen.requireView().findViewById(R.id.recycler);
        TestSession.await("the program row", () -> ProgramListV2FragmentTest.names(list).contains("Old name"));
        // The row is found by the program's name rather than by a fixed position, since other
        // programs may already be in the list; names lays out the list so that the holder for that
        // index exists.
        list.findViewHolderForAdapterPosition(ProgramListV2FragmentTest.names(list).indexOf("Old name")).itemView.performClick();
        // Under Robolectric, tapping a row only records the started intent, so the edit screen is
        // built by hand from that intent, carrying whatever the list put in it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ProgramEditActivity> editing = Robolectric.buildActivity(ProgramEditActivity.class, intent).setup();
        ProgramEditActivity edit = editing.get();
        ViewPager2 pager = edit.findViewById(R.id.program_edit_view_pager);
        TestSession.await("the info tab", () -> edit.findViewById(R.id.program_name_input_layout) != null);
        TextInputLayout name = edit.findViewById(R.id.program_name_input_layout);
        assertEquals("Old name", name.getEditText().getText().toString());

        ((TabLayout) edit.findViewById(R.id.tabs)).getTabAt(1).select();
        TestSession.await("the events tab", () -> pager.getCurrentItem() == 1 && edit.findViewById(R.id.event_day_list) != null);
        RecyclerView days = edit.findViewById(R.id.event_day_list);
        // selectable gives every seeded program a length of 14, so the events tab is expected to
        // list 14 days.
        assertEquals(14, days.getAdapter().getItemCount());

        ((TabLayout) edit.findViewById(R.id.tabs)).getTabAt(0).select();
        // the screen is recreated, as on a rotation, and its restored form is saved
        ProgramEditActivity recreated = editing.recreate().get();
        TestSession.await("the info tab", () -> recreated.findViewById(R.id.program_name_input_layout) != null);
        ((TextInputLayout) recreated.findViewById(R.id.program_name_input_layout)).getEditText().setText("New name");
        // Only the recreated activity is used from here on, because recreate replaces the first
        // instance.
        recreated.findViewById(R.id.save_program_fab).performClick();
        // Finishing is taken as the sign that the save went through; the server check below
        // confirms the new name.
        TestSession.await("the edit saved", recreated::isFinishing);
        assertTrue(programs(trainer).stream().anyMatch(p -> "New name".equals(p.getProgramName())));
    }

    @Test
    public void trainerDeletesAProgramWithAllItsEvents() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        ProgramListV2FragmentTest.selectable(trainer, "To delete", null, null);
        ProgramListV2Fragment screen = ProgramListV2FragmentTest.openPrograms("trainer@fitsw.test", "trainer123");
        RecyclerView list = screen.requireView().findViewById(R.id.recycler);
        TestSession.await("the program row", () -> ProgramListV2FragmentTest.names(list).contains("To delete"));
        View row = list.findViewHolderForAdapterPosition(ProgramListV2FragmentTest.names(list).indexOf("To delete")).itemView;
        row.findViewById(R.id.programRowDeleteBtn).performClick();
        // btnAll is pressed in the delete-type dialog, the choice that removes the program
        // together with all its events.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAll).performClick();
        // Both sides are awaited: the program must be gone from the trainer's programs on the
        // server, and the reloaded list must no longer show its name.
        TestSession.await("the program deleted", () -> programs(trainer).stream().noneMatch(p -> "To delete".equals(p.getProgramName())));
        TestSession.await("the list reloaded", () -> !ProgramListV2FragmentTest.names(list).contains("To delete"));
    }

    /**
     * Reads the trainer's programs straight from the repository, blocking until the response
     * arrives, so assertions see the server's state rather than the screen's.
     */
    private static List<Program> programs(User trainer) {
        return NewProgramRepository.getInstance().getPrograms(trainer).blockingGet().getData();
    }
}
