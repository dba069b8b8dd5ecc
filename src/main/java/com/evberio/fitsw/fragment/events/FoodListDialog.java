/*
 * Shows the food library full-screen and filters it as the user types. Foods arrive through the
 * LiveData passed in. onCreate registers a forever observer, each emission replaces allFoods and
 * reapplies the current search, and dismiss removes the observer again. shownFoods is the filtered
 * list that FoodAdapter reads; it is refilled in place on every emission or keystroke, and the
 * adapter is then notified. A row tap or the add button dismisses first and only then calls
 * FoodListListener.
 */
package com.evberio.fitsw.fragment.events;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.databinding.ActivityFoodListBinding;
import com.evberio.fitsw.databinding.AdapterFoodListBinding;
import com.evberio.fitsw.model.DietFoodList;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.Food;

import java.util.ArrayList;
import java.util.List;

/**
 * The food library, searchable by name: a tapped food is added to the nutrition, or replaces
 * foodToReplace when not adding. The add button creates a new food (AddFoodActivity).
 */
public class FoodListDialog extends Dialog implements TextWatcher {

    private final FoodListListener listener;
    private final LiveData<DietFoodList> foodList;
    private final boolean isAddingFood;
    private final Food foodToReplace;
    private final List<DietFoodList.DataFoodListDetail> allFoods = new ArrayList<>();
    private final List<DietFoodList.DataFoodListDetail> shownFoods = new ArrayList<>();
    /**
     * Kept in a field so dismiss can remove the very instance that observeForever added; a fresh
     * method reference would be a different object and would not match.
     */
    private final Observer<DietFoodList> observer = this::setFoods;
    private ActivityFoodListBinding binding;
    private FoodAdapter adapter;

    public FoodListDialog(Context context, User user, FoodListListener listener, LiveData<DietFoodList> foodList,
                          boolean isAddingFood, Food foodToReplace) {
        // Uses a full-screen light theme without an action bar, so the list fills the window.
        super(context, android.R.style.Theme_Material_Light_NoActionBar);
        this.listener = listener;
        this.foodList = foodList;
        this.isAddingFood = isAddingFood;
        this.foodToReplace = foodToReplace;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ActivityFoodListBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        adapter = new FoodAdapter();
        binding.listExerciseAdd.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.listExerciseAdd.setAdapter(adapter);
        binding.searchFood.addTextChangedListener(this);
        binding.back.setOnClickListener(v -> dismiss());
        binding.addFoodFab.setOnClickListener(v -> {
            dismiss();
            listener.onAddFoodClicked();
        });
        // Registered only after the binding and adapter exist, because observeForever delivers an
        // already-set value immediately and setFoods reads both.
        foodList.observeForever(observer);
    }

    @Override
    public void dismiss() {
        // Runs for the back button, row taps and the add button, which all go through dismiss, so
        // no path leaves the forever observer attached.
        foodList.removeObserver(observer);
        super.dismiss();
    }

    private void setFoods(DietFoodList list) {
        allFoods.clear();
        // A null list or null data leaves the library empty rather than keeping the previous
        // foods.
        if (list != null && list.getData() != null) {
            allFoods.addAll(list.getData());
        }
        // Reapplies the text already in the search box, so fresh data does not undo an active
        // filter.
        filter(binding.searchFood.getText().toString().trim());
    }

    private void filter(String text) {
        filterByName(allFoods, text, shownFoods);
        adapter.notifyDataSetChanged();
    }

    /** Puts into shown the foods whose name contains text (any case); an empty text keeps them all. */
    public static void filterByName(List<DietFoodList.DataFoodListDetail> all, String text,
                                    List<DietFoodList.DataFoodListDetail> shown) {
        shown.clear();
        for (DietFoodList.DataFoodListDetail food : all) {
            String name = food.getFoodName();
            // Case-insensitive substring match: for example "App" keeps "Pineapple". A food with a
            // null name is kept only while the search text is empty.
            if (text.isEmpty() || (name != null && name.toLowerCase().contains(text.toLowerCase()))) {
                shown.add(food);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Filters after every edit using trimmed text, so typing only spaces shows every food.
        filter(s.toString().trim());
    }

    private class FoodAdapter extends RecyclerView.Adapter<FoodAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(AdapterFoodListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            DietFoodList.DataFoodListDetail food = shownFoods.get(position);
            holder.row.nameFoodDetail.setText(food.getFoodName());
            holder.row.tvCalories.setText(food.getCalories());
            holder.row.tvProtein.setText(food.getProtein());
            holder.row.tvCarbs.setText(food.getCarbs());
            holder.row.tvFat.setText(food.getFat());
            holder.row.tvFruit.setText(food.getFruit());
            holder.row.tvVegetables.setText(food.getVegetables());
            // The click listener is set again on each bind, so it always refers to the food at
            // this position when the row was last bound.
            holder.row.getRoot().setOnClickListener(v -> {
                dismiss();
                // Dismiss runs before the callback, so the observer is already removed when the
                // listener acts on the choice; foodToReplace is handed back exactly as it was
                // received.
                listener.onFoodChosen(food, isAddingFood, foodToReplace);
            });
        }

        @Override
        public int getItemCount() {
            return shownFoods.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final AdapterFoodListBinding row;

            Holder(AdapterFoodListBinding row) {
                super(row.getRoot());
                this.row = row;
            }
        }
    }

    public interface FoodListListener {
        void onAddFoodClicked();

        void onFoodChosen(DietFoodList.DataFoodListDetail foodListDetail, boolean isAddingFood, Food foodToReplace);
    }
}
