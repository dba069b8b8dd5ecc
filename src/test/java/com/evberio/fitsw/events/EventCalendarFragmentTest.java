/*
 * Exercises the events calendar as a client sees it after logging in and opening it from the home
 * drawer, against a test backend seeded through TestSession and the repository. Each test acts
 * through the views, such as the type spinner, swipe actions, drag events and the add dialogs. It
 * then polls with await until the backend and the visible rows agree, because loads and saves
 * reply asynchronously. Helpers lay out the nested RecyclerViews on a tall surface so every day's
 * event rows exist as children, and read titles, rows, view holders and snackbar text from them.
 * The trainer's task_edit setting and paid flag are set before the calendar opens, and the paid
 * flag is reset in finally.
 */
package com.evberio.fitsw.events;

import static com.evberio.fitsw.TestSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.base.HomeScreenActivity;
import com.evberio.fitsw.activity.events.workout.AddEditWorkoutActivity;
import com.evberio.fitsw.activity.upgrade.UpgradeActivity;
import com.evberio.fitsw.adapter.EventCalendarEventsAdapter;
import com.evberio.fitsw.fragment.calendar.EventCalendarFragment;
import com.evberio.fitsw.fragment.dashboard.DashboardFragment;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.UserEvent;
import com.evberio.fitsw.model.revamped.Workout;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.network.repository.EventRepository;
import com.evberio.fitsw.utils.HomeScreenDrawerManager;
import com.evberio.fitsw.viewmodel.events.EventCalendarViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Plans;

import static org.robolectric.Shadows.shadowOf;

/** J35–J39: a client's calendar from the drawer: filter by type and date, page down, complete, not met, reopen, drag to another day, select and delete; adding passes the plan check and her edit permissions. */
@RunWith(RobolectricTestRunner.class)
public class EventCalendarFragmentTest {

