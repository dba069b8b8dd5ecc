/*
 * Lists a nutrition entry: row 0 shows total calories, carbs, fat and protein, and each following
 * row shows one food referenced by the entry's food_ids. Rows are BaseViewHolder subclasses, and
 * onBindViewHolder only calls bind(position) on them, so each holder reads the adapter's current
 * event itself. Replacing the event redraws every row.
 */
package com.evberio.fitsw.adapter.events;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.adapter.viewholder.BaseViewHolder;
import com.evberio.fitsw.databinding.AdapterNutritionFoodItemBinding;
import com.evberio.fitsw.databinding.AdapterNutritionTotalMacrosBinding;
import com.evberio.fitsw.model.revamped.Food;
import com.evberio.fitsw.model.revamped.Nutrition;
import com.evberio.fitsw.utils.DateHelper;
import com.evberio.fitsw.utils.Utils;

import java.text.ParseException;

public class NutritionDetailsFoodAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * View types: row 0 is the totals header, all other rows are foods.
     */
    public static final int TOTAL_MACRO_TYPE = 0;
    public static final int SINGLE_FOOD_TYPE = 1;

    private Nutrition event;

    /**
     * A null event becomes an empty Nutrition.
     */
    public NutritionDetailsFoodAdapter(Nutrition event) {
        this.event = event;
        if (this.event == null) {
            this.event = new Nutrition();
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        BaseViewHolder vhExercise = null;

        if (viewType == TOTAL_MACRO_TYPE) {
            AdapterNutritionTotalMacrosBinding mBinding = AdapterNutritionTotalMacrosBinding.inflate(inflater, parent, false);
            vhExercise = new TotalMacrosHolder(mBinding);
        } else {
            AdapterNutritionFoodItemBinding mBinding = AdapterNutritionFoodItemBinding.inflate(inflater, parent, false);
            vhExercise = new FoodViewHolder(mBinding);
        }
        return vhExercise;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.bind(position);
    }

    /**
     * One row per food id plus the header, so an entry with 3 food ids gives 4 rows.
     */
    @Override
    public int getItemCount() {
        //1 for the total macros header row
        return event.getFood_ids().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TOTAL_MACRO_TYPE;
        } else {
            return SINGLE_FOOD_TYPE;
        }
    }

    //replaces the shown nutrition with a new instance
    public void replaceNutrition(Nutrition nutrition) {
        // A null replacement is ignored and the current event stays shown.
        if (nutrition != null) {
            this.event = nutrition;
            notifyDataSetChanged();
        }
    }

    class TotalMacrosHolder extends BaseViewHolder {
        AdapterNutritionTotalMacrosBinding binding;

        public TotalMacrosHolder(AdapterNutritionTotalMacrosBinding dashTitleBinding) {
            super(dashTitleBinding.getRoot());
            binding = dashTitleBinding;
        }

        /**
         * Reads the totals on each bind, so it shows whatever event the adapter holds at that
         * moment. Each total is null-checked and cast to int, which drops the fraction: 1834.7
         * calories shows as 1834, and a null total shows 0.
         */
        public void bind(int position) {


            //totals are truncated to whole numbers
            int calories = (event.getTotal_calories() != null) ? (int) event.getTotal_calories().doubleValue() : 0;
            int carbs = (event.getTotal_carbs() != null) ? (int) event.getTotal_carbs().doubleValue() : 0;
            int fat = (event.getTotal_fat() != null) ? (int) event.getTotal_fat().doubleValue() : 0;
            int protein = (event.getTotal_protein() != null) ? (int) event.getTotal_protein().doubleValue() : 0;

            //set data
            binding.tvCalories.setText(Utils.stringValue(calories));
            binding.tvFat.setText(Utils.stringValue(fat));
            binding.tvCarbs.setText(Utils.stringValue(carbs));
            binding.tvProtein.setText(Utils.stringValue(protein));
        }

    }

    class FoodViewHolder extends BaseViewHolder {
        AdapterNutritionFoodItemBinding binding;
        Food food;
        String foodId;

        public FoodViewHolder(AdapterNutritionFoodItemBinding exerciseBinding) {
            super(exerciseBinding.getRoot());
            binding = exerciseBinding;
        }

        /**
         * Maps row position to a food id by subtracting the header row, so row 1 reads
         * food_ids[0], then looks the food up in the food map. When no food is found, nothing is
         * set and the row's views keep what they last showed.
         */
        public void bind(int position) {
            //  position-1 to compensate for the header row at top
            foodId = event.getFood_ids().get(position - 1);
            food = event.getFoodMap().get(foodId); //get the food by id that food_ids is pointing at

            if (food != null) {
                binding.tvFoodName.setText(food.getName());

                try {
                    // Shows the meal time in prettified form, or the raw meal_time string when it
                    // cannot be parsed.
                    binding.tvMealtime.setText(DateHelper.prettifyTime(food.getMeal_time()));
                } catch (ParseException e) {
                    //fall back to string version of time
                    binding.tvMealtime.setText(food.getMeal_time());
                }

                //doubles
                binding.tvQuantity.setText(Utils.stringValue(food.getQuantity()));
                binding.tvCalories.setText(Utils.stringValue(food.getCalories()));
                binding.tvProtein.setText(Utils.stringValue(food.getProtein()));
                binding.tvFat.setText(Utils.stringValue(food.getFat()));
                binding.tvCarbs.setText(Utils.stringValue(food.getCarbs()));

                //let's hide empty notes
                if (food.getNotes() != null && !food.getNotes().isEmpty()) {
                    // Visibility is set in both branches because a recycled holder may have shown
                    // notes for another food.
                    binding.tvNotes.setVisibility(View.VISIBLE);
                    binding.tvNotes.setText(food.getNotes());
                } else {
                    binding.tvNotes.setVisibility(View.GONE);
                }
            }
        }
    }
}
