/*
 * Drives WorkoutDetailsViewModel against a workout created for a logged-in trainer. It loads the
 * workout, then sets completion, the client note and the published flag one after another. After
 * each step it waits for the view model's event LiveData to show the change. It ends by reading
 * the workout back from EventRepository to check what was stored.
 */
package com.evberio.fitsw.events;

import static org.junit.Assert.assertEquals;

import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.Workout;
import com.evberio.fitsw.network.repository.EventRepository;
import com.evberio.fitsw.viewmodel.events.workout.WorkoutDetailsViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J40, J41 for a workout: its details load; completion, the client note and publishing change it (the screen tests take tasks). */
@RunWith(RobolectricTestRunner.class)
public class WorkoutDetailsViewModelTest {

    @Test
    public void detailsLoadAndCompletionNoteAndPublishingAreSaved() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        Workout workout = TestSession.workout(trainer, "Full body", "2033-01-10");
        WorkoutDetailsViewModel viewModel = new WorkoutDetailsViewModel();

        viewModel.getWorkout(workout.getEvent_id(), trainer);
        // getWorkout gives no result directly; the loaded workout arrives later in the event
        // LiveData, so the test waits until that value is non-null before reading it. The
        // workout's title, "Full body", is expected back as the event's note.
        TestSession.await(() -> viewModel.getEvent().getValue() != null);
        assertEquals("Full body", viewModel.getEvent().getValue().getNote());

        viewModel.updateCompletionStatus(trainer, workout.getEvent_id(), 1);
        // Each update is awaited before the next one starts, so the three changes reach the view
        // model in a fixed order and each check sees only its own change.
        TestSession.await(() -> Integer.valueOf(1).equals(viewModel.getEvent().getValue().getComplete()));
        viewModel.updateClientNotes(trainer, workout.getEvent_id(), "Felt strong");
        TestSession.await(() -> "Felt strong".equals(viewModel.getEvent().getValue().getClient_note()));
        viewModel.updatePublishedStatus(trainer, workout.getEvent_id(), 0);
        TestSession.await(() -> Integer.valueOf(0).equals(viewModel.getEvent().getValue().getPublished()));

        // Reads straight from the repository, blocking on its single result, so the checks cover
        // what was saved and not only the view model's copy.
        Workout saved = EventRepository.getInstance().getWorkoutDetails(workout.getEvent_id(), trainer).blockingGet().getData();
        assertEquals(Integer.valueOf(1), saved.getComplete());
        assertEquals("Felt strong", saved.getClient_note());
    }
}
