/*
 * Wraps the view tree of R.layout.activity_exercise_list in an object holding its RelativeLayout
 * root and 12 child views as final, typed fields. inflate builds the tree and passes the root to
 * bind. bind looks each id up in field order and calls the private constructor only when every
 * view was found; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

import info.androidhive.fontawesome.FontTextView;

public final class ActivityExerciseListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton addFoodFab;

  @NonNull
  public final Button btnClearFilter;

  @NonNull
  public final Button btnEquipFilter;

  @NonNull
  public final Button btnLevelFilter;

  @NonNull
  public final Button btnMuscleFilter;

  @NonNull
  public final ConstraintLayout fabRR;

  @NonNull
  public final LinearLayout filterLL;

  @NonNull
  public final RecyclerView listExerciseAdd;

  @NonNull
  public final EditText searchFood;

  @NonNull
  public final LinearLayout searchLL;

  @NonNull
  public final FontTextView searchTV;

  @NonNull
  public final FrameLayout topLayout;

  /**
   * Arguments match the field order one for one and are assigned without checks, since bind calls
   * this only after every lookup succeeded.
   */
  private ActivityExerciseListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton addFoodFab, @NonNull Button btnClearFilter,
      @NonNull Button btnEquipFilter, @NonNull Button btnLevelFilter,
      @NonNull Button btnMuscleFilter, @NonNull ConstraintLayout fabRR,
      @NonNull LinearLayout filterLL, @NonNull RecyclerView listExerciseAdd,
      @NonNull EditText searchFood, @NonNull LinearLayout searchLL, @NonNull FontTextView searchTV,
      @NonNull FrameLayout topLayout) {
    this.rootView = rootView;
    this.addFoodFab = addFoodFab;
    this.btnClearFilter = btnClearFilter;
    this.btnEquipFilter = btnEquipFilter;
    this.btnLevelFilter = btnLevelFilter;
    this.btnMuscleFilter = btnMuscleFilter;
    this.fabRR = fabRR;
    this.filterLL = filterLL;
    this.listExerciseAdd = listExerciseAdd;
    this.searchFood = searchFood;
    this.searchLL = searchLL;
    this.searchTV = searchTV;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExerciseListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no container layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExerciseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params. attachToRoot stays false so the inflater returns
    // this layout's root rather than parent, and bind receives the right view.
    View root = inflater.inflate(R.layout.activity_exercise_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this call throws
      // NullPointerException after inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, as long as its tree holds all 12 ids and its root is
   * a RelativeLayout.
   */
  @NonNull
  public static ActivityExerciseListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // The id keeps its mixed-case resource name add_Food_Fab, which is the name a failure here
      // reports, not addFoodFab.
      id = R.id.add_Food_Fab;
      ImageButton addFoodFab = rootView.findViewById(id);
      if (addFoodFab == null) {
        break missingId;
      }

      id = R.id.btn_clear_filter;
      Button btnClearFilter = rootView.findViewById(id);
      if (btnClearFilter == null) {
        break missingId;
      }

      id = R.id.btn_equip_filter;
      Button btnEquipFilter = rootView.findViewById(id);
      if (btnEquipFilter == null) {
        break missingId;
      }

      id = R.id.btn_level_filter;
      Button btnLevelFilter = rootView.findViewById(id);
      if (btnLevelFilter == null) {
        break missingId;
      }

      id = R.id.btn_muscle_filter;
      Button btnMuscleFilter = rootView.findViewById(id);
      if (btnMuscleFilter == null) {
        break missingId;
      }

      id = R.id.fabRR;
      ConstraintLayout fabRR = rootView.findViewById(id);
      if (fabRR == null) {
        break missingId;
      }

      id = R.id.filterLL;
      LinearLayout filterLL = rootView.findViewById(id);
      if (filterLL == null) {
        break missingId;
      }

      id = R.id.list_exercise_add;
      RecyclerView listExerciseAdd = rootView.findViewById(id);
      if (listExerciseAdd == null) {
        break missingId;
      }

      id = R.id.search_food;
      EditText searchFood = rootView.findViewById(id);
      if (searchFood == null) {
        break missingId;
      }

      id = R.id.searchLL;
      LinearLayout searchLL = rootView.findViewById(id);
      if (searchLL == null) {
        break missingId;
      }

      id = R.id.searchTV;
      // The result of findViewById is cast to FontTextView by this assignment, so a view with this
      // id of another class throws ClassCastException here instead of reaching the missing-view
      // path.
      FontTextView searchTV = rootView.findViewById(id);
      if (searchTV == null) {
        break missingId;
      }

      id = R.id.topLayout;
      FrameLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      // The RelativeLayout cast of rootView happens only here, after all 12 lookups succeed, so a
      // wrong root type surfaces as ClassCastException, not as a missing view.
      return new ActivityExerciseListBinding((RelativeLayout) rootView, addFoodFab,
          btnClearFilter, btnEquipFilter, btnLevelFilter, btnMuscleFilter, fabRR, filterLL,
          listExerciseAdd, searchFood, searchLL, searchTV, topLayout);
    }
    // e.g. "com.evberio.fitsw:id/searchTV".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
