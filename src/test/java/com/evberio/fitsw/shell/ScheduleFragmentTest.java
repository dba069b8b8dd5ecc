/*
 * Logs in a client through TestSession, opens the schedule fragment for that user and works its
 * RecyclerView. The first row's availability label is both the state being read and the button
 * that opens a confirmation dialog. Each step clicks the label, presses the dialog's positive
 * button, and then waits until the label flips before it checks the open-spot count. The count is
 * read only once the booking has answered, which keeps the check in step with the asynchronous
 * update.
 */
package com.evberio.fitsw.shell;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.fragment.app.ScheduleFragment;
import com.evberio.fitsw.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** J113: the schedule shows the day's classes; a class is booked, then the booking cancelled. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleFragmentTest {

    /**
     * RecyclerView makes its row views only during layout, so the list is measured and laid out at
     * a fixed 1080x1920 before each read. Without this step getChildAt(0) can be null. Laying out
     * again on every call also picks up rows rebound after the adapter changes.
     */
    private static View firstRow(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    private static String availability(RecyclerView list) {
        return ((TextView) firstRow(list).findViewById(R.id.tvAvailability)).getText().toString();
    }

    /**
     * Takes whichever dialog Robolectric saw open last, so it must run right after the click that
     * opens the booking or cancelling prompt.
     */
    private static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void clientBooksAClassAndCancelsIt() {
        User user = TestSession.login("bob@fitsw.test", "bob123");
        RecyclerView list = TestSession.show(ScheduleFragment.newInstance(user)).requireView().findViewById(R.id.scheduleRecycler);
        // Waiting for exactly three items shows the schedule load has finished before row 0 is
        // read; an adapter that is set but still empty would fail the check.
        TestSession.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals("Bootcamp", ((TextView) firstRow(list).findViewById(R.id.tvClassName)).getText().toString());
        assertEquals("Book", availability(list));

        firstRow(list).findViewById(R.id.tvAvailability).performClick();
        confirm();
        TestSession.await(() -> availability(list).equals("Unbook"));
        // Booking takes one spot, 10 to 9, and cancelling gives it back, 9 to 10, so the count is
        // checked on both sides of the round trip.
        assertEquals("9 open spots", ((TextView) firstRow(list).findViewById(R.id.tvFreeSpots)).getText().toString());

        firstRow(list).findViewById(R.id.tvAvailability).performClick();
        confirm();
        TestSession.await(() -> availability(list).equals("Book"));
        assertEquals("10 open spots", ((TextView) firstRow(list).findViewById(R.id.tvFreeSpots)).getText().toString());
    }
}
