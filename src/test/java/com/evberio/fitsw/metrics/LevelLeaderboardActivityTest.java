/*
 * Only the first client posts progress here, so the community board, opened with no extras, must
 * list that client above the second. The test waits for two laid-out children so that both rows
 * are bound before their names are read in position order.
 */
package com.evberio.fitsw.metrics;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.progress.LevelLeaderboardActivity;
import com.evberio.fitsw.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J83: the community board ranks the trainer's clients, the one with more progress first. */
@RunWith(RobolectricTestRunner.class)
public class LevelLeaderboardActivityTest {

    @Test
    public void clientsAreRankedByTheirProgress() {
        User alice = TestSession.login("alice@fitsw.test", "alice123");
        TestSession.call(alice, "/addProgressWebServices.php", "clientID", String.valueOf(TestSession.ALICE),
                "datepicker", "2026-01-05", "dataString", "{\"311\":\"80\",\"312\":\"20\"}", "notes", "");

        LevelLeaderboardActivity board = Robolectric.buildActivity(LevelLeaderboardActivity.class).setup().get();
        RecyclerView list = board.findViewById(R.id.recycler);
        // getChildCount counts laid-out row views, not adapter items, so this wait also ensures
        // both views exist before getChildAt.
        TestSession.await("the ranking", () -> list.getChildCount() == 2);
        View first = list.getChildAt(0);
        assertEquals("Alice Client", ((TextView) first.findViewById(R.id.tvName)).getText().toString());
        assertEquals("Bob Client", ((TextView) list.getChildAt(1).findViewById(R.id.tvName)).getText().toString());
    }
}
