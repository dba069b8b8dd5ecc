package com.evberio.fitsw.events;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.ApiResponse;
import com.evberio.fitsw.model.revamped.Workout;
import com.evberio.fitsw.network.repository.EventRepository;
import com.evberio.fitsw.viewmodel.events.workout.WorkoutDetailsViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** J40–J43: a workout's details load; completion, the client note and publishing change it; it is emailed and copied to other clients. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutDetailsViewModelTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void detailsLoadAndCompletionNoteAndPublishingAreSaved() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        Workout workout = TestSession.workout(trainer, "Full body", "2033-01-10");
        WorkoutDetailsViewModel viewModel = new WorkoutDetailsViewModel();

        viewModel.getWorkout(workout.getEvent_id(), trainer);
        TestSession.await(() -> viewModel.getEvent().getValue() != null);
        assertEquals("Full body", viewModel.getEvent().getValue().getNote());

        viewModel.updateCompletionStatus(trainer, workout.getEvent_id(), 1);
        TestSession.await(() -> Integer.valueOf(1).equals(viewModel.getEvent().getValue().getComplete()));
        viewModel.updateClientNotes(trainer, workout.getEvent_id(), "Felt strong");
        TestSession.await(() -> "Felt strong".equals(viewModel.getEvent().getValue().getClient_note()));
        viewModel.updatePublishedStatus(trainer, workout.getEvent_id(), 0);
        TestSession.await(() -> Integer.valueOf(0).equals(viewModel.getEvent().getValue().getPublished()));

        Workout saved = EventRepository.getInstance().getWorkoutDetails(workout.getEvent_id(), trainer).blockingGet().getData();
        assertEquals(Integer.valueOf(1), saved.getComplete());
        assertEquals("Felt strong", saved.getClient_note());
    }

    @Test
    public void theDetailsAreEmailedToTheClient() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        Workout workout = TestSession.workout(trainer, "Mail me", "2033-01-12");

        new WorkoutDetailsViewModel().emailDetails(trainer, app, "3", workout.getEvent_id(), "Workout", "1");
        TestSession.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The details have been emailed to Alice Client.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copiesGoToEachChosenClientOnTheChosenDate() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        Workout workout = TestSession.workout(trainer, "Copy me", "2033-02-01");
        WorkoutDetailsViewModel viewModel = new WorkoutDetailsViewModel();
        viewModel.getWorkout(workout.getEvent_id(), trainer);
        TestSession.await(() -> viewModel.getEvent().getValue() != null);

        ArrayList<String> clients = new ArrayList<>(List.of("3", "4"));
        ApiResponse<Object> copied = viewModel.copyEventToOtherClients(trainer, workout.getEvent_id(), clients,
                "Copy me", null, 1, "2033-02-05", "2033-02-05", null, null, null).blockingGet();
        assertEquals("1", copied.getSuccess());
        assertEquals(2, ((List<?>) copied.getData()).size());
        assertEquals("2033-02-05", EventRepository.getInstance()
                .getEventsInRange(trainer, "2033-02-05", "2033-02-05", "4", 0, 25).blockingGet().getData().get(0).getDate());
    }
}
