/*
 * Drives the client onboarding wizard under Robolectric against program data the trainer sets up
 * first. questions fetches or creates two categories with their options as id pairs, and program
 * creates client-selectable programs tagged with those pairs. wizard logs a client in at the
 * launcher, waits for the onboarding dialog and swipes to the first question page; answer then
 * checks options by label and taps Next until the result page shows. The tests check the result
 * title, the listed program names and the client's active programs read back from the repository,
 * covering the date-picked enrolment, no match with its empty-answer toast, and a single match
 * that is enrolled at once and then cancelled.
 */
package com.evberio.fitsw.shell;

import static com.evberio.fitsw.TestSession.await;
import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.base.HomeScreenActivity;
import com.evberio.fitsw.fragment.onboarding.OnboardingDialogFragment;
import com.evberio.fitsw.fragment.onboarding.OnboardingResultFragment;
import com.evberio.fitsw.fragment.onboarding.PickCategoryOptionFragment;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.Category;
import com.evberio.fitsw.model.revamped.CategoryOption;
import com.evberio.fitsw.model.revamped.Program;
import com.evberio.fitsw.network.repository.NewProgramRepository;
import com.evberio.fitsw.utils.PrefManager;
import com.evberio.fitsw.viewmodel.app.HomeScreenViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** J17: a client's first start asks the trainer's program questions, offers the programs that match and enrols in the one picked from a date. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    /**
     * Repository used both to set up categories and programs and to read back the active programs.
     */
    private final NewProgramRepository programs = NewProgramRepository.getInstance();

    @Test
    public void aClientAnswersTheQuestionsAndEnrolsInAMatchedProgramOnADate() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        // Maps each option name to its category id and option id.
        Map<String, int[]> options = questions(trainer);
        // Two programs carry the same option pair, so both must be listed as matches.
        program(trainer, "Power A", options.get("Strength"), options.get("Beginner"));
        program(trainer, "Power B", options.get("Strength"), options.get("Beginner"));

        OnboardingDialogFragment wizard = wizard("alice@fitsw.test", "alice123");
        answer(wizard, "Strength", "Beginner");
        OnboardingResultFragment result = (OnboardingResultFragment) page(wizard);
        RecyclerView list = result.requireView().findViewById(R.id.recyclerPrograms);
        await("the matched programs", () -> names(list).equals(List.of("Power A", "Power B")));
        // Position 1 is Power B in the order asserted above.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btnAdd).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 2 is March, giving the 2031-03-05 start date
        // asserted below.
        picker.updateDate(2031, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        await("the enrolment", () -> title(result).equals(result.getString(R.string.programs_all_set)));
        // The picked program is expected first among the client's active programs.
        List<Program> active = programs.getActivePrograms(PrefManager.getInstance(result.requireContext()).getUser()).blockingGet().getData();
        assertEquals("Power B", active.get(0).getProgramName());
        assertEquals("2031-03-05", active.get(0).getStart_date());
    }

    @Test
    public void theWizardAsksForAnAnswerAndSaysWhenNoProgramMatches() {
        questions(TestSession.login("trainer@fitsw.test", "trainer123"));
        OnboardingDialogFragment wizard = wizard("bob@fitsw.test", "bob123");
        // Next with no option checked must stay on the page and show this toast.
        page(wizard).requireView().findViewById(R.id.btnNext).performClick();
        assertEquals("Please select an option.", ShadowToast.getTextOfLatestToast());

        // No program created in this test carries this pair of options.
        answer(wizard, "Endurance", "Beginner");
        OnboardingResultFragment result = (OnboardingResultFragment) page(wizard);
        await("the answer", () -> title(result).equals(result.getString(R.string.programs_no_matches)));
    }

    @Test
    public void aSingleMatchIsEnrolledAtOnceAndCanBeCancelled() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        Map<String, int[]> options = questions(trainer);
        // Only one program carries this pair, which leads to the automatic assignment.
        program(trainer, "Long run", options.get("Endurance"), options.get("Advanced"));

        OnboardingDialogFragment wizard = wizard("bob@fitsw.test", "bob123");
        answer(wizard, "Endurance", "Advanced");
        OnboardingResultFragment result = (OnboardingResultFragment) page(wizard);
        // A single match must be assigned without a date picker, and the row shows that program's
        // name.
        await("the assigned program", () -> title(result).equals(result.getString(R.string.program_auto_assigned)));
        assertEquals("Long run", ((TextView) result.requireView().findViewById(R.id.program_row_toolbar)).getText().toString());
        User bob = PrefManager.getInstance(result.requireContext()).getUser();
        assertEquals(1, programs.getActivePrograms(bob).blockingGet().getData().size());

        // Cancelling must remove the enrolment and switch the title to no matches.
        result.requireView().findViewById(R.id.btnCancel).performClick();
        await("the cancellation", () -> title(result).equals(result.getString(R.string.programs_no_matches)));
        assertEquals(0, programs.getActivePrograms(bob).blockingGet().getData().size());
    }

    /** The trainer's categories Goal and Level with their options (option name to category and option id), made once. */
    private Map<String, int[]> questions(User trainer) {
        Map<String, int[]> options = new HashMap<>();
        // Reads the trainer's existing categories first, so repeated calls return the ids already
        // made.
        for (Category c : programs.getCategoriesAndOptions(trainer).blockingGet().getData()) {
            for (CategoryOption o : c.getOptions()) {
                options.put(o.getName(), new int[]{c.getId(), o.getId()});
            }
        }
        // New categories are made only when no option exists yet; in each row the first name is
        // the category and the rest are its options.
        for (String[] category : options.isEmpty() ? new String[][]{{"Goal", "Strength", "Endurance"}, {"Level", "Beginner", "Advanced"}} : new String[0][]) {
            int id = programs.createCategory(trainer, category[0]).blockingGet().getData();
            for (int i = 1; i < category.length; i++) {
                // Each new option is stored with the id of the category just created.
                options.put(category[i], new int[]{id, programs.createCategoryOption(trainer, category[i], id).blockingGet().getData()});
            }
        }
        return options;
    }

    /** A client-selectable program of the trainer that carries the given options. */
    private void program(User trainer, String name, int[]... options) {
        // Creates the program through a direct call with a length of 14 and reads its id from the
        // response's programID field.
        int id = TestSession.call(trainer, "/programsMobWeb.php", "operation", "createProgram", "programName", name, "programLength", "14")
                .get("programID").getAsInt();
        // Flag 1 makes the program client-selectable.
        programs.updateClientSelectable(trainer, id, 1).blockingGet();
        for (int[] option : options) {
            // Each pair tags the program with one category option.
            programs.categorizeProgram(trainer, id, option[0], option[1]).blockingGet();
        }
    }

    /**
     * Logs the client in at the launcher and waits for the onboarding with its pages; swipes to the first question. The help page
     * of the install's first start is already seen.
     */
    private static OnboardingDialogFragment wizard(String email, String password) {
        // Committed before the login so the start reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.fitsw.app_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("show_onboarding", false).commit();
        HomeScreenActivity home = TestSession.logIn(email, password);
        HomeScreenViewModel model = new ViewModelProvider(home).get(HomeScreenViewModel.class);
        // Both the start-up data and the dialog must exist before the pager is read.
        await("the start-up data", () -> model.getInitData().getValue() != null
                && home.getSupportFragmentManager().findFragmentByTag("onboarding") != null);
        OnboardingDialogFragment wizard = (OnboardingDialogFragment) home.getSupportFragmentManager().findFragmentByTag("onboarding");
        ViewPager2 pager = wizard.requireView().findViewById(R.id.viewPager);
        // Swipes one page at a time, waiting for each page's fragment, until the first question
        // page is shown.
        while (!(page(wizard) instanceof PickCategoryOptionFragment)) {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
            await(() -> page(wizard) != null);
        }
        return wizard;
    }

    /** On each question page, checks the option with one of the given names and taps Next. */
    private static void answer(OnboardingDialogFragment wizard, String... picks) {
        // The loop ends when Next leads to a page that is not a question, the result page.
        while (page(wizard) instanceof PickCategoryOptionFragment) {
            View question = page(wizard).requireView();
            RadioGroup group = question.findViewById(R.id.radioGroup);
            for (int i = 0; i < group.getChildCount(); i++) {
                // Checks each radio button whose label is among the picks; the option names differ
                // between categories, so one pick applies per question.
                if (List.of(picks).contains(((RadioButton) group.getChildAt(i)).getText().toString())) {
                    group.check(group.getChildAt(i).getId());
                }
            }
            question.findViewById(R.id.btnNext).performClick();
            // Waits until the pager shows a page whose view is not the question just answered.
            await(() -> page(wizard) != null && page(wizard).getView() != question);
        }
    }

    /** The page that the wizard shows. */
    private static Fragment page(OnboardingDialogFragment wizard) {
        ViewPager2 pager = wizard.requireView().findViewById(R.id.viewPager);
        // FragmentStateAdapter tags each page fragment with f followed by its item id; this looks
        // up the current page's fragment, null until it is added.
        return wizard.getChildFragmentManager().findFragmentByTag("f" + pager.getAdapter().getItemId(pager.getCurrentItem()));
    }

    private static String title(OnboardingResultFragment result) {
        // The result page's title, which names the outcome.
        return ((TextView) result.requireView().findViewById(R.id.tvTitle)).getText().toString();
    }

    private static List<String> names(RecyclerView list) {
        // An 8000-pixel height lets every row be bound, since findViewHolderForAdapterPosition
        // returns null for rows not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        List<String> names = new ArrayList<>();
        // With no adapter the list is empty, so the caller's poll keeps waiting.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.programRowToolbar)).getText().toString());
        }
        return names;
    }
}
