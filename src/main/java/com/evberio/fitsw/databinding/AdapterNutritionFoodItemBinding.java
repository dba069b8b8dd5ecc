/*
 * Binds one food item row of a nutrition event. It holds the inner content layout and eight text
 * views for name, meal time, quantity, calories, protein, fat, carbs and notes. Instances come
 * only from bind, which the inflate overloads call after inflating; bind looks up nine ids in a
 * fixed order. If any lookup returns null, bind throws a NullPointerException carrying that id's
 * resource name and builds nothing, so every public field is non-null.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

/**
 * One food of a nutrition event: name, meal time, quantity, macros and notes in a clickable row
 * (AddEditNutritionAdapter, NutritionDetailsFoodAdapter).
 */
public final class AdapterNutritionFoodItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This inner ConstraintLayout is separate from the LinearLayout root, so a listener or styling
   * can target the content area apart from the outer row.
   */
  @NonNull
  public final ConstraintLayout contentCL;

  @NonNull
  public final TextView tvCalories;

  @NonNull
  public final TextView tvCarbs;

  @NonNull
  public final TextView tvFat;

  @NonNull
  public final TextView tvFoodName;

  @NonNull
  public final TextView tvMealtime;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvProtein;

  @NonNull
  public final TextView tvQuantity;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views it has already
   * checked for null.
   */
  private AdapterNutritionFoodItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout contentCL, @NonNull TextView tvCalories, @NonNull TextView tvCarbs,
      @NonNull TextView tvFat, @NonNull TextView tvFoodName, @NonNull TextView tvMealtime,
      @NonNull TextView tvNotes, @NonNull TextView tvProtein, @NonNull TextView tvQuantity) {
    this.rootView = rootView;
    this.contentCL = contentCL;
    this.tvCalories = tvCalories;
    this.tvCarbs = tvCarbs;
    this.tvFat = tvFat;
    this.tvFoodName = tvFoodName;
    this.tvMealtime = tvMealtime;
    this.tvNotes = tvNotes;
    this.tvProtein = tvProtein;
    this.tvQuantity = tvQuantity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNutritionFoodItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNutritionFoodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. Attaching happens below with addView, which
    // throws a NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.adapter_nutrition_food_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNutritionFoodItemBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in the order of the constructor's parameters after the root. For example,
    // if only tvNotes is missing, the six lookups before it succeed, id becomes R.id.tvNotes, the
    // break fires, and tvProtein and tvQuantity are never looked up.
    missingId: {
      id = R.id.contentCL;
      ConstraintLayout contentCL = rootView.findViewById(id);
      if (contentCL == null) {
        break missingId;
      }

      id = R.id.tvCalories;
      TextView tvCalories = rootView.findViewById(id);
      if (tvCalories == null) {
        break missingId;
      }

      id = R.id.tvCarbs;
      TextView tvCarbs = rootView.findViewById(id);
      if (tvCarbs == null) {
        break missingId;
      }

      id = R.id.tvFat;
      TextView tvFat = rootView.findViewById(id);
      if (tvFat == null) {
        break missingId;
      }

      id = R.id.tvFoodName;
      TextView tvFoodName = rootView.findViewById(id);
      if (tvFoodName == null) {
        break missingId;
      }

      id = R.id.tvMealtime;
      TextView tvMealtime = rootView.findViewById(id);
      if (tvMealtime == null) {
        break missingId;
      }

      id = R.id.tvNotes;
      TextView tvNotes = rootView.findViewById(id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tvProtein;
      TextView tvProtein = rootView.findViewById(id);
      if (tvProtein == null) {
        break missingId;
      }

      id = R.id.tvQuantity;
      TextView tvQuantity = rootView.findViewById(id);
      if (tvQuantity == null) {
        break missingId;
      }

      // findViewById searches rootView and all its descendants, so the nine views may sit at any
      // depth under the root. Only the root itself is cast.
      return new AdapterNutritionFoodItemBinding((LinearLayout) rootView, contentCL, tvCalories,
          tvCarbs, tvFat, tvFoodName, tvMealtime, tvNotes, tvProtein, tvQuantity);
    }
    // id still holds the last id tried, which is the one that was not found. Its full resource
    // name becomes the end of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
