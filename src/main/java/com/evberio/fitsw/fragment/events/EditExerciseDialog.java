/*
 * Shows one exercise in an editable form and, when Done is tapped, writes the edited values back
 * into that same Exercise object before passing it to an EditExerciseListener. The same five input
 * fields serve two layouts: for cardio they hold rest, time, distance, incline and resistance, and
 * for other types they hold sets, reps, weights, time and rest. setFields fills them, setTitleText
 * relabels them for cardio, and modifyExercise reads them back using the same mapping. Every other
 * tap, and a cancel, is passed on to the listener, so a listener must be set before the dialog is
 * used.
 */
package com.evberio.fitsw.fragment.events;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;

import com.evberio.fitsw.R;
import com.evberio.fitsw.databinding.CustomDialogItemBinding;
import com.evberio.fitsw.model.revamped.Exercise;
import com.evberio.fitsw.utils.Utils;

import java.util.ArrayList;

public class EditExerciseDialog extends Dialog implements View.OnClickListener {

    /**
     * This is the caller's object; modifyExercise changes it in place rather than making a copy.
     */
    private Exercise exercise;
    private EditExerciseListener listener;

    private CustomDialogItemBinding binding;

    public EditExerciseDialog(Context context, Exercise exercise) {
        super(context);
        init(exercise);
    }

    public EditExerciseDialog(Context context, int themeResId, Exercise exercise) {
        super(context, themeResId);
        init(exercise);
    }

    public EditExerciseDialog(Context context, boolean cancelable, OnCancelListener cancelListener, Exercise exercise) {
        super(context, cancelable, cancelListener);
        init(exercise);
    }

    private void init(Exercise exercise) {
        binding = CustomDialogItemBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        this.exercise = exercise;
        // Sets the numeric input type before setFields, because for cardio setTitleText switches
        // this field back to text.
        binding.etSets.setInputType(InputType.TYPE_CLASS_NUMBER);
        setFields();
        setListeners();
    }


    public void setEditExerciseClickListener(EditExerciseListener listener) {
        this.listener = listener;
    }


    private void setFields() {
        binding.tvNameItem.setText(exercise.getName());
        // The type check ignores case, so "cardio" and "CARDIO" also take the cardio layout;
        // modifyExercise uses the same test so that fields are read back in the way they were
        // filled.
        if (exercise.getType().equalsIgnoreCase("Cardio")) {
            setTitleText();
            binding.etSets.setText(exercise.getRest());
            binding.etReps.setText(exercise.getTime());
            binding.etWeight.setText(exercise.getDistance());
            binding.etTime.setText(exercise.getIncline());
            binding.etRest.setText(exercise.getResistance());
            binding.etNotes.setText(exercise.getNotes());
            binding.etSets.setHint(getContext().getString(R.string.rest));
            binding.etReps.setHint(getContext().getString(R.string.time));
            binding.etWeight.setHint(getContext().getString(R.string.distance));
            binding.etTime.setHint(getContext().getString(R.string.incline));
            binding.etRest.setHint(getContext().getString(R.string.resist));
            binding.infoButtonReps.setVisibility(View.GONE);
            binding.infoButtonWeight.setVisibility(View.GONE);
        } else {
            binding.etSets.setText(Utils.stringValue(exercise.getSets()));
            // Cuts the first and last character from the list's string form, so "[10, 8, 6]" shows
            // as "10, 8, 6" and can be parsed back by splitting on commas.
            binding.etReps.setText(exercise.getReps().toString().substring(1, exercise.getReps().toString().length() - 1));
            binding.etWeight.setText(exercise.getWeights().toString().substring(1, exercise.getWeights().toString().length() - 1));
            binding.etTime.setText(exercise.getTime());
            binding.etRest.setText(exercise.getRest());
            binding.etNotes.setText(exercise.getNotes());
        }
    }

