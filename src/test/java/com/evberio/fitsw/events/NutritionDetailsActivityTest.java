/*
 * Creates a nutrition for the first fixture client, makes it simplified, opens its details and
 * logs servings through the first portion row's icons. Each result is checked by reading the
 * completed servings of the nutrition's first food from the backend. The protein helper lays out
 * the food list and returns the first row only once it exists and is labeled Protein, which lets
 * await poll on it.
 */
package com.evberio.fitsw.events;

import static com.evberio.fitsw.TestSession.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.TestSession;
import com.evberio.fitsw.activity.events.nutrition.NutritionDetailsActivity;
import com.evberio.fitsw.model.ClientOpenCompleteDashboard;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.Nutrition;
import com.evberio.fitsw.network.repository.EventRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J60: on a simplified nutrition's details, servings are logged from the portion icons (added up), and reset. */
@RunWith(RobolectricTestRunner.class)
public class NutritionDetailsActivityTest {

    @Test
    public void servingsAddUpAndReset() {
        User trainer = TestSession.login("trainer@fitsw.test", "trainer123");
        EventRepository events = EventRepository.getInstance();
        // Only the name, date and client are set; the remaining fields are left empty.
        Nutrition nutrition = events.createNutrition(trainer, "Portions", "2034-10-05", "", "", "", TestSession.ALICE, "").blockingGet().getData();
        // The nutrition is made simplified before the screen opens, so the details show the
        // portion rows.
        events.makeNutritionSimplified(trainer, nutrition.getEvent_id(), 1).blockingGet();
        ClientOpenCompleteDashboard.OpenCompleteDetails row = new ClientOpenCompleteDashboard.OpenCompleteDetails();
        // The row carries the nutrition's id in diet_id for the nutrition details screen.
        row.setDiet_id(nutrition.getEvent_id());
        row.setNote("Portions");
        row.setShortDate("2034-10-05");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NutritionDetailsActivity.class).putExtra("event", row)
                .putExtra("user", trainer).putExtra("clientId", String.valueOf(TestSession.ALICE)).putExtra("clientName", "Alice Client");
        NutritionDetailsActivity details = Robolectric.buildActivity(NutritionDetailsActivity.class, intent).setup().get();
        RecyclerView foods = details.findViewById(R.id.recyclerSimplifiedFood);
        await("the portions", () -> protein(foods) != null);

        // Each pass opens the first portion icon's dialog and presses one button: a half serving
        // then a full one should add up to 0.5 + 1 = 1.5.
        for (int button : new int[]{R.id.btnHalf, R.id.btnFull}) {
            ((ViewGroup) protein(foods).findViewById(R.id.foodFlexBox)).getChildAt(0).performClick();
            ShadowDialog.getLatestDialog().findViewById(button).performClick();
        }
        await("1.5 servings saved", () -> Double.valueOf(1.5).equals(completed(trainer, nutrition)));

        // Reset on the same row should bring the stored servings back to 0.
        protein(foods).findViewById(R.id.btnReset).performClick();
        await("the servings reset", () -> Double.valueOf(0).equals(completed(trainer, nutrition)));
    }

    /**
     * Reads the entry of the first food id from the food map, the food behind the first portion
     * row.
     */
    private static Double completed(User trainer, Nutrition nutrition) {
        Nutrition saved = EventRepository.getInstance().getNutritionDetails(nutrition.getEvent_id(), trainer).blockingGet().getData();
        return saved.getFoodMap().get(saved.getFood_ids().get(0)).getCompleted();
    }

    /** The first portion row (protein), once laid out. */
    private static View protein(RecyclerView foods) {
        // Laying the list out creates its rows; 1080 wide exactly and up to 20000 tall.
        foods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        foods.layout(0, 0, 1080, foods.getMeasuredHeight());
        View row = foods.getChildCount() == 0 ? null : foods.getChildAt(0);
        return row != null && "Protein".contentEquals(((TextView) row.findViewById(R.id.tvFoodName)).getText()) ? row : null;
    }
}
