/*
 * Reuses the exercise-item layout for a food. The sets field becomes a decimal quantity, the reps
 * field becomes the units, and the weight, time, rest, info and history views are hidden.
 * Everything is bound in the constructor, so the dialog is complete before show is called. The
 * Food object is never modified here: done passes the trimmed texts and the same Food to
 * EditFoodListener, which applies them.
 */
package com.evberio.fitsw.fragment.events;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;

import com.evberio.fitsw.R;
import com.evberio.fitsw.databinding.CustomDialogItemBinding;
import com.evberio.fitsw.model.revamped.Food;
import com.evberio.fitsw.utils.Utils;

/**
 * Edits one Food of a nutrition, on the same layout as EditExerciseDialog: the first field is the
 * quantity, the second the units, then the notes. Tapping the name picks another food.
 */
public class EditFoodDialog extends Dialog implements View.OnClickListener {

    private final Food food;
    private final EditFoodListener listener;
    private final CustomDialogItemBinding binding;

    public EditFoodDialog(Context context, Food food, EditFoodListener listener) {
        super(context);
        this.food = food;
        this.listener = listener;
        binding = CustomDialogItemBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        binding.tvNameItem.setText(food.getName());
        binding.tvSets.setText(context.getString(R.string.quantity));
        // Numeric input with the decimal flag, so a quantity such as 1.5 can be typed into the
        // field that the layout labels as sets.
        binding.etSets.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        binding.etSets.setHint(context.getString(R.string.quantity));
        // A null quantity shows an empty field rather than whatever Utils.stringValue would make
        // of null.
        binding.etSets.setText(food.getQuantity() == null ? "" : Utils.stringValue(food.getQuantity()));
        binding.tvReps.setText(context.getString(R.string.units));
        binding.etReps.setHint(context.getString(R.string.units));
        binding.etReps.setText(food.getUnit());
        binding.etNotes.setText(food.getNotes());
        binding.tvWeight.setVisibility(View.GONE);
        binding.etWeight.setVisibility(View.GONE);
        binding.tvTime.setVisibility(View.GONE);
        binding.etTime.setVisibility(View.GONE);
        binding.tvRest.setVisibility(View.GONE);
        binding.etRest.setVisibility(View.GONE);
        binding.infoButtonReps.setVisibility(View.GONE);
        binding.infoButtonWeight.setVisibility(View.GONE);
        binding.imageViewExerciseHistory.setVisibility(View.GONE);

        binding.tvNameItem.setOnClickListener(this);
        binding.doneItem.setOnClickListener(this);
        binding.cancelItem.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_name_item) {
            // Passes the food being edited so the listener knows which entry to swap. Anything
            // typed into the fields is dropped on this path.
            listener.onChangeFoodClicked(food);
            dismiss();
        } else if (id == R.id.done_item) {
            // The values go out as trimmed, unparsed strings, so an empty quantity arrives as ""
            // and turning it into a number is up to the listener.
            listener.onEditFoodFinished(food, binding.etSets.getText().toString().trim(),
                    binding.etReps.getText().toString().trim(), binding.etNotes.getText().toString().trim());
            dismiss();
        } else if (id == R.id.cancel_item) {
            // Cancel closes the dialog without calling the listener, so the food keeps its
            // previous values.
            dismiss();
        }
    }

    public interface EditFoodListener {
        void onEditFoodFinished(Food food, String quantity, String units, String notes);

        void onChangeFoodClicked(Food food);
    }
}
