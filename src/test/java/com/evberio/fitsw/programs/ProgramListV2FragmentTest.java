/*
 * Seeds a category with two options and two selectable programs, and assigns one of them to a
 * client. As that client, it checks that both tabs list the right programs and that the category
 * spinner narrows them. The file also holds helpers the other program tests share. selectable
 * creates a program through ProgramFactory and makes it client-selectable on the server,
 * openPrograms logs in through the form and reaches the programs screen from the drawer, and names
 * reads the shown rows after forcing a layout.
 */
package com.evberio.fitsw.programs;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.base.HomeScreenActivity;
import com.evberio.fitsw.fragment.programs.ProgramListV2Fragment;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.program.Program;
import com.evberio.fitsw.model.program.ProgramFactory;
import com.evberio.fitsw.network.repository.NewProgramRepository;
import com.evberio.fitsw.utils.HomeScreenDrawerManager;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** J63: a client browses the available and active programs from the drawer and filters them by category. */
@RunWith(RobolectricTestRunner.class)
public class ProgramListV2FragmentTest {

    @Test
    public void clientBrowsesAvailableAndActiveProgramsAndFiltersByCategory() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        NewProgramRepository programs = NewProgramRepository.getInstance();
        // Category and option ids come back from the server and are passed to selectable, which
        // files each program under its option.
        int goal = programs.createCategory(trainer, "Goal").blockingGet().getData();
        int strength = programs.createCategoryOption(trainer, "Strength", goal).blockingGet().getData();
        int endurance = programs.createCategoryOption(trainer, "Endurance", goal).blockingGet().getData();
        selectable(trainer, "Strong 5x5", goal, strength);
        Program marathon = selectable(trainer, "Marathon base", goal, endurance);
        // The assignment starts today and only the marathon program is assigned, so it is the only
        // one expected on the active tab.
        LiveData<Integer> assigned = new ProgramFactory(RuntimeEnvironment.getApplication())
                .assignProgram(marathon, Calendar.getInstance().getTime(), List.of(TestSession.ALICE));
        // assignProgram reports through LiveData, and a non-null value marks the call as done.
        TestSession.await("the assignment", () -> assigned.getValue() != null);

        ProgramListV2Fragment screen = openPrograms("alice@fitsw.test", "alice123");
        // The create button is expected to be hidden for a client account.
        assertEquals("a client gets no create button", View.GONE, screen.requireView().findViewById(R.id.fab).getVisibility());
        RecyclerView list = screen.requireView().findViewById(R.id.recycler);
        TestSession.await("the available programs", () -> names(list).containsAll(List.of("Strong 5x5", "Marathon base")));
        ViewGroup spinners = screen.requireView().findViewById(R.id.spinnersLL);
        TestSession.await("the category filter", () -> spinners.getChildCount() > 0);
        ((Spinner) spinners.getChildAt(spinners.getChildCount() - 1)).setSelection(1);
        TestSession.await("the filtered list", () -> names(list).equals(List.of("Strong 5x5")));

        ((TabLayout) screen.requireView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        ((Spinner) spinners.getChildAt(spinners.getChildCount() - 1)).setSelection(2);
        TestSession.await("the active programs", () -> names(list).equals(List.of("Marathon base")));
    }

    /** A program of the trainer's that clients may choose, put in the given category option when there is one. */
    static Program selectable(User trainer, String name, Integer category, Integer option) {
        // The program gets a length of 14 days and empty notes before it is created.
        Program program = new Program();
        program.setName(name);
        program.setLength(14);
        program.setNotes("");
        LiveData<Integer> id = new ProgramFactory(RuntimeEnvironment.getApplication()).createProgram(program);
        // createProgram answers through LiveData, so the id is awaited before it is written back
        // into the program and used for the server calls below.
        TestSession.await(() -> id.getValue() != null);
        program.setId(id.getValue());
        // The value 1 turns on client selection, which lets clients find the program among the
        // available ones.
        NewProgramRepository.getInstance().updateClientSelectable(trainer, id.getValue(), 1).blockingGet();
        // Categorising is skipped when no option is given; callers that pass an option also pass
        // its category.
        if (option != null) {
            NewProgramRepository.getInstance().categorizeProgram(trainer, id.getValue(), category, option).blockingGet();
        }
        return program;
    }

    /** Logs in through the login form, as a person does, and opens Programs from the drawer of the home screen. */
    static ProgramListV2Fragment openPrograms(String email, String password) {
        HomeScreenActivity home = TestSession.logIn(email, password);
        // The screen is opened through the drawer, and the await below waits until the programs
        // fragment has been swapped into the content area.
        home.triggerDrawerSelection(HomeScreenDrawerManager.PROGRAMS);
        TestSession.await("the programs screen",
                () -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_content) instanceof ProgramListV2Fragment);
        return (ProgramListV2Fragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
    }

    /** The program names the list shows, in order. */
    static List<String> names(RecyclerView list) {
        // RecyclerView creates holders only for rows it has laid out, so the list is first
        // measured and laid out at 1080 by 8000 pixels. Rows that still fall outside that height
        // come back as null entries.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        List<String> names = new ArrayList<>();
        // The adapter is checked on each pass because the list may not have one yet; in that case
        // the result is empty.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            names.add(row == null ? null : ((TextView) row.itemView.findViewById(R.id.programRowToolbar)).getText().toString());
        }
        return names;
    }
}
