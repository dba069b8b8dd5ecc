/*
 * Runs one live class across two roles under Robolectric. The trainer opens the live class list,
 * adds a class through the form dialog, and the new row is expected to sit at the old item count.
 * The client then opens the same list, joins that row and sees one of five places taken, and the
 * trainer reopens the list and sees one participant in the participants dialog. Rows are read by
 * child index after a forced layout, since RecyclerView creates child views only when measured and
 * laid out.
 */
package com.evberio.fitsw.shell;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.fragment.liveclasses.LiveClassFragment;
import com.evberio.fitsw.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J114: a trainer adds a live class, the trainer's client takes a place, and the trainer sees the participant. */
@RunWith(RobolectricTestRunner.class)
public class LiveClassFragmentTest {

    private RecyclerView open(User user) {
        // Shows a fresh fragment for the user through TestSession and returns its list, so each
        // call binds to the currently logged-in session.
        return TestSession.show(LiveClassFragment.newInstance(user)).requireView().findViewById(R.id.live_class_recycler_list);
    }

    private static void layout(View view) {
        // Fixes the list at 1080 by 1920 pixels so rows are created and getChildAt can reach them.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void trainerAddsAClassAndSeesTheClientWhoJoins() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        RecyclerView list = open(trainer);
        // The count before adding is used as the new class's position, which assumes the new class
        // is appended last.
        int before = list.getAdapter().getItemCount();

        ((View) list.getParent()).getRootView().findViewById(R.id.add_live_class_fab).performClick();
        // The floating button opens the form as a dialog, taken as the latest one shown.
        Dialog form = ShadowDialog.getLatestDialog();
        ((TextView) form.findViewById(R.id.class_title_edit)).setText("Morning stretch");
        ((TextView) form.findViewById(R.id.edit_live_class_date)).setText("2030-01-15");
        ((TextView) form.findViewById(R.id.live_class_slots_input)).setText("5");
        form.findViewById(R.id.submit_live_class_form).performClick();
        // Waits for exactly one more row, which confirms the class was saved and reloaded.
        TestSession.await(() -> list.getAdapter().getItemCount() == before + 1);

        User client = TestSession.login("alice@fitsw.test", "alice123");
        RecyclerView clientList = open(client);
        TestSession.await(() -> clientList.getAdapter().getItemCount() == before + 1);
        layout(clientList);
        // Child index matches adapter position only while the list starts at its first row and the
        // new row fits within the laid-out height.
        View row = clientList.getChildAt(before);
        // A client's row must hide the participants button.
        assertEquals(View.GONE, row.findViewById(R.id.live_class_view_participants_btn).getVisibility());
        row.findViewById(R.id.live_class_row_join_btn).performClick();
        // Layout is redone on each poll because the row is rebound after the join; a disabled join
        // button marks the place as taken.
        TestSession.await(() -> {
            layout(clientList);
            return !clientList.getChildAt(before).findViewById(R.id.live_class_row_join_btn).isEnabled();
        });
        // The total of five comes from the slots typed into the form.
        assertEquals("1 of 5 places taken",
                ((TextView) clientList.getChildAt(before).findViewById(R.id.live_class_row_slots)).getText().toString());

        // Switching the session back; the earlier trainer User is reused to open the list.
        TestSession.login("trainer@fitsw.test", "trainer123");
        RecyclerView trainerList = open(trainer);
        TestSession.await(() -> trainerList.getAdapter().getItemCount() == before + 1);
        layout(trainerList);
        trainerList.getChildAt(before).findViewById(R.id.live_class_view_participants_btn).performClick();
        // The participants dialog is polled until it shows and holds its list view.
        TestSession.await(() -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.participant_list_view) != null);
        RecyclerView participants = ShadowDialog.getLatestDialog().findViewById(R.id.participant_list_view);
        // Exactly one participant, the client who joined above.
        assertEquals(1, participants.getAdapter().getItemCount());
    }
}
