/*
 * Drives the task and workout details screens under Robolectric against the test backend, and
 * checks each action by reading the stored event back through EventRepository rather than trusting
 * the screen. Each test logs in, creates an event through TestSession, opens its details and polls
 * with await until the screen has loaded, because loading and saving run asynchronously. The copy
 * tests share one sequence: the copy button, the options dialog, the client picker started for a
 * result, and that result handed back by hand to the details screen, which then shows a
 * CopyDialog. The helpers lay out RecyclerViews so their rows exist, and match stored events by
 * note to count copies.
 */
package com.evberio.fitsw.events;

import static com.evberio.fitsw.TestSession.await;
import static com.evberio.fitsw.events.AddEditWorkoutActivityTest.snackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.events.CopyEventActivity;
import com.evberio.fitsw.activity.events.task.TaskDetailsActivity;
import com.evberio.fitsw.activity.events.workout.AddEditWorkoutActivity;
import com.evberio.fitsw.activity.events.workout.WorkoutDetailsActivity;
import com.evberio.fitsw.fragment.events.CopyDialog;
import com.evberio.fitsw.model.ClientOpenCompleteDashboard;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.Task;
import com.evberio.fitsw.model.revamped.UserEvent;
import com.evberio.fitsw.model.revamped.Workout;
import com.evberio.fitsw.model.revamped.events.DayData;
import com.evberio.fitsw.network.repository.EventRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** J40–J43 on an event's details screen: completion, the client note and publishing are saved; the details are emailed; a copy goes to the chosen clients with the dialog's name and status, none chosen copies nothing; copy-and-edit makes the chosen client's copy and opens it in the editor, and the copy's details open; a client's copy to self lands on each repeated day. */
@RunWith(RobolectricTestRunner.class)
public class EventDetailsActivityTest {

