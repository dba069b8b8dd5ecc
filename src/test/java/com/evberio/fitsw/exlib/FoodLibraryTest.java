/*
 * Drives the food library page opened from the drawer. One test searches it, then adds, edits and
 * deletes a food through AddFoodActivity. Each form is built from the intent that the home
 * activity recorded as started. The other test imports the pre-created foods. After each save or
 * delete, the home activity is paused and resumed so the page reads its list again, and the test
 * waits for the change to appear.
 */
package com.evberio.fitsw.exlib;

import static com.evberio.fitsw.TestSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.base.HomeScreenActivity;
import com.evberio.fitsw.activity.food.AddFoodActivity;
import com.evberio.fitsw.fragment.diet.DietFoodFragment;
import com.evberio.fitsw.utils.HomeScreenDrawerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J61: the food library from the drawer — search it, add a food, then open it to edit it and to delete it; import the pre-created foods. */
@RunWith(RobolectricTestRunner.class)
public class FoodLibraryTest {

    @Test
    public void trainerSearchesAddsEditsAndDeletesAFood() {
        ActivityController<HomeScreenActivity> home = Library.home("trainer@fitsw.test", "trainer123",
                HomeScreenDrawerManager.FOOD_LIST, DietFoodFragment.class);
        View view = Library.page(home).requireView();
        RecyclerView list = view.findViewById(R.id.list_exercise_add);
        // At least two foods must load before searching; "oat" then matches Oatmeal alone.
        await("the foods", () -> Library.rows(list) >= 2);
        EditText search = view.findViewById(R.id.search_food);
        search.setText("oat");
        assertEquals(1, Library.rows(list));
        assertNotNull(Library.row(list, R.id.name_food_detail, "Oatmeal"));
        // Clearing the search restores the full list before the new food's row is looked for.
        search.setText("");

        view.findViewById(R.id.add_Food_Fab).performClick();
        // The form opens from the intent the add button started; it starts empty, so the tick
        // creates a new food.
        AddFoodActivity adding = Robolectric.buildActivity(AddFoodActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup().get();
        ((EditText) adding.findViewById(R.id.et_food_name_add)).setText("Lentil soup");
        ((EditText) adding.findViewById(R.id.et_calories_add)).setText("180");
        adding.findViewById(R.id.tick_food).performClick();
        // The form finishes after the save completes, so isFinishing marks the new food as stored.
        await("the new food", adding::isFinishing);

        home.pause().resume();
        await("the list with the new food", () -> Library.row(list, R.id.name_food_detail, "Lentil soup") != null);
        // Tapping the food's row opens the same form prefilled; here it shows the saved 180
        // calories.
        Library.row(list, R.id.name_food_detail, "Lentil soup").performClick();
        AddFoodActivity editing = Robolectric.buildActivity(AddFoodActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup().get();
        EditText calories = editing.findViewById(R.id.et_calories_add);
        assertEquals("180", calories.getText().toString());
        calories.setText("210");
        editing.findViewById(R.id.tick_food).performClick();
        await("the edit", editing::isFinishing);

        home.pause().resume();
        // The edit is found by its calories text, 210, because the name did not change.
        await("the edited food", () -> Library.row(list, R.id.tv_calories, "210") != null);
        Library.row(list, R.id.name_food_detail, "Lentil soup").performClick();
        AddFoodActivity deleting = Robolectric.buildActivity(AddFoodActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup().get();
        // The delete button sits on the prefilled form, which is reached again by tapping the row.
        deleting.findViewById(R.id.food_delete).performClick();
        await("the delete", deleting::isFinishing);

        home.pause().resume();
        // Requiring Oatmeal to be present shows that the list has reloaded, not merely emptied,
        // before Lentil soup's absence counts.
        await("the list without the food", () -> Library.row(list, R.id.name_food_detail, "Oatmeal") != null
                && Library.row(list, R.id.name_food_detail, "Lentil soup") == null);
    }

    @Test
    public void trainerImportsThePrecreatedFoods() {
        ActivityController<HomeScreenActivity> home = Library.home("trainer@fitsw.test", "trainer123",
                HomeScreenDrawerManager.FOOD_LIST, DietFoodFragment.class);
        View view = Library.page(home).requireView();
        RecyclerView list = view.findViewById(R.id.list_exercise_add);
        View precreated = view.findViewById(R.id.addPrecreatedFoods);
        await("the offer of a short library", () -> precreated.getVisibility() == View.VISIBLE);

        precreated.performClick();
        // the list is read again from the stand-in after the import
        await("the pre-created foods", () -> Library.row(list, R.id.name_food_detail, "Apple") != null);
        // Greek yogurt is checked with no wait of its own, so it must arrive in the same reload as
        // Apple.
        assertNotNull(Library.row(list, R.id.name_food_detail, "Greek yogurt"));
    }
}
