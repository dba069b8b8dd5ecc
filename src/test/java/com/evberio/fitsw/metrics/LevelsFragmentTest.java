/*
 * Posts one entry with three metric values for the client and shows its levels page, opened with
 * no user and the client's name. Each category gets a bar, and the test reads the level number
 * from that bar's row. The overall level shows elsewhere on the page. The community board button
 * must start the leaderboard activity.
 */
package com.evberio.fitsw.metrics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.progress.LevelLeaderboardActivity;
import com.evberio.fitsw.fragment.app.LevelsFragment;
import com.evberio.fitsw.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J82: a client sees a level bar per metric category and the overall level, and opens the community board. */
@RunWith(RobolectricTestRunner.class)
public class LevelsFragmentTest {

    @Test
    public void clientSeesItsLevelsPerCategory() {
        User alice = TestSession.login("alice@fitsw.test", "alice123");
        TestSession.call(alice, "/addProgressWebServices.php", "clientID", String.valueOf(TestSession.ALICE),
                "datepicker", "2026-01-05", "dataString", "{\"311\":\"80\",\"312\":\"20\",\"313\":\"8\"}", "notes", "");

        LevelsFragment page = TestSession.show(LevelsFragment.newInstance(null, "Alice Client"));
        View root = page.requireView();
        ViewGroup bars = root.findViewById(R.id.scrollableLL);
        // The bars arrive with the data, so both category names must be present before their
        // numbers are compared.
        TestSession.await("the category levels", () -> Views.has(bars, "Body") && Views.has(bars, "Performance"));
        assertEquals("50.0", ((TextView) Views.rowOf(bars, "Body").findViewById(R.id.tvLevelNumber)).getText().toString());
        assertEquals("8.0", ((TextView) Views.rowOf(bars, "Performance").findViewById(R.id.tvLevelNumber)).getText().toString());
        // The overall level is awaited on its own and must be visible, not just present in the
        // tree.
        TestSession.await("the overall level", () -> Views.shows(root, "36.0"));

        root.findViewById(R.id.btnCommunityBoard).performClick();
        Intent board = shadowOf(page.requireActivity()).getNextStartedActivity();
        // The started intent is read from the hosting activity's queue.
        assertEquals(LevelLeaderboardActivity.class.getName(), board.getComponent().getClassName());
    }
}
