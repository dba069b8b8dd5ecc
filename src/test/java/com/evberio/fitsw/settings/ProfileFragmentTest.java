/*
 * Opens the profile from the drawer as a trainer or a client and covers several flows. Fields are
 * saved when focus leaves them and read back on the next open. The password and email dialogs
 * refuse bad input and then change the login, a picked picture is uploaded, and a trainer with no
 * country opens on a fixed default entry. Helpers find the fragment in the home screen's content
 * area and reach its views by id, and profile logs in through the form first. Saved values are
 * confirmed on the server through TestSession.call, with the logged-in user read from preferences.
 */
package com.evberio.fitsw.settings;

import static com.evberio.fitsw.TestSession.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.base.HomeScreenActivity;
import com.evberio.fitsw.fragment.app.ProfileFragment;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.utils.HomeScreenDrawerManager;
import com.evberio.fitsw.utils.PrefManager;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** J95-J97: the profile from the drawer: a trainer's page fields saved as each is left, the login e-mail and password, the picture; the drawer's header keeps a picture once the profile is read. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void trainerPageFieldsAreSavedAsEachIsLeftAndReadBack() {
        HomeScreenActivity trainer = profile("trainer@fitsw.test", "trainer123");
        // The general info text is awaited as the sign that the trainer's page has loaded.
        await("the trainer's page", () -> "Strength and conditioning coach.".equals(text(trainer, R.id.et_profile_general_info)));
        assertFalse("no client goals for a trainer", view(trainer, R.id.etClientGoals).isShown());
        leave(trainer, R.id.et_profile_headline, "Kettlebells for everyone");
        leave(trainer, R.id.et_profile_specialties, "Mobility");
        // Focusing the headline again takes focus off the specialties field, which saves it.
        view(trainer, R.id.et_profile_headline).requestFocus();
        User tara = PrefManager.getInstance(app).getUser();
        // The await polls the server until the specialty comes back as Mobility.
        await("the page saved", () -> "Mobility".equals(TestSession.call(tara, "/profileMobWeb.php").getAsJsonObject("data")
                .get("specialty").getAsString()));
        // Selecting Profile again reopens the page, which must now read back both saved fields.
        trainer.triggerDrawerSelection(HomeScreenDrawerManager.PROFILE);
        await("the page read back", () -> "Kettlebells for everyone".equals(text(trainer, R.id.et_profile_headline))
                && "Mobility".equals(text(trainer, R.id.et_profile_specialties)));
    }

    @Test
    public void trainerWithNoCountryOpensOnTheDefaultCountry() {
        User tara = TestSession.login("trainer@fitsw.test", "trainer123");
        // The country is cleared on the server before the profile opens, so the page loads with
        // none set.
        TestSession.call(tara, "/profileMobWeb.php", "field", "country", "value", "");
        HomeScreenActivity trainer = profile("trainer@fitsw.test", "trainer123");
        Spinner country = view(trainer, R.id.spinner_location);
        // More than five entries is taken as the sign that the country list has loaded, and the
        // general info text shows the page data has loaded too.
        await("the countries and the page", () -> country.getCount() > 5
                && "Strength and conditioning coach.".equals(text(trainer, R.id.et_profile_general_info)));
        // With no country set, the spinner is expected to land on position 230.
        assertEquals(230, country.getSelectedItemPosition());
    }

    @Test
    public void loginPasswordAndEmailChangeWithTheirChecks() {
        HomeScreenActivity home = profile("bob@fitsw.test", "bob123");
        await("the profile", () -> "bob@fitsw.test".equals(text(home, R.id.login_email)));
        assertNotNull("the drawer's picture", headerPicture(home).getDrawable());

        view(home, R.id.tv_profile_change_pw).performClick();
        Dialog password = ShadowDialog.getLatestDialog();
        ((AlertDialog) password).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("an empty password is refused", View.VISIBLE, password.findViewById(R.id.ll_img).getVisibility());
        assertEquals(app.getString(R.string.invalid_password),
                ((TextView) password.findViewById(R.id.ll_img).findViewById(R.id.error_mobicash)).getText().toString());
        ((EditText) password.findViewById(R.id.et_input)).setText("newpass9");
        ((AlertDialog) password).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The new password is confirmed by logging in with it.
        await("the new password", () -> TestSession.canLogIn("bob@fitsw.test", "newpass9"));

        view(home, R.id.change_login_text_view).performClick();
        AlertDialog email = (AlertDialog) ShadowDialog.getLatestDialog();
        TextInputLayout input = email.findViewById(R.id.changeLoginFirstInput);
        input.getEditText().setText("bob at fitsw");
        email.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A value that is not in email form is refused, with an error on the input.
        assertEquals("Email is not valid", String.valueOf(input.getError()));
        input.getEditText().setText("bobby@fitsw.test");
        email.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await("the new login shown", () -> "bobby@fitsw.test".equals(text(home, R.id.login_email)));
        // The new login is checked with the password set earlier in this test, so the two changes
        // must run in this order.
        assertTrue(TestSession.canLogIn("bobby@fitsw.test", "newpass9"));
    }

    @Test
    public void pickedPictureIsUploadedAndShown() throws Exception {
        HomeScreenActivity home = profile("alice@fitsw.test", "alice123");
        await("the profile", () -> "alice@fitsw.test".equals(text(home, R.id.login_email)));
        assertNotNull("the drawer's picture", headerPicture(home).getDrawable());
        String before = PrefManager.getInstance(app).getUser().getDataNoArray().getProfilePic();
        // The storage permission is granted before the tap, so the picture flow does not stop on a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        view(home, R.id.android_profile).performClick();
        AlertDialog from = (AlertDialog) ShadowDialog.getLatestDialog();
        // The second entry in the source list is tapped, and it is expected to open a content
        // picker.
        from.getListView().performItemClick(null, 1, 1);
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());

        File picture = File.createTempFile("picked", ".png");
        // A short byte array is written to a temp file and returned as the picked picture; the
        // upload must keep it byte for byte.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};
        Files.write(picture.toPath(), bytes);
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The stored picture URL must change from the one read before; that URL is then opened and
        // its bytes compared with those written.
        await("the new picture stored", () -> !before.equals(PrefManager.getInstance(app).getUser().getDataNoArray().getProfilePic()));
        try (InputStream in = new URL(PrefManager.getInstance(app).getUser().getDataNoArray().getProfilePic()).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
        assertEquals(View.VISIBLE, view(home, R.id.android_profile).getVisibility());
    }

    /** Logs in through the login form and opens the profile from the drawer. */
    static HomeScreenActivity profile(String email, String password) {
        // The drawer selection replaces the content fragment, and the await waits until the
        // profile fragment is the current one.
        HomeScreenActivity home = TestSession.logIn(email, password);
        home.triggerDrawerSelection(HomeScreenDrawerManager.PROFILE);
        await(() -> current(home) instanceof ProfileFragment);
        return home;
    }

    /** The picture in the drawer's header. */
    private static ImageView headerPicture(HomeScreenActivity home) {
        return home.findViewById(R.id.material_drawer_account_header_current);
    }

    static Fragment current(HomeScreenActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
    }

    static <V extends View> V view(HomeScreenActivity home, int id) {
        // Looks the view up in the current fragment's view; requireView throws if the fragment has
        // no view yet.
        return current(home).requireView().findViewById(id);
    }

    static String text(HomeScreenActivity home, int id) {
        // Assumes the view is a TextView, which covers both text fields and labels.
        return ((TextView) view(home, id)).getText().toString();
    }

    /** Types into a field, as a person does: focus, text; the next field's focus leaves it. */
    static void leave(HomeScreenActivity home, int id, String value) {
        EditText field = view(home, id);
        // Focus comes first, so that this field is left, and saved, when another field later takes
        // focus.
        field.requestFocus();
        field.setText(value);
    }

    /** J95, a client's half: goals, injuries and units saved as each is left, read back on the next open. */
    @Test
    public void clientFieldsAreSavedAsEachIsLeftAndReadBack() {
        HomeScreenActivity client = profile("alice@fitsw.test", "alice123");
        Spinner units = view(client, R.id.spinnerUnits);
        // the load sets the fields, then the units listener: edits made before it would be overwritten
        await("the client's profile", () -> units.getOnItemSelectedListener() != null);
        // A client's profile is expected not to show the trainer's page fields.
        assertFalse("no trainer page fields for a client", view(client, R.id.profile_switch_phone).isShown());
        leave(client, R.id.etClientGoals, "Run 10k");
        leave(client, R.id.etClientInjuries, "Left knee");
        // Focusing the likes field takes focus off the injuries field, which saves it.
        view(client, R.id.etClientLikes).requestFocus();
        // Flips the units between positions 0 and 1: from 0 it goes to 1, and from 1 to 0.
        units.setSelection(1 - units.getSelectedItemPosition());
        int chosen = units.getSelectedItemPosition();
        User alice = PrefManager.getInstance(RuntimeEnvironment.getApplication()).getUser();
        await("the profile saved", () -> {
            JsonObject saved = TestSession.call(alice, "/api/users/api.php", "action", "getClientProfileData").getAsJsonObject("data");
            // Position 0 is saved as metric and any other position as imperial, and all three
            // fields must match on the same read.
            return "Run 10k".equals(saved.get("goals").getAsString()) && "Left knee".equals(saved.get("injuries").getAsString())
                    && (chosen == 0 ? "metric" : "imperial").equals(saved.get("measurement_system").getAsString());
        });

        // The first fragment is kept so the read-back waits for a new instance instead of checking
        // the one still holding the typed values.
        Fragment first = current(client);
        client.triggerDrawerSelection(HomeScreenDrawerManager.PROFILE);
        await("the profile read back", () -> current(client) != first && "Run 10k".equals(text(client, R.id.etClientGoals))
                && "Left knee".equals(text(client, R.id.etClientInjuries))
                && ((Spinner) view(client, R.id.spinnerUnits)).getSelectedItemPosition() == chosen);
    }
}
