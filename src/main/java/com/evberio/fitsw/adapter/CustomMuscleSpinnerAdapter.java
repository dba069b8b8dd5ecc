/*
 * Feeds a spinner with muscle-group entries, reusing the platform's simple spinner item and
 * dropdown layouts. Each view method takes the row that ArrayAdapter inflated or recycled and
 * writes the entry's muscle group into it, because the default would be the item's toString.
 */
package com.evberio.fitsw.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evberio.fitsw.model.GetExerciseType;

import java.util.List;

/**
 * Spinner of the muscle groups of the exercise form; each row shows the group's name.
 */
public class CustomMuscleSpinnerAdapter extends ArrayAdapter<GetExerciseType.Details_Exercise> {

    public CustomMuscleSpinnerAdapter(Context context, List<GetExerciseType.Details_Exercise> muscleGroups) {
        // Both platform layouts have a TextView as their root, which is what makes the casts in
        // the view methods valid.
        super(context, android.R.layout.simple_spinner_item, muscleGroups);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        // The text is written on each call because the recycled convertView may still show another
        // position's group.
        row.setText(getItem(position).getMuscleGroup());
        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        TextView row = (TextView) super.getDropDownView(position, convertView, parent);
        row.setText(getItem(position).getMuscleGroup());
        return row;
    }
}
