/*
 * Exercises the PAR-Q feature end to end under Robolectric. A trainer adds custom questions and
 * notices through the list screen's dialogs, and a client fills in the form, whose fields save
 * when focus leaves them. The trainer then opens that filled-in form from the client list. Private
 * helpers drive the screens' own controls: tabs, dialogs, spinners and the confirm button. One
 * test instead calls the server directly to delete a question. Views are read with Screens.text,
 * which joins the visible texts. Screens.laidOut must run before rows are looked up, because
 * recycler views create no rows until measured.
 */
package com.evberio.fitsw.parq;

import static com.evberio.fitsw.TestSession.await;
import static com.evberio.fitsw.TestSession.call;
import static com.evberio.fitsw.TestSession.logIn;
import static com.evberio.fitsw.TestSession.login;
import static com.evberio.fitsw.TestSession.show;
import static com.evberio.fitsw.parq.Screens.laidOut;
import static com.evberio.fitsw.parq.Screens.page;
import static com.evberio.fitsw.parq.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.parq.PARQActivity;
import com.evberio.fitsw.fragment.parq.PARQClientListFragment;
import com.evberio.fitsw.fragment.parq.PARQ_Fragment;
import com.evberio.fitsw.model.Question;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.utils.HomeScreenDrawerManager;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** J110: the trainer's PAR-Q questions and notices, the client filling in the form, and the trainer reading it. */
@RunWith(RobolectricTestRunner.class)
public class ParqTest {

