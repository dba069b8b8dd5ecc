/*
 * Stores two progress values for the client through NetworkService, as the progress screen sends
 * them. It then shows AchievementsFragment with her User in its arguments and waits until its list
 * holds at least one row.
 */
package com.evberio.fitsw.metrics;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.fragment.achievements.AchievementsFragment;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.network.NetworkService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J81: a client opens "my achievements"; after she enters progress values, her achievements list shows rows. */
@RunWith(RobolectricTestRunner.class)
public class AchievementsFragmentTest {

    @Test
    public void clientSeesHerAchievements() {
        User alice = TestSession.login("alice@fitsw.test", "alice123");
        // Two progress values entered as the progress screen sends them (addProgressWebServices.php).
        NetworkService.Factory.create("mail")
                .assessmentListSubmit(alice.getDataNoArray().getEmail(), alice.getDataNoArray().getAccessToken(),
                        alice.getDataNoArray().getUserIdNumber(), "2026-12-01", "Weight:61,Body fat:22", "", "1", "android")
                .blockingFirst();

        AchievementsFragment fragment = new AchievementsFragment();
        Bundle args = new Bundle();
        // The fragment takes the client from the parcelable under "user".
        args.putParcelable("user", alice);
        fragment.setArguments(args);
        TestSession.show(fragment);

        RecyclerView recycler = fragment.requireView().findViewById(R.id.recycler);
        TestSession.await("the achievements", () -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() > 0);
    }
}
