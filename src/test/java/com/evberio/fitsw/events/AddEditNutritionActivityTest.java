/*
 * Exercises the nutrition add and edit screens against the server. The first test builds a
 * nutrition from its header row: it is refused without a name, then created once a name is
 * entered, gets two foods through the search dialog and each food's edit dialog, is switched to
 * simplified and is saved as a draft. Two more tests create a nutrition with two foods directly
 * through EventRepository, then open the edit screen and either drag one food onto the other or
 * replace each food by the other. Every check reads the saved copy back with blocking repository
 * calls, and reopening builds a fresh screen from that copy. Row and dialog helpers from the
 * workout test are shared here.
 */
package com.evberio.fitsw.events;

import static com.evberio.fitsw.TestSession.await;
import static com.evberio.fitsw.events.AddEditWorkoutActivityTest.row;
import static com.evberio.fitsw.events.AddEditWorkoutActivityTest.snackbar;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.events.nutrition.AddEditNutritionActivity;
import com.evberio.fitsw.fragment.events.EditFoodDialog;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.Nutrition;
import com.evberio.fitsw.network.repository.EventRepository;
import com.evberio.fitsw.viewmodel.events.nutrition.AddEditNutritionViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** J47 and J49: a nutrition is made on its add screen (no food before a name), gets two foods picked from the list with their amounts, turns simplified, and is saved as a draft; a dragged food keeps its new place; a replaced food takes the picked one's place and unit; editing an amount keeps the unit. */
@RunWith(RobolectricTestRunner.class)
public class AddEditNutritionActivityTest {