    /**
     * Resolves string resources to compare with on-screen text.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aClientFiltersCompletesMovesAndDeletesEvents() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        Workout legs = TestSession.workout(trainer, "Legs", "2031-03-02");
        String stretch = TestSession.task(trainer, "Stretch", "2031-03-02").getEvent_id();
        Workout arms = TestSession.workout(trainer, "Arms", "2031-03-04");
        // Her trainer lets her edit workouts but not tasks.
        NetworkService.Factory.create("account").sendSettingsField(trainer.getDataNoArray().getEmail(),
                trainer.getDataNoArray().getAccessToken(), "1", "task_edit", "0", "", "android").blockingFirst();
        // Events are seeded before opening, so the first load already includes them.
        EventCalendarFragment calendar = open();
        RecyclerView days = calendar.requireView().findViewById(R.id.recycler);
        // The expected order puts the two events of the shared day ahead of the later one.
        await("the days", () -> titles(days).equals(List.of("Legs", "Stretch", "Arms")));

        ((Spinner) calendar.requireView().findViewById(R.id.spinnerEventType)).setSelection(1);
        // Spinner index 1 keeps only workouts, so the task row drops out.
        await("workouts only", () -> titles(days).equals(List.of("Legs", "Arms")));
        ((Spinner) calendar.requireView().findViewById(R.id.spinnerEventType)).setSelection(0);
        // Index 0 brings back all three types.
        await("every type", () -> titles(days).size() == 3);

        // The row's complete action must then show as complete value 1 on the server.
        row(days, "Legs").findViewById(R.id.slide_complete).performClick();
        await("the completion saved", () -> Integer.valueOf(1).equals(saved(trainer, legs).getComplete()));
        await("the snackbar", () -> app.getString(R.string.complete_workout).equals(snackbar(calendar)));

        // Arms is dragged onto the day of Legs.
        drag(days, "Arms", "Legs");
        // Arms must now carry the Legs day on the server.
        await("the move saved", () -> "2031-03-02".equals(saved(trainer, arms).getDate()));
        // After the move all three events share one day, and Arms comes last.
        assertEquals(List.of("Legs", "Stretch", "Arms"), titles(days));

        // Enters selection mode, which gives each row its delete checkbox.
        calendar.requireView().findViewById(R.id.tvSelectLabel).performClick();
        for (String title : List.of("Legs", "Stretch", "Arms")) {
            ((CheckBox) row(days, title).findViewById(R.id.checkDelete)).setChecked(true);
        }
        // Deleting asks for confirmation, and the positive button below confirms it.
        calendar.requireView().findViewById(R.id.ivDeleteMultiple).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only the workouts go; the task stays because this client may not edit tasks, and the
        // snackbar reports the partial refusal.
        await("the workouts deleted", () -> titles(days).equals(List.of("Stretch")));
        assertEquals("Permission to edit some or all event types not granted.", snackbar(calendar));
        // The deleted workout's details no longer load with success "1", while the task's still
        // do.
        assertNotEquals("1", EventRepository.getInstance().getWorkoutDetails(arms.getEvent_id(), trainer).blockingGet().getSuccess());
        assertEquals("1", EventRepository.getInstance().getTaskDetails(stretch, trainer).blockingGet().getSuccess());
    }

    @Test
    public void aMoveThatIsNotSavedPutsTheEventBack() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        Workout squats = TestSession.workout(trainer, "Squats", "2031-04-02");
        Workout rows = TestSession.workout(trainer, "Rows", "2031-04-04");
        EventCalendarFragment calendar = open();
        RecyclerView days = calendar.requireView().findViewById(R.id.recycler);
        await("the days", () -> titles(days).containsAll(List.of("Squats", "Rows")));

        // Squats is deleted elsewhere, so its move onto the day of Rows is refused.
        EventRepository.getInstance().deleteEventBatches(trainer, new ArrayList<>(List.of(squats.getEvent_id())),
                new ArrayList<>(), new ArrayList<>()).blockingGet();
        UserEvent dragged = drag(days, "Squats", "Rows");
        // Both the event object's date and its place in the list are restored, ahead of Rows
        // again.
        await("put back", () -> "2031-04-02".equals(dragged.getDate()) && titles(days).indexOf("Squats") < titles(days).indexOf("Rows"));
        // Squats is already deleted, so only Rows is left to remove.
        EventRepository.getInstance().deleteEventBatches(trainer, new ArrayList<>(List.of(rows.getEvent_id())),
                new ArrayList<>(), new ArrayList<>()).blockingGet();
    }

    @Test
    public void addingOnTheFreePlanIsRefusedWithTheUpgradeOffer() {
        // No paid flag is set, so the account stays on the free plan.
        EventCalendarFragment calendar = open();
        calendar.requireView().findViewById(R.id.fab).performClick();
        AlertDialog types = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Confirms the type dialog with its default choice.
        types.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        String message = "Your account is on the free plan, which does not include this. Please upgrade your plan to add more.";
        // Waits for a dialog other than the type dialog that shows the refusal text exactly once.
        await("the refusal", () -> ShadowAlertDialog.getLatestDialog() != types
                && find(ShadowAlertDialog.getLatestDialog().getWindow().getDecorView(), message).size() == 1);
        View refusal = ShadowAlertDialog.getLatestDialog().getWindow().getDecorView();
        // Pressing the upgrade text must start UpgradeActivity.
        find(refusal, app.getString(R.string.upgrade)).get(0).performClick();
        Intent next = shadowOf(calendar.requireActivity()).getNextStartedActivity();
        assertEquals(UpgradeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aPaidClientMarksNotMetReopensAndAddsOnlyWhatSheMayEdit() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        String walk = TestSession.task(trainer, "Walk", "2031-03-05").getEvent_id();
        NetworkService.Factory.create("account").sendSettingsField(trainer.getDataNoArray().getEmail(),
                trainer.getDataNoArray().getAccessToken(), "1", "task_edit", "0", "", "android").blockingFirst();
        // The paid flag is on for this test only; finally turns it off so other tests still see
        // the free plan.
        Plans.setPaid("trainer@fitsw.test", true);
        try {
            EventCalendarFragment calendar = open();
            RecyclerView days = calendar.requireView().findViewById(R.id.recycler);
            await("the task", () -> titles(days).contains("Walk"));
            // Each step is the swipe action, the completion value the task must then hold, and its
            // snackbar: not met saves 2 and reopen saves 0.
            for (Object[] step : new Object[][]{{R.id.slide_notmet, 2, R.string.notmet_task}, {R.id.slide_open, 0, R.string.reopen_task}}) {
                row(days, "Walk").findViewById((Integer) step[0]).performClick();
                // the clock moves on, as on a device, so the last step's snackbar can leave and the next one show
                await("the status saved", () -> {
                    aFramePasses();
                    return step[1].equals(EventRepository.getInstance().getTaskDetails(walk, trainer).blockingGet().getData().getComplete())
                            && app.getString((Integer) step[2]).equals(snackbar(calendar));
                });
                // The action just used is hidden on the row afterwards, so not met disappears once
                // the task is not met.
                await("that action hidden on the row", () -> !row(days, "Walk").findViewById((Integer) step[0]).isShown());
            }

            // Type index 1 is refused with the permission snackbar, because task editing is off
            // for this client.
            add(calendar, 1);
            await("the task refused", () -> app.getString(R.string.must_have_permission_message).equals(snackbar(calendar)));
            // Index 0 is a workout, which she may edit, so the add screen opens.
            add(calendar, 0);
            Intent[] next = new Intent[1];
            // getNextStartedActivity consumes the intent, so the poll keeps it in the array for
            // the assertion.
            await("the workout's add screen", () -> (next[0] = shadowOf(calendar.requireActivity()).getNextStartedActivity()) != null);
            assertEquals(AddEditWorkoutActivity.class.getName(), next[0].getComponent().getClassName());
        } finally {
            Plans.setPaid("trainer@fitsw.test", false);
        }
    }

    @Test
    public void fromAChosenDateTheNextPageLoadsAtTheBottom() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        // Twenty-six tasks on consecutive days, one more than the page size of 25, plus one more
        // on the day before.
        for (int day = 1; day <= 26; day++) {
            TestSession.task(trainer, "Day " + day, String.format("2032-01-%02d", day));
        }
        TestSession.task(trainer, "Before", "2031-12-31");
        EventCalendarFragment calendar = open();
        // Month 0 is January, as in a date picker callback.
        calendar.onDateSet(null, 2032, 0, 1);
        RecyclerView days = calendar.requireView().findViewById(R.id.recycler);
        // the calendar's own first load, from today (with Before), may reply after the chosen date's: it must not replace it
        await("the first page, with no load left in flight", () -> days.getAdapter() != null && days.getAdapter().getItemCount() == 25
                && titles(days).get(0).equals("Day 1") && loading(calendar) == 0);

        // A real 1080 by 1920 viewport gives the scroll somewhere to move.
        days.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        days.layout(0, 0, 1080, 1920);
        // Scrolls far past the end to reach the bottom, which loads the next page.
        days.scrollBy(0, 100000);
        // The second page adds only Day 26, bringing the count to 26; Before is earlier than the
        // chosen date and never appears.
        await("the next page", () -> days.getAdapter().getItemCount() == 26 && titles(days).contains("Day 26"));
    }

    /** The add button, the type at that index in its dialog, then Add. */
    private static void add(EventCalendarFragment calendar, int type) {
        calendar.requireView().findViewById(R.id.fab).performClick();
        AlertDialog types = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Picks the type by its list position, as a tap would.
        types.getListView().performItemClick(null, type, type);
        types.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Alice logs in through the login form and opens the calendar from the drawer. */
    private EventCalendarFragment open() {
        HomeScreenActivity home = TestSession.logIn("alice@fitsw.test", "alice123");
        // The drawer is used only once the dashboard is in place.
        await("her dashboard", () -> current(home) instanceof DashboardFragment);
        home.triggerDrawerSelection(HomeScreenDrawerManager.EVENT_CALENDAR);
        await("the calendar", () -> current(home) instanceof EventCalendarFragment);
        return (EventCalendarFragment) current(home);
    }

    private static Fragment current(HomeScreenActivity home) {
        // The fragment now in the content container, or null before any is added.
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
    }

    private static int loading(Fragment calendar) {
        // Reads the fragment's own view model, whose value counts loads in flight; 0 means none
        // are pending.
        return new ViewModelProvider(calendar).get(EventCalendarViewModel.class).getLoadingData().getValue();
    }

    private static Workout saved(User trainer, Workout workout) {
        // A fresh copy read from the server, not the object the calendar holds.
        return EventRepository.getInstance().getWorkoutDetails(workout.getEvent_id(), trainer).blockingGet().getData();
    }

    private static void aFramePasses() {
        // Advances the main looper's clock 50 ms and runs everything due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static String snackbar(Fragment fragment) {
        TextView text = fragment.requireActivity().findViewById(com.google.android.material.R.id.snackbar_text);
        // Null when no snackbar is on screen.
        return text == null ? null : text.getText().toString();
    }

    /** The event rows of every day, laid out as on a tall screen once a frame has passed (the type spinner reports its choice on layout). */
    private static List<View> rows(RecyclerView days) {
        aFramePasses();
        // Letting the height grow to 20000 lays out every day rather than one screenful, so each
        // day's inner list is a child.
        days.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        days.layout(0, 0, 1080, days.getMeasuredHeight());
        List<View> rows = new ArrayList<>();
        // Rows are collected day by day and, within a day, in event order.
        for (int d = 0; d < days.getChildCount(); d++) {
            RecyclerView events = days.getChildAt(d).findViewById(R.id.eventRecycler);
            for (int e = 0; e < events.getChildCount(); e++) {
                rows.add(events.getChildAt(e));
            }
        }
        return rows;
    }

    public static List<String> titles(RecyclerView days) {
        List<String> titles = new ArrayList<>();
        rows(days).forEach(row -> titles.add(((TextView) row.findViewById(R.id.tvEventTitle)).getText().toString()));
        return titles;
    }

    public static View row(RecyclerView days, String title) {
        for (View row : rows(days)) {
            if (title.contentEquals(((TextView) row.findViewById(R.id.tvEventTitle)).getText())) {
                return row;
            }
        }
        // Fails the test rather than returning null when no row has the title.
        throw new AssertionError("no event " + title);
    }

    /** Drags the event titled title onto the day of the event titled onto, as the drag helper does; returns the dragged event. */
    private static UserEvent drag(RecyclerView days, String title, String onto) {
        // The adapter's view holder carries the UserEvent that becomes the drag's local state.
        UserEvent dragged = ((EventCalendarEventsAdapter.ViewHolder) holderOf(row(days, title))).getEvent();
        // The row's parent is the day's inner list, and its parent is the day item, whose
        // contentCL view takes drops.
        View day = ((View) row(days, onto).getParent().getParent()).findViewById(R.id.contentCL);
        // Sends started and then drop, as the platform does; the target reads the event from the
        // local state.
        for (int action : new int[]{DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP}) {
            day.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setLocalState(dragged).build());
        }
        return dragged;
    }

    private static RecyclerView.ViewHolder holderOf(View row) {
        // Uses the row's own inner RecyclerView, since the row is not a child of the outer days
        // list.
        return ((RecyclerView) row.getParent()).getChildViewHolder(row);
    }

    /**
     * Depth-first search collecting every TextView under view whose text equals text exactly; an
     * empty list means none was found.
     */
    static List<View> find(View view, String text) {
        List<View> found = new ArrayList<>();
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) view).getChildAt(i), text));
            }
        }
        return found;
    }
}
