/*
 * Checks that the trainer's client list shows both seeded clients and that choosing a tag chip
 * narrows it to one. The tag is attached to client "4" through the API before the fragment is
 * shown, so the chip is already there when the fragment loads. Two helpers read the list:
 * nameInRow forces a layout and reads one row's name, and chipNamed finds a chip by its text.
 */
package com.evberio.fitsw.clients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.fragment.app.ClientListFragment;
import com.evberio.fitsw.model.User;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** J21: the trainer's home page lists their clients, and a tag chip narrows the list to the clients carrying it. */
@RunWith(RobolectricTestRunner.class)
public class ClientListFragmentTest {

    @Test
    public void trainerSeesTheirClientsAndFiltersThemByTag() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        TestSession.call(trainer, "/api/users/api.php", "action", "addTagToClient", "tag_name", "Morning group", "client_id", "4");

        ClientListFragment fragment = TestSession.show(ClientListFragment.newInstance(trainer));
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler);
        // At least two rows are required, not exactly two. Extra clients are allowed, and only
        // Alice and Bob must be present.
        TestSession.await("the client list", () -> list.getAdapter().getItemCount() >= 2);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(nameInRow(list, i));
        }
        assertTrue(names.toString(), names.contains("Alice Client") && names.contains("Bob Client"));

        ChipGroup tags = fragment.requireView().findViewById(R.id.tagFilterCG);
        TestSession.await("the tag chips", () -> chipNamed(tags, "Morning group") != null);
        // Clicking the chip and idling the main looper lets the filter finish before the count is
        // read. Exactly one row, Bob's, must remain, which ties client "4" to Bob.
        chipNamed(tags, "Morning group").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Bob Client", nameInRow(list, 0));
    }

    /**
     * A RecyclerView binds view holders only after a measure and layout pass, so the list is given
     * a fixed 1080x4000 exact size first. A row placed below 4000 px gets no holder, and
     * assertNotNull then fails with its position.
     */
    private static String nameInRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return ((TextView) holder.itemView.findViewById(R.id.tvName)).getText().toString();
    }

    /**
     * Every child is cast to Chip, so any other child view would throw. When no chip's text
     * matches, the method returns null, and the await condition relies on that.
     */
    private static Chip chipNamed(ChipGroup group, String name) {
        for (int i = 0; i < group.getChildCount(); i++) {
            Chip chip = (Chip) group.getChildAt(i);
            if (name.contentEquals(chip.getText())) {
                return chip;
            }
        }
        return null;
    }
}
