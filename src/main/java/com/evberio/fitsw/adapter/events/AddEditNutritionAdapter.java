/*
 * Shows one nutrition event in an editable RecyclerView list: a header row, an optional row of
 * total macros, one row per food, and a footer row of action buttons. The held Nutrition decides
 * the layout: in standard mode (simplified 0) foods start at position 2 after the macros row, and
 * in simplified mode (simplified 1) they start at position 1. Every view holder reads the shared
 * event field when it binds, so replaceNutrition swaps that field and then refreshes rows. Header
 * text edits and food reordering or removal change the event in place; clicks and simple-food
 * quantity edits are passed to the AddEditNutritionListener.
 */
package com.evberio.fitsw.adapter.events;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.adapter.viewholder.BaseViewHolder;
import com.evberio.fitsw.databinding.AdapterEdittextWithLabelBinding;
import com.evberio.fitsw.databinding.AdapterNutritionFoodItemBinding;
import com.evberio.fitsw.databinding.AdapterNutritionTotalMacrosBinding;
import com.evberio.fitsw.databinding.ViewholderAddEditFooterBinding;
import com.evberio.fitsw.databinding.ViewholderAddEditWorkoutHeaderBinding;
import com.evberio.fitsw.interfaces.ItemTouchHelperAdapter;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.Food;
import com.evberio.fitsw.model.revamped.Nutrition;
import com.evberio.fitsw.model.revamped.events.SimplifiedFood;
import com.evberio.fitsw.utils.DateHelper;
import com.evberio.fitsw.utils.PrefManager;
import com.evberio.fitsw.utils.Utils;

import java.text.ParseException;
import java.util.Collections;
import java.util.Objects;

public class AddEditNutritionAdapter extends RecyclerView.Adapter<BaseViewHolder> implements ItemTouchHelperAdapter {
    private static final String TAG = "AddEditNutritionAdapter";
    /**
     * The row view types are negative, and the switches in getItemViewType and onCreateViewHolder
     * match on them.
     */
    public static final int HEADER_TYPE = -1;
    public static final int FOOTER_TYPE = -2;
    public static final int TOTAL_MACRO_TYPE = -3;
    public static final int FOOD_ITEM_TYPE = -4;
    public static final int SIMPLE_FOOD_TYPE = -5;

    private Context context;
    private Nutrition event;
    private AddEditNutritionListener listener;
    private String clientName;

    /**
     * Set when the header row binds. replaceNutrition uses it to rebind the header directly
     * instead of refreshing the whole list.
     */
    private AddEditNutritionHeaderViewHolder headerRef;

    public AddEditNutritionAdapter(Nutrition event, Context context, String clientName, AddEditNutritionListener listener) {
        this.event = event;
        this.context = context;
        this.clientName = clientName;
        this.listener = listener;
        // A missing event becomes an empty Nutrition, so later getter calls have an object to work
        // on.
        if (this.event == null) {
            this.event = new Nutrition();
        }
    }

    /**
     * Position 0 is always the header and the last position is always the footer. Standard mode
     * puts the macros row at 1, then food rows. For example, with three foods in standard mode the
     * count is 6, so the rows are header 0, macros 1, foods 2 to 4 and footer 5.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER_TYPE;
        }
        if (position == 1 && event.getSimplified() == 0) {
            return TOTAL_MACRO_TYPE;
        }
        if (position == getItemCount()-1) {
            return FOOTER_TYPE;
        }
        if (event.getSimplified() == 0) {
            return FOOD_ITEM_TYPE;
        }
        return SIMPLE_FOOD_TYPE;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case HEADER_TYPE:
                ViewholderAddEditWorkoutHeaderBinding headerBinding = ViewholderAddEditWorkoutHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new AddEditNutritionHeaderViewHolder(headerBinding);
            case TOTAL_MACRO_TYPE:
                AdapterNutritionTotalMacrosBinding macrosBinding = AdapterNutritionTotalMacrosBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new TotalMacrosHolder(macrosBinding);
            case FOOTER_TYPE:
                ViewholderAddEditFooterBinding footerBinding = ViewholderAddEditFooterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new AddEditFooterViewHolder(footerBinding);
            case SIMPLE_FOOD_TYPE:
                AdapterEdittextWithLabelBinding simpleFoodBinding = AdapterEdittextWithLabelBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new SimpleFoodViewHolder(simpleFoodBinding);
        }
        AdapterNutritionFoodItemBinding binding = AdapterNutritionFoodItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FoodViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.bind(position);
    }

    /**
     * Counts the foods plus header and footer, plus the macros row unless simplified is 1. A null
     * simplified value counts as standard mode, giving n + 3.
     */
    @Override
    public int getItemCount() {
        return event.getSimplified() != null && event.getSimplified() == 1 ?
                event.getFood_ids().size() + 2 :
                event.getFood_ids().size() + 3;
    }

