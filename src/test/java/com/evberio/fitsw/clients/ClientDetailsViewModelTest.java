package com.evberio.fitsw.clients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.achievements.Achievement;
import com.evberio.fitsw.model.revamped.user.AccountTag;
import com.evberio.fitsw.model.revamped.wearables.HealthData;
import com.evberio.fitsw.viewmodel.app.ClientDetailsViewModel;
import com.evberio.fitsw.viewmodel.app.WearablesViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * J26, J30-J32 as the client details screen drives them (the screen itself joins with the shell): a client's tags, the
 * PAR-Q e-mail, their health data and achievements.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientDetailsViewModelTest {

    @Test
    public void tagIsAddedToAndRemovedFromAClient() {
        TestSession.login("trainer@fitsw.test", "trainer123");
        ClientDetailsViewModel model = model(ClientDetailsViewModel.class);
        model.addTagToClient("3", "Lunch runners");
        TestSession.await("the client's tag", () -> tagId(model.getClientTags()) != null);
        model.removeTagFromClient("3", tagId(model.getClientTags()));
        TestSession.await("the tag's removal", () -> tagId(model.getClientTags()) == null);
    }

    @Test
    public void parqLinkIsEmailedToTheClient() {
        TestSession.login("trainer@fitsw.test", "trainer123");
        ClientDetailsViewModel model = model(ClientDetailsViewModel.class);
        model.emailClientParqRequest("3", "Alice Client", "alice@fitsw.test");
        TestSession.await("the sent message", () -> "Message sent".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void trainerSeesTheClientsWeightReadings() {
        User alice = TestSession.login("alice@fitsw.test", "alice123");
        TestSession.call(alice, "/api/wearables/api.php", "action", "createHealthData", "client_id", "3", "type", "weight",
                "data[0][value]", "61.5", "data[0][date]", "2026-12-01", "data[1][value]", "61.0", "data[1][date]", "2026-12-08");
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        LiveData<List<HealthData>> weight = model(WearablesViewModel.class).getClientWeightData(trainer, "3");
        TestSession.await("the readings", () -> weight.getValue() != null && weight.getValue().size() >= 2);
        assertTrue(weight.getValue().stream().anyMatch(h -> h.getValue() == 61.0 && "2026-12-08".equals(h.getDate())));
    }

    @Test
    public void completedEventEarnsTheClientAnAchievement() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        TestSession.call(trainer, "/api/events/api.php", "action", "createEvent", "client_id", "4", "event_type", "workout",
                "title", "Leg day", "date", "2026-12-01", "complete", "1");
        LiveData<List<Achievement>> achievements = model(ClientDetailsViewModel.class).getAllAchievements("4");
        TestSession.await("the achievement", () -> !achievements.getValue().isEmpty());
        assertEquals("1 event completed", achievements.getValue().get(0).getTitle());
    }

    private static <T extends androidx.lifecycle.ViewModel> T model(Class<T> type) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).get();
        host.setTheme(R.style.AppTheme);
        return new ViewModelProvider(host).get(type);
    }

    private static Integer tagId(LiveData<List<AccountTag>> tags) {
        for (AccountTag tag : tags.getValue()) {
            if ("Lunch runners".equals(tag.getName())) {
                return tag.getId();
            }
        }
        return null;
    }
}
