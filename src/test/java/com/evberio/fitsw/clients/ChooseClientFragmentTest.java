/*
 * Logs in the seeded trainer, builds the chooser for that user and attaches a listener that
 * records "id name" for each single pick. It then shows the fragment in a bare activity through
 * TestSession.show and waits until the client list holds at least two rows. row() lays the list
 * out, finds the row by its name text and clicks it, and the test checks that exactly one pick
 * arrived, for client id 4.
 */
package com.evberio.fitsw.clients;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.fragment.app.ChooseClientFragment;
import com.evberio.fitsw.model.ListDashboard;
import com.evberio.fitsw.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** J34: before a client's calendar or levels, the trainer picks one of their clients from the list. */
@RunWith(RobolectricTestRunner.class)
public class ChooseClientFragmentTest {

    @Test
    public void trainerPicksAClient() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        ChooseClientFragment chooser = ChooseClientFragment.newInstance(trainer, true);
        List<String> chosen = new ArrayList<>();
        chooser.setListener(new ChooseClientFragment.Companion.ChooseClientListener() {
            @Override
            public void onSingleClientChosen(ListDashboard.ListDashboard_Detail client) {
                chosen.add(client.getClientIDNumber() + " " + client.getClientDisplayName());
            }
        });
        TestSession.show(chooser);
        RecyclerView list = chooser.requireView().findViewById(R.id.recycler);
        // The adapter is set and filled only after the client list arrives, so both are checked;
        // until then the count is not there to read.
        TestSession.await("the clients", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);

        row(list, "Bob Client").performClick();
        // Comparing with a one-element list also proves the listener ran once for the single
        // click.
        assertEquals(List.of("4 Bob Client"), chosen);
    }

    private static View row(RecyclerView list, String name) {
        // A RecyclerView makes no child views until it is measured and laid out; a fixed 1080 by
        // 4000 pixel box leaves room for a short list's rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Runs work posted during layout, so the bound rows show their names before they are read.
        ShadowLooper.idleMainLooper();
        // Only attached children are searched, so a row outside the 4000-pixel height would not be
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.workout_client_name)).getText())) {
                return row;
            }
        }
        // A missing row fails with the name that was sought, not with a NullPointerException in
        // the click.
        throw new AssertionError("no row for " + name);
    }
}