    /**
     * A null argument is ignored and the current event and rows are kept.
     */
    public void replaceNutrition(Nutrition event) {
        if (event == null) {
            return;
        }

        // This is computed before the field is replaced, so it compares the old and new food
        // counts. A count change or a mode change forces a full refresh.
        boolean dataSetChanged = !Objects.equals(this.event.getSimplified(), event.getSimplified()) || this.event.getFood_ids().size() != event.getFood_ids().size();
        this.event = event;
        try {
            // A partial refresh needs the header holder already bound, so the list is fully
            // redrawn until headerRef exists.
            if (dataSetChanged || headerRef == null) {
                notifyDataSetChanged();
            } else {
                headerRef.bind(0);
                // This covers every row between the header and the footer. For example, with four
                // foods in standard mode the count is 7, so the range starts at 1 and spans 5
                // rows, positions 1 to 5, and leaves the footer at 6 alone.
                notifyItemRangeChanged(1, getItemCount() - 2);
            }
        } catch (Exception e) {
            Log.e(TAG, "replaceWorkout: error in recyclerview display", e);
            notifyDataSetChanged();
        }

    }

    /**
     * Takes an index into the food id list, not an adapter position; an index outside the list, or
     * an empty or null list, is ignored.
     */
    public void removeFood(int position) {
        if (event.getFood_ids() == null || event.getFood_ids().isEmpty() || position < 0 || position >= event.getFood_ids().size()) {
            return;
        } else {
            event.getFood_ids().remove(position);
            // The removed row's adapter position is the list index plus the two leading rows of
            // standard mode.
            notifyItemRemoved(position + 2);
        }
    }

    @Override
    public String onItemMove(int fromPosition, int toPosition) {
        if (event != null && event.getFood_ids() != null) {
            int size = event.getFood_ids().size();
            int fromSetIndex = fromPosition - 2;
            int toSetIndex = toPosition - 2;
            if (fromSetIndex >= 0 && fromSetIndex < size && toSetIndex >= 0 && toSetIndex < size) {
                Collections.swap(event.getFood_ids(), fromSetIndex, toSetIndex);
                notifyItemMoved(fromPosition, toPosition);
                return fromPosition + "," + toPosition;
            }
            return "item not moved";
        } else {
            return "item not moved";
        }
    }

    @Override
    public void onItemDismiss(int position) {
        // empty method
    }

    /**
     * Wires the delete, draft and publish buttons to the listener, which receives the clicked
     * view.
     */
    public class AddEditFooterViewHolder extends com.evberio.fitsw.adapter.viewholder.AddEditFooterViewHolder implements View.OnClickListener {
        public ViewholderAddEditFooterBinding binding;

        public AddEditFooterViewHolder(@NonNull ViewholderAddEditFooterBinding binding) {
            super(binding);
            this.binding = binding;
        }

        @Override
        public void bind(int position) {
            binding.btnDelete.setOnClickListener(this);
            binding.btnDraft.setOnClickListener(this);
            binding.btnPublish.setOnClickListener(this);

            User user = PrefManager.getInstance(context).getUser();
            // The draft button is hidden when no user is stored or the stored user is a client.
            if (user == null || user.getDataNoArray().isUserAClient()) {
                binding.btnDraft.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View view) {
            listener.onAdapterItemClicked(view);
        }
    }

    public class FoodViewHolder extends BaseViewHolder {
        AdapterNutritionFoodItemBinding binding;
        String foodId;
        Food food;

