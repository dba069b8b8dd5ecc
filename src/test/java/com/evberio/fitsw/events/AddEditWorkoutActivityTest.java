/*
 * Exercises the workout add and edit screens against the server through four flows. The first
 * builds a workout from its header row: it is refused without a name, created once named, dated,
 * given two exercises through the exercise picker and each exercise's dialog, loses one to a
 * swipe, and is published for a second client with a weekly repeat, notes and a tag. The other
 * three create a workout through TestSession and EventRepository, then open the edit screen to
 * group and split supersets, drag an exercise onto another, or replace an exercise with a
 * different one. The adapter holds a header at position 0, one row per exercise or superset, and a
 * footer last, which the row counts rely on. Every outcome is read back from the server, and
 * reopening builds a fresh screen from the saved copy.
 */
package com.evberio.fitsw.events;

import static com.evberio.fitsw.TestSession.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.events.workout.AddEditWorkoutActivity;
import com.evberio.fitsw.activity.workout.ExerciseListActivity;
import com.evberio.fitsw.fragment.events.EditExerciseDialog;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.exercise.ExercisesList;
import com.evberio.fitsw.model.revamped.Exercise;
import com.evberio.fitsw.model.revamped.ExerciseGroup;
import com.evberio.fitsw.model.revamped.Workout;
import com.evberio.fitsw.network.repository.EventRepository;
import com.evberio.fitsw.viewmodel.events.workout.AddEditWorkoutViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** J46 and J49: a workout is made on its add screen (no exercise before a name), gets two exercises with their sets, loses one by a swipe, and is published for an extra client with a weekly repeat, notes and a tag, kept on reopening; checked exercises become supersets, each split again by its red cross; a dragged exercise keeps its new place; a replaced cardio exercise takes the picked exercise's type and defaults, also on reopening. */
@RunWith(RobolectricTestRunner.class)
public class AddEditWorkoutActivityTest {

