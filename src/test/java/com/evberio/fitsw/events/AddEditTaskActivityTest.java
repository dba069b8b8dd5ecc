/*
 * Runs the task add screen against the server. It checks that none of the item or superset buttons
 * appear, then fills the name, note and link fields one by one, leaving each as a user would, and
 * waits for the name to create the task and for its id. A date set through the screen's date
 * callback and the note are waited for on the saved copy, and the name and link are read back.
 * Deleting through the confirmation dialog must close the screen with its own result code, after
 * which the server no longer reports the task as found.
 */
package com.evberio.fitsw.events;

import static com.evberio.fitsw.TestSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.events.task.AddEditTaskActivity;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.Task;
import com.evberio.fitsw.network.repository.EventRepository;
import com.evberio.fitsw.viewmodel.events.task.AddEditTaskViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J48: a task is made on its add screen (which shows none of the workout's item buttons) from its name, note and link, gets a date, and is deleted. */
@RunWith(RobolectricTestRunner.class)
public class AddEditTaskActivityTest {

    @Test
    public void aTaskIsWrittenDatedAndDeleted() {
        Application app = RuntimeEnvironment.getApplication();
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        Intent intent = new Intent(app, AddEditTaskActivity.class).putExtra("user", trainer).putExtra("addOrEdit", "add")
                .putExtra("client_id", String.valueOf(TestSession.ALICE)).putExtra("client_name", "Alice Client");
        AddEditTaskActivity edit = Robolectric.buildActivity(AddEditTaskActivity.class, intent).setup().get();
        AddEditTaskViewModel viewModel = new ViewModelProvider(edit).get(AddEditTaskViewModel.class);
        // These buttons belong to the workout screen's header; none may be visible on a task.
        for (int button : new int[]{R.id.btnAddItem, R.id.btnSuperset, R.id.btnSupersetCancel, R.id.btnSupersetDone}) {
            assertFalse(edit.findViewById(button).isShown());
        }

        // Entering the name is what creates the task; the id stays null until the server answers.
        type(edit.findViewById(R.id.etEventName), "Foam roll");
        await("the task created", () -> viewModel.getEvent().getValue().getEvent_id() != null);
        String id = viewModel.getEvent().getValue().getEvent_id();
        type(edit.findViewById(R.id.etEventNote), "Calves and quads");
        type(edit.findViewById(R.id.etEventLink), "example.com/roll");
        // The month is zero-based as in DatePickerDialog callbacks, so month 10 saves as November,
        // i.e. "2034-11-03"; no picker view is needed, so null is passed.
        edit.onDateSet(null, 2034, 10, 3);
        // The name is saved as note and the text of etEventNote as long_note; both the date and
        // the long note are waited for, as they are saved separately.
        await("the task saved", () -> "2034-11-03".equals(saved(trainer, id).getDate())
                && "Calves and quads".equals(saved(trainer, id).getLong_note()));
        assertEquals("Foam roll", saved(trainer, id).getNote());
        assertEquals("example.com/roll", saved(trainer, id).getLink());

        // The delete button asks for confirmation; its positive button deletes.
        edit.findViewById(R.id.btnDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await("the screen closed", edit::isFinishing);
        // The screen reports deletion with the result code -1000.
        assertEquals(-1000, shadowOf(edit).getResultCode());
        // Done once fetching the task no longer returns a success value of "1".
        await("the task deleted", () -> !"1".equals(EventRepository.getInstance().getTaskDetails(id, trainer).blockingGet().getSuccess()));
    }

    /** Types into a field and leaves it, as a person moving on does. */
    private static void type(EditText field, String text) {
        field.requestFocus();
        field.setText(text);
        field.clearFocus();
    }

    /**
     * Blocking fetch of the saved task from the server.
     */
    private static Task saved(User trainer, String id) {
        return EventRepository.getInstance().getTaskDetails(id, trainer).blockingGet().getData();
    }
}
