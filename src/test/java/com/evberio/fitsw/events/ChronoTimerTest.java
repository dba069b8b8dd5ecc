/*
 * Drives the interval timer under Robolectric with a display stub that records each interval label
 * and the finish, then checks the whole sequence after advancing the main looper's clock. The stub
 * reads the timer's work flag to pick the label, and counts a set down only when a rest interval
 * ends.
 */
package com.evberio.fitsw.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.evberio.fitsw.interfaces.ITimer_Interface;
import com.evberio.fitsw.utils.ChronoTimer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** J44: the interval timer alternates work and rest for the chosen sets (a set ends after its rest), then finishes. */
@RunWith(RobolectricTestRunner.class)
public class ChronoTimerTest {

    @Test
    public void twoSetsRunWorkRestWorkRestThenFinish() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> shown = new ArrayList<>();
        // One-element array so the anonymous display can reach the timer, which is built after the
        // display.
        ChronoTimer[] timer = new ChronoTimer[1];
        // As EventDetailsActivity: the label follows the interval, and a set is counted off when a rest ends.
        ITimer_Interface display = new ITimer_Interface() {
            String label = "";

            @Override
            public void onTimerFinish() {
                shown.add("done");
            }

            @Override
            public void setIntervalText() {
                // A work flag of 0 is shown as work and any other value as rest.
                label = timer[0].getIsWorkInterval() == 0 ? "work" : "rest";
                shown.add(label);
            }

            @Override
            public void updateTimerText(String time) {
            }

            @Override
            public void decreaseNumSetsOnRest() {
                if (label.equals("rest")) {
                    timer[0].decrementNumSetsRemaining();
                }
            }
        };
        // With these arguments the expected trace has two work and rest pairs, a final work label,
        // and then the finish.
        timer[0] = new ChronoTimer(app, display, 500, 2, 1000, 1000);

        timer[0].startTimer(0);
        assertTrue(timer[0].getIsRunning());
        // Twenty simulated seconds are enough for every posted interval to run and the timer to
        // finish, with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));

        // The list holds the exact callback order, so it also checks that the finish comes after
        // the last work label.
        assertEquals(List.of("work", "rest", "work", "rest", "work", "done"), shown);
        assertTrue(timer[0].getTimerFinished());
    }
}
