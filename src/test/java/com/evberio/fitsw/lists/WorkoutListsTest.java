package com.evberio.fitsw.lists;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.diet.OpenCompleteWorkDietActivity;
import com.evberio.fitsw.activity.events.workout.AddEditWorkoutActivity;
import com.evberio.fitsw.fragment.workout.WorkoutClientFragment;
import com.evberio.fitsw.fragment.workout.WorkoutFragment;
import com.evberio.fitsw.model.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** J51: a client's open workouts sorted and shown for one date; adding one is behind the plan check. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class WorkoutListsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        BackendServer.shared().setPaid("trainer@fitsw.test", false);
    }

    @Test
    public void clientSortsWorkoutsAndShowsOneDate() {
        User trainer = Session.login(app, "trainer@fitsw.test", "trainer123");
        Session.workout(trainer, Session.ALICE, "Leg day", "2026-12-01");
        Session.workout(trainer, Session.ALICE, "Arm day", "2026-12-03");
        Session.workout(trainer, Session.ALICE, "Back day", "2026-11-20");
        User alice = Session.login(app, "alice@fitsw.test", "alice123");
        AppCompatActivity activity = Session.host(WorkoutFragment.newInstance(alice));
        Session.await(activity, () -> Session.names(activity).size() == 3);
        assertEquals(asList("Back day", "Leg day", "Arm day"), Session.names(activity));

        shadowOf(activity).clickMenuItem(R.id.sortEvents);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Session.await(activity, () -> Session.names(activity).equals(asList("Arm day", "Back day", "Leg day")));

        shadowOf(activity).clickMenuItem(R.id.sortEvents);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        Session.await(activity, () -> Session.names(activity).equals(asList("Arm day", "Leg day", "Back day")));

        shadowOf(activity).clickMenuItem(R.id.sortEvents);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2026, 11, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Session.await(activity, () -> Session.names(activity).equals(asList("Leg day")));
    }

    @Test
    public void addingAWorkoutIsBehindThePlanCheck() {
        Session.login(app, "trainer@fitsw.test", "trainer123");
        OpenCompleteWorkDietActivity activity = Session.openClient(app,
                Session.host(WorkoutClientFragment.newInstance(null)), "Bob Client");
        Session.await(activity, () -> Session.shownPage(activity) != null);
        View add = Session.shownPage(activity).getView().findViewById(R.id.add_task);

        add.performClick();
        Session.await(activity, () -> Session.dialogShows(
                "Your account is on the free plan, which does not include this. Please upgrade your plan to add more."));
        Session.clickInDialog(app.getString(R.string.ok));

        BackendServer.shared().setPaid("trainer@fitsw.test", true);
        add.performClick();
        Session.await(activity, () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AddEditWorkoutActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(Session.BOB), next.getStringExtra("client_id"));
    }
}