    /**
     * Application context used to build intents and to resolve the string resources the expected
     * messages are built from.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aTasksCompletionNoteAndPublishingAreSaved() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        Task task = TestSession.task(trainer, "Stretch", "2034-10-02");
        // openTask returns only once the complete button is visible, so the task's details have
        // loaded before the name is read.
        TaskDetailsActivity details = openTask(trainer, task);
        assertEquals("Stretch", ((TextView) details.findViewById(R.id.tvEventName)).getText().toString());

        // Each pair is a button and the completion code the stored task should then hold: complete
        // gives 1, not met gives 2, open gives 0.
        for (int[] step : new int[][]{{R.id.btnComplete, 1}, {R.id.btnNotMet, 2}, {R.id.btnOpen, 0}}) {
            // The screen updates after each save, so each step waits for its button to show before
            // clicking it.
            await("the button", () -> details.findViewById(step[0]).getVisibility() == View.VISIBLE);
            details.findViewById(step[0]).performClick();
            // Comparing through Integer.valueOf(...).equals keeps the poll false, not failing,
            // while getComplete still returns null or the old code.
            await("the completion saved", () -> Integer.valueOf(step[1]).equals(saved(trainer, task).getComplete()));
        }

        ((EditText) details.findViewById(R.id.etClientNotes)).setText("Felt loose");
        // No button is pressed here: the note must be saved from the text change alone.
        await("the note saved", () -> "Felt loose".equals(saved(trainer, task).getClient_note()));
        details.findViewById(R.id.btnPublishOrDraft).performClick();
        // A single click on the publish toggle is expected to leave published at 0, a draft.
        await("made a draft", () -> Integer.valueOf(0).equals(saved(trainer, task).getPublished()));
    }

    @Test
    public void aCopyGoesToEachChosenClientAndNoneChosenCopiesNothing() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        // open passes the first fixture client as clientId, so the workout is shown as that
        // client's event.
        WorkoutDetailsActivity details = WorkoutDetailsActivityTest.open(trainer, TestSession.workout(trainer, "Legs", "2034-10-03"));
        await("the workout", () -> details.findViewById(R.id.btnComplete).getVisibility() == View.VISIBLE);

        // The first pass picks no client and the second picks both; only the second should lead on
        // to a CopyDialog.
        for (String[] chosen : new String[][]{{}, {"Alice Client", "Bob Client"}}) {
            // Accepting the options dialog without picking an item keeps its default choice, which
            // leads to the client picker.
            details.findViewById(R.id.btnCopy).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // A one-element array lets the await lambda keep the started intent, since a lambda
            // can only capture effectively final locals.
            ShadowActivity.IntentForResult[] copy = new ShadowActivity.IntentForResult[1];
            // getNextStartedActivityForResult consumes the intent, so the lambda stores it in the
            // same call that tests it.
            await("the client picker", () -> (copy[0] = shadowOf(details).getNextStartedActivityForResult()) != null);
            // The picker is built from the very intent the details screen started, so it receives
            // the same extras.
            CopyEventActivity clients = Robolectric.buildActivity(CopyEventActivity.class, copy[0].intent).setup().get();
            RecyclerView list = clients.findViewById(R.id.recycler);
            await("the clients", () -> names(list).containsAll(List.of("Alice Client", "Bob Client")));
            for (String name : chosen) {
                // indexOf on the laid-out labels gives the child position to click, as names reads
                // the children in getChildAt order.
                list.getChildAt(names(list).indexOf(name)).performClick();
            }
            // The top-right text confirms the picker; it must finish the activity, which the next
            // line checks.
            clients.findViewById(R.id.tvTopRightMessage).performClick();
            assertTrue(clients.isFinishing());
            // The picker was built separately, so its result code and intent are passed back to
            // the details screen by hand.
            shadowOf(details).receiveResult(copy[0].intent, shadowOf(clients).getResultCode(), shadowOf(clients).getResultIntent());
        }
        // After both passes, client 4 has no event named Legs on the workout's date: the empty
        // pick copied nothing, and the two-client pick waits on the dialog.
        assertEquals(0, copiesOn(trainer, "4", "Legs").size());

        assertTrue(ShadowDialog.getLatestDialog() instanceof CopyDialog);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etNewName)).setText("Leg day");
        ((Spinner) ShadowDialog.getLatestDialog().findViewById(R.id.spinnerStatus)).setSelection(0);
        // Expected outcome traced from the asserts below: status position 0 stores published as 0
        // on every copy.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        // Each chosen client, 3 and 4, must get exactly one copy on the same date, carrying the
        // dialog's new name.
        await("the copies", () -> copiesOn(trainer, "4", "Leg day").size() == 1 && copiesOn(trainer, "3", "Leg day").size() == 1);
        assertEquals(Integer.valueOf(0), copiesOn(trainer, "4", "Leg day").get(0).getPublished());
        assertEquals(Integer.valueOf(0), copiesOn(trainer, "3", "Leg day").get(0).getPublished());
        // snackbar reads the message shown on the details screen; it must be the workout copy
        // success string.
        await("the message", () -> app.getString(R.string.workout_success_copy).equals(snackbar(details)));
    }

    @Test
    public void aClientsCopyToSelfLandsOnEachRepeatedDay() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        Workout squats = TestSession.workout(trainer, "Squats", "2034-10-09");
        // The trainer creates the workout, but the details are opened while logged in as the
        // client herself.
        WorkoutDetailsActivity details = WorkoutDetailsActivityTest.open(TestSession.login("alice@fitsw.test", "alice123"), squats);
        await("the workout", () -> details.findViewById(R.id.btnComplete).getVisibility() == View.VISIBLE);

        details.findViewById(R.id.btnCopy).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowActivity.IntentForResult[] copy = new ShadowActivity.IntentForResult[1];
        await("the picker", () -> (copy[0] = shadowOf(details).getNextStartedActivityForResult()) != null);
        CopyEventActivity self = Robolectric.buildActivity(CopyEventActivity.class, copy[0].intent).setup().get();
        RecyclerView list = self.findViewById(R.id.recycler);
        // For a client the picker lists her own name as the copy target.
        await("herself", () -> names(list).contains("Alice Client"));
        list.getChildAt(names(list).indexOf("Alice Client")).performClick();
        self.findViewById(R.id.tvTopRightMessage).performClick();
        shadowOf(details).receiveResult(copy[0].intent, shadowOf(self).getResultCode(), shadowOf(self).getResultIntent());

        CopyDialog dialog = (CopyDialog) ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.eventRepeatSpinner)).setSelection(1);
        ShadowLooper.idleMainLooper();
        ((TextInputLayout) dialog.findViewById(R.id.dailyFrequencyTextLayout)).getEditText().setText("2");
        dialog.findViewById(R.id.etEndDate).performClick();
        // The date listener is called directly; its month is zero-based, so 9 is October and the
        // end date is 2034-10-13.
        dialog.onDateSet(null, 2034, 9, 13);
        dialog.findViewById(R.id.btnOk).performClick();
        // Worked dates: the original stays on the 9th, and a copy every 2 days from the 9th to the
        // 13th lands on the 9th, 11th and 13th, so the 9th is listed twice.
        await("the copies", () -> List.of("2034-10-09", "2034-10-09", "2034-10-11", "2034-10-13").equals(dates(trainer, "Squats", "2034-10-09", "2034-10-13")));
        await("the message", () -> app.getString(R.string.workout_success_copy).equals(snackbar(details)));
    }

    @Test
    public void theDetailsAreEmailedAfterConfirming() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        WorkoutDetailsActivity details = WorkoutDetailsActivityTest.open(trainer, TestSession.workout(trainer, "Mail me", "2034-10-04"));
        await("the workout", () -> details.findViewById(R.id.btnComplete).getVisibility() == View.VISIBLE);

        details.findViewById(R.id.btnEmail).performClick();
        // The email button asks for confirmation; the dialog's OK is found by its text in the
        // dialog window.
        EventCalendarFragmentTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.ok)).get(0).performClick();
        // The message names the client that open passes to the screen.
        await("the message", () -> "The details have been emailed to Alice Client.".equals(snackbar(details)));
    }

    @Test
    public void copyAndEditMakesOneClientsCopyAndOpensItInTheEditor() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        Workout legs = TestSession.workout(trainer, "Legs", "2034-10-06");
        // Two exercises are added before opening, so the copy can be checked to carry both.
        for (String exercise : new String[]{"101", "102"}) {
            EventRepository.getInstance().addExercise(trainer, Integer.valueOf(legs.getEvent_id()), exercise, null).blockingGet();
        }
        WorkoutDetailsActivity details = WorkoutDetailsActivityTest.open(trainer, legs);
        await("the workout", () -> details.findViewById(R.id.btnComplete).getVisibility() == View.VISIBLE);

        details.findViewById(R.id.btnCopy).performClick();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 picks the second option, copy and edit, before the positive button confirms
        // it.
        options.getListView().performItemClick(null, 1, 1);
        options.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowActivity.IntentForResult[] copy = new ShadowActivity.IntentForResult[1];
        await("the client picker", () -> (copy[0] = shadowOf(details).getNextStartedActivityForResult()) != null);
        CopyEventActivity clients = Robolectric.buildActivity(CopyEventActivity.class, copy[0].intent).setup().get();
        RecyclerView list = clients.findViewById(R.id.recycler);
        await("the clients", () -> names(list).contains("Bob Client"));
        list.getChildAt(names(list).indexOf("Bob Client")).performClick();
        // In copy and edit, one row click finishes the picker; no confirm press is needed.
        assertTrue(clients.isFinishing());
        shadowOf(details).receiveResult(copy[0].intent, shadowOf(clients).getResultCode(), shadowOf(clients).getResultIntent());

        Intent[] editor = new Intent[1];
        // Each getNextStartedActivity call consumes one intent, so polling passes over any other
        // started intent until the editor's appears.
        await("the editor", () -> (editor[0] = shadowOf(details).getNextStartedActivity()) != null
                && AddEditWorkoutActivity.class.getName().equals(editor[0].getComponent().getClassName()));
        assertTrue(editor[0].getBooleanExtra("copying", false));
        Workout copied = editor[0].getParcelableExtra("event");
        // The editor gets the copying flag, the copied workout and the chosen client's id, 4.
        assertEquals("4", editor[0].getStringExtra("client_id"));
        // The copy is read back by its own id to check that both exercises were duplicated and
        // that it belongs to client 4.
        Workout stored = EventRepository.getInstance().getWorkoutDetails(copied.getEvent_id(), trainer).blockingGet().getData();
        assertEquals(2, stored.getExerciseMap().size());
        assertEquals("4", stored.getClient_id());
        // Opening the stored copy checks that its exercises render on the details screen.
        WorkoutDetailsActivity opened = WorkoutDetailsActivityTest.open(trainer, stored);
        await("the copy's exercises", () -> WorkoutDetailsActivityTest.exerciseRow(opened) != null);
    }

    @Test
    public void aTaskIsAddedToTheFavorites() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        TaskDetailsActivity details = openTask(trainer, TestSession.task(trainer, "Hydrate", "2034-10-07"));

        details.findViewById(R.id.btnFavorite).performClick();
        // The expected message is "Task " followed by the favorites string.
        await("the message", () -> ("Task " + app.getString(R.string.added_to_favorites)).equals(snackbar(details)));
    }

    /**
     * Builds the same dashboard row as WorkoutDetailsActivityTest.open, but with the id in taskId,
     * and opens the task for the first fixture client; the wait on the complete button hands
     * callers a loaded screen.
     */
    private TaskDetailsActivity openTask(User trainer, Task task) {
        ClientOpenCompleteDashboard.OpenCompleteDetails row = new ClientOpenCompleteDashboard.OpenCompleteDetails();
        row.setTaskId(task.getEvent_id());
        row.setNote(task.getNote());
        row.setShortDate(task.getDate());
        Intent intent = new Intent(app, TaskDetailsActivity.class).putExtra("event", row).putExtra("user", trainer)
                .putExtra("clientId", String.valueOf(TestSession.ALICE)).putExtra("clientName", "Alice Client");
        TaskDetailsActivity details = Robolectric.buildActivity(TaskDetailsActivity.class, intent).setup().get();
        await("the task", () -> details.findViewById(R.id.btnComplete).getVisibility() == View.VISIBLE);
        return details;
    }

