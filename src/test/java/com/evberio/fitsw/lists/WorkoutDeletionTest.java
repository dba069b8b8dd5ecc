/*
 * Robolectric tests of the screen that lists a trainer's chosen client's workouts. The screen is
 * opened by hosting the client list fragment and tapping the client. One test creates four
 * workouts for Bob, then completes one, deletes one and deletes the two left through multi-select.
 * It then checks the second tab. The other test creates a repeating series for Alice through
 * NetworkService, next to a single workout, and deletes the whole series from one row. Each step
 * waits until the list shows the names expected next.
 */
package com.evberio.fitsw.lists;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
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
        // The client list is hosted directly with a null argument rather than reached through the
        // home screen's drawer.
        return Lists.openClient(Lists.host(WorkoutClientFragment.newInstance(null)), client);
    }

    @Test
    public void trainerCompletesOneWorkoutAndDeletesOneAndTheSelectedOnes() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        Lists.workout(trainer, Lists.BOB, "Squats", "2026-12-01");
        Lists.workout(trainer, Lists.BOB, "Rows", "2026-12-02");
        Lists.workout(trainer, Lists.BOB, "Lunges", "2026-12-03");
        Lists.workout(trainer, Lists.BOB, "Curls", "2026-12-04");
        OpenCompleteWorkDietActivity activity = open("Bob Client");
        Lists.await(activity, () -> Lists.names(activity).size() == 4);

        // The slide button reveals the row's actions, and only then is the complete or delete
        // action tapped.
        Lists.row(activity, 0).findViewById(R.id.ivSlideButton).performClick();
        Lists.row(activity, 0).findViewById(R.id.slide_complete).performClick();
        // Completing the first row, Squats, takes it off the open list; the others keep their
        // order by date.
        Lists.await(activity, () -> Lists.names(activity).equals(asList("Rows", "Lunges", "Curls")));

        Lists.row(activity, 0).findViewById(R.id.ivSlideButton).performClick();
        Lists.row(activity, 0).findViewById(R.id.slide_delete).performClick();
        // Deleting one workout asks for confirmation first, and the delete goes through only on
        // OK.
        Lists.clickInDialog(app.getString(R.string.ok));
        Lists.await(activity, () -> Lists.names(activity).equals(asList("Lunges", "Curls")));

        // The menu item turns on the check boxes, and the layout step lets the rows show them
        // before they are ticked.
        shadowOf(activity).clickMenuItem(R.id.checkMultiple);
        Lists.layout(activity);
        Lists.row(activity, 0).findViewById(R.id.checkDelete).performClick();
        Lists.row(activity, 1).findViewById(R.id.checkDelete).performClick();
        shadowOf(activity).clickMenuItem(R.id.deleteMultiple);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // With every open workout gone, the list gives way to its empty message.
        Lists.await(activity, () -> Lists.emptyMessage(activity).equals("Nothing scheduled yet."));

        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        // Squats, completed above, is the only name in the second tab.
        Lists.await(activity, () -> Lists.names(activity).equals(asList("Squats")));
    }

    @Test
    public void deletingOneOfASeriesOffersTheWholeSeries() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        // Adds a repeating workout named "Stretch" for Alice over Dec 07 to Dec 09 through the
        // network service directly; blockingFirst waits for the reply.
        NetworkService.Factory.create("general").addWorkoutAsPublishOrDraft(trainer.getDataNoArray().getEmail(),
                trainer.getDataNoArray().getAccessToken(), "workout", "0", "add", "1", String.valueOf(TestSession.ALICE),
                "daily", "2026-12-07", "2026-12-09", "", "1", "0", "", "", new HashMap<>(), "Stretch", "", "0", "",
                "1", "android").blockingFirst();
        TestSession.workout(trainer, "Swim", "2026-12-08");
        OpenCompleteWorkDietActivity activity = open("Alice Client");
        // Three Stretch occurrences and Swim on Dec 08 give four rows, Stretch then Swim on the
        // shared date.
        Lists.await(activity, () -> Lists.names(activity).equals(asList("Stretch", "Stretch", "Swim", "Stretch")));

        Lists.row(activity, 0).findViewById(R.id.ivSlideButton).performClick();
        Lists.row(activity, 0).findViewById(R.id.slide_delete).performClick();
        // Choosing delete_all in the dialog removes every occurrence of the series, not just the
        // tapped row, so only Swim is left.
        Lists.clickInDialog(app.getString(R.string.delete_all));
        Lists.await(activity, () -> Lists.names(activity).equals(asList("Swim")));
    }
}
