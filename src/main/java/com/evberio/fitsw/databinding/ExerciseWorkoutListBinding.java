/*
 * Binds the exercise library layout to typed fields: a LinearLayout root plus eleven child views,
 * among them four buttons, four text labels, a search field, a nested LinearLayout and a
 * RecyclerView. Both inflate overloads funnel into bind. bind resolves every child from the root
 * with findViewById in a fixed order, then either builds the binding or throws, naming the first
 * id it could not find. The fields are final and set once by the private constructor, so callers
 * read views from them instead of looking them up again.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

/**
 * Exercise library: search box, the three filters and clear, add buttons, the multi-select delete
 * bar and the list (WorkoutExerciseFragment).
 */
public final class ExerciseWorkoutListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addExercise;

  @NonNull
  public final Button addPrecreatedExercices;

  @NonNull
  public final Button cancelMultiselect;

  @NonNull
  public final TextView clearFilter;

  @NonNull
  public final Button deleteExercises;

  @NonNull
  public final LinearLayout deleteExercisesBox;

  @NonNull
  public final TextView equipmentsFilter;

  @NonNull
  public final TextView levelFilter;

  @NonNull
  public final RecyclerView listExercise;

  @NonNull
  public final TextView muscleFilter;

  @NonNull
  public final EditText searchExercise;

  private ExerciseWorkoutListBinding(@NonNull LinearLayout rootView, @NonNull Button addExercise,
      @NonNull Button addPrecreatedExercices, @NonNull Button cancelMultiselect,
      @NonNull TextView clearFilter, @NonNull Button deleteExercises,
      @NonNull LinearLayout deleteExercisesBox, @NonNull TextView equipmentsFilter,
      @NonNull TextView levelFilter, @NonNull RecyclerView listExercise,
      @NonNull TextView muscleFilter, @NonNull EditText searchExercise) {
    this.rootView = rootView;
    this.addExercise = addExercise;
    this.addPrecreatedExercices = addPrecreatedExercices;
    this.cancelMultiselect = cancelMultiselect;
    this.clearFilter = clearFilter;
    this.deleteExercises = deleteExercises;
    this.deleteExercisesBox = deleteExercisesBox;
    this.equipmentsFilter = equipmentsFilter;
    this.levelFilter = levelFilter;
    this.listExercise = listExercise;
    this.muscleFilter = muscleFilter;
    this.searchExercise = searchExercise;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows the View type declared by ViewBinding to LinearLayout, so callers can use
    // layout-specific methods without a cast.
    return rootView;
  }

  @NonNull
  public static ExerciseWorkoutListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes from the XML are not turned into layout
    // parameters, and the view stays detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExerciseWorkoutListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, because passing true would make inflate return the
    // parent instead of the inflated root, and bind must receive the layout's own root to cast it
    // below.
    View root = inflater.inflate(R.layout.exercise_workout_list, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExerciseWorkoutListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the lookup, so a break carries it out of the block. For
    // example, if addExercise and addPrecreatedExercices are found but cancelMultiselect is not,
    // id ends as R.id.cancelMultiselect and the remaining eight lookups are skipped.
    missingId: {
      id = R.id.addExercise;
      Button addExercise = rootView.findViewById(id);
      if (addExercise == null) {
        break missingId;
      }

      id = R.id.addPrecreatedExercices;
      Button addPrecreatedExercices = rootView.findViewById(id);
      if (addPrecreatedExercices == null) {
        break missingId;
      }

      id = R.id.cancelMultiselect;
      Button cancelMultiselect = rootView.findViewById(id);
      if (cancelMultiselect == null) {
        break missingId;
      }

      id = R.id.clearFilter;
      TextView clearFilter = rootView.findViewById(id);
      if (clearFilter == null) {
        break missingId;
      }

      id = R.id.deleteExercises;
      Button deleteExercises = rootView.findViewById(id);
      if (deleteExercises == null) {
        break missingId;
      }

      id = R.id.deleteExercisesBox;
      LinearLayout deleteExercisesBox = rootView.findViewById(id);
      if (deleteExercisesBox == null) {
        break missingId;
      }

      id = R.id.equipmentsFilter;
      TextView equipmentsFilter = rootView.findViewById(id);
      if (equipmentsFilter == null) {
        break missingId;
      }

      id = R.id.levelFilter;
      TextView levelFilter = rootView.findViewById(id);
      if (levelFilter == null) {
        break missingId;
      }

      id = R.id.listExercise;
      RecyclerView listExercise = rootView.findViewById(id);
      if (listExercise == null) {
        break missingId;
      }

      id = R.id.muscleFilter;
      TextView muscleFilter = rootView.findViewById(id);
      if (muscleFilter == null) {
        break missingId;
      }

      id = R.id.searchExercise;
      EditText searchExercise = rootView.findViewById(id);
      if (searchExercise == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast assumes rootView is this layout's
      // LinearLayout root, so passing some other view fails here with ClassCastException.
      return new ExerciseWorkoutListBinding((LinearLayout) rootView, addExercise,
          addPrecreatedExercices, cancelMultiselect, clearFilter, deleteExercises,
          deleteExercisesBox, equipmentsFilter, levelFilter, listExercise, muscleFilter,
          searchExercise);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
