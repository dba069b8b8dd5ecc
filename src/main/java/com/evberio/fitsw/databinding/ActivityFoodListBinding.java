/*
 * Binds the activity_food_list layout, keeping its RelativeLayout root and nine child views in
 * final fields. The children include a search EditText, a FontTextView, a nested RelativeLayout
 * and a RecyclerView. Inflation goes through the three-argument inflate, which hands the new root
 * to bind. bind resolves each child in declaration order, then either builds the immutable
 * instance or throws a NullPointerException naming the first ID absent from the hierarchy.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

import info.androidhive.fontawesome.FontTextView;

public final class ActivityFoodListBinding implements ViewBinding {
  /**
   * Private, so callers reach it only through getRoot, which returns it still typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout action;

  @NonNull
  public final ImageButton addFoodFab;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout fabRR;

  @NonNull
  public final RecyclerView listExerciseAdd;

  @NonNull
  public final TextView nameFoodAdd;

  @NonNull
  public final EditText searchFood;

  @NonNull
  public final LinearLayout searchLL;

  @NonNull
  public final FontTextView searchTV;

  /**
   * Parameter order must match the call in bind. Because several arguments share a type (two
   * LinearLayouts, two RelativeLayouts), a swapped pair would still compile.
   */
  private ActivityFoodListBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout action,
      @NonNull ImageButton addFoodFab, @NonNull ImageView back, @NonNull RelativeLayout fabRR,
      @NonNull RecyclerView listExerciseAdd, @NonNull TextView nameFoodAdd,
      @NonNull EditText searchFood, @NonNull LinearLayout searchLL, @NonNull FontTextView searchTV) {
    this.rootView = rootView;
    this.action = action;
    this.addFoodFab = addFoodFab;
    this.back = back;
    this.fabRR = fabRR;
    this.listExerciseAdd = listExerciseAdd;
    this.nameFoodAdd = nameFoodAdd;
    this.searchFood = searchFood;
    this.searchLL = searchLL;
    this.searchTV = searchTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFoodListBinding inflate(@NonNull LayoutInflater inflater) {
    // Suited to cases where the container is not known yet. The caller must attach getRoot() later
    // and supply layout params if the defaults do not fit.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root's layout_* attributes become params
    // suited to that container, while root itself stays the view handed to bind.
    View root = inflater.inflate(R.layout.activity_food_list, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation. A null parent with attachToParent true throws
      // here, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFoodListBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so it always names the view most recently searched for.
    int id;
    missingId: {
      id = R.id.action;
      LinearLayout action = rootView.findViewById(id);
      if (action == null) {
        break missingId;
      }

      id = R.id.add_Food_Fab;
      // findViewById is generic, so this assignment casts to ImageButton. A view with this ID but
      // a different class throws ClassCastException rather than reaching the null check.
      ImageButton addFoodFab = rootView.findViewById(id);
      if (addFoodFab == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.fabRR;
      RelativeLayout fabRR = rootView.findViewById(id);
      if (fabRR == null) {
        break missingId;
      }

      id = R.id.list_exercise_add;
      RecyclerView listExerciseAdd = rootView.findViewById(id);
      if (listExerciseAdd == null) {
        break missingId;
      }

      id = R.id.name_food_add;
      TextView nameFoodAdd = rootView.findViewById(id);
      if (nameFoodAdd == null) {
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
      FontTextView searchTV = rootView.findViewById(id);
      if (searchTV == null) {
        break missingId;
      }

      // Every lookup has passed, so all ten arguments are non-null. Only the root cast can still
      // fail, if the layout's top element is not a RelativeLayout.
      return new ActivityFoodListBinding((RelativeLayout) rootView, action, addFoodFab, back,
          fabRR, listExerciseAdd, nameFoodAdd, searchFood, searchLL, searchTV);
    }
    // Reached only through a break, with id holding the first ID, in declaration order, that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