    private static Task saved(User trainer, Task task) {
        // A fresh read from the backend on each call, so polling sees the latest stored state.
        return EventRepository.getInstance().getTaskDetails(task.getEvent_id(), trainer).blockingGet().getData();
    }

    /**
     * Reads only 2034-10-03, the copy test's workout date, for the given client, and keeps the
     * events whose note equals name; the note holds the event's name.
     */
    private static List<UserEvent> copiesOn(User trainer, String client, String name) {
        List<UserEvent> copies = new ArrayList<>();
        for (DayData day : EventRepository.getInstance().getEventsInRange(trainer, "2034-10-03", "2034-10-03", client, 0, 25).blockingGet().getData()) {
            for (UserEvent event : day.getEvents()) {
                if (name.equals(event.getNote())) {
                    copies.add(event);
                }
            }
        }
        return copies;
    }

    /**
     * Adds the day's date once for each matching event, so two events on one day put that date in
     * twice, in the repository's day order.
     */
    private static List<String> dates(User trainer, String name, String from, String to) {
        List<String> dates = new ArrayList<>();
        for (DayData day : EventRepository.getInstance().getEventsInRange(trainer, from, to, String.valueOf(TestSession.ALICE), 0, 25).blockingGet().getData()) {
            for (UserEvent event : day.getEvents()) {
                if (name.equals(event.getNote())) {
                    dates.add(day.getDate());
                }
            }
        }
        return dates;
    }

    private static List<String> names(RecyclerView list) {
        // RecyclerView creates no child views until measured and laid out; 1080 wide exactly and
        // up to 20000 tall lets every row become a child.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row's client name label is read in child order, so an index here matches
            // getChildAt.
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.workout_client_name)).getText().toString());
        }
        return names;
    }
}
