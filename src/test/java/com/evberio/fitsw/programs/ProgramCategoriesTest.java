/*
 * Covers editing program categories and options in ProgramCategoryEditorDialogFragment and
 * categorizing a program in ProgramCategorizationDialogFragment. Both dialogs are shown from a
 * plain fragment added to a themed AppCompatActivity by parent; the second test loads categories
 * into that fragment's NewProgramsViewModel before showing its dialog. Server state is checked
 * with NewProgramRepository calls resolved by blockingGet, with TestSession.await polling between
 * UI steps.
 */
package com.evberio.fitsw.programs;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.fragment.programs.ProgramCategorizationDialogFragment;
import com.evberio.fitsw.fragment.programs.ProgramCategoryEditorDialogFragment;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.program.Program;
import com.evberio.fitsw.model.program.ProgramFactory;
import com.evberio.fitsw.model.revamped.Category;
import com.evberio.fitsw.network.repository.NewProgramRepository;
import com.evberio.fitsw.viewmodel.app.NewProgramsViewModel;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** J71 and J70: a trainer edits the program categories and options, then categorizes a program and makes it client-selectable. */
@RunWith(RobolectricTestRunner.class)
public class ProgramCategoriesTest {

    /** The programs list stands for the parent whose view model the dialogs share. */
    private static Fragment parent() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup so it is in place when the activity and the dialogs' views
        // are created.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity host = controller.setup().get();
        Fragment parent = new Fragment();
        // commitNow adds the fragment synchronously, so its child fragment manager can show
        // dialogs right away.
        host.getSupportFragmentManager().beginTransaction().add(parent, "programs").commitNow();
        return parent;
    }

    private static List<Category> categories(User user) {
        return NewProgramRepository.getInstance().getCategoriesAndOptions(user).blockingGet().getData();
    }

    @Test
    public void addsACategoryAndItsOptionsIgnoringABlankName() {
        User user = TestSession.login("trainer@fitsw.test", "trainer123");
        // Counted first so later checks compare against whatever categories already exist.
        int before = categories(user).size();
        Fragment parent = parent();
        ProgramCategoryEditorDialogFragment editor = new ProgramCategoryEditorDialogFragment();
        editor.show(parent.getChildFragmentManager(), "cat_editor");
        TestSession.await(() -> editor.getView() != null);
        TabLayout tabs = editor.requireView().findViewById(R.id.tabLayout);

        editor.requireView().findViewById(R.id.btnAddNewCat).performClick();
        // The click with an empty name field must leave the server's category count unchanged.
        TestSession.await(() -> true);
        assertEquals(before, categories(user).size());

        ((EditText) editor.requireView().findViewById(R.id.etNewCategory)).setText("Level");
        editor.requireView().findViewById(R.id.btnAddNewCat).performClick();
        // The new category's tab is expected at index before, after the existing ones, and is
        // selected so options are added to it.
        TestSession.await(() -> tabs.getTabCount() == before + 1);
        tabs.getTabAt(before).select();
        for (String option : new String[]{"Beginner", "Advanced"}) {
            editor.requireView().findViewById(R.id.btnAddOption).performClick();
            ((EditText) editor.requireView().findViewById(R.id.etNewOption)).setText(option);
            editor.requireView().findViewById(R.id.btnOptionPlus).performClick();
            // Waits on the server after each option: one option after the first, two after the
            // second.
            TestSession.await(() -> categories(user).get(before).getOptions().size() == (option.equals("Beginner") ? 1 : 2));
        }
        ChipGroup chips = editor.requireView().findViewById(R.id.optionsCG);
        TestSession.await(() -> chips.getChildCount() == 2);
        // The new category sits at index before in the server's list.
        assertEquals("Level", categories(user).get(before).getName());
    }

    @Test
    public void categorizesAProgramAndMakesItClientSelectable() {
        Context context = RuntimeEnvironment.getApplication();
        User user = TestSession.login("trainer@fitsw.test", "trainer123");
        // Sets up a category with two options directly through the repository; the returned data
        // is the new category's id.
        int catId = NewProgramRepository.getInstance().createCategory(user, "Goal").blockingGet().getData();
        NewProgramRepository.getInstance().createCategoryOption(user, "Strength", catId).blockingGet();
        NewProgramRepository.getInstance().createCategoryOption(user, "Endurance", catId).blockingGet();
        Program program = new Program();
        program.setName("Categorize me");
        program.setLength(7);
        program.setNotes("");
        androidx.lifecycle.LiveData<Integer> id = new ProgramFactory(context).createProgram(program);
        TestSession.await(() -> id.getValue() != null);

        Fragment parent = parent();
        NewProgramsViewModel shared = new ViewModelProvider(parent).get(NewProgramsViewModel.class);
        // getFilters is called so the shared view model loads categories, and the wait below holds
        // until they arrive.
        shared.getFilters();
        TestSession.await(() -> shared.getCategories().getValue() != null);
        ProgramCategorizationDialogFragment dialog = ProgramCategorizationDialogFragment.newInstance(id.getValue());
        dialog.show(parent.getChildFragmentManager(), "categorization");
        // Waits until the dialog has built at least one category row.
        TestSession.await(() -> dialog.getView() != null && ((ViewGroup) dialog.requireView().findViewById(R.id.categoriesLL)).getChildCount() > 0);

        ((CheckBox) dialog.requireView().findViewById(R.id.checkClientSelectable)).setChecked(true);
        ViewGroup categoriesList = dialog.requireView().findViewById(R.id.categoriesLL);
        // Takes the last row, the category most recently created in this test.
        ViewGroup goalRow = (ViewGroup) categoriesList.getChildAt(categoriesList.getChildCount() - 1);
        ((Spinner) goalRow.findViewById(R.id.spinner)).setSelection(1);
        TestSession.await(() -> {
            // Looks the rows up again on each poll rather than reusing goalRow, and waits until
            // one chip shows the chosen option.
            ViewGroup row = (ViewGroup) ((ViewGroup) dialog.requireView().findViewById(R.id.categoriesLL)).getChildAt(categoriesList.getChildCount() - 1);
            return ((ChipGroup) row.findViewById(R.id.chipGroup)).getChildCount() == 1;
        });

        // Named in full because the Program imported above is a different class from this one
        // returned by the server.
        com.evberio.fitsw.model.revamped.Program saved = NewProgramRepository.getInstance().getProgram(user, id.getValue()).blockingGet().getData();
        // The earlier check of checkClientSelectable is expected to be saved as 1.
        assertEquals(1, (int) saved.isClientSelectable());
        assertEquals("Endurance", saved.getCategorization().get(0).getOption_name());
    }
}
