/*
 * Shows the trainer's inbox fragment and waits for at least two client rows. It checks that the
 * add button and the search bar are hidden, then taps the row named for the second client. The
 * intent it starts must target MessagesActivity and carry that client's id and name.
 */
package com.evberio.fitsw.messages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.message.MessagesActivity;
import com.evberio.fitsw.fragment.messages.MessagesListFragment;
import com.evberio.fitsw.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J88: the trainer's inbox lists the clients; a tap opens the chat with that client. */
@RunWith(RobolectricTestRunner.class)
public class MessagesListFragmentTest {

    @Test
    public void trainerOpensAClientsChat() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        MessagesListFragment inbox = TestSession.show(MessagesListFragment.newInstance(trainer));
        RecyclerView list = inbox.requireView().findViewById(R.id.recycler);
        // The adapter is null until data arrives, so both conditions are polled.
        TestSession.await("the clients", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        // no add button or search, which the inbox does not handle
        assertEquals(View.GONE, inbox.requireView().findViewById(R.id.fab).getVisibility());
        assertEquals(View.GONE, inbox.requireView().findViewById(R.id.searchLL).getVisibility());

        // Lays the list out so its rows exist as children to search.
        MessagesActivityTest.shown(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // contentEquals compares the CharSequence directly. Every row with that name is
            // clicked, but only the first started intent is checked below.
            if ("Bob Client".contentEquals(((TextView) row.findViewById(R.id.workout_client_name)).getText())) {
                row.performClick();
            }
        }
        // Returns the earliest started intent not yet read.
        Intent chat = shadowOf(inbox.requireActivity()).getNextStartedActivity();
        assertEquals(MessagesActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("4", chat.getStringExtra("client_id"));
        assertEquals("Bob Client", chat.getStringExtra("client_name"));
    }
}
