/*
 * Binds the adapter_workout_exercise_groups layout, whose root is a CardView, to typed fields: a
 * remove button, a superset checkbox, a content container, an info label and a nested
 * RecyclerView. Both inflate methods create the view tree and then call bind, which looks up each
 * child by ID and fails with the name of the first ID it cannot find.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

public final class AdapterWorkoutExerciseGroupsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnRemoveSuperset;

  @NonNull
  public final CheckBox checkAddSuperset;

  @NonNull
  public final ConstraintLayout contentCL;

  /**
   * The same object as rootView, because bind takes it from the root itself rather than from a
   * child lookup.
   */
  @NonNull
  public final CardView exerciseGroupCard;

  @NonNull
  public final RecyclerView recyclerIndividualExercises;

  @NonNull
  public final TextView tvSupersetInfo;

  private AdapterWorkoutExerciseGroupsBinding(@NonNull CardView rootView,
      @NonNull ImageButton btnRemoveSuperset, @NonNull CheckBox checkAddSuperset,
      @NonNull ConstraintLayout contentCL, @NonNull CardView exerciseGroupCard,
      @NonNull RecyclerView recyclerIndividualExercises, @NonNull TextView tvSupersetInfo) {
    this.rootView = rootView;
    this.btnRemoveSuperset = btnRemoveSuperset;
    this.checkAddSuperset = checkAddSuperset;
    this.contentCL = contentCL;
    this.exerciseGroupCard = exerciseGroupCard;
    this.recyclerIndividualExercises = recyclerIndividualExercises;
    this.tvSupersetInfo = tvSupersetInfo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterWorkoutExerciseGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterWorkoutExerciseGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_workout_exercise_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterWorkoutExerciseGroupsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID is written to id before its lookup, so a break leaves the first missing ID there for
    // the error path.
    missingId: {
      id = R.id.btnRemoveSuperset;
      ImageButton btnRemoveSuperset = rootView.findViewById(id);
      if (btnRemoveSuperset == null) {
        break missingId;
      }

      id = R.id.checkAddSuperset;
      CheckBox checkAddSuperset = rootView.findViewById(id);
      if (checkAddSuperset == null) {
        break missingId;
      }

      id = R.id.contentCL;
      ConstraintLayout contentCL = rootView.findViewById(id);
      if (contentCL == null) {
        break missingId;
      }

      // The card is the root itself, so it needs no ID lookup or null check. A root of another
      // type fails here with ClassCastException before the remaining two lookups run.
      CardView exerciseGroupCard = (CardView) rootView;

      id = R.id.recyclerIndividualExercises;
      RecyclerView recyclerIndividualExercises = rootView.findViewById(id);
      if (recyclerIndividualExercises == null) {
        break missingId;
      }

      id = R.id.tvSupersetInfo;
      TextView tvSupersetInfo = rootView.findViewById(id);
      if (tvSupersetInfo == null) {
        break missingId;
      }

      return new AdapterWorkoutExerciseGroupsBinding((CardView) rootView, btnRemoveSuperset,
          checkAddSuperset, contentCL, exerciseGroupCard, recyclerIndividualExercises,
          tvSupersetInfo);
    }
    // The ID left by the failed lookup is resolved to its name. For example, if only the info
    // label were absent, this resolves R.id.tvSupersetInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
