package com.evberio.fitsw.lists;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;

import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.diet.OpenCompleteWorkDietActivity;
import com.evberio.fitsw.fragment.workout.WorkoutClientFragment;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.network.NetworkService;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;

/** J51: a trainer's chosen client's workouts: complete one, delete one, the selected ones, a series. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class WorkoutDeletionTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private OpenCompleteWorkDietActivity open(String client) {
        return Session.openClient(app, Session.host(WorkoutClientFragment.newInstance(null)), client);
    }

    @Test
    public void trainerCompletesOneWorkoutAndDeletesOneAndTheSelectedOnes() {
        User trainer = Session.login(app, "trainer@fitsw.test", "trainer123");
        Session.workout(trainer, Session.BOB, "Squats", "2026-12-01");
        Session.workout(trainer, Session.BOB, "Rows", "2026-12-02");
        Session.workout(trainer, Session.BOB, "Lunges", "2026-12-03");
        Session.workout(trainer, Session.BOB, "Curls", "2026-12-04");
        OpenCompleteWorkDietActivity activity = open("Bob Client");
        Session.await(activity, () -> Session.names(activity).size() == 4);

        Session.row(activity, 0).findViewById(R.id.ivSlideButton).performClick();
        Session.row(activity, 0).findViewById(R.id.slide_complete).performClick();
        Session.await(activity, () -> Session.names(activity).equals(asList("Rows", "Lunges", "Curls")));

        Session.row(activity, 0).findViewById(R.id.ivSlideButton).performClick();
        Session.row(activity, 0).findViewById(R.id.slide_delete).performClick();
        Session.clickInDialog(app.getString(R.string.ok));
        Session.await(activity, () -> Session.names(activity).equals(asList("Lunges", "Curls")));

        shadowOf(activity).clickMenuItem(R.id.checkMultiple);
        Session.layout(activity);
        Session.row(activity, 0).findViewById(R.id.checkDelete).performClick();
        Session.row(activity, 1).findViewById(R.id.checkDelete).performClick();
        shadowOf(activity).clickMenuItem(R.id.deleteMultiple);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Session.await(activity, () -> Session.emptyMessage(activity).equals("Nothing scheduled yet."));

        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        Session.await(activity, () -> Session.names(activity).equals(asList("Squats")));
    }

    @Test
    public void deletingOneOfASeriesOffersTheWholeSeries() {
        User trainer = Session.login(app, "trainer@fitsw.test", "trainer123");
        NetworkService.Factory.create("general").addWorkoutAsPublishOrDraft(trainer.getDataNoArray().getEmail(),
                trainer.getDataNoArray().getAccessToken(), "workout", "0", "add", "1", String.valueOf(Session.ALICE),
                "daily", "2026-12-07", "2026-12-09", "", "1", "0", "", "", new HashMap<>(), "Stretch", "", "0", "",
                "1", "android").blockingFirst();
        Session.workout(trainer, Session.ALICE, "Swim", "2026-12-08");
        OpenCompleteWorkDietActivity activity = open("Alice Client");
        Session.await(activity, () -> Session.names(activity).equals(asList("Stretch", "Stretch", "Swim", "Stretch")));

        Session.row(activity, 0).findViewById(R.id.ivSlideButton).performClick();
        Session.row(activity, 0).findViewById(R.id.slide_delete).performClick();
        Session.clickInDialog(app.getString(R.string.delete_all));
        Session.await(activity, () -> Session.names(activity).equals(asList("Swim")));
    }
}
