/*
 * Each test logs in seeded accounts with TestSession and opens ClientDetailsActivity through
 * open(). The extras pick add mode ("action" "add") or the existing-client mode ("listner" with a
 * client id and an ExternalUser). It works the screen's views and then checks the result in one of
 * two ways: on the intents, dialogs, toasts and snackbars Robolectric records, or at the backend
 * through TestSession.call. TestSession.await idles the main looper until a backend reply has
 * changed the screen or the stored data, and fails after 30 s. The private helpers build intents,
 * read a stored client field, and find items by text in spinners and chip groups.
 */
package com.evberio.fitsw.clients;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.base.HomeScreenActivity;
import com.evberio.fitsw.activity.upgrade.ClientDetailsActivity;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.user.ExternalUser;
import com.evberio.fitsw.network.repository.UserRepository;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

/**
 * J23-J26, J29-J32: the trainer adds and edits a client, changes their password and photo, e-mails, texts and calls them,
 * tags them, asks for their PAR-Q, sees no contract to view before one is uploaded, sees their health data and shares an achievement.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientDetailsActivityTest {

    /**
     * Add mode as a trainer: the name is required, and the saved client's account takes the typed
     * password.
     */
    @Test
    public void trainerAddsAClientWhoCanThenLogIn() {
        TestSession.login("trainer@fitsw.test", "trainer123");
        ClientDetailsActivity activity = open(new Intent().putExtra("action", "add"));
        // isShown is false unless the view and all its ancestors are visible, so hidden sections
        // fail the check.
        assertFalse("no notes or health cards for a client not yet added",
                activity.findViewById(R.id.btnAddNote).isShown() || activity.findViewById(R.id.stepDataLayout).isShown());
        assertFalse("no trainer to pick for a trainer's client", activity.findViewById(R.id.spinner_trainer_id).isShown());
        type(activity, R.id.etEmailUpdate, "carol@fitsw.test");
        type(activity, R.id.etPasswordUpdate, "carol123");
        // The first save has e-mail and password but no name, so it must stop at the name field's
        // error.
        activity.findViewById(R.id.tick).performClick();
        // error() reads the error through String.valueOf, so a missing error compares as "null"
        // instead of throwing.
        assertEquals(activity.getString(R.string.invalid_name), error(activity, R.id.et_display_name_update));

        type(activity, R.id.et_display_name_update, "Carol Client");
        type(activity, R.id.et_goals_update, "Swim a mile");
        activity.findViewById(R.id.tick).performClick();
        // peek leaves the intent in the queue, so the next line can take it with
        // getNextStartedActivity.
        TestSession.await("the home screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(HomeScreenActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Logging in directly at the backend confirms the account exists with the typed password.
        assertTrue(TestSession.canLogIn("carol@fitsw.test", "carol123"));
    }

    @Test
    public void trainerEditsAClientAndChangesTheirPassword() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        // The client is made straight at the backend, and its id comes back for the intent and
        // later lookups.
        String daveId = addClient(trainer, "dave@fitsw.test", "dave123", "Dave Client");

        ClientDetailsActivity activity = open(edit(daveId, "Dave Client", "dave@fitsw.test"));
        activity.findViewById(R.id.tv_client_change_pw).performClick();
        AlertDialog passwordDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) passwordDialog.findViewById(R.id.et_input)).setText("dave456");
        // The positive button sends the new password; nothing on screen shows success, so success
        // is checked by logging in.
        passwordDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Each poll tries a log-in with the new password until the backend accepts it.
        TestSession.await("the new password", () -> TestSession.canLogIn("dave@fitsw.test", "dave456"));

        type(activity, R.id.et_goals_update, "Deadlift 150 kg");
        activity.findViewById(R.id.tick).performClick();
        // Reads the goals of the first row that clientListMobWeb returns when filtered by this
        // client's id.
        TestSession.await("the saved goals", () -> "Deadlift 150 kg".equals(TestSession.call(trainer, "/clientListMobWeb.php",
                "clientID", daveId).getAsJsonArray("data").get(0).getAsJsonObject().get("goals").getAsString()));
    }

    @Test
    public void gymAddsAClientForTheTrainerItPicked() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        // The gym's log-in replaces the stored user, so the screen runs as the gym. The trainer's
        // user is kept only for its credentials when checking the client list.
        TestSession.login("gym@fitsw.test", "gym123");
        ClientDetailsActivity activity = open(new Intent().putExtra("action", "add"));
        android.widget.Spinner trainers = activity.findViewById(R.id.spinner_trainer_id);
        // position gives -1 until the trainer's name is in the adapter, so this waits for the
        // gym's trainer list to load.
        TestSession.await("the gym's trainers", () -> trainers.getAdapter() != null && position(trainers, "Tara Trainer") >= 0);
        assertTrue(trainers.isShown());
        // The selection listener is called directly. Setting the spinner to a position it already
        // holds would not call it.
        trainers.getOnItemSelectedListener().onItemSelected(trainers, null, position(trainers, "Tara Trainer"), 0);
        type(activity, R.id.etEmailUpdate, "erin@fitsw.test");
        type(activity, R.id.etPasswordUpdate, "erin123");
        type(activity, R.id.et_display_name_update, "Erin Client");
        activity.findViewById(R.id.tick).performClick();
        // The new client must show up in the picked trainer's own list, not the gym's.
        TestSession.await("Erin among Tara's clients", () -> hasClient(trainer, "Erin Client"));
    }

    @Test
    public void trainerAddsClientsWithoutAnAccountOrEmail() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        // A second offline client is added after the first, so two clients without e-mail can
        // exist side by side.
        for (String name : new String[]{"Finn Offline", "Gina Offline"}) {
            ClientDetailsActivity activity = open(new Intent().putExtra("action", "add"));
            // With this switch tapped, the client is saved with only a name; no e-mail or password
            // is typed.
            activity.findViewById(R.id.client_account_switch).performClick();
            type(activity, R.id.et_display_name_update, name);
            activity.findViewById(R.id.tick).performClick();
            TestSession.await(name + " among the clients", () -> hasClient(trainer, name));
        }
    }

    @Test
    public void aPickedDateOfBirthIsShownAndKeptOnTheNextSave() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        String id = addClient(trainer, "hana@fitsw.test", "hana123", "Hana Client");
        // listed() passes the client as the app's list returns it, so the screen starts from the
        // stored fields.
        ClientDetailsActivity activity = open(listed(trainer, id));
        // The picker callback is called directly, with no picker. Its month is zero-based, so 4 is
        // stored as month 05.
        activity.onDateSet(null, 1991, 4, 12);
        activity.findViewById(R.id.tick).performClick();
        TestSession.await("the date of birth", () -> "1991-05-12".equals(stored(trainer, id, "dateOfBirth")));

        ClientDetailsActivity reopened = open(listed(trainer, id));
        // Reopened from a fresh list, the field shows the stored date in the long month-name form.
        assertEquals("May 12, 1991", ((EditText) reopened.findViewById(R.id.et_date_of_birth_update)).getText().toString());
        type(reopened, R.id.et_goals_update, "Row 2 km");
        reopened.findViewById(R.id.tick).performClick();
        TestSession.await("the goals", () -> "Row 2 km".equals(stored(trainer, id, "goals")));
        // The second save changed only the goals, and the stored date of birth must survive it.
        assertEquals("1991-05-12", stored(trainer, id, "dateOfBirth"));
    }

    @Test
    public void viewContractIsHiddenAndHealthDataSaysNothingWhileTheClientHasNeither() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        String id = addClient(trainer, "ivy@fitsw.test", "ivy123", "Ivy Client");
        ClientDetailsActivity activity = open(listed(trainer, id));
        // Nothing visible marks the end of loading here, so settle runs the looper for a fixed
        // time before the views are read.
        TestSession.settle();
        assertEquals(View.GONE, activity.findViewById(R.id.btnViewContract).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNoData).getVisibility());
    }

    @Test
    public void emailSmsAndCallHandTheClientsAddressToAndroid() {
        TestSession.login("trainer@fitsw.test", "trainer123");
        ExternalUser bob = client("4", "Bob Client", "bob@fitsw.test");
        bob.setPhone("555-0103");
        // The phone number has a dash, and the checks below expect it to reach the apps as digits
        // only.
        ClientDetailsActivity activity = open(new Intent().putExtra("action", "listner").putExtra("client_id", "4")
                .putExtra("details", bob));
        activity.findViewById(R.id.client_email).performClick();
        Intent email = chosen(activity);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        // EXTRA_EMAIL is an array of addresses, here holding just the client's.
        assertArrayEquals(new String[]{"bob@fitsw.test"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));

        activity.findViewById(R.id.client_message).performClick();
        // The text-message intent carries the number as "address", with the dash dropped.
        assertEquals("5550103", chosen(activity).getStringExtra("address"));

        activity.findViewById(R.id.client_phone).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Dialling starts directly, without a chooser, and uses a tel: URI with the digits-only
        // number.
        assertEquals("tel:5550103", dial.getDataString());
    }

    @Test
    public void smsAndCallWithNoPhoneNumberSayNoneIsSupplied() {
        TestSession.login("trainer@fitsw.test", "trainer123");
        // edit() sets the phone to an empty string, so neither text nor call has a number to use.
        ClientDetailsActivity activity = open(edit("4", "Bob Client", "bob@fitsw.test"));
        activity.findViewById(R.id.client_message).performClick();
        activity.findViewById(R.id.client_phone).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // No intent may be started; only the snackbar should answer.
        assertNull(shadowOf(activity).getNextStartedActivity());
        TestSession.await("the snackbar", () -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        TextView snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.no_phone_supplied), snackbar.getText().toString());
    }

    @Test
    public void trainerChangesAClientsPhotoFromTheGallery() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        ClientDetailsActivity activity = open(edit("4", "Bob Client", "bob@fitsw.test"));
        activity.findViewById(R.id.profile_image).performClick();
        AlertDialog source = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the source list is tapped, and the next line checks that it opened a content
        // picker.
        source.getListView().performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The short byte stream is served as the picked image's content when the screen reads the
        // returned URI.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{(byte) 0x89, 'P', 'N', 'G'}));
        // Delivers the result as if the picker had returned the URI, which starts the upload.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The photo counts as stored once the backend's clientProfilePic for client 4 is no longer
        // empty.
        TestSession.await("the stored photo", () -> !TestSession.call(trainer, "/clientListMobWeb.php", "clientID", "4")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("clientProfilePic").getAsString().isEmpty());
    }

    @Test
    public void trainerTagsAClientAndRemovesTheTag() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        // The tag is created at the backend first, so the screen's tag spinner has it to offer.
        TestSession.call(trainer, "/api/users/api.php", "action", "createTag", "tag_name", "Early bird");
        ClientDetailsActivity activity = open(edit("3", "Alice Client", "alice@fitsw.test"));
        android.widget.Spinner spinner = activity.findViewById(R.id.tagSpinner);
        TestSession.await("the tag choices", () -> spinner.getAdapter() != null && position(spinner, "Early bird") >= 0);
        // The screen's own listener adds the picked tag (a spinner already on that position would not call it).
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position(spinner, "Early bird"), 0);
        ChipGroup chips = activity.findViewById(R.id.tagChipGroup);
        // The chip appears only after the backend has saved the tag on the client.
        TestSession.await("the client's tag", () -> chip(chips, "Early bird") != null);

        Chip chip = chip(chips, "Early bird");
        // Tapping the chip's close icon removes the tag, and the chip goes only once the backend
        // reply arrives.
        chip.performCloseIconClick();
        TestSession.await("the tag's removal", () -> chip(chips, "Early bird") == null);
    }

    @Test
    public void trainerEmailsTheParqLinkAndSeesHealthData() {
        User alice = TestSession.login("alice@fitsw.test", "alice123");
        // The client posts her own weight history, two values, while her log-in is the stored
        // user.
        TestSession.call(alice, "/api/wearables/api.php", "action", "createHealthData", "client_id", "3", "type", "weight",
                "data[0][value]", "61.5", "data[0][date]", "2026-12-01", "data[1][value]", "61.0", "data[1][date]", "2026-12-08");
        // She then grants data access, both in general and for weight. Without this grant the
        // trainer's screen would show no health card.
        TestSession.call(alice, "/api/user/api.php", "action", "updateDataPermissions", "all_data", "1", "weight", "1");
        // The trainer logs in last, so the screen runs as the trainer.
        TestSession.login("trainer@fitsw.test", "trainer123");

        ClientDetailsActivity activity = open(edit("3", "Alice Client", "alice@fitsw.test"));
        TestSession.await("the weight card", () -> activity.findViewById(R.id.weightDataLayout).getVisibility() == View.VISIBLE);
        // With data present, the no-data text must be gone.
        assertEquals(View.GONE, activity.findViewById(R.id.tvNoData).getVisibility());

        activity.findViewById(R.id.btnHaveClientUpdate).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The send is confirmed only by a toast, so the wait polls the latest toast's text.
        TestSession.await("the sent message", () -> activity.getString(R.string.message_sent).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void trainerSharesAClientsAchievement() throws Exception {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        // A completed workout event gives the client at least one achievement to list.
        TestSession.call(trainer, "/api/events/api.php", "action", "createEvent", "client_id", "4", "event_type", "workout",
                "title", "Leg day", "date", "2026-12-01", "complete", "1");
        ClientDetailsActivity activity = open(edit("4", "Bob Client", "bob@fitsw.test"));
        androidx.recyclerview.widget.RecyclerView achievements = activity.findViewById(R.id.achievementsRecycler);
        TestSession.await("the achievements", () -> achievements.getAdapter() != null && achievements.getAdapter().getItemCount() > 0);

        // Measure and layout create the rows, so child 0 exists to be clicked.
        achievements.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        achievements.layout(0, 0, 1080, 4000);
        achievements.getChildAt(0).findViewById(R.id.contentCL).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // The tap opens the share dialog as a fragment tagged "share_dialog".
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("share_dialog").requireView();
        // The progress bar stays hidden until a share target is tapped.
        assertEquals("no progress before a tap", View.GONE, dialog.findViewById(R.id.progressBar).getVisibility());
        dialog.findViewById(R.id.btnFacebook).performClick();
        // The share is started after preparing the image in the background, so the wait is on the
        // application's queue of started activities.
        TestSession.await("the share", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        Intent share = chosen(activity);
        // The share is aimed at one fixed target app's package, not at whatever handles the
        // intent.
        assertEquals("com.facebook.katana", share.getPackage());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image goes out through the app's FileProvider authority, not as a raw file path.
        assertEquals("com.evberio.fitsw.mypersonaltrainer.fileprovider", image.getAuthority());
        // A first byte other than -1 shows that the shared URI opens to a non-empty file.
        assertTrue(activity.getContentResolver().openInputStream(image).read() != -1);
    }

    /** Adds a client for the trainer at the stand-in; returns the new client's id. */
    private static String addClient(User trainer, String email, String password, String name) {
        // Posts the add form at the backend with the trainer's credentials and returns the
        // clientUserIDNumber from the reply.
        return TestSession.call(trainer, "/clientAddEditDeleteMobWeb.php", "operation", "add", "clientEmail", email,
                "clientPassword", password, "clientDisplayName", name).get("clientUserIDNumber").getAsString();
    }

    /** The trainer's client as the app's client list gets it, for the screen it opens. */
    private static Intent listed(User trainer, String id) {
        // Reads the client through the app's own repository, so the ExternalUser carries the
        // fields the client list provides, unlike the hand-made one from client().
        for (ExternalUser client : UserRepository.getInstance().getClientList(trainer).blockingGet().getData()) {
            if (id.equals(client.getUser_id_number())) {
                return new Intent().putExtra("action", "listner").putExtra("client_id", id).putExtra("details", client);
            }
        }
        // Fails with the id when the trainer's list does not hold that client.
        throw new AssertionError("no client " + id);
    }

    private static String stored(User trainer, String id, String field) {
        // Takes the first row that the backend returns for the clientID filter and reads one field
        // from it as a string.
        return TestSession.call(trainer, "/clientListMobWeb.php", "clientID", id).getAsJsonArray("data").get(0)
                .getAsJsonObject().get(field).getAsString();
    }

    private static boolean hasClient(User trainer, String name) {
        // The name is matched with its quotes inside the JSON text, so it must equal a whole
        // string value, not just part of one.
        return TestSession.call(trainer, "/clientListMobWeb.php").getAsJsonArray("data").toString().contains("\"" + name + "\"");
    }

    private static ClientDetailsActivity open(Intent extras) {
        // The explicit component plus the copied extras make the intent the screen receives.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClientDetailsActivity.class).putExtras(extras);
        // setup runs create, start and resume, so the screen is on view when the test touches it.
        return Robolectric.buildActivity(ClientDetailsActivity.class, intent).setup().get();
    }

    /** The intent that the chooser the screen started offers to the apps. */
    private static Intent chosen(ClientDetailsActivity activity) {
        // Email, text and share go through a chooser, so the started intent is the chooser itself.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The intent offered to the apps is read from the chooser's EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static Intent edit(String id, String name, String email) {
        // "listner" is the action value that opens an existing client.
        return new Intent().putExtra("action", "listner").putExtra("client_id", id).putExtra("details", client(id, name, email));
    }

    private static ExternalUser client(String id, String name, String email) {
        ExternalUser client = new ExternalUser();
        client.setUser_id_number(id);
        client.setUser_name(name);
        client.setUser_id(email);
        // An empty phone, so tests built on this client have no number unless they set one.
        client.setPhone("");
        return client;
    }

    private static void type(ClientDetailsActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String error(ClientDetailsActivity activity, int id) {
        // String.valueOf turns a field with no error into "null".
        return String.valueOf(((EditText) activity.findViewById(id)).getError());
    }

    private static int position(android.widget.Spinner spinner, String name) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // Items are compared by their String.valueOf text, so the spinner's items must print
            // as the shown names.
            if (name.equals(String.valueOf(spinner.getAdapter().getItem(i)))) {
                return i;
            }
        }
        // -1 means not found, which the await conditions use to keep waiting.
        return -1;
    }

    private static Chip chip(ChipGroup group, String name) {
        for (int i = 0; i < group.getChildCount(); i++) {
            // The cast expects only Chip children in the group.
            Chip chip = (Chip) group.getChildAt(i);
            if (name.contentEquals(chip.getText())) {
                return chip;
            }
        }
        // Null when no chip has the name, which lets await wait for a removal.
        return null;
    }
}
