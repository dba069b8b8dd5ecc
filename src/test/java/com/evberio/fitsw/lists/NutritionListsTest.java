/*
 * A Robolectric test that creates two nutrition entries and one workout for Alice through
 * EventRepository. It checks that the two names are listed both on the trainer's path and on
 * Alice's own page. The trainer's path is the nutrition drawer page, then the client list, then
 * Alice. Alice's own page is reached through her nutrition drawer item. Both lists are waited on
 * through Lists.await.
 */
package com.evberio.fitsw.lists;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.evberio.fitsw.activity.base.HomeScreenActivity;
import com.evberio.fitsw.activity.diet.OpenCompleteWorkDietActivity;
import com.evberio.fitsw.fragment.diet.DietClientFragment;
import com.evberio.fitsw.fragment.diet.DietFragment;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.utils.HomeScreenDrawerManager;
import com.evberio.fitsw.network.repository.EventRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J59: the nutrition lists, for the client and for the trainer's chosen client; workouts stay out of them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class NutritionListsTest {

    @Test
    public void clientAndTrainerSeeTheClientsNutrition() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        EventRepository events = EventRepository.getInstance();
        events.createNutrition(trainer, "Low carb day", "2026-12-02", "", "", "", TestSession.ALICE, "").blockingGet();
        events.createNutrition(trainer, "High protein day", "2026-12-01", "", "", "", TestSession.ALICE, "").blockingGet();
        // A workout on the same date as one entry, so a list that let workouts in would show a
        // third name.
        TestSession.workout(trainer, "Leg day", "2026-12-01");

        OpenCompleteWorkDietActivity chosen = Lists.openClient(Lists.home("trainer@fitsw.test", "trainer123",
                HomeScreenDrawerManager.NUTRITIONS, DietClientFragment.class), "Alice Client");
        // The screen opened from the client list is told it came from the nutrition page.
        assertEquals("nutrition", chosen.getFromActivity());
        // "High protein day" is created second but dated Dec 01, so it leads; the lists run by
        // date, not by creation.
        Lists.await(chosen, () -> Lists.names(chosen).equals(asList("High protein day", "Low carb day")));

        HomeScreenActivity own = Lists.home("alice@fitsw.test", "alice123", HomeScreenDrawerManager.NUTRITIONS,
                DietFragment.class);
        Lists.await(own, () -> Lists.names(own).equals(asList("High protein day", "Low carb day")));
    }
}
