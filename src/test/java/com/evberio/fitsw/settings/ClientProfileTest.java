package com.evberio.fitsw.settings;

import static com.evberio.fitsw.TestSession.await;
import static com.evberio.fitsw.settings.ProfileFragmentTest.current;
import static com.evberio.fitsw.settings.ProfileFragmentTest.leave;
import static com.evberio.fitsw.settings.ProfileFragmentTest.profile;
import static com.evberio.fitsw.settings.ProfileFragmentTest.text;
import static com.evberio.fitsw.settings.ProfileFragmentTest.view;

import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.base.HomeScreenActivity;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.utils.HomeScreenDrawerManager;
import com.evberio.fitsw.utils.PrefManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J95, a client's half: goals, injuries and units saved as each is left, read back on the next open. A class of its own:
 * androidx's AndroidViewModelFactory keeps the first Application that it is handed, so in a class whose earlier test
 * logged in someone else, ProfileViewModel would read that test's stored user.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientProfileTest {

    @Test
    public void clientFieldsAreSavedAsEachIsLeftAndReadBack() {
        HomeScreenActivity client = profile("alice@fitsw.test", "alice123");
        Spinner units = view(client, R.id.spinnerUnits);
        // the load sets the fields, then the units listener: edits made before it would be overwritten
        await("the client's profile", () -> units.getOnItemSelectedListener() != null);
        leave(client, R.id.etClientGoals, "Run 10k");
        leave(client, R.id.etClientInjuries, "Left knee");
        view(client, R.id.etClientLikes).requestFocus();
        units.setSelection(1 - units.getSelectedItemPosition());
        int chosen = units.getSelectedItemPosition();
        User alice = PrefManager.getInstance(RuntimeEnvironment.getApplication()).getUser();
        await("the profile saved", () -> {
            JsonObject saved = TestSession.call(alice, "/api/users/api.php", "action", "getClientProfileData").getAsJsonObject("data");
            return "Run 10k".equals(saved.get("goals").getAsString()) && "Left knee".equals(saved.get("injuries").getAsString())
                    && (chosen == 0 ? "metric" : "imperial").equals(saved.get("measurement_system").getAsString());
        });

        Fragment first = current(client);
        client.triggerDrawerSelection(HomeScreenDrawerManager.PROFILE);
        await("the profile read back", () -> current(client) != first && "Run 10k".equals(text(client, R.id.etClientGoals))
                && "Left knee".equals(text(client, R.id.etClientInjuries))
                && ((Spinner) view(client, R.id.spinnerUnits)).getSelectedItemPosition() == chosen);
    }
}
