package com.evberio.fitsw.lists;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.base.HomeScreenActivity;
import com.evberio.fitsw.activity.diet.OpenCompleteWorkDietActivity;
import com.evberio.fitsw.fragment.workout.WorkoutDietOpenCompleteFragment;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.network.repository.EventRepository;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The lists tests' screens: hosted and laid out, what the lists show, their dialogs, waiting for replies. */
final class Lists {

    static final int BOB = 4;

    private Lists() {
    }

    static void workout(User trainer, int client, String name, String date) {
        EventRepository.getInstance().createWorkout(trainer, name, date, "", "", "", client, "").blockingGet();
    }

    /** A drawer page, shown as HomeScreenActivity shows it; its activity. */
    static AppCompatActivity host(Fragment fragment) {
        return (AppCompatActivity) TestSession.show(fragment).requireActivity();
    }

    /** Logs in, opens the home screen and picks the drawer item (HomeScreenDrawerManager's identifier). */
    static HomeScreenActivity home(String email, String password, long drawerItem, Class<? extends Fragment> page) {
        TestSession.login(email, password);
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        home.triggerDrawerSelection(drawerItem);
        await(home, () -> page.isInstance(home.getSupportFragmentManager().findFragmentById(R.id.fragment_content)));
        return home;
    }

    /** Taps the client in a trainer's client list (WorkoutClientFragment) and opens the screen it starts. */
    static OpenCompleteWorkDietActivity openClient(AppCompatActivity clients, String name) {
        ListView list = clients.findViewById(R.id.workout_detail);
        await(clients, () -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.workout_client_name);
            if (label.getText().toString().equals(name)) {
                list.getChildAt(i).findViewById(R.id.client_box).performClick();
            }
        }
        return Robolectric.buildActivity(OpenCompleteWorkDietActivity.class,
                TestSession.started(OpenCompleteWorkDietActivity.class)).setup().get();
    }

    /** The list of the tab in front. */
    static WorkoutDietOpenCompleteFragment shownPage(FragmentActivity activity) {
        return shownPage(activity.getSupportFragmentManager());
    }

    private static WorkoutDietOpenCompleteFragment shownPage(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof WorkoutDietOpenCompleteFragment && fragment.isResumed()) {
                return (WorkoutDietOpenCompleteFragment) fragment;
            }
            WorkoutDietOpenCompleteFragment child = shownPage(fragment.getChildFragmentManager());
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    static View row(FragmentActivity activity, int position) {
        RecyclerView list = shownPage(activity).getView().findViewById(R.id.list_detail);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The names the tab in front shows, in order. */
    static List<String> names(FragmentActivity activity) {
        List<String> names = new ArrayList<>();
        WorkoutDietOpenCompleteFragment page = shownPage(activity);
        if (page == null || page.getView() == null) {
            return names;
        }
        RecyclerView list = page.getView().findViewById(R.id.list_detail);
        for (int i = 0; list.getAdapter() != null && list.getVisibility() == View.VISIBLE && i < list.getAdapter().getItemCount(); i++) {
            View row = list.getLayoutManager().findViewByPosition(i);
            names.add(row == null ? null : ((TextView) row.findViewById(R.id.goalName)).getText().toString());
        }
        return names;
    }

    /** The message the tab in front shows in place of its list, or "". */
    static String emptyMessage(FragmentActivity activity) {
        TextView empty = shownPage(activity).getView().findViewById(R.id.empty);
        return empty.getVisibility() == View.VISIBLE ? empty.getText().toString() : "";
    }

    /** Runs the main looper, laying the screen out, until the condition holds (replies arrive on the looper). */
    static void await(Activity activity, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            layout(activity);
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Lets the window lay itself out (frames run as the clock advances), so pagers place their pages and lists their rows. */
    static void layout(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Clicks the view showing the text in the latest dialog. */
    static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = find(dialog.getWindow().getDecorView(), text);
        assertTrue("no \"" + text + "\" in the dialog", button != null);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the latest dialog shows the text. */
    static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
