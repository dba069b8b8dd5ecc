/*
 * Tests the calendar view model against the seeded backend. Each test seeds events through
 * TestSession, starts a range load, waits for the live data to be replaced, and then reads the
 * days it holds. eventsOn and load share the view model created fresh before each test. Moves,
 * completion and deletes are checked both in the view model's data and by reading the event back
 * through the repository.
 */
package com.evberio.fitsw.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.ApiResponse;
import com.evberio.fitsw.model.revamped.Task;
import com.evberio.fitsw.model.revamped.UserEvent;
import com.evberio.fitsw.model.revamped.Workout;
import com.evberio.fitsw.model.revamped.events.DayData;
import com.evberio.fitsw.network.repository.EventRepository;
import com.evberio.fitsw.viewmodel.events.EventCalendarViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** J35, J37–J39: the calendar's days from the filter date, kept to a type; moving, completing and deleting events. */
@RunWith(RobolectricTestRunner.class)
public class EventCalendarViewModelTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private User trainer;
    private EventCalendarViewModel viewModel;

    @Before
    public void setUp() {
        trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        viewModel = new EventCalendarViewModel(app);
    }

    private List<UserEvent> eventsOn(String clientDate, String filter) {
        List<UserEvent> found = new ArrayList<>();
        // Reads with the same filter, date, 0 and 25 that load used, and keeps only the day
        // matching clientDate.
        List<DayData> days = viewModel.getEventsLiveData(null, filter, clientDate, 0, 25).getValue();
        for (DayData day : days) {
            if (day.getDate().equals(clientDate)) {
                found.addAll(day.getEvents());
            }
        }
        return found;
    }

    private void load(String filter, String date) {
        // The earlier value is kept so a reply shows up as a different list reference.
        List<DayData> before = viewModel.getEventsLiveData(null, filter, date, 0, 25).getValue();
        // Loads for the client id from TestSession with the same 0 and 25 as the reads.
        viewModel.getEventsInRange(String.valueOf(TestSession.ALICE), filter, date, 0, 25);
        TestSession.await(() -> viewModel.getEventsLiveData(null, filter, date, 0, 25).getValue() != before);
    }

    @Test
    public void filtersByTypeFromTheChosenDate() {
        TestSession.workout(trainer, "Legs", "2031-03-02");
        TestSession.workout(trainer, "Arms", "2031-03-02");
        TestSession.task(trainer, "Stretch", "2031-03-02");
        TestSession.workout(trainer, "Earlier", "2031-03-01");

        load("workout", "2031-03-02");
        // Only the two workouts count: Stretch is a task, and Earlier falls before the chosen
        // date.
        assertEquals(2, eventsOn("2031-03-02", "workout").size());
        assertEquals(0, eventsOn("2031-03-01", "workout").size());

        load("all", "2031-03-02");
        // The all filter adds the task, giving 3.
        assertEquals(3, eventsOn("2031-03-02", "all").size());
    }

    @Test
    public void movesCompletesAndDeletesEvents() {
        Workout moved = TestSession.workout(trainer, "Move me", "2032-05-01");
        Task task = TestSession.task(trainer, "Done soon", "2032-05-01");
        Workout other = TestSession.workout(trainer, "Delete me", "2032-05-01");

        viewModel.moveEvent(moved, "2032-05-01", "2032-05-03");
        // moveEvent updates the given object once the move is saved, so the await watches moved's
        // own date.
        TestSession.await(() -> "2032-05-03".equals(moved.getDate()));
        assertEquals("2032-05-03", EventRepository.getInstance().getWorkoutDetails(moved.getEvent_id(), trainer).blockingGet().getData().getDate());

        ApiResponse<Object> done = viewModel.setCompletion(trainer, task, 2).blockingGet();
        // Status 2 is saved, and the read-back below returns 2.
        assertEquals("1", done.getSuccess());
        assertEquals(Integer.valueOf(2), EventRepository.getInstance().getTaskDetails(task.getEvent_id(), trainer).blockingGet().getData().getComplete());

        load("all", "2032-05-01");
        ArrayList<UserEvent> selected = new ArrayList<>();
        selected.add(task);
        selected.add(other);
        // Removes the task and the remaining workout, which leaves that day empty in the live
        // data.
        viewModel.deleteMultiple(selected);
        TestSession.await(() -> eventsOn("2032-05-01", "all").isEmpty());
        // Reloading checks that the day is empty on the server, not only in the cached list.
        load("all", "2032-05-01");
        assertEquals(0, eventsOn("2032-05-01", "all").size());
        // The deleted workout no longer loads with success "1".
        assertNotEquals("1", EventRepository.getInstance().getWorkoutDetails(other.getEvent_id(), trainer).blockingGet().getSuccess());
    }
}
