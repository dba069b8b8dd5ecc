package com.evberio.fitsw.exlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.food.AddFoodActivity;
import com.evberio.fitsw.fragment.diet.DietFoodFragment;
import com.evberio.fitsw.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J61: the food library from the drawer — search it, add a food, then open it to edit it and to delete it. */
@RunWith(RobolectricTestRunner.class)
public class FoodLibraryTest {

    @Test
    public void trainerSearchesAddsAndDeletesAFood() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.AppTheme);
        host.setup();
        User trainer = Library.login(host.get(), "trainer@fitsw.test", "trainer123");
        DietFoodFragment fragment = DietFoodFragment.newInstance(trainer);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View view = fragment.requireView();
        RecyclerView list = view.findViewById(R.id.list_exercise_add);
        Library.await("the foods", () -> Library.rows(list) >= 2);
        EditText search = view.findViewById(R.id.search_food);
        search.setText("oat");
        assertEquals(1, Library.rows(list));
        assertNotNull(Library.row(list, R.id.name_food_detail, "Oatmeal"));
        search.setText("");

        view.findViewById(R.id.add_Food_Fab).performClick();
        Intent add = shadowOf(host.get()).getNextStartedActivity();
        AddFoodActivity adding = Robolectric.buildActivity(AddFoodActivity.class, add).setup().get();
        ((EditText) adding.findViewById(R.id.et_food_name_add)).setText("Lentil soup");
        ((EditText) adding.findViewById(R.id.et_calories_add)).setText("180");
        adding.findViewById(R.id.tick_food).performClick();
        Library.await("the new food", adding::isFinishing);

        host.pause().resume();
        Library.await("the list with the new food", () -> Library.row(list, R.id.name_food_detail, "Lentil soup") != null);
        Library.row(list, R.id.name_food_detail, "Lentil soup").performClick();
        AddFoodActivity editing = Robolectric.buildActivity(AddFoodActivity.class, shadowOf(host.get()).getNextStartedActivity()).setup().get();
        EditText calories = editing.findViewById(R.id.et_calories_add);
        assertEquals("180", calories.getText().toString());
        calories.setText("210");
        editing.findViewById(R.id.tick_food).performClick();
        Library.await("the edit", editing::isFinishing);

        host.pause().resume();
        Library.await("the edited food", () -> Library.row(list, R.id.tv_calories, "210") != null);
        Library.row(list, R.id.name_food_detail, "Lentil soup").performClick();
        AddFoodActivity deleting = Robolectric.buildActivity(AddFoodActivity.class, shadowOf(host.get()).getNextStartedActivity()).setup().get();
        deleting.findViewById(R.id.food_delete).performClick();
        Library.await("the delete", deleting::isFinishing);

        host.pause().resume();
        Library.await("the list without the food", () -> Library.row(list, R.id.name_food_detail, "Oatmeal") != null
                && Library.row(list, R.id.name_food_detail, "Lentil soup") == null);
        assertNull(Library.row(list, R.id.name_food_detail, "Lentil soup"));
    }
}
