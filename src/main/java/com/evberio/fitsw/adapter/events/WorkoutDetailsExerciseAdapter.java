/*
 * Shows a workout's routine as a list of exercise-group cards, each holding a nested vertical list
 * of that group's exercises. Every bind builds a new WorkoutIndividualExerciseAdapter from the
 * same workout, that card's group and the shared ExerciseListClickListener, and records it in a
 * map keyed by position. Superset groups get a set-count line and a colored card; other groups get
 * a plain white card. Drag reordering rewrites the routine list in place, and replaceWorkout swaps
 * the whole model and rebinds every card.
 */
package com.evberio.fitsw.adapter.events;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.databinding.AdapterWorkoutExerciseGroupsBinding;
import com.evberio.fitsw.interfaces.ItemTouchHelperAdapter;
import com.evberio.fitsw.model.revamped.Exercise;
import com.evberio.fitsw.model.revamped.ExerciseGroup;
import com.evberio.fitsw.model.revamped.Workout;
import com.evberio.fitsw.utils.Utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class WorkoutDetailsExerciseAdapter extends RecyclerView.Adapter<WorkoutDetailsExerciseAdapter.ViewHolder> implements ItemTouchHelperAdapter {

  /**
   * The routine list inside this workout is both the item source for binding and the list that
   * onItemMove reorders in place.
   */
  private Workout workout;
  private Context context;
  /**
   * Maps a card position to the nested adapter most recently bound there; a rebind at the same
   * position replaces the entry.
   */
  private Map<Integer, WorkoutIndividualExerciseAdapter> adapters;
  private ExerciseListClickListener listener;
  private boolean addEdit;
  
  public WorkoutDetailsExerciseAdapter(Context context, Workout workout, boolean addEdit, ExerciseListClickListener listener) {
    super();
    this.workout = workout;
    this.context = context;
    this.addEdit = addEdit;
    this.listener = listener;
    this.adapters = new HashMap<>();
  }
  
  
  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    AdapterWorkoutExerciseGroupsBinding binding =
        AdapterWorkoutExerciseGroupsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    return new ViewHolder(binding);
  }
  
  @Override
  public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
    final ExerciseGroup group = workout.getRoutine().get(position);
    // ViewHolders are recycled, so both branches set visibility and color; otherwise a card reused
    // after a superset would keep its info line and tint.
    if (group.getTypeEnum() == ExerciseGroup.TypeEnum.SUPERSET) {
      viewHolder.binding.tvSupersetInfo.setVisibility(View.VISIBLE);
      viewHolder.binding.tvSupersetInfo.setText(
          context.getString(R.string.blank_supersets_of_the_following, Utils.stringValue(group.getSets())));
      // The group's numeric color is turned into a color resource by Utils.getSupersetColor and
      // then resolved against the context.
      viewHolder.binding.exerciseGroupCard.setCardBackgroundColor(ContextCompat.getColor(context, Utils.getSupersetColor(group.getColor().intValue())));
    } else {
      viewHolder.binding.tvSupersetInfo.setVisibility(View.GONE);
      viewHolder.binding.exerciseGroupCard.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));
    }
    viewHolder.binding.contentCL.setClickable(false);
    viewHolder.binding.recyclerIndividualExercises.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
    // A new nested adapter is created on every bind, with supersetActions off, so it always
    // reflects the group now at this position.
    WorkoutIndividualExerciseAdapter adapter = new WorkoutIndividualExerciseAdapter(context, workout, group, listener, false);
    adapters.put(position, adapter);
    viewHolder.binding.recyclerIndividualExercises.setAdapter(adapter);
  }
  
  @Override
  public int getItemCount() {
    return workout.getRoutine().size();
  }
  
  public Map<Integer, WorkoutIndividualExerciseAdapter> getAdapters() {
    return adapters;
  }
  
  
  // Sets a new workout
  public void replaceWorkout(Workout workout) {
    this.workout = workout;
    // Rebinds every card, which creates fresh nested adapters and overwrites the map entries for
    // positions that still exist.
    notifyDataSetChanged();
  }
  /**
   * Drag is allowed in all four directions and swipe only toward START; onSwiped does nothing.
   * onMove reorders only when the dragged list's adapter is an EditIndividualExerciseAdapter, and
   * returns false for any other adapter so no move takes place.
   */
  private ItemTouchHelper.SimpleCallback simpleItemTouchCallback =
      new ItemTouchHelper.SimpleCallback(ItemTouchHelper.START | ItemTouchHelper.END | ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START) {
        @Override
        public boolean isLongPressDragEnabled() {
          return super.isLongPressDragEnabled();
        }
        
        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
          final int fromPos = viewHolder.getAdapterPosition();
          final int toPos = target.getAdapterPosition();
          // move item in `fromPos` to `toPos` in adapter.
          RecyclerView.Adapter adapter = recyclerView.getAdapter();
          if (adapter instanceof EditIndividualExerciseAdapter) {
            
            EditIndividualExerciseAdapter editIndividualExerciseAdapter = (EditIndividualExerciseAdapter) adapter;
            editIndividualExerciseAdapter.onItemMove(fromPos, toPos);
            return true;// true if moved, false otherwise
          }
          
          return false;
        }
        
        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        }
      };
  
  
  @Override
  public String onItemMove(int fromPosition, int toPosition) {
    // Adjacent swaps rotate the range rather than exchanging the two ends, so the other items keep
    // their order. Moving 1 to 3 swaps (1,2) and then (2,3): the item ends at 3 and the old items
    // 2 and 3 shift up to 1 and 2.
    if (fromPosition < toPosition) {
      for (int i = fromPosition; i < toPosition; i++) {
        Collections.swap(workout.getRoutine(), i, i + 1);
      }
    } else {
      for (int i = fromPosition; i > toPosition; i--) {
        Collections.swap(workout.getRoutine(), i, i - 1);
      }
    }
    notifyItemMoved(fromPosition, toPosition);
    // Returns both positions joined by a comma, such as "1,3" for the move above.
    return fromPosition + "," + toPosition;
  }
  
  @Override
  public void onItemDismiss(int position) {
  
  }
  
  class ViewHolder extends RecyclerView.ViewHolder {
    
    AdapterWorkoutExerciseGroupsBinding binding;
    
    
    public ViewHolder(@NonNull AdapterWorkoutExerciseGroupsBinding binding) {
      super(binding.getRoot());
      
      this.binding = binding;
      
      
    }
  }
  
  /**
   * Callbacks that the nested exercise rows pass on unchanged, carrying the exercise and, for
   * clicks and checkbox changes, its row position.
   */
  public interface ExerciseListClickListener {
    
    void onExerciseClicked(Exercise exercise, int position);
    
    void onCompleteChecked(Exercise exercise, int position, boolean checked);
    
    void onDemoClicked(Exercise exercise);
    
    void onEnterResultsClicked(Exercise exercise);
    
    void onHistoryClicked(Exercise exercise);
  }
}
