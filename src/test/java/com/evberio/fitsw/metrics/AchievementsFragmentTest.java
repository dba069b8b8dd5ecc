package com.evberio.fitsw.metrics;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.fragment.achievements.AchievementsFragment;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.utils.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.TimeZone;

/** J81: a client opens "my achievements"; after she enters progress values, her achievements list shows rows. */
@RunWith(RobolectricTestRunner.class)
public class AchievementsFragmentTest {

    @Test
    public void clientSeesHerAchievements() throws InterruptedException {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.AppTheme);
        host.setup();
        User alice = NetworkService.Factory.create("user")
                .userLogin("alice@fitsw.test", "alice123", "", "1", "android", "1", TimeZone.getDefault().getID())
                .blockingFirst();
        PrefManager.getInstance(host.get()).saveUser(alice);
        // Two progress values entered as the progress screen sends them (addProgressWebServices.php).
        NetworkService.Factory.create("mail")
                .assessmentListSubmit(alice.getDataNoArray().getEmail(), alice.getDataNoArray().getAccessToken(),
                        alice.getDataNoArray().getUserIdNumber(), "2026-12-01", "Weight:61,Body fat:22", "", "1", "android")
                .blockingFirst();

        AchievementsFragment fragment = new AchievementsFragment();
        Bundle args = new Bundle();
        args.putParcelable("user", alice);
        fragment.setArguments(args);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RecyclerView recycler = fragment.requireView().findViewById(R.id.recycler);
        long end = System.currentTimeMillis() + 30_000;
        while (recycler.getAdapter() == null || recycler.getAdapter().getItemCount() == 0) {
            assertTrue("no achievements shown", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(recycler.getAdapter().getItemCount() > 0);
    }
}