    @Test
    public void trainerSetsUpThePARQAndReadsWhatTheClientFilledIn() {
        // Reaches the trainer's page through the home screen's drawer, the same path a user takes.
        PARQClientListFragment list = page(logIn("trainer@fitsw.test", "trainer123"), HomeScreenDrawerManager.PARQ,
                PARQClientListFragment.class);
        // The last two arguments are spinner positions in the add dialog, type and then section.
        // The later checks expect the allergies question under the first section title and the
        // height question, with its height field and spinner, under the second.
        addQuestion(list, "Any allergies?", 3, 0);
        addQuestion(list, "How tall are you?", 6, 1);
        addNotice(list, "Consult your doctor first.");

        // Logs in again as a client. The same page helper now yields the client's form, which must
        // show what the trainer just set up.
        PARQ_Fragment form = page(logIn("alice@fitsw.test", "alice123"), HomeScreenDrawerManager.PARQ, PARQ_Fragment.class);
        View root = form.requireView();
        // text(root) finds the notice without layout, but the custom questions sit in a recycler
        // view that has no rows until laidOut measures it.
        await("the notice and the questions", () -> text(root).contains("Consult your doctor first.")
                && text(laidOut(root)).contains("How tall are you?"));
        // each row reads number, question, then answer
        View allergies = questionOf(root, "Any allergies?");
        // assertReadsDown compares top edges, so the number must sit above the question and the
        // question above the answer.
        assertReadsDown(allergies.findViewById(R.id.question_number_textarea), allergies.findViewById(R.id.parq_question_textarea),
                allergies.findViewById(R.id.answer_textarea));
        ((CompoundButton) root.findViewById(R.id.switch_physical_2)).performClick();
        // A switch saves on its own click, with no focus change; the form's auto-update text reads
        // Saved. once the save is done.
        await("the switch saved", () -> text(root).contains("Saved."));
        // two questions with their details, the tenth answered before the sixth
        ((CompoundButton) root.findViewById(R.id.switch_general_10)).performClick();
        // leave sets the text and then fires the field's focus-lost listener, the event on which
        // the form saves an answer.
        leave(root.findViewById(R.id.et_question_general_10), "Left knee");
        ((CompoundButton) root.findViewById(R.id.switch_general_6)).performClick();
        leave(root.findViewById(R.id.et_question_general_6), "Swimming");
        leave(questionOf(root, "Any allergies?").findViewById(R.id.answer_textarea), "Peanuts");
        leave(questionOf(root, "How tall are you?").findViewById(R.id.parq_et_height), "170");
        ((TextView) root.findViewById(R.id.auto_update_text)).setText("");
        // The status text was blanked just before, so this wait needs a fresh Saved. from these
        // answers and cannot pass on the one left from the switch.
        await("the answers saved", () -> text(root).contains("Saved."));

        // Back as the trainer; a new page instance loads the client list with the current PAR-Q
        // states.
        list = page(logIn("trainer@fitsw.test", "trainer123"), HomeScreenDrawerManager.PARQ, PARQClientListFragment.class);
        RecyclerView clients = list.requireView().findViewById(R.id.parqClientsRV);
        // The list is laid out once inside the first condition; the second text call reuses that
        // layout.
        await("the clients", () -> text(laidOut(clients)).contains("Alice Client") && text(clients).contains("Bob Client"));
        assertTrue(text(rowOf(clients, "Alice Client")).contains("PAR-Q filled in"));
        assertTrue(text(rowOf(clients, "Bob Client")).contains("No PAR-Q yet"));
        // Tapping a client's box starts PARQActivity with an intent that is captured and replayed
        // below.
        rowOf(clients, "Alice Client").findViewById(R.id.client_box).performClick();
        Intent opened = Shadows.shadowOf(list.requireActivity()).getNextStartedActivity();
        assertEquals(PARQActivity.class.getName(), opened.getComponent().getClassName());

        // Builds the activity from the captured intent, so it receives the same extras the app
        // would pass.
        PARQActivity parq = Robolectric.buildActivity(PARQActivity.class, opened).setup().get();
        View shown = parq.findViewById(android.R.id.content);
        String physical2 = parq.getString(R.string.parq_physical_2);
        // Shown answers read as the question label, a colon and Yes. The wait lasts until the
        // switch and both detail texts have loaded.
        await("the client's answers", () -> text(laidOut(shown)).contains(physical2 + ": Yes") && text(shown).contains("Peanuts")
                && text(shown).contains("Left knee"));
        // her name and age first, the answers in the form's order, each section's title above its questions
        String[] sections = parq.getResources().getStringArray(R.array.parq_categories);
        // Parts must appear in this order in the shown text. The sixth general question was
        // answered after the tenth but must be listed first, so the screen follows the form's
        // order, not answer order. Each section title must also precede its custom question.
        assertInOrder(text(shown), "Alice Client", parq.getString(R.string.parq_age), parq.getString(R.string.parq_general_6) + ": Yes",
                parq.getString(R.string.parq_general_6_details) + ": Swimming", parq.getString(R.string.parq_general_10) + ": Yes",
                parq.getString(R.string.parq_general_10_details) + ": Left knee", physical2 + ": Yes", sections[0], "Any allergies?",
                sections[1], "How tall are you?");
        assertTrue(text(shown).contains("How tall are you?"));
        // The height answer is read from its own field, which must hold the exact value the client
        // typed.
        assertEquals("170", ((TextView) shown.findViewById(R.id.parq_et_height)).getText().toString());
        // On the trainer's screen the height row stacks number, question, value field and then
        // spinner, each strictly lower than the one before.
        assertReadsDown(shown.findViewById(R.id.question_number_height), shown.findViewById(R.id.parq_question_height),
                shown.findViewById(R.id.parq_et_height), shown.findViewById(R.id.parq_spinner_height));
        // The occupational section must be GONE rather than merely invisible, so it takes no space
        // and drops out of text().
        assertEquals(View.GONE, shown.findViewById(R.id.section_ll_occupational).getVisibility());
    }

