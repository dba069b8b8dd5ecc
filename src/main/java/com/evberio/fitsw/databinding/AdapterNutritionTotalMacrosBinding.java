/*
 * Binds the totals row of a nutrition event, holding four text views for calories, protein, fat
 * and carbs under a LinearLayout root. The inflate overloads inflate the layout and pass its root
 * to bind. bind finds each view by id in turn and either returns a fully populated instance or
 * throws a NullPointerException naming the first missing id.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

/**
 * Totals row of a nutrition event: calories, protein, fat and carbs (AddEditNutritionAdapter,
 * NutritionDetailsFoodAdapter).
 */
public final class AdapterNutritionTotalMacrosBinding implements ViewBinding {
  /**
   * bind casts the passed view to LinearLayout, so a layout with any other root type fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCalories;

  @NonNull
  public final TextView tvCarbs;

  @NonNull
  public final TextView tvFat;

  @NonNull
  public final TextView tvProtein;

  private AdapterNutritionTotalMacrosBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCalories, @NonNull TextView tvCarbs, @NonNull TextView tvFat,
      @NonNull TextView tvProtein) {
    this.rootView = rootView;
    this.tvCalories = tvCalories;
    this.tvCarbs = tvCarbs;
    this.tvFat = tvFat;
    this.tvProtein = tvProtein;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNutritionTotalMacrosBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the row is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNutritionTotalMacrosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here by addView, not by the inflater, so bind always gets the inflated
    // root. A true flag with a null parent throws a NullPointerException from addView.
    View root = inflater.inflate(R.layout.adapter_nutrition_total_macros, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNutritionTotalMacrosBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run alphabetically, so calories, carbs, fat and then protein. The first null ends
    // the block, leaving id at that view for the message below.
    missingId: {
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

      id = R.id.tvProtein;
      TextView tvProtein = rootView.findViewById(id);
      if (tvProtein == null) {
        break missingId;
      }

      return new AdapterNutritionTotalMacrosBinding((LinearLayout) rootView, tvCalories, tvCarbs,
          tvFat, tvProtein);
    }
    // For example, with tvFat missing, the message ends with the full package:id/tvFat name
    // returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
