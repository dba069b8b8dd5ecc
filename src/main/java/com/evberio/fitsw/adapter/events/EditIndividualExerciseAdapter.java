/*
 * Adapts the exercise rows of one group for editing. It reuses WorkoutIndividualExerciseAdapter's
 * binding, then hides completion, results, collapse and recorded-set views and makes each row a
 * tap target. As an ItemTouchHelperAdapter, a drag reorders the group's own exercise pair list.
 */
package com.evberio.fitsw.adapter.events;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.evberio.fitsw.interfaces.ItemTouchHelperAdapter;
import com.evberio.fitsw.model.revamped.Exercise;
import com.evberio.fitsw.model.revamped.ExerciseGroup;
import com.evberio.fitsw.model.revamped.ExercisePair;
import com.evberio.fitsw.model.revamped.Workout;

import java.util.Collections;

public class EditIndividualExerciseAdapter extends WorkoutIndividualExerciseAdapter implements ItemTouchHelperAdapter {
    public EditIndividualExerciseAdapter(Context context, Workout workout, ExerciseGroup group, WorkoutDetailsExerciseAdapter.ExerciseListClickListener listener, boolean isSuperset) {
        super(context, workout, group, listener, isSuperset);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int listPosition) {
        super.onBindViewHolder(holder, listPosition);

        // The pair's type picks the map to search: EXERCISE ids go to the workout's exercise map,
        // CARDIO ids to its cardio map. Any other type, or an id with no entry, leaves the item
        // null, and that null is what the click listener receives.
        ExercisePair exercisePair = this.exerciseGroup.getExercise_ids().get(listPosition);
        String id = exercisePair.getId();
        Exercise currentExersiceItem = null; //default

        if(exercisePair.getTypeEnum() == ExercisePair.TypeEnum.EXERCISE)
        {
            currentExersiceItem = workout.getExerciseMap().get(id);
        }
        else if(exercisePair.getTypeEnum() == ExercisePair.TypeEnum.CARDIO)
        {
            currentExersiceItem = workout.getCardioMap().get(id);
        }

        //allow whole exercise header CL to be tappable
        holder.binding.exerciseCL.setClickable(true);

        //hide the done/complete check
        holder.binding.exerciseCompleteCheck.setVisibility(View.GONE);

        //hide results buttons
        holder.binding.resultsButtonsLL.setVisibility(View.GONE);

        //hide arrow to collapse
        holder.binding.showHideGroup.setVisibility(View.GONE);

        //hide set ll
        holder.binding.actualDataLL.setVisibility(View.GONE);

        //show space
        holder.binding.space.setVisibility(View.VISIBLE);

        //forward exercise taps to the listener
        Exercise finalCurrentExersiceItem = currentExersiceItem;
        // listPosition is captured at bind time, so the listener gets the row's position as of its
        // last bind.
        holder.binding.exerciseCL.setOnClickListener(view -> listener.onExerciseClicked(finalCurrentExersiceItem, listPosition));
    }

    @Override
    public String onItemMove(int fromPosition, int toPosition) {
        // Positions are direct indexes into exercise_ids, as this list has no header row; the two
        // entries are swapped and the move is reported with the same positions.
        Collections.swap(exerciseGroup.getExercise_ids(), fromPosition, toPosition);
        Log.d("EditIndiExerciseAdapter", "onItemMove: " + exerciseGroup.getExercise_ids());
        notifyItemMoved(fromPosition, toPosition);
        return fromPosition + "," + toPosition;
    }

    @Override
    public void onItemDismiss(int position) {

    }
}
