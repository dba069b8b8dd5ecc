/*
 * Shows the copy dialog on a bare themed activity and presses OK twice. The first press has the
 * repeat spinner on its second entry and no end date, and must produce no callback and an error on
 * the end-date field. The second press has the spinner back on its first entry and must produce
 * exactly one finished callback. The listener joins every argument into one string, so a single
 * equality check covers repeat, name, date, end date, clients and days.
 */
package com.evberio.fitsw.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evberio.fitsw.R;
import com.evberio.fitsw.fragment.events.CopyDialog;
import com.evberio.fitsw.model.revamped.Workout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** J43: the copy dialog refuses a repeating copy without an end date with its own message, and reports a plain copy. */
@RunWith(RobolectricTestRunner.class)
public class CopyDialogTest {

    @Test
    public void aRepeatNeedsAnEndDateAndAPlainCopyIsReported() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        // The dialog's views need the app theme, which the bare activity does not set.
        activity.setTheme(R.style.AppTheme);
        Workout workout = new Workout();
        workout.setNote("Legs");
        workout.setDate("2033-03-01");
        List<String> finished = new ArrayList<>();
        // The client ids are passed as a mutable ArrayList and come back in the callback printed
        // as [3, 4].
        CopyDialog dialog = new CopyDialog(activity, workout, new ArrayList<>(List.of("3", "4")));
        dialog.setListener(new CopyDialog.CopyNoChangeListener() {
            @Override
            public void onCopyDialogFinished(int repeat, String name, String date, String endDate,
                                             ArrayList<String> clients, Integer status, String daysWork) {
                finished.add(repeat + " " + name + " " + date + " " + endDate + " " + clients + " " + daysWork);
            }

            @Override
            public void onCopyDialogCancelled() {
            }
        });
        dialog.show();
        // Runs the dialog's posted setup before its views are read.
        ShadowLooper.idleMainLooper();

        ((Spinner) dialog.findViewById(R.id.eventRepeatSpinner)).setSelection(1);
        // The spinner delivers its selection through the looper, so the looper is idled before OK
        // reads it.
        ShadowLooper.idleMainLooper();
        dialog.findViewById(R.id.btnOk).performClick();
        // A refused copy must never reach the listener.
        assertTrue(finished.isEmpty());
        assertEquals(activity.getString(R.string.select_valid_end_date),
                String.valueOf(((TextView) dialog.findViewById(R.id.etEndDate)).getError()));

        ((Spinner) dialog.findViewById(R.id.eventRepeatSpinner)).setSelection(0);
        ShadowLooper.idleMainLooper();
        dialog.findViewById(R.id.btnOk).performClick();
        // Repeat 0 with no end date gives null for both end date and days, and the name comes from
        // the workout's note.
        assertEquals(List.of("0 Legs 2033-03-01 null [3, 4] null"), finished);
    }
}