    private void setTitleText() {
        binding.tvSets.setText(getContext().getString(R.string.rest));
        binding.tvReps.setText(getContext().getString(R.string.time));
        binding.tvWeight.setText(getContext().getString(R.string.distance));
        binding.tvTime.setText(getContext().getString(R.string.incline));
        binding.tvRest.setText(getContext().getString(R.string.resist));
        binding.etSets.setInputType(InputType.TYPE_CLASS_TEXT);
        binding.etReps.setInputType(InputType.TYPE_CLASS_TEXT);
        binding.etWeight.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    private void setListeners() {
        binding.tvNameItem.setOnClickListener(this);
        binding.doneItem.setOnClickListener(this);
        binding.cancelItem.setOnClickListener(this);
        binding.infoButtonReps.setOnClickListener(this);
        binding.infoButtonWeight.setOnClickListener(this);
        binding.imageViewExerciseHistory.setOnClickListener(this);
    }

    /**
     * Returns the same exercise it was given, now changed. Sets that do not parse as an integer
     * become null. Weights and reps are split on commas and any entry that will not parse is
     * dropped, so a weight of "60, x, 70.5" gives [60.0, 70.5] and an empty field gives an empty
     * list.
     */
    private Exercise modifyExercise(Exercise exercise) {
        if (exercise.getType().equalsIgnoreCase("cardio")) {
            exercise.setRest(binding.etSets.getText().toString().trim());
            exercise.setTime(binding.etReps.getText().toString().trim());
            exercise.setNotes(binding.etNotes.getText().toString().trim());
            exercise.setName(binding.tvNameItem.getText().toString().trim());
            exercise.setDistance(binding.etWeight.getText().toString().trim());
            exercise.setIncline(binding.etTime.getText().toString().trim());
            exercise.setResistance(binding.etRest.getText().toString().trim());
        } else {
            exercise.setTime(binding.etTime.getText().toString().trim());
            exercise.setNotes(binding.etNotes.getText().toString().trim());
            exercise.setRest(binding.etRest.getText().toString().trim());
            exercise.setName(binding.tvNameItem.getText().toString().trim());
            try {
                exercise.setSets(Integer.valueOf(binding.etSets.getText().toString().trim()));
            } catch (NumberFormatException e) {
                exercise.setSets(null);
            }

            String[] weightValues = binding.etWeight.getText().toString().trim().split(",");
            ArrayList<Number> weightList = new ArrayList<>();
            for (int i = 0; i < weightValues.length; i++) {
                try {
                    weightList.add(Double.parseDouble(weightValues[i].trim()));
                } catch (NumberFormatException e) {
                }
            }
            exercise.setWeights(weightList);

            String[] repsValues = binding.etReps.getText().toString().trim().split(",");
            ArrayList<Number> repsList = new ArrayList<>();
            for (int i = 0; i < repsValues.length; i++) {
                try {
                    // Reps must be whole numbers; "8.5" fails to parse and is skipped.
                    repsList.add(Integer.parseInt(repsValues[i].trim()));
                } catch (NumberFormatException e) {
                }
            }
            exercise.setReps(repsList);
        }
        return exercise;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_name_item:
                listener.onNameClicked();
                break;
            case R.id.done_item:
                // Done only hands the edited exercise on; closing the dialog is left to the
                // listener.
                listener.onSaveClicked(modifyExercise(exercise));
                break;
            case R.id.cancel_item:
                // The cancel button only notifies the listener and does not dismiss the dialog.
                listener.onCancelClicked();
                break;
            case R.id.imageViewExerciseHistory:
                listener.historyClicked();
                break;
            case R.id.info_button_reps:
                listener.repsInfoClicked();
                break;
            case R.id.info_button_weight:
                listener.weightInfoClicked();
                break;

        }

    }

    @Override
    public void cancel() {
        listener.onCancelClicked();
        super.cancel();
    }

    /**
     * Lets the host react to the name, history and info buttons, and to saving or cancelling the
     * edit.
     */
    public interface EditExerciseListener {
        void onNameClicked();

        void onSaveClicked(Exercise exercise);

        void onCancelClicked();

        void historyClicked();

        void repsInfoClicked();

        void weightInfoClicked();
    }


}
