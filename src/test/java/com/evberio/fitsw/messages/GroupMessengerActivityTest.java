/*
 * Drives the group messenger screen against the server API through TestSession. One test ticks all
 * clients, sends a message at once and polls each client's thread until it appears. The other test
 * schedules a message for a picked date and time and checks the stored send time through the API,
 * then edits it and deletes it with the row buttons. Dialogs are answered by finding their buttons
 * by label. The main looper is idled after each dialog click so posted dialog and list work runs
 * before the next step reads the latest dialog.
 */
package com.evberio.fitsw.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.fragment.messages.GroupMessengerActivity;
import com.evberio.fitsw.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.List;

/** J89: the trainer messages several clients now, or schedules a message, then edits or deletes it. */
@RunWith(RobolectricTestRunner.class)
public class GroupMessengerActivityTest {

    @Test
    public void sendToAllClientsNow() {
        User alice = TestSession.login("alice@fitsw.test", "alice123");
        User bob = TestSession.login("bob@fitsw.test", "bob123");
        TestSession.login("trainer@fitsw.test", "trainer123");
        GroupMessengerActivity activity = Robolectric.buildActivity(GroupMessengerActivity.class).setup().get();

        ((CheckBox) activity.findViewById(R.id.checkAll)).setChecked(true);
        assertEquals("All Clients", ((TextView) activity.findViewById(R.id.etClients)).getText().toString());
        ((EditText) activity.findViewById(R.id.etMessage)).setText("Gym closed on Friday");
        // Send opens a confirmation dialog, which click answers by its OK button; the message goes
        // out only after that answer.
        activity.findViewById(R.id.btnSend).performClick();
        click(ShadowDialog.getLatestDialog(), "OK");

        // Each client's thread is read through the API as that client, with rows formatted "align
        // sender: message". So "left" plus the trainer's name marks the broadcast as coming from
        // the other party.
        TestSession.await("both clients get it", () -> MessagesActivityTest.chat(alice).contains("left Tara Trainer: Gym closed on Friday")
                && MessagesActivityTest.chat(bob).contains("left Tara Trainer: Gym closed on Friday"));
    }

    @Test
    public void scheduleEditAndDelete() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        GroupMessengerActivity activity = Robolectric.buildActivity(GroupMessengerActivity.class).setup().get();
        RecyclerView scheduled = activity.findViewById(R.id.recycler);

        // An empty message asks nothing and schedules nothing.
        activity.findViewById(R.id.btnSchedule).performClick();
        // Nothing has shown a dialog yet in this test, so a null latest dialog proves that neither
        // Schedule nor Save asked for confirmation while the message was empty.
        activity.findViewById(R.id.btnSave).performClick();
        assertNull(ShadowDialog.getLatestDialog());

        ((CheckBox) activity.findViewById(R.id.checkAll)).setChecked(true);
        ((EditText) activity.findViewById(R.id.etMessage)).setText("Weigh-in next week");
        activity.findViewById(R.id.etDateTime).performClick();
        // Using next year keeps the picked date in the future whatever today is.
        int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based Calendar constants, so MARCH becomes "03" in the expected send_at
        // below.
        date.updateDate(nextYear, Calendar.MARCH, 2);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the date dialog's positive handler run and show the time picker, which is
        // then fetched as the latest dialog.
        ShadowLooper.idleMainLooper();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.btnSave).performClick();
        click(ShadowDialog.getLatestDialog(), "OK");
        TestSession.await("the scheduled message", () -> rows(scheduled).contains("Weigh-in next week"));
        // The server stores send_at as "yyyy-MM-dd HH:mm:ss". With March 2 picked at 9:30, the
        // first entry must read nextYear-03-02 09:30:00.
        assertEquals(nextYear + "-03-02 09:30:00", TestSession.call(trainer, "/api/messaging/api.php", "action", "getScheduledMessages")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("send_at").getAsString());

        View row = scheduled.getChildAt(0);
        // Edit loads the row's text back into the form. Save then updates the message rather than
        // adding one, which the item count of 1 confirms.
        row.findViewById(R.id.btnEdit).performClick();
        assertEquals("Weigh-in next week", ((EditText) activity.findViewById(R.id.etMessage)).getText().toString());
        ((EditText) activity.findViewById(R.id.etMessage)).setText("Weigh-in moved");
        activity.findViewById(R.id.btnSave).performClick();
        click(ShadowDialog.getLatestDialog(), "OK");
        TestSession.await("the edited message", () -> rows(scheduled).contains("Weigh-in moved"));
        assertEquals(1, scheduled.getAdapter().getItemCount());

        scheduled.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        TestSession.await("no scheduled message", () -> scheduled.getAdapter().getItemCount() == 0);
    }

    /** Clicks the dialog's button that reads the given text. */
    static void click(Dialog dialog, String text) {
        // The whole window tree is searched. A missing label fails the test with an AssertionError
        // that names it.
        View button = find(dialog.getWindow().getDecorView(), text);
        if (button == null) {
            throw new AssertionError("no " + text + " button");
        }
        button.performClick();
        // Idling runs the work the click posted before the caller reads the next dialog or list.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search that returns the first Button in child order whose text matches
     * case-insensitively, so "OK" also matches "ok". It returns null when none matches.
     */
    private static View find(View view, String text) {
        if (view instanceof Button && text.equalsIgnoreCase(((Button) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> rows(RecyclerView list) {
        // Lays the list out and returns every TextView text in it, as shown does.
        return MessagesActivityTest.shown(list);
    }
}
