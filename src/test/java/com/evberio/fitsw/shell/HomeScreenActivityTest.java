/*
 * Runs the home shell through its login, drawer and push paths under Robolectric. Each test signs
 * in at the launcher through TestSession.logIn and then watches the fragment in the content
 * container, the drawer's adapter, dialogs found by tag, or intents recorded by
 * TestSession.started. Preferences are cleared between logins within a test so each role starts
 * from empty stored data. Private helpers read drawer badges and items straight from the drawer's
 * FastAdapter, including group sub-items, and click dialog buttons by their text. Most checks poll
 * with TestSession.await because screens, dialogs and network results arrive asynchronously.
 */
package com.evberio.fitsw.shell;

import static com.evberio.fitsw.TestSession.started;
import static com.evberio.fitsw.TestSession.logIn;
import static com.evberio.fitsw.TestSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.account.LoginActivity;
import com.evberio.fitsw.activity.base.HomeScreenActivity;
import com.evberio.fitsw.activity.events.nutrition.NutritionDetailsActivity;
import com.evberio.fitsw.activity.message.MessagesActivity;
import com.evberio.fitsw.fragment.app.ClientListFragment;
import com.evberio.fitsw.fragment.app.SettingsFragment;
import com.evberio.fitsw.fragment.app.TrainerListFragment;
import com.evberio.fitsw.fragment.dashboard.DashboardFragment;
import com.evberio.fitsw.fragment.messages.MessagesFragment;
import com.evberio.fitsw.fragment.onboarding.OnboardingDialogFragment;
import com.evberio.fitsw.model.ClientOpenCompleteDashboard;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.Nutrition;
import com.evberio.fitsw.network.repository.EventRepository;
import com.evberio.fitsw.service.NotificationMessageService;
import com.evberio.fitsw.utils.HomeScreenDrawerManager;
import com.evberio.fitsw.utils.PrefManager;
import com.evberio.fitsw.viewmodel.app.HomeScreenViewModel;
import com.google.firebase.messaging.RemoteMessage;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.materialdrawer.holder.StringHolder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.Badgeable;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** The shell: log in at the launcher, each role's home and drawer, log out, the forced log-out, a tapped push, a push's badges. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenActivityTest {

    /**
     * Application context used for PrefManager and for reading SharedPreferences files by name.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eachRoleLogsInToItsHome() {
        // The launcher login yields the home activity; a trainer's first content fragment must be
        // the client list.
        HomeScreenActivity trainer = logIn("trainer@fitsw.test", "trainer123");
        await(() -> current(trainer) instanceof ClientListFragment);
        trainer.triggerDrawerSelection(HomeScreenDrawerManager.SETTINGS);
        await(() -> current(trainer) instanceof SettingsFragment);

        // Clears the stored data so the gym login below does not start with the trainer's.
        PrefManager.getInstance(app).clearPreferences();
        HomeScreenActivity gym = logIn("gym@fitsw.test", "gym123");
        await(() -> current(gym) instanceof TrainerListFragment);

        PrefManager.getInstance(app).clearPreferences();
        HomeScreenActivity client = logIn("alice@fitsw.test", "alice123");
        await(() -> current(client) instanceof DashboardFragment);
        // the trainer's picture on the dashboard opens the chat with the trainer
        current(client).requireView().findViewById(R.id.ivTrainerChat).performClick();
        await(() -> current(client) instanceof MessagesFragment);
    }

    @Test
    public void everyDrawerItemOfEachRoleOpensItsScreen() {
        // Each row holds the account and password of one role: trainer, gym and client.
        for (String[] role : new String[][]{{"trainer@fitsw.test", "trainer123"}, {"gym@fitsw.test", "gym123"}, {"alice@fitsw.test", "alice123"}}) {
            PrefManager.getInstance(app).clearPreferences();
            HomeScreenActivity home = logIn(role[0], role[1]);
            // drawerItems keeps only PrimaryDrawerItems, so group sub-items are tried but headers
            // and other kinds are not.
            for (IDrawerItem<?> item : drawerItems(home)) {
                // log out asks first: logOutAsksFirstThenClearsTheUser
                if (item.getIdentifier() != HomeScreenDrawerManager.LOGOUT) {
                    Fragment before = current(home);
                    home.triggerDrawerSelection(item.getIdentifier());
                    // The fragment must be a new instance and also resumed, so a replacement still
                    // in transition does not pass; the message names the role and the item's tag.
                    await(role[0] + ": " + item.getTag(), () -> current(home) != before && current(home).isResumed());
                    // Called between selections so each item is tried from a settled state.
                    TestSession.settle();
                }
            }
        }
    }

    @Test
    public void aClientsFirstStartShowsTheOnboardingWithTheGoogleLinkPrompt() {
        HomeScreenActivity client = logIn("alice@fitsw.test", "alice123");
        // A fresh login with default preferences must add the dialog tagged onboarding.
        await(() -> client.getSupportFragmentManager().findFragmentByTag("onboarding") instanceof OnboardingDialogFragment);
    }

    @Test
    public void anUpdatedAppShowsItsReleaseNotes() throws Exception {
        // Stores a last app version and turns off the first-start help, so the dialog under the
        // onboarding tag is expected to carry the release notes; commit writes before the login
        // reads it.
        app.getSharedPreferences("com.fitsw.app_preferences", Context.MODE_PRIVATE).edit()
                .putInt("last_app_version", 212).putBoolean("show_onboarding", false).commit();
        // The asset is read as UTF-8 and trimmed; the dialog body must equal this trimmed text.
        String notes = new String(app.getAssets().open("release_notes.txt").readAllBytes(), StandardCharsets.UTF_8).trim();
        HomeScreenActivity trainer = logIn("trainer@fitsw.test", "trainer123");
        await("the release notes", () -> {
            Fragment shown = trainer.getSupportFragmentManager().findFragmentByTag("onboarding");
            // The null checks keep the poll returning false until the fragment and its view exist.
            TextView body = shown == null || shown.getView() == null ? null : shown.getView().findViewById(R.id.tvBody);
            return body != null && notes.contentEquals(body.getText());
        });
    }

    @Test
    public void anAccountWithNoPictureShowsTheDrawersStandInPicture() {
        HomeScreenActivity trainer = logIn("trainer@fitsw.test", "trainer123");
        ImageView picture = trainer.findViewById(R.id.material_drawer_account_header_current);
        // Passes once any drawable is set on the header's current-account image.
        await("the stand-in picture", () -> picture.getDrawable() != null);
    }

    @Test
    public void eachHomeStartSendsThePushToken() {
        // The first start's intent is kept so a second home start can be built with the same
        // extras.
        Intent fromLogin = logIn("trainer@fitsw.test", "trainer123").getIntent();
        SharedPreferences prefs = app.getSharedPreferences("com.evberio.fitsw.prefmanager", Context.MODE_PRIVATE);
        // Resetting the flag after the first start means only the second start can set it true
        // again.
        PrefManager.getInstance(app).setFcmTokenSent(false);

        Robolectric.buildActivity(HomeScreenActivity.class, fromLogin).setup();
        await(() -> prefs.getBoolean("fcm_token_sent", false));
    }

    @Test
    public void aClientsHomeStartLoadsTodaysEventsThatTheNutritionTrackerOpens() {
        // TestSession.login returns a User without a launcher, so the repository can create data
        // as the trainer.
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        // Creates a nutrition event dated today for the test client, so the client's home start
        // has an event for today.
        Nutrition lunch = EventRepository.getInstance().createNutrition(trainer, "Lunch", LocalDate.now().toString(), "", "", "",
                TestSession.ALICE, "").blockingGet().getData();
        // Cleared so the client's launcher login does not start with the trainer's stored data.
        PrefManager.getInstance(app).clearPreferences();
        HomeScreenActivity home = logIn("alice@fitsw.test", "alice123");
        HomeScreenViewModel model = new ViewModelProvider(home).get(HomeScreenViewModel.class);
        // Both LiveData values must be set before the tracker item can find today's event.
        await(() -> model.getInitData().getValue() != null && model.getMultiEventData().getValue() != null);

        home.triggerDrawerSelection(HomeScreenDrawerManager.MAX_NUTRITION_TRACKER);
        Bundle opened = started(NutritionDetailsActivity.class).getExtras();
        // The extras hold a parcelable of the model's type, so the bundle needs that class loader
        // before getParcelable.
        opened.setClassLoader(ClientOpenCompleteDashboard.class.getClassLoader());
        // The opened detail's diet id must equal the created event's id, proving the tracker
        // opened today's lunch.
        assertEquals(lunch.getEvent_id(), ((ClientOpenCompleteDashboard.OpenCompleteDetails) opened.getParcelable("event")).getDiet_id());
    }

    @Test
    public void logOutAsksFirstThenClearsTheUser() {
        HomeScreenActivity home = logIn("trainer@fitsw.test", "trainer123");
        home.showLogoutUserDialog();
        // click searches the dialog's whole decor view for a view whose text matches OK.
        click(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), home.getString(R.string.ok));

        assertLoggedOut(home);
    }

    @Test
    public void anExpiredRefreshTokenLogsOut() {
        Intent fromLogin = logIn("trainer@fitsw.test", "trainer123").getIntent();
        // A refresh token date one second in the past makes the next home start see an expired
        // token.
        PrefManager.getInstance(app).saveRefreshTokenDate(System.currentTimeMillis() - 1000);

        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class, fromLogin).setup().get();
        // Finishing happens asynchronously, so it is polled before the logged-out checks.
        await(home::isFinishing);
        assertLoggedOut(home);
    }

    @Test
    public void aTappedChatPushOpensThatClientsChat() {
        logIn("trainer@fitsw.test", "trainer123");
        // The extras form a tapped chat notification: the type plus the sender's id and display
        // name.
        Intent push = new Intent(app, LoginActivity.class)
                .putExtra("type", "chat_message")
                .putExtra("user_id_number", "42")
                .putExtra("user_name", "Alice Client");
        Robolectric.buildActivity(LoginActivity.class, push).setup();
        // The launcher handles the push and starts home; home is built from that recorded intent
        // so the extras travel on.
        Robolectric.buildActivity(HomeScreenActivity.class, started(HomeScreenActivity.class)).setup();

        // The user_id_number extra must arrive at the chat screen as client_id.
        assertEquals("42", started(MessagesActivity.class).getStringExtra("client_id"));
    }

    @Test
    public void aPushWhileHomeIsShownUpdatesTheInboxBadges() {
        HomeScreenActivity home = logIn("trainer@fitsw.test", "trainer123");
        // Calling onMessageReceived directly delivers the data map without any messaging backend.
        Robolectric.setupService(NotificationMessageService.class).onMessageReceived(new RemoteMessage.Builder("fitsw")
                .addData("type", "chat_message").addData("newMessageFlag", "3").addData("newNotificationFlag", "2").build());
        // The group badge must show the sum of both counts, 3 + 2 = 5, while each item shows its
        // own count.
        await("the new counts on the badges", () -> "5".equals(badge(home, HomeScreenDrawerManager.GROUP_INBOX))
                && "3".equals(badge(home, HomeScreenDrawerManager.MESSAGES)) && "2".equals(badge(home, HomeScreenDrawerManager.NOTIFICATIONS)));
    }

    /** The text of the badge on the drawer item (a group or one of its items) with the identifier. */
    private static String badge(HomeScreenActivity home, long identifier) {
        // Collects top-level items and their sub-items into one list and returns the badge text of
        // the first item with the identifier, or null if no item has it or its badge is unset; a
        // matched item must be Badgeable or the cast throws.
        FastAdapter<?> drawer = (FastAdapter<?>) ((RecyclerView) home.findViewById(R.id.material_drawer_recycler_view)).getAdapter();
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < drawer.getItemCount(); i++) {
            items.add(drawer.getItem(i));
            items.addAll(((IDrawerItem<?>) drawer.getItem(i)).getSubItems());
        }
        for (Object item : items) {
            if (((IDrawerItem<?>) item).getIdentifier() == identifier) {
                StringHolder badge = ((Badgeable<?>) item).getBadge();
                return badge == null ? null : String.valueOf(badge.getText());
            }
        }
        return null;
    }

    /** The screen items that the role's drawer shows, with those of its groups. */
    private static List<IDrawerItem<?>> drawerItems(HomeScreenActivity home) {
        // Flattens top-level items with their sub-items in adapter order, then drops every item
        // that is not a PrimaryDrawerItem.
        FastAdapter<?> drawer = (FastAdapter<?>) ((RecyclerView) home.findViewById(R.id.material_drawer_recycler_view)).getAdapter();
        List<IDrawerItem<?>> items = new ArrayList<>();
        for (int i = 0; i < drawer.getItemCount(); i++) {
            IDrawerItem<?> item = (IDrawerItem<?>) drawer.getItem(i);
            items.add(item);
            item.getSubItems().forEach(sub -> items.add((IDrawerItem<?>) sub));
        }
        items.removeIf(item -> !(item instanceof PrimaryDrawerItem));
        return items;
    }

    private static Fragment current(HomeScreenActivity home) {
        // The fragment in the content container, or null when none is attached.
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
    }

    private void assertLoggedOut(Activity home) {
        // Logged out means the launcher was started, this activity is finishing and no user is
        // stored.
        started(LoginActivity.class);
        assertTrue(home.isFinishing());
        assertNull(PrefManager.getInstance(app).getUser());
    }

    /**
     * Depth-first search that clicks the first TextView whose text equals the given text and
     * returns true at once so no later match is clicked; returns false if none matches.
     */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