    /**
     * Application context used to build the intents and to read string resources.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aNamedNutritionGetsTwoFoodsAndIsSavedAsADraft() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        // The add screen gets the trainer, the client's id as a String and the client's name;
        // "add" selects creation rather than editing.
        Intent intent = new Intent(app, AddEditNutritionActivity.class).putExtra("user", trainer).putExtra("addOrEdit", "add")
                .putExtra("client_id", String.valueOf(TestSession.ALICE)).putExtra("client_name", "Alice Client");
        AddEditNutritionActivity edit = Robolectric.buildActivity(AddEditNutritionActivity.class, intent).setup().get();
        RecyclerView items = edit.findViewById(R.id.recyclerItems);
        // With the activity as owner the provider returns the instance stored for that activity,
        // so the test can read the event the screen creates.
        AddEditNutritionViewModel viewModel = new ViewModelProvider(edit).get(AddEditNutritionViewModel.class);

        // Adapter position 0 is the header row, holding the name field and the item buttons.
        row(items, 0).findViewById(R.id.btnAddItem).performClick();
        // Without a name the add button only shows a snackbar; snackbar returns its text, or null
        // while none is shown.
        await("the refusal", () -> app.getString(R.string.please_enter_name_first).equals(snackbar(edit)));

        EditText name = row(items, 0).findViewById(R.id.etEventName);
        // Focus is given and then cleared around the edit, as a user leaving the field would, and
        // the wait below expects an event id to appear after it.
        name.requestFocus();
        name.setText("Breakfast");
        name.clearFocus();
        // The event id is null until the server has created the nutrition.
        await("the nutrition created", () -> viewModel.getEvent().getValue().getEvent_id() != null);
        String id = viewModel.getEvent().getValue().getEvent_id();

        // the amount and the notes are changed: each food keeps its unit, which the dialog shows
        for (String[] pick : new String[][]{{"oat", "Oatmeal", "2", "cup"}, {"chick", "Chicken breast", "1.5", "100 g"}}) {
            // Each pick holds the search text, the food's listed name, the amount to enter and the
            // unit the food must show, e.g. "chick", Chicken breast, 1.5 and "100 g".
            row(items, 0).findViewById(R.id.btnAddItem).performClick();
            // The add button now opens the food search dialog, taken as the latest dialog.
            Dialog list = ShadowDialog.getLatestDialog();
            RecyclerView foods = list.findViewById(R.id.list_exercise_add);
            ((EditText) list.findViewById(R.id.search_food)).setText(pick[0]);
            // The list fills after the search text changes, so the row is waited for rather than
            // looked up once.
            await("the food listed", () -> named(foods, pick[1]) != null);
            named(foods, pick[1]).performClick();
            await("the food's dialog", () -> ShadowDialog.getLatestDialog() instanceof EditFoodDialog);
            // The food dialog's et_reps field shows the food's unit; it must already match before
            // any amount is typed.
            assertEquals(pick[3], ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_reps)).getText().toString());
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_sets)).setText(pick[2]);
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_notes)).setText("With water");
            // et_sets holds the amount; done saves the food with the typed amount and notes.
            ShadowDialog.getLatestDialog().findViewById(R.id.done_item).performClick();
            // The amount is parsed as a Double to compare with the saved quantities, e.g. "1.5"
            // becomes 1.5.
            await("the amount saved", () -> amounts(saved(trainer, id)).contains(Double.valueOf(pick[2])));
            Nutrition nutrition = saved(trainer, id);
            List<String> added = nutrition.getFood_ids();
            // The food just added is last in food_ids; its saved unit and notes are checked
            // through the food map.
            assertEquals(pick[3], nutrition.getFoodMap().get(added.get(added.size() - 1)).getUnit());
            assertEquals("With water", nutrition.getFoodMap().get(added.get(added.size() - 1)).getNotes());
        }
        // amounts follows food_ids order, so this also checks that the foods stay in the order
        // they were added.
        assertEquals(List.of(2.0, 1.5), amounts(saved(trainer, id)));

        // On this screen the superset button switches the nutrition to simplified; comparing from
        // Integer.valueOf(1) keeps a null value from throwing.
        row(items, 0).findViewById(R.id.btnSuperset).performClick();
        await("simplified", () -> Integer.valueOf(1).equals(saved(trainer, id).getSimplified()));

        // The footer is the last adapter row; the wait lasts until it is bound with its draft
        // button.
        await("the footer", () -> row(items, items.getAdapter().getItemCount() - 1).findViewById(R.id.btnDraft) != null);
        row(items, items.getAdapter().getItemCount() - 1).findViewById(R.id.btnDraft).performClick();
        // The draft button opens an options dialog whose update button saves and closes the
        // screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnUpdateOptions).performClick();
        await("the screen closed", edit::isFinishing);
        // A published value of 0 marks the saved nutrition as a draft.
        assertEquals(Integer.valueOf(0), saved(trainer, id).getPublished());
    }

    @Test
    public void aDraggedFoodKeepsItsNewPlaceOnReopening() throws Exception {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        // Built directly through the repository, with no screen involved; blockingGet waits for
        // the server's reply.
        String id = EventRepository.getInstance().createNutrition(trainer, "Lunch", "2034-09-17", "", "", "", TestSession.ALICE, "")
                .blockingGet().getData().getEvent_id();
        for (String food : new String[]{"201", "202"}) {
            EventRepository.getInstance().addFood(trainer, id, food).blockingGet();
        }
        RecyclerView items = edit(trainer, id).findViewById(R.id.recyclerItems);
        // The list's drag helper, as a long press and a drag of the first food onto the second drive it.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        // mCallback is a private field of ItemTouchHelper, so reflection has to open it. The
        // helper is read as the list's first item decoration, and onMove moves the food at
        // position 2 onto the one at position 3; food rows start at position 2 on this screen.
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(items.getItemDecorationAt(0)))
                .onMove(items, items.getChildViewHolder(row(items, 2)), items.getChildViewHolder(row(items, 3)));

        // The second food's id is read after the move; the wait then expects that same id first in
        // the saved order.
        String second = saved(trainer, id).getFood_ids().get(1);
        await("the new order saved", () -> second.equals(saved(trainer, id).getFood_ids().get(0)));
        RecyclerView reopened = edit(trainer, id).findViewById(R.id.recyclerItems);
        // A fresh edit screen built from the saved copy must show Chicken breast once in the first
        // food row.
        assertEquals(1, EventCalendarFragmentTest.find(row(reopened, 2), "Chicken breast").size());
    }

    @Test
    public void aReplacedFoodTakesThePickedOnesPlaceOnReopening() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        String id = EventRepository.getInstance().createNutrition(trainer, "Dinner", "2034-09-19", "", "", "", TestSession.ALICE, "")
                .blockingGet().getData().getEvent_id();
        for (String food : new String[]{"201", "202"}) {
            EventRepository.getInstance().addFood(trainer, id, food).blockingGet();
        }
        // The first food's id is kept so its calories can be checked after both replacements.
        String oatmeal = saved(trainer, id).getFood_ids().get(0);
        RecyclerView items = edit(trainer, id).findViewById(R.id.recyclerItems);

        // each food is replaced by the other one and takes its unit
        String[][] replacements = {{"Chicken breast", "100 g"}, {"Oatmeal", "cup"}};
        for (int i = 0; i < replacements.length; i++) {
            // The food id stays the same through a replacement; only the food behind it changes.
            String food = saved(trainer, id).getFood_ids().get(i);
            String[] by = replacements[i];
            // Tapping a food row opens its edit dialog; tapping the name there opens the food list
            // to pick the replacement.
            row(items, 2 + i).findViewById(R.id.contentCL).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_name_item).performClick();
            RecyclerView foods = ShadowDialog.getLatestDialog().findViewById(R.id.list_exercise_add);
            await("the foods listed", () -> named(foods, by[0]) != null);
            named(foods, by[0]).performClick();

            // The replacement is done once the same food id carries the picked food's name on the
            // server.
            await("the food replaced", () -> by[0].equals(saved(trainer, id).getFoodMap().get(food).getName()));
            // After the pick the edit dialog shows again, with the new food's unit in et_reps.
            await("the reopened dialog shows the unit", () -> ShadowDialog.getLatestDialog() instanceof EditFoodDialog
                    && by[1].equals(((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_reps)).getText().toString()));
            assertEquals(by[1], saved(trainer, id).getFoodMap().get(food).getUnit());
        }
        // The first food's saved calories are compared with 165 after both replacements.
        assertEquals(Double.valueOf(165), saved(trainer, id).getFoodMap().get(oatmeal).getCalories());
        RecyclerView reopened = edit(trainer, id).findViewById(R.id.recyclerItems);
        assertEquals(1, EventCalendarFragmentTest.find(row(reopened, 2), "Chicken breast").size());
        assertEquals(1, EventCalendarFragmentTest.find(row(reopened, 3), "Oatmeal").size());
    }

    /**
     * Each call builds a new edit screen from the server's current copy, passed as the "event"
     * extra, so it shows only what was saved.
     */
    private AddEditNutritionActivity edit(User trainer, String id) {
        Intent intent = new Intent(app, AddEditNutritionActivity.class).putExtra("user", trainer).putExtra("addOrEdit", "edit")
                .putExtra("event", saved(trainer, id))
                .putExtra("client_id", String.valueOf(TestSession.ALICE)).putExtra("client_name", "Alice Client");
        return Robolectric.buildActivity(AddEditNutritionActivity.class, intent).setup().get();
    }

    private static Nutrition saved(User trainer, String id) {
        return EventRepository.getInstance().getNutritionDetails(id, trainer).blockingGet().getData();
    }

    /**
     * Quantities in food_ids order, each looked up in the food map by its id.
     */
    private static List<Double> amounts(Nutrition nutrition) {
        List<Double> amounts = new ArrayList<>();
        for (String food : nutrition.getFood_ids()) {
            amounts.add(nutrition.getFoodMap().get(food).getQuantity());
        }
        return amounts;
    }

    /** The food list's row showing the name, once laid out. */
    private static View named(RecyclerView foods, String name) {
        // The width is exact, and the height is at most 20000 so the list can size to its content;
        // layout then uses the measured height so every row that fits becomes a child.
        foods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        foods.layout(0, 0, 1080, foods.getMeasuredHeight());
        for (int i = 0; i < foods.getChildCount(); i++) {
            if (name.contentEquals(((TextView) foods.getChildAt(i).findViewById(R.id.name_food_detail)).getText())) {
                return foods.getChildAt(i);
            }
        }
        return null;
    }
}
