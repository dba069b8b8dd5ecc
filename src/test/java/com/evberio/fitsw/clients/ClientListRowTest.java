/*
 * Walks one client row on the trainer's home screen through each action it offers, checking the
 * activity or fragment each one opens. Each click is checked straight away against the next
 * started intent, so each assertion reads the intent that click just produced. The tap on the
 * workouts chart swaps the home content to the client's calendar. From there the Push day workout
 * is opened in its details activity and then its editor, each built by hand from the intent the
 * previous screen started. The header in both must show Alice's name. The helpers current and
 * rowOf find the displayed fragment and a client's row by name.
 */
package com.evberio.fitsw.clients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.base.HomeScreenActivity;
import com.evberio.fitsw.activity.events.task.AddEditTaskActivity;
import com.evberio.fitsw.activity.events.workout.AddEditWorkoutActivity;
import com.evberio.fitsw.activity.events.workout.WorkoutDetailsActivity;
import com.evberio.fitsw.activity.notes.ClientNotesActivity;
import com.evberio.fitsw.activity.upgrade.ClientDetailsActivity;
import com.evberio.fitsw.events.AddEditWorkoutActivityTest;
import com.evberio.fitsw.events.EventCalendarFragmentTest;
import com.evberio.fitsw.fragment.app.ClientListFragment;
import com.evberio.fitsw.fragment.calendar.EventCalendarFragment;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.user.ExternalUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;

/**
 * J21 on the trainer's home screen: a client's row opens their notes, their details, a new event, their compliance (chart
 * long press) and their calendar (chart tap), whose workout opens its details and editor under the client's name.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientListRowTest {

    @Test
    public void aClientRowOpensTheirNotesDetailsNewEventComplianceAndCalendar() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        // The workout is dated today, so it can appear in the client's calendar when that opens.
        TestSession.workout(trainer, "Push day", LocalDate.now().toString());
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        TestSession.await("the trainer's home", () -> current(home) instanceof ClientListFragment);
        // The list is taken from whichever fragment is current, so this needs the
        // ClientListFragment check above to have passed first.
        RecyclerView list = current(home).requireView().findViewById(R.id.recycler);
        TestSession.await("the client list", () -> list.getAdapter().getItemCount() >= 2);
        View alice = rowOf(list, "Alice Client");

        alice.findViewById(R.id.btnClientNotes).performClick();
        Intent notes = shadowOf(home).getNextStartedActivity();
        assertEquals(ClientNotesActivity.class.getName(), notes.getComponent().getClassName());
        assertEquals("Alice Client", ((ExternalUser) notes.getParcelableExtra("client_detail")).getUser_name());

        // This tap starts an activity for a result. It is read with the for-result getter, and the
        // request code and extras are checked along with the target class.
        alice.findViewById(R.id.contentCL).performClick();
        ShadowActivity.IntentForResult details = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ClientDetailsActivity.class.getName(), details.intent.getComponent().getClassName());
        assertEquals(ClientListFragment.ADD_EDIT_CLIENT, details.requestCode);
        // The extra's value is compared exactly as the screen sends it.
        assertEquals("listner", details.intent.getStringExtra("action"));
        assertEquals(String.valueOf(TestSession.ALICE), details.intent.getStringExtra("client_id"));

        alice.findViewById(R.id.taskAddCL).performClick();
        Intent task = shadowOf(home).getNextStartedActivity();
        assertEquals(AddEditTaskActivity.class.getName(), task.getComponent().getClassName());
        assertEquals(String.valueOf(TestSession.ALICE), task.getStringExtra("client_id"));

        // A long press shows a dialog fragment on the current fragment's child manager. The looper
        // is idled so that transaction commits before the lookup by tag.
        alice.findViewById(R.id.pcWorkouts).performLongClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(current(home).getChildFragmentManager().findFragmentByTag("compliance_dialog"));
        // A short press on the same chart replaces the home content with the client's calendar,
        // after the long-press check.
        alice.findViewById(R.id.pcWorkouts).performClick();
        TestSession.await("the client's calendar", () -> current(home) instanceof EventCalendarFragment);

        // her workout's details and their editor name her
        RecyclerView days = current(home).requireView().findViewById(R.id.recycler);
        // The row and title helpers from the calendar test read this list the same way the client
        // list is read here.
        TestSession.await("her workout", () -> EventCalendarFragmentTest.titles(days).contains("Push day"));
        EventCalendarFragmentTest.row(days, "Push day").findViewById(R.id.contentCL).performClick();
        // Robolectric records started activities without launching them, so the details activity
        // is built from the intent the row just started.
        WorkoutDetailsActivity workout = Robolectric.buildActivity(WorkoutDetailsActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("Alice Client", ((TextView) workout.findViewById(R.id.tvClientName)).getText().toString());
        // The complete button becoming visible is the sign the workout has loaded, before its
        // top-right message opens the editor.
        TestSession.await("the workout", () -> workout.findViewById(R.id.btnComplete).getVisibility() == View.VISIBLE);
        workout.findViewById(R.id.tvTopRightMessage).performClick();
        AddEditWorkoutActivity editor = Robolectric.buildActivity(AddEditWorkoutActivity.class,
                shadowOf(workout).getNextStartedActivityForResult().intent).setup().get();
        // Position 0 of the editor's list is the header that carries the client's name.
        View header = AddEditWorkoutActivityTest.row(editor.findViewById(R.id.recyclerItems), 0);
        assertEquals("Alice Client", ((TextView) header.findViewById(R.id.tvClientName)).getText().toString());
    }

    /**
     * The content container's fragment changes as screens swap, so callers look it up again each
     * time.
     */
    private static Fragment current(HomeScreenActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
    }

    /**
     * This forces the same fixed-size layout as the other list tests so holders exist. Rows past
     * the laid-out height would have no holder and throw. If no row's name matches, an
     * AssertionError names the client.
     */
    private static View rowOf(RecyclerView list, String name) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (name.contentEquals(((TextView) row.findViewById(R.id.tvName)).getText())) {
                return row;
            }
        }
        throw new AssertionError("no row for " + name);
    }
}
