/*
 * Robolectric tests of the workout lists. The first creates three workouts for Alice and opens her
 * workouts page. It checks the default order, two more orders from the sort menu, and the date
 * filter, whose date comes from a DatePickerDialog. The second opens Bob's list through the
 * trainer's drawer and taps add twice. On the free plan the tap shows a refusal dialog, and after
 * Plans.setPaid it starts AddEditWorkoutActivity for Bob. tearDown puts the trainer back on the
 * free plan after each test.
 */
package com.evberio.fitsw.lists;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.base.HomeScreenActivity;
import com.evberio.fitsw.activity.diet.OpenCompleteWorkDietActivity;
import com.evberio.fitsw.activity.events.workout.AddEditWorkoutActivity;
import com.evberio.fitsw.fragment.workout.WorkoutClientFragment;
import com.evberio.fitsw.fragment.workout.WorkoutFragment;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.utils.HomeScreenDrawerManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import backend.Plans;

/** J51: a client's open workouts sorted and shown for one date; adding one is behind the plan check. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class WorkoutListsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Resets the paid flag that the second test sets, so no later test starts with the trainer
        // on a paid plan.
        Plans.setPaid("trainer@fitsw.test", false);
    }

    @Test
    public void clientSortsWorkoutsAndShowsOneDate() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        TestSession.workout(trainer, "Leg day", "2026-12-01");
        TestSession.workout(trainer, "Arm day", "2026-12-03");
        TestSession.workout(trainer, "Back day", "2026-11-20");
        HomeScreenActivity activity = Lists.home("alice@fitsw.test", "alice123", HomeScreenDrawerManager.WORKOUTS,
                WorkoutFragment.class);
        Lists.await(activity, () -> Lists.names(activity).size() == 3);
        // The default order is by date, earliest first: Back day (Nov 20), Leg day (Dec 01), Arm
        // day (Dec 03).
        assertEquals(asList("Back day", "Leg day", "Arm day"), Lists.names(activity));

        shadowOf(activity).clickMenuItem(R.id.sortEvents);
        // Sort option 0 puts the names in alphabetical order.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Lists.await(activity, () -> Lists.names(activity).equals(asList("Arm day", "Back day", "Leg day")));

        shadowOf(activity).clickMenuItem(R.id.sortEvents);
        // Sort option 3 puts the latest date first, the reverse of the default.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        Lists.await(activity, () -> Lists.names(activity).equals(asList("Arm day", "Leg day", "Back day")));

        shadowOf(activity).clickMenuItem(R.id.sortEvents);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 11 with day 1 is Dec 01, the date of Leg day
        // alone.
        picker.updateDate(2026, 11, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Lists.await(activity, () -> Lists.names(activity).equals(asList("Leg day")));
    }

    @Test
    public void addingAWorkoutIsBehindThePlanCheck() {
        OpenCompleteWorkDietActivity activity = Lists.openClient(Lists.home("trainer@fitsw.test", "trainer123",
                HomeScreenDrawerManager.WORKOUTS, WorkoutClientFragment.class), "Bob Client");
        Lists.await(activity, () -> Lists.shownPage(activity) != null);
        View add = Lists.shownPage(activity).getView().findViewById(R.id.add_task);

        add.performClick();
        // On the free plan the add button shows the refusal dialog instead of starting the editor.
        Lists.await(activity, () -> Lists.dialogShows(
                "Your account is on the free plan, which does not include this. Please upgrade your plan to add more."));
        Lists.clickInDialog(app.getString(R.string.ok));

        Plans.setPaid("trainer@fitsw.test", true);
        add.performClick();
        // Once the plan is paid, the same button starts the editor; the wait lets the plan check's
        // reply arrive first.
        Lists.await(activity, () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = TestSession.started(AddEditWorkoutActivity.class);
        // The editor is given Bob's id as a string extra.
        assertEquals(String.valueOf(Lists.BOB), next.getStringExtra("client_id"));
    }
}
