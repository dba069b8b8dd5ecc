/*
 * Opens the timer fragment through TestSession with a null argument and drives it by setting its
 * NumberPickers and clicking its buttons. It then moves the main looper's clock forward with
 * idleFor, so the timer's posted ticks run without real waiting. The first test sets two sets of
 * work and rest and follows the label through Work, Rest, Work and Done, then resets. The second
 * test leaves the work time at zero, which turns the same screen into a stopwatch that must freeze
 * when stopped.
 */
package com.evberio.fitsw.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.fragment.app.TimerFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J112: the drawer's timer runs work and rest intervals for the chosen sets, and counts up as a stopwatch. */
@RunWith(RobolectricTestRunner.class)
public class TimerFragmentTest {

    private View open() {
        return TestSession.show(TimerFragment.newInstance(null)).requireView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void intervalTimerRunsEachSetThenFinishes() {
        View root = open();
        ((android.widget.NumberPicker) root.findViewById(R.id.work_picker_secs)).setValue(2);
        ((android.widget.NumberPicker) root.findViewById(R.id.rest_picker_secs)).setValue(1);
        // One click on sets_plus must show 2, so the count starts at 1.
        root.findViewById(R.id.sets_plus).performClick();
        assertEquals("2", text(root, R.id.tv_sets_num));

        root.findViewById(R.id.start_button).performClick();
        // Starting hides the setup screen, and reset must bring it back.
        assertEquals(View.GONE, root.findViewById(R.id.setup_screen).getVisibility());
        assertEquals("Work", text(root, R.id.interval_text));
        assertEquals("Set: 1/2", text(root, R.id.sets_remaining));

        // idleFor runs every message due within the span on the main looper, so the timer behaves
        // as if that much time had passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals("Rest", text(root, R.id.interval_text));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("Work", text(root, R.id.interval_text));
        assertEquals("Set: 2/2", text(root, R.id.sets_remaining));

        // Ten more seconds is far beyond the 2-second work time of the last set, so the run must
        // have reached its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("Done", text(root, R.id.interval_text));

        root.findViewById(R.id.reset_button).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.setup_screen).getVisibility());
        // Reset also sets the clock back to zero, not only the layout.
        assertEquals("00:00:00", text(root, R.id.timer_chrono));
    }

    @Test
    public void withNoWorkTimeItIsAStopwatchThatPauses() {
        View root = open();
        root.findViewById(R.id.start_button).performClick();
        assertEquals("Stopwatch", text(root, R.id.interval_text));

        // Once stopped, five more idle seconds must leave the shown time unchanged. The stop
        // button's label must also change away from "Stop".
        root.findViewById(R.id.stop_button).performClick();
        String paused = text(root, R.id.timer_chrono);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(paused, text(root, R.id.timer_chrono));
        assertNotEquals("Stop", text(root, R.id.stop_button));
    }
}
