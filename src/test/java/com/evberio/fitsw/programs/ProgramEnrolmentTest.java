/*
 * Checks that a client can enrol in a trainer's selectable program from the available tab on a
 * picked date, and then cancel it from the active tab. The trainer seeds the program, and the
 * client logs in through the form. Each step is confirmed by reading the client's active programs
 * from the repository through active.
 */
package com.evberio.fitsw.programs;

import static com.evberio.fitsw.programs.ProgramListV2FragmentTest.names;
import static com.evberio.fitsw.programs.ProgramListV2FragmentTest.openPrograms;
import static com.evberio.fitsw.programs.ProgramListV2FragmentTest.selectable;
import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.fragment.programs.ProgramListV2Fragment;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.network.repository.NewProgramRepository;
import com.evberio.fitsw.utils.PrefManager;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J64: a client enrols in a program on a chosen date from the programs screen, then cancels the enrolment. */
@RunWith(RobolectricTestRunner.class)
public class ProgramEnrolmentTest {

    @Test
    public void clientEnrolsOnADateThenCancels() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        selectable(trainer, "Yoga flow", null, null);
        ProgramListV2Fragment screen = openPrograms("bob@fitsw.test", "bob123");
        // The logged-in user is read back from preferences after the form login, so the server
        // checks use the same account as the screen.
        User bob = PrefManager.getInstance(screen.requireContext()).getUser();
        RecyclerView list = screen.requireView().findViewById(R.id.recycler);
        TestSession.await("the available programs", () -> names(list).contains("Yoga flow"));

        View row = list.findViewHolderForAdapterPosition(names(list).indexOf("Yoga flow")).itemView;
        assertEquals(screen.getString(R.string.enroll), ((TextView) row.findViewById(R.id.btnAdd)).getText().toString());
        row.findViewById(R.id.btnAdd).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 2 here is March and the enrolment is
        // expected to start on 2031-03-05.
        picker.updateDate(2031, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSession.await("the enrolment", () -> "2031-03-05".equals(active(bob, "Yoga flow")));

        ((TabLayout) screen.requireView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The adapter is awaited as well as the name, which makes sure the list has switched to
        // the active programs and is not still showing the available ones, where the same name
        // also appears.
        TestSession.await("the active program", () -> list.getAdapter() == screen.getActiveAdapter() && names(list).contains("Yoga flow"));
        list.findViewHolderForAdapterPosition(names(list).indexOf("Yoga flow")).itemView.findViewById(R.id.btnCancel).performClick();
        // Choosing btnAll in the cancel dialog is expected to end the enrolment outright, after
        // which active returns null.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAll).performClick();
        TestSession.await("the cancelled enrolment", () -> active(bob, "Yoga flow") == null);
    }

    /** The start date of the client's active enrolment in the named program, or null. */
    private static String active(User client, String name) {
        // Returns the start date of the first program matching the name; a second enrolment under
        // the same name would be ignored.
        for (com.evberio.fitsw.model.revamped.Program p : NewProgramRepository.getInstance().getActivePrograms(client).blockingGet().getData()) {
            if (name.equals(p.getProgramName())) {
                return p.getStart_date();
            }
        }
        return null;
    }
}