    @Test
    public void clientSeesTheStandardQuestionsInOrderEachWithItsDetailField() {
        // Shown directly for a client who has not filled the form, so only the built-in fields are
        // checked.
        View root = show(PARQ_Fragment.newInstance(login("bob@fitsw.test", "bob123"))).requireView();
        // The expected on-screen order of the standard fields. Most questions are a switch
        // followed by its detail field, the first general question is only a text field, and
        // several have no detail field.
        int[] order = {R.id.et_question_general_1, R.id.switch_general_2, R.id.switch_general_3, R.id.et_question_general_3,
                R.id.switch_general_4, R.id.switch_general_5, R.id.switch_general_6, R.id.et_question_general_6,
                R.id.switch_general_7, R.id.et_question_general_7, R.id.switch_general_8, R.id.et_question_general_8,
                R.id.switch_general_9, R.id.et_question_general_9, R.id.switch_general_10, R.id.et_question_general_10,
                R.id.switch_general_11, R.id.et_question_general_11, R.id.switch_physical_1, R.id.switch_physical_2,
                R.id.switch_physical_3, R.id.switch_physical_4, R.id.switch_physical_5, R.id.switch_physical_6,
                R.id.switch_physical_7};
        // All listed fields must be siblings under the first field's parent; indexOfChild returns
        // -1 for any that are not.
        ViewGroup form = (ViewGroup) root.findViewById(order[0]).getParent();
        for (int k = 0; k < order.length; k++) {
            TextView field = root.findViewById(order[k]);
            // Each field must sit exactly k places after the first, with nothing between them. For
            // example, if the first is child 4, the tenth entry must be child 13.
            assertEquals(form.indexOfChild(root.findViewById(order[0])) + k, form.indexOfChild(field));
            // Switches carry their question in their text, text fields in their hint, and either
            // must end with a question mark.
            CharSequence label = field instanceof CompoundButton ? field.getText() : field.getHint();
            assertTrue(label + " is a question", label.toString().endsWith("?"));
        }
    }

