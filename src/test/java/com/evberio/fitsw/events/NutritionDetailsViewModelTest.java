package com.evberio.fitsw.events;

import static org.junit.Assert.assertEquals;

import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.Nutrition;
import com.evberio.fitsw.network.repository.EventRepository;
import com.evberio.fitsw.viewmodel.events.nutrition.NutritionDetailsViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J60: a simplified nutrition's details load, and servings logged on one of its foods are saved and shown. */
@RunWith(RobolectricTestRunner.class)
public class NutritionDetailsViewModelTest {

    @Test
    public void loggedServingsAreSavedAndReloaded() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        EventRepository repository = EventRepository.getInstance();
        Nutrition nutrition = repository.createNutrition(trainer, "Daily portions", "2034-06-01", "", "", "", TestSession.ALICE, "")
                .blockingGet().getData();
        repository.makeNutritionSimplified(trainer, nutrition.getEvent_id(), 1).blockingGet();
        NutritionDetailsViewModel viewModel = new NutritionDetailsViewModel();

        viewModel.getDiet(nutrition.getEvent_id(), trainer);
        TestSession.await(() -> viewModel.getEvent().getValue() != null);
        Nutrition shown = (Nutrition) viewModel.getEvent().getValue();
        assertEquals(Integer.valueOf(1), shown.getSimplified());
        String water = shown.getFood_ids().get(shown.getFood_ids().size() - 1);

        viewModel.updateSimplifiedFood(trainer, water, null, 2.0);
        TestSession.await(() -> viewModel.getEvent().getValue() != shown);
        assertEquals(Double.valueOf(2.0), ((Nutrition) viewModel.getEvent().getValue()).getFoodMap().get(water).getCompleted());
    }
}
