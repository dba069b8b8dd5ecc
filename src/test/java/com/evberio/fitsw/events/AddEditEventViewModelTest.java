package com.evberio.fitsw.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.model.ListDashboard;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.ApiResponse;
import com.evberio.fitsw.model.revamped.Food;
import com.evberio.fitsw.model.revamped.Task;
import com.evberio.fitsw.model.revamped.events.DayData;
import com.evberio.fitsw.network.repository.EventRepository;
import com.evberio.fitsw.viewmodel.events.nutrition.AddEditNutritionViewModel;
import com.evberio.fitsw.viewmodel.events.task.AddEditTaskViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** J47–J49: a task and a nutrition are created, a food is added, and publishing applies the options to an extra client. */
@RunWith(RobolectricTestRunner.class)
public class AddEditEventViewModelTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aTaskIsCreatedThenSavedAsDraftWithAnExtraClient() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        AddEditTaskViewModel viewModel = new AddEditTaskViewModel(app);
        viewModel.initialData(new Task());

        viewModel.createTask(trainer, "Stretch", "2034-04-04", "Ten minutes", null, "3", 0, null);
        TestSession.await(() -> viewModel.getEvent().getValue().getEvent_id() != null);
        Task task = (Task) viewModel.getEvent().getValue();
        assertEquals("Stretch", task.getNote());
        assertEquals("3", task.getClient_id());

        ListDashboard.ListDashboard_Detail bob = new ListDashboard.ListDashboard_Detail();
        bob.setClientIDNumber("4");
        ArrayList<ListDashboard.ListDashboard_Detail> extra = new ArrayList<>(List.of(bob));
        ApiResponse<Object> applied = viewModel.applyAdditionalOptions(trainer, task.getEvent_id(), "task", extra, "",
                "", null, 0, task.getDate(), "", null, "", 0, 0).blockingGet();
        assertEquals("1", applied.getSuccess());
        assertEquals(Integer.valueOf(0), EventRepository.getInstance().getTaskDetails(task.getEvent_id(), trainer)
                .blockingGet().getData().getPublished());
        List<DayData> bobsDay = EventRepository.getInstance()
                .getEventsInRange(trainer, "2034-04-04", "2034-04-04", "4", 0, 25).blockingGet().getData();
        assertEquals("Stretch", bobsDay.get(0).getEvents().get(0).getNote());
    }

    @Test
    public void aFoodIsAddedToANewNutrition() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        AddEditNutritionViewModel viewModel = new AddEditNutritionViewModel(app);
        viewModel.initialData(new com.evberio.fitsw.model.revamped.Nutrition());

        viewModel.createNutrition(trainer, "Breakfast", "2034-04-05", "", null, "3", 0, null);
        TestSession.await(() -> viewModel.getEvent().getValue().getEvent_id() != null);

        ApiResponse<Food> added = viewModel.addFood(trainer, viewModel.getEvent().getValue().getEvent_id(), "201").blockingGet();
        assertEquals("1", added.getSuccess());
        assertNotNull(added.getData());
        assertEquals("Oatmeal", added.getData().getName());
    }
}