    @Test
    public void trainerEditsAndDeletesQuestionsAndNotices() {
        User tara = login("trainer@fitsw.test", "trainer123");
        PARQClientListFragment list = show(PARQClientListFragment.newInstance(tara));
        // Both questions go into section position 2, so removing that whole section later leaves
        // it empty.
        addQuestion(list, "Do you sleep well?", 3, 2);
        addQuestion(list, "Do you drink coffee?", 3, 2);
        addNotice(list, "Bring water.");

        ExpandableListView questions = list.requireView().findViewById(R.id.parqQuestionsELV);
        // questionRow inflates a fresh row from the adapter instead of finding the one on screen.
        // Its click listener still opens the edit dialog.
        questionRow(questions, "Do you sleep well?").findViewById(R.id.front_layout).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.questionET)).setText("Do you sleep eight hours?");
        // Saving the edit must replace the old text, not add a second question; the wait checks
        // both.
        edit.findViewById(R.id.addQuestionBtn).performClick();
        await("the edited question", () -> questionTexts(questions).contains("Do you sleep eight hours?")
                && !questionTexts(questions).contains("Do you sleep well?"));

        // A long click asks to delete, and confirm presses the dialog's positive button.
        questionRow(questions, "Do you drink coffee?").findViewById(R.id.front_layout).performLongClick();
        confirm();
        await("the deleted question", () -> !questionTexts(questions).contains("Do you drink coffee?"));

        // Builds the header view of section 2 from the adapter. Its cross deletes every question
        // in that section once confirmed.
        View groupHeader = questions.getExpandableListAdapter().getGroupView(2, true, null, questions);
        groupHeader.findViewById(R.id.crossTv).performClick();
        confirm();
        await("the emptied section", () -> questions.getExpandableListAdapter().getChildrenCount(2) == 0);

        RecyclerView notices = list.requireView().findViewById(R.id.list_detail_notice);
        // The notices list must be laid out before rowOf can find its row; the same front layout
        // opens the edit dialog on click and asks to delete on a long click.
        rowOf(laidOut(notices), "Bring water.").findViewById(R.id.front_layout).performClick();
        Dialog editNotice = ShadowDialog.getLatestDialog();
        ((EditText) editNotice.findViewById(R.id.questionET)).setText("Bring a towel.");
        editNotice.findViewById(R.id.addQuestionBtn).performClick();
        await("the edited notice", () -> text(laidOut(notices)).contains("Bring a towel.") && !text(notices).contains("Bring water."));
        rowOf(notices, "Bring a towel.").findViewById(R.id.front_layout).performLongClick();
        confirm();
        await("the deleted notice", () -> !text(laidOut(notices)).contains("Bring a towel."));
    }

    @Test
    public void emptyQuestionAndNoticeAreRefusedWithTheScreensMessage() {
        User tara = login("trainer@fitsw.test", "trainer123");
        PARQClientListFragment list = show(PARQClientListFragment.newInstance(tara));
        // The add-question button is pressed without first selecting the questions tab.
        list.requireView().findViewById(R.id.parqAddQuestionBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.questionET)).setText("   ");
        dialog.findViewById(R.id.addQuestionBtn).performClick();
        // The dialog shows its own error on the text field for a whitespace-only question and
        // stays open, instead of sending it.
        assertEquals("Please enter the question.", ((EditText) dialog.findViewById(R.id.questionET)).getError().toString());
        assertTrue(dialog.isShowing());

        list.requireView().findViewById(R.id.addNoticeTV).performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        // The notice dialog is saved with its field left untouched; it must refuse with the
        // notice's own message.
        notice.findViewById(R.id.addQuestionBtn).performClick();
        assertEquals("Please enter the notice.", ((EditText) notice.findViewById(R.id.questionET)).getError().toString());
        assertTrue(notice.isShowing());
    }

    @Test
    public void answerToAQuestionTheTrainerDeletedShowsTheServersRefusal() {
        User tara = login("trainer@fitsw.test", "trainer123");
        PARQClientListFragment list = show(PARQClientListFragment.newInstance(tara));
        // Added to section position 5, the section the loop below searches for its id.
        addQuestion(list, "Do you swim?", 3, 5);

        User bob = login("bob@fitsw.test", "bob123");
        PARQ_Fragment form = show(PARQ_Fragment.newInstance(bob));
        View root = form.requireView();
        await("the question", () -> text(laidOut(root)).contains("Do you swim?"));
        // The trainer's fragment still lists the question, and its adapter supplies the server id
        // needed to delete it.
        ExpandableListView questions = list.requireView().findViewById(R.id.parqQuestionsELV);
        String id = null;
        // Scans section 5 for the exact text. If several match, the last one's id is kept.
        for (int i = 0; i < questions.getExpandableListAdapter().getChildrenCount(5); i++) {
            Question q = (Question) questions.getExpandableListAdapter().getChild(5, i);
            if (q.getQuestion().equals("Do you swim?")) {
                id = q.getQuestionId();
            }
        }
        // Deletes the question on the server behind the client's open form, which still shows it.
        call(tara, "/customParqMobWeb.php", "deleteQuestion", "1", "questId", id, "view", "question", "operation", "delete");

        // Answering the removed question must bring the server's refusal to screen.
        leave(questionOf(root, "Do you swim?").findViewById(R.id.answer_textarea), "Twice a week");
        await("the refusal", () -> text(form.requireActivity().getWindow().getDecorView()).contains("This question no longer exists."));
        // The failed save must not report Saved.
        assertFalse(text(root).contains("Saved."));
    }

    // ---- the screens' own controls

    private static void addQuestion(PARQClientListFragment list, String question, int type, int category) {
        ((TabLayout) list.requireView().findViewById(R.id.parqTabs)).getTabAt(1).select();
        // The questions tab (index 1) is selected first, so the add button belongs to the shown
        // tab.
        list.requireView().findViewById(R.id.parqAddQuestionBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.questionET)).setText(question);
        // The two spinners are not found by id; they are the dialog layout's last two children,
        // type before section.
        LinearLayout fields = dialog.findViewById(R.id.llDialog);
        ((Spinner) fields.getChildAt(fields.getChildCount() - 2)).setSelection(type);
        ((Spinner) fields.getChildAt(fields.getChildCount() - 1)).setSelection(category);
        dialog.findViewById(R.id.addQuestionBtn).performClick();
        ExpandableListView questions = list.requireView().findViewById(R.id.parqQuestionsELV);
        // Waits on the list's question texts rather than the dialog, since the question appears
        // only after the save returns.
        await("the question " + question, () -> questionTexts(questions).contains(question));
        // A dialog still showing here means the save was refused.
        assertFalse(dialog.isShowing());
    }

    /**
     * Selects the notices tab (index 2) before pressing its add control, then waits for the new
     * row to appear in the laid-out notice list.
     */
    private static void addNotice(PARQClientListFragment list, String notice) {
        ((TabLayout) list.requireView().findViewById(R.id.parqTabs)).getTabAt(2).select();
        list.requireView().findViewById(R.id.addNoticeTV).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.questionET)).setText(notice);
        dialog.findViewById(R.id.addQuestionBtn).performClick();
        RecyclerView notices = list.requireView().findViewById(R.id.list_detail_notice);
        await("the notice " + notice, () -> text(laidOut(notices)).contains(notice));
    }

    /**
     * Joins every question of every section, one per line. Callers test with contains, so a text
     * can also match inside a longer question.
     */
    private static String questionTexts(ExpandableListView questions) {
        StringBuilder all = new StringBuilder();
        ExpandableListAdapter adapter = questions.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                all.append(((Question) adapter.getChild(g, c)).getQuestion()).append('\n');
            }
        }
        return all.toString();
    }

    /**
     * Returns a newly inflated child view for the first question whose text equals the argument,
     * not the row on screen. It throws an AssertionError when no section holds it.
     */
    private static View questionRow(ExpandableListView questions, String question) {
        ExpandableListAdapter adapter = questions.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                if (((Question) adapter.getChild(g, c)).getQuestion().equals(question)) {
                    return adapter.getChildView(g, c, false, null, questions);
                }
            }
        }
        throw new AssertionError("no question " + question);
    }

    /**
     * Only looks at attached children, so the list must already be laid out. It returns the first
     * row whose visible text contains the string.
     */
    private static View rowOf(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The row of the trainer's question on the client's form. */
    private static View questionOf(View form, String question) {
        // Takes the custom questions' recycler view to be the first child of the form's main
        // content.
        return rowOf((RecyclerView) ((ViewGroup) form.findViewById(R.id.main_content_parq)).getChildAt(0), question);
    }

    /**
     * Each part is searched from one past the previous match, so it must start later. For example,
     * in "abcab" with parts "b" then "a", "b" is found at 1 and "a" at 3. A missing part gives -1,
     * which fails the check.
     */
    private static void assertInOrder(String text, String... parts) {
        int at = -1;
        for (String part : parts) {
            int next = text.indexOf(part, at + 1);
            assertTrue(part + " after what comes before it in\n" + text, next > at);
            at = next;
        }
    }

    private static void assertReadsDown(View... views) {
        for (int i = 1; i < views.length; i++) {
            // getTop is relative to the parent, so this only orders views within one container;
            // equal tops fail.
            assertTrue(views[i].getTop() > views[i - 1].getTop());
        }
    }

    /** Types into the field and leaves it, as a tap elsewhere does. */
    private static void leave(EditText field, String value) {
        field.setText(value);
        // Calls the field's own focus listener directly, since Robolectric moves no focus on its
        // own. It throws if the field has no listener.
        field.getOnFocusChangeListener().onFocusChange(field, false);
    }

    /**
     * Presses the positive button of the latest dialog, which must be an AppCompat AlertDialog or
     * the cast fails.
     */
    private static void confirm() {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
