/*
 * Runs the notes screen for a hand-built client "4" with the trainer as user, and exercises add,
 * edit and delete. The screen is expected to start with no notes: after a blank note and one real
 * note are added, the list must hold exactly one. Every dialog is reached through
 * ShadowDialog.getLatestDialog right after the click that opens it. The notes list is read from
 * laid-out child views in screen order.
 */
package com.evberio.fitsw.clients;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.notes.ClientNotesActivity;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.user.ExternalUser;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** J28: the trainer adds notes on a client, edits one and deletes one; a blank note is not saved. */
@RunWith(RobolectricTestRunner.class)
public class ClientNotesActivityTest {

    @Test
    public void trainerKeepsNotesOnAClient() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        // Only an id number and a name are set on the client. Together with the trainer, that is
        // all the activity receives through its extras.
        ExternalUser bob = new ExternalUser();
        bob.setUser_id_number("4");
        bob.setUser_name("Bob Client");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClientNotesActivity.class)
                .putExtra("user", trainer).putExtra("client_detail", bob);
        ClientNotesActivity activity = Robolectric.buildActivity(ClientNotesActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        // The alternate message must be visible before anything is added, which marks the screen
        // as loaded.
        TestSession.await("the notes", () -> activity.findViewById(R.id.tvAlternateMessage).getVisibility() == View.VISIBLE);
        // the add button shows; the list's search, which this screen does not handle, does not
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fab).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.searchLL).getVisibility());

        // A note of only spaces goes through the same dialog. The size checks that follow count it
        // as not saved.
        addNote(activity, "   ");
        addNote(activity, "Knee feels better");
        TestSession.await("the first note", () -> notes(list).size() == 1);
        addNote(activity, "Wants to try rowing");
        TestSession.await("the second note", () -> notes(list).size() == 2);

        row(list, "Knee feels better").findViewById(R.id.btnEdit).performClick();
        // The edit button's dialog is the latest one shown, and the new text replaces the old in
        // its note field.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(dialog).setText("Knee fully healed");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSession.await("the edited note", () -> notes(list).contains("Knee fully healed"));

        row(list, "Wants to try rowing").findViewById(R.id.btnDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSession.await("the deleted note", () -> notes(list).size() == 1);
        // The remaining note must be the edited one, not the original text.
        assertEquals("Knee fully healed", notes(list).get(0));
    }

    /**
     * The looper is idled after each save so its dialog work runs before the next dialog opens.
     * Otherwise getLatestDialog could return the previous one.
     */
    private static void addNote(ClientNotesActivity activity, String text) {
        activity.findViewById(R.id.fab).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(dialog).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static EditText editText(AlertDialog dialog) {
        return ((TextInputLayout) dialog.findViewById(R.id.tilNote)).getEditText();
    }

    /**
     * Only laid-out child views are read, not adapter positions, so notes beyond the 4000 px
     * height would be missed.
     */
    private static List<String> notes(RecyclerView list) {
        layout(list);
        List<String> notes = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            notes.add(((TextView) list.getChildAt(i).findViewById(R.id.tvNote)).getText().toString());
        }
        return notes;
    }

    /**
     * Matches the note text exactly, and throws naming the note when no visible row has it.
     */
    private static View row(RecyclerView list, String note) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (note.contentEquals(((TextView) row.findViewById(R.id.tvNote)).getText())) {
                return row;
            }
        }
        throw new AssertionError("no note " + note);
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }
}