    /**
     * Application context used to build the intents and to read string resources.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aNamedWorkoutGetsExercisesAndIsPublishedForAnotherClient() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        // As the workout list's add button starts it, once the plan check has let it through.
        Intent intent = new Intent(app, AddEditWorkoutActivity.class).putExtra("user", trainer).putExtra("addOrEdit", "add")
                .putExtra("client_id", String.valueOf(TestSession.ALICE)).putExtra("client_name", "Alice Client");
        // setup runs the activity through create, start and resume, so the list and its header are
        // ready.
        AddEditWorkoutActivity edit = Robolectric.buildActivity(AddEditWorkoutActivity.class, intent).setup().get();
        RecyclerView items = edit.findViewById(R.id.recyclerItems);
        AddEditWorkoutViewModel viewModel = new ViewModelProvider(edit).get(AddEditWorkoutViewModel.class);

        row(items, 0).findViewById(R.id.btnAddItem).performClick();
        // Without a name the add button only shows a snackbar with this text.
        await("the refusal", () -> app.getString(R.string.please_enter_workout_name_first).equals(snackbar(edit)));

        EditText name = row(items, 0).findViewById(R.id.etEventName);
        name.requestFocus();
        name.setText("Push day");
        name.clearFocus();
        await("the workout created", () -> viewModel.getEvent().getValue().getEvent_id() != null);
        String id = viewModel.getEvent().getValue().getEvent_id();
        // Months are zero-based in the date callback, so month 8 saves as September, checked later
        // as "2034-09-14".
        edit.onDateSet(null, 2034, 8, 14);

        // Each pick holds an exercise id and the number of sets to give it.
        for (String[] pick : new String[][]{{"101", "3"}, {"102", "4"}}) {
            row(items, 0).findViewById(R.id.btnAddItem).performClick();
            // The add button starts ExerciseListActivity for a result; Robolectric records the
            // intent instead of opening the screen.
            ShadowActivity.IntentForResult picker = shadowOf(edit).getNextStartedActivityForResult();
            assertEquals(ExerciseListActivity.class.getName(), picker.intent.getComponent().getClassName());
            // The picker's answer is an ExerciseDetail with only its id set, delivered back to the
            // screen as a RESULT_OK result.
            ExercisesList.ExerciseDetail chosen = new ExercisesList.ExerciseDetail();
            chosen.setExerciseID(pick[0]);
            shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("exercise_detail", chosen));
            // The exercise's dialog has to be both the latest dialog and showing before its fields
            // are filled.
            await("the exercise's dialog", () -> ShadowDialog.getLatestDialog() instanceof EditExerciseDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_sets)).setText(pick[1]);
            ShadowDialog.getLatestDialog().findViewById(R.id.done_item).performClick();
            // sets gathers every saved exercise's sets, so the wait passes once one of them has
            // this value.
            await("the sets saved", () -> sets(saved(trainer, id)).contains(Integer.valueOf(pick[1])));
        }
        assertEquals("2034-09-14", saved(trainer, id).getDate());
        // Four rows mean the header, two exercises and the footer.
        await("both exercises shown", () -> items.getAdapter().getItemCount() == 4);

        // Calls the swipe handler directly with the first exercise's row, at position 1; a
        // confirmation dialog follows.
        edit.onExerciseSwiped(items.getChildViewHolder(row(items, 1)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Only the second exercise, with 4 sets, remains on the server.
        await("the first exercise deleted", () -> sets(saved(trainer, id)).equals(List.of(4)));

        // The footer's publish button opens the options dialog; its additional clients button
        // lists the trainer's other clients.
        row(items, items.getAdapter().getItemCount() - 1).findViewById(R.id.btnPublish).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAdditionalClients).performClick();
        // A one-element array lets the lambda store the ListView it finds, since a lambda cannot
        // assign a local variable.
        ListView[] clients = new ListView[1];
        // Waits until the list exists and holds exactly one other client, which is then checked.
        await("the other clients", () -> (clients[0] = edit.findViewById(R.id.listClients)) != null
                && clients[0].getAdapter() != null && clients[0].getAdapter().getCount() == 1);
        clients[0].setItemChecked(0, true);
        edit.findViewById(R.id.btnDoneClients).performClick();
        TestSession.settle();
        // The dialog lists the chosen clients under a label and a colon, e.g. the label, ":", a
        // newline, then "Bob Client".
        assertEquals(app.getString(R.string.apply_event_additional_clients) + ":\nBob Client",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvAdditionalClients)).getText().toString());
        // Spinner position 2 with a count of 3 is the weekly repeat, checked below as three more
        // weekly copies.
        Dialog options = ShadowDialog.getLatestDialog();
        ((Spinner) options.findViewById(R.id.spinnerRepeat)).setSelection(2);
        ((EditText) options.findViewById(R.id.etRepeatCount)).setText("3");
        ((EditText) options.findViewById(R.id.etOptionsNotes)).setText("Warm up first");
        ((EditText) options.findViewById(R.id.etTag)).setText("Strength");
        options.findViewById(R.id.btnUpdateOptions).performClick();
        await("the screen closed", edit::isFinishing);
        assertEquals(Integer.valueOf(1), saved(trainer, id).getPublished());
        // The event on its own date is read from the range listing for the id "4".
        assertEquals("Push day", EventRepository.getInstance().getEventsInRange(trainer, "2034-09-14", "2034-09-14", "4", 0, 25)
                .blockingGet().getData().get(0).getEvents().get(0).getNote());
        // The three following weeks each hold a copy for Alice named like the original.
        for (String week : new String[]{"2034-09-21", "2034-09-28", "2034-10-05"}) {
            assertEquals("Push day", EventRepository.getInstance().getEventsInRange(trainer, week, week, String.valueOf(TestSession.ALICE), 0, 25)
                    .blockingGet().getData().get(0).getEvents().get(0).getNote());
        }
        // The tag typed into etTag comes back as the event's description in the raw
        // getEventDetails reply.
        assertEquals("Strength", TestSession.call(trainer, "/api/events/api.php", "action", "getEventDetails", "event_id", id)
                .getAsJsonObject("data").get("description").getAsString());
        // Reopening from the saved copy shows the options notes in the header's note field.
        EditText notes = row(edit(trainer, id).findViewById(R.id.recyclerItems), 0).findViewById(R.id.etEventNote);
        assertEquals("Warm up first", notes.getText().toString());
    }

    @Test
    public void checkedExercisesBecomeSupersetsThatSplitOneByOne() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        Workout workout = TestSession.workout(trainer, "Circuit", "2034-09-15");
        // Four exercises, each one its own group, so the adapter starts with six rows.
        for (String exercise : new String[]{"101", "102", "101", "102"}) {
            EventRepository.getInstance().addExercise(trainer, Integer.valueOf(workout.getEvent_id()), exercise, null).blockingGet();
        }
        RecyclerView items = edit(trainer, workout.getEvent_id()).findViewById(R.id.recyclerItems);

        // Each superset collapses two rows into one, so the count drops from 6 to 5 and then to 4,
        // i.e. 6 - pair[0]. After the first pair the next two exercises sit at positions 2 and 3.
        for (int[] pair : new int[][]{{1, 2}, {2, 3}}) {
            row(items, 0).findViewById(R.id.btnSuperset).performClick();
            for (int position : pair) {
                ((CompoundButton) row(items, position).findViewById(R.id.checkAddSuperset)).setChecked(true);
            }
            row(items, 0).findViewById(R.id.btnSupersetDone).performClick();
            await("a superset of the checked two", () -> items.getAdapter().getItemCount() == 6 - pair[0]);
        }
        // Every saved group must now be a superset of exactly two exercises.
        for (ExerciseGroup group : saved(trainer, workout.getEvent_id()).getRoutine()) {
            assertEquals(2, group.getExercise_ids().size());
            assertEquals(ExerciseGroup.TypeEnum.SUPERSET, group.getTypeEnum());
        }

        // Each red cross splits its own superset back into single exercises, here and in the stand-in.
        String second = saved(trainer, workout.getEvent_id()).getRoutine().get(1).getExercise_ids().get(0).getId();
        // The superset mode is switched on before the red crosses are pressed.
        row(items, 0).findViewById(R.id.btnSuperset).performClick();
        row(items, 1).findViewById(R.id.btnRemoveSuperset).performClick();
        await("the first superset split", () -> items.getAdapter().getItemCount() == 5);
        // After the first split the routine holds two single groups and then the second superset,
        // so that superset is at index 2.
        List<ExerciseGroup> routine = saved(trainer, workout.getEvent_id()).getRoutine();
        assertEquals(ExerciseGroup.TypeEnum.SUPERSET, routine.get(2).getTypeEnum());
        assertEquals(second, routine.get(2).getExercise_ids().get(0).getId());
        // With rows header, two singles, the superset and the footer, the remaining superset is at
        // position 3; splitting it brings back six rows.
        row(items, 3).findViewById(R.id.btnRemoveSuperset).performClick();
        await("the second superset split", () -> items.getAdapter().getItemCount() == 6);
        assertEquals(4, saved(trainer, workout.getEvent_id()).getRoutine().size());
    }

    @Test
    public void aDraggedExerciseKeepsItsNewPlaceOnReopening() throws Exception {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        Workout workout = TestSession.workout(trainer, "Order", "2034-09-16");
        for (String exercise : new String[]{"101", "102"}) {
            EventRepository.getInstance().addExercise(trainer, Integer.valueOf(workout.getEvent_id()), exercise, null).blockingGet();
        }
        RecyclerView items = edit(trainer, workout.getEvent_id()).findViewById(R.id.recyclerItems);
        // The list's drag helper, as a long press and a drag of the first exercise onto the second drive it.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        // mCallback is a private field of ItemTouchHelper, so reflection has to open it. The
        // helper is read as the list's first item decoration, and onMove moves the exercise at
        // position 1 onto the one at position 2.
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(items.getItemDecorationAt(0)))
                .onMove(items, items.getChildViewHolder(row(items, 1)), items.getChildViewHolder(row(items, 2)));

        // The exercise in the second group is read after the move; the wait then expects it as the
        // first group's exercise.
        String first = saved(trainer, workout.getEvent_id()).getRoutine().get(1).getExercise_ids().get(0).getId();
        await("the new order saved", () -> first.equals(saved(trainer, workout.getEvent_id()).getRoutine().get(0).getExercise_ids().get(0).getId()));
        RecyclerView reopened = edit(trainer, workout.getEvent_id()).findViewById(R.id.recyclerItems);
        assertEquals(1, EventCalendarFragmentTest.find(row(reopened, 1), "Push-up").size());
    }

    @Test
    public void aReplacedCardioTakesThePickedExercisesTypeAndDefaults() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        Workout workout = TestSession.workout(trainer, "Swap", "2034-09-18");
        EventRepository events = EventRepository.getInstance();
        // The first exercise's instance id is kept: a replacement keeps that id while the exercise
        // behind it changes.
        String run = events.addExercise(trainer, Integer.valueOf(workout.getEvent_id()), "103", null).blockingGet().getData().getExercise_id();
        events.addExercise(trainer, Integer.valueOf(workout.getEvent_id()), "101", null).blockingGet();
        // A distance is saved for that exercise so the checks below can see it cleared.
        events.assignExerciseValues(trainer, run, workout.getEvent_id(), Map.of("distance", "3")).blockingGet();
        AddEditWorkoutActivity edit = edit(trainer, workout.getEvent_id());
        RecyclerView items = edit.findViewById(R.id.recyclerItems);

        // Tapping the first exercise row opens its dialog; tapping the name there starts the
        // exercise picker.
        row(items, 1).findViewById(R.id.exerciseCL).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_name_item).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(ExerciseListActivity.class.getName(), picker.intent.getComponent().getClassName());
        ExercisesList.ExerciseDetail chosen = new ExercisesList.ExerciseDetail();
        chosen.setExerciseID("102");
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("exercise_detail", chosen));

        // Done once the saved workout has no cardio entries left.
        await("the exercise replaced", () -> saved(trainer, workout.getEvent_id()).getCardioMap().isEmpty());
        Exercise pushUp = saved(trainer, workout.getEvent_id()).getExerciseMap().get(run);
        // The same instance id now points at exercise 102, with the plain "exercise" type and an
        // empty distance.
        assertEquals(Integer.valueOf(102), pushUp.getExercise_db_id());
        assertEquals("exercise", pushUp.getType());
        assertEquals("", pushUp.getDistance());
        RecyclerView reopened = edit(trainer, workout.getEvent_id()).findViewById(R.id.recyclerItems);
        assertEquals(1, EventCalendarFragmentTest.find(row(reopened, 1), "Push-up").size());
    }

    /**
     * Each call builds a new edit screen from the server's current copy, passed as the "event"
     * extra, so it shows only what was saved.
     */
    private AddEditWorkoutActivity edit(User trainer, String id) {
        Intent intent = new Intent(app, AddEditWorkoutActivity.class).putExtra("user", trainer).putExtra("addOrEdit", "edit")
                .putExtra("event", saved(trainer, id))
                .putExtra("client_id", String.valueOf(TestSession.ALICE)).putExtra("client_name", "Alice Client");
        return Robolectric.buildActivity(AddEditWorkoutActivity.class, intent).setup().get();
    }

    private static Workout saved(User trainer, String id) {
        return EventRepository.getInstance().getWorkoutDetails(id, trainer).blockingGet().getData();
    }

    /**
     * Follows the exercise map's iteration order, so callers compare with contains or with a
     * single-item list.
     */
    private static List<Integer> sets(Workout workout) {
        List<Integer> sets = new ArrayList<>();
        for (Exercise exercise : workout.getExerciseMap().values()) {
            sets.add(exercise.getSets());
        }
        return sets;
    }

    /** The row at an adapter position, laid out as on a tall screen. */
    public static View row(RecyclerView items, int position) {
        // The width is exact, and the height is at most 20000 so the list can size to its content.
        // A position that is not laid out has no view holder, and reading itemView from it then
        // throws.
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        items.layout(0, 0, 1080, items.getMeasuredHeight());
        return items.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Looks up the Material snackbar's text view in the activity; null while no snackbar is shown.
     */
    static String snackbar(Activity activity) {
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}