        public FoodViewHolder(AdapterNutritionFoodItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Food rows sit two positions below their list index. The map entry is cast to Food, and a
         * missing entry leaves the row's old content and click handler in place.
         */
        @Override
        public void bind(int position) {
            foodId = event.getFood_ids().get(position - 2);
            food = (Food) event.getFoodMap().get(foodId);

            if (food != null) {
                // getAdapterPosition is read at click time, so the listener gets the row's current
                // position even after drag moves.
                binding.contentCL.setOnClickListener(view -> listener.onFoodClicked(food, getAdapterPosition()));
                binding.tvFoodName.setText(food.getName());
                try {
                    // If the meal time can't be parsed, the raw stored string is shown instead.
                    binding.tvMealtime.setText(DateHelper.prettifyTime(food.getMeal_time()));
                } catch (ParseException e) {
                    binding.tvMealtime.setText(food.getMeal_time());
                }
                binding.tvQuantity.setText(Utils.stringValue(food.getQuantity()));
                binding.tvCalories.setText(Utils.stringValue(food.getCalories()));
                binding.tvProtein.setText(Utils.stringValue(food.getProtein()));
                binding.tvFat.setText(Utils.stringValue(food.getFat()));
                binding.tvCarbs.setText(Utils.stringValue(food.getCarbs()));

                // Null or empty notes hide the notes line, so a recycled row doesn't keep earlier
                // notes.
                if (food.getNotes() != null && !food.getNotes().isEmpty()) {
                    binding.tvNotes.setVisibility(View.VISIBLE);
                    binding.tvNotes.setText(food.getNotes());
                } else {
                    binding.tvNotes.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * One editable quantity per food, used in simplified mode where there is no macros row.
     */
    public class SimpleFoodViewHolder extends BaseViewHolder {
        AdapterEdittextWithLabelBinding binding;
        String id;
        SimplifiedFood food;

        public SimpleFoodViewHolder(AdapterEdittextWithLabelBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(int position) {
            // Without the macros row, only the header comes before the foods, so the offset is 1.
            id = event.getFood_ids().get(position - 1);
            food = event.getFoodMap().get(id);

            if (food != null) {
                String hint = food.getName();
                // The unit suffix is added to the hint only for a food named "water" in any letter
                // case.
                if (hint.equalsIgnoreCase("water")) {
                    hint += " (in 8oz servings)";
                }
                binding.simpleFoodTil.setHint(hint);
                if (food.getQuantity() != null) {
                    // The quantity is truncated to an int. A zero leaves the field empty so that
                    // the hint shows, and a null quantity leaves the text as it was.
                    int quantity = food.getQuantity().intValue();
                    if (quantity != 0) {
                        binding.etSimpleFood.setText(Utils.stringValue(quantity));
                    } else {
                        binding.etSimpleFood.setText("");
                    }
                }

                // The edit is reported only when the field loses focus. Empty or non-numeric text
                // is reported as 0, so clearing the field sets the quantity to zero.
                binding.etSimpleFood.setOnFocusChangeListener((view, hasFocus) -> {
                    if (!hasFocus) {
                        int value = 0;
                        try {
                            value = Integer.parseInt(binding.etSimpleFood.getText().toString());
                        } catch (NumberFormatException | NullPointerException ignore) {
                        }
                        listener.onSimpleFoodEdited(food, value);
                    }
                });
            }
        }
    }

    public class TotalMacrosHolder extends BaseViewHolder {
        AdapterNutritionTotalMacrosBinding binding;

        public TotalMacrosHolder(@NonNull AdapterNutritionTotalMacrosBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Totals come straight from the event and are not summed from the rows. A null total shows
         * 0, and intValue drops any fraction, so 12.7 would show as 12.
         */
        @Override
        public void bind(int position) {
            int calories = event.getTotal_calories() != null ? event.getTotal_calories().intValue() : 0;
            int carbs = event.getTotal_carbs() != null ? event.getTotal_carbs().intValue() : 0;
            int fat = event.getTotal_fat() != null ? event.getTotal_fat().intValue() : 0;
            int protein = event.getTotal_protein() != null ? event.getTotal_protein().intValue() : 0;

            binding.tvCalories.setText(Utils.stringValue(calories));
            binding.tvFat.setText(Utils.stringValue(fat));
            binding.tvCarbs.setText(Utils.stringValue(carbs));
            binding.tvProtein.setText(Utils.stringValue(protein));
        }
    }

    /**
     * Shares the workout header layout: the superset controls are hidden, and btnSuperset is
     * reused as the toggle between standard and simplified nutrition.
     */
    public class AddEditNutritionHeaderViewHolder extends BaseViewHolder implements View.OnFocusChangeListener, View.OnClickListener {
        public ViewholderAddEditWorkoutHeaderBinding binding;

        public AddEditNutritionHeaderViewHolder(@NonNull ViewholderAddEditWorkoutHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(int position) {
            // Recording this holder lets replaceNutrition refresh the header without a full
            // redraw.
            headerRef = this;
            binding.tvClientName.setText(clientName);
            binding.etEventName.setText(event.getNote());
            try {
                binding.etEventDate.setText(DateHelper.prettifyDate(event.getDate()));
            } catch (ParseException e) {
                binding.etEventDate.setText(event.getDate());
            }
            binding.etEventNote.setText(event.getLong_note());
            binding.etEventLink.setText(event.getLink());
            binding.btnSupersetCancel.setVisibility(View.GONE);
            binding.btnSupersetDone.setVisibility(View.GONE);
            binding.btnSuperset.setVisibility(View.VISIBLE);
            // The add-food button only shows in standard mode. The toggle is labeled with the mode
            // it switches to, so standard mode offers "simplified" and the reverse.
            if (event.getSimplified() == 0) {
                binding.btnAddItem.setVisibility(View.VISIBLE);
                binding.btnAddItem.setText(context.getString(R.string.add_food));
                binding.btnSuperset.setText(R.string.simplified_nutrition);
            } else {
                binding.btnSuperset.setText(R.string.standard_nutrition);
                binding.btnAddItem.setVisibility(View.GONE);
            }
            binding.btnSuperset.setOnClickListener(this);
            binding.etEventDate.setOnClickListener(this);
            binding.btnCalendar.setOnClickListener(this);
            binding.btnAddItem.setOnClickListener(this);
            // The link text is trimmed before being passed on. The adapter only reports the click
            // and doesn't open the link itself.
            binding.btnLink.setOnClickListener(view -> {
                if (binding.etEventLink.getText() != null) {
                    String url = binding.etEventLink.getText().toString().trim();
                    listener.onLinkButtonClicked(url);
                }
            });
            binding.tvEventListTitle.setText(context.getString(R.string.foods));

            // set listeners
            binding.etEventNote.setOnFocusChangeListener(this);
            binding.etEventName.setOnFocusChangeListener(this);
            binding.etEventLink.setOnFocusChangeListener(this);

            binding.btnAddImage.setOnClickListener(view -> listener.openThumbnailFragment());
        }

        /**
         * Leaving any of the three text fields saves all three into the event, not just the one
         * that lost focus. The listener then gets the same trimmed values, and a null Editable is
         * passed on as null.
         */
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (!hasFocus) {
                switch (view.getId()) {
                    case R.id.etEventNote:
                    case R.id.etEventLink:
                    case R.id.etEventName:
                        String title = null, notes = null, link = null;
                        if (binding.etEventName.getText() != null) {
                            title = binding.etEventName.getText().toString().trim();
                            event.setNote(title);
                        }
                        if (binding.etEventNote.getText() != null) {
                            notes = binding.etEventNote.getText().toString().trim();
                            event.setLong_note(notes);
                        }
                        if (binding.etEventLink.getText() != null) {
                            link = binding.etEventLink.getText().toString().trim();
                            event.setLink(link);
                        }
                        listener.onGeneralDetailChanged(title, notes, link);
                        break;
                }
            }
        }

        /**
         * The date field, calendar, add-item and mode-toggle buttons all share this handler, so
         * the listener must tell them apart by the view it receives.
         */
        @Override
        public void onClick(View view) {
            listener.onAdapterItemClicked(view);
        }

    }

    /**
     * Callbacks for the screen that hosts the list. Apart from the header text fields, which the
     * adapter also writes into the event, changes are reported here rather than applied by the
     * adapter.
     */
    public interface AddEditNutritionListener {
        void onAdapterItemClicked(View view);

        void openThumbnailFragment();

        void onGeneralDetailChanged(String title, String notes, String link);

        void onLinkButtonClicked(String url);

        void onFoodClicked(Food food, int position);

        void onFoodSwiped(RecyclerView.ViewHolder viewHolder);

        void onSimpleFoodEdited(SimplifiedFood food, int quantity);
    }
}
