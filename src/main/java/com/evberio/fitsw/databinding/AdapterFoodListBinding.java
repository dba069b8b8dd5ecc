/*
 * Resolves the views of the adapter_food_list layout, a RelativeLayout root containing
 * LinearLayout groups and TextViews identified as name, calories, carbs, fat, fruit, protein and
 * vegetables. inflate creates the tree and always ends in bind. bind checks twelve ids in sequence
 * and throws a NullPointerException naming the first absent one, so a binding is returned only for
 * a complete layout.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

public final class AdapterFoodListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout caloriesLL;

  @NonNull
  public final LinearLayout extraFoodInfoLl;

  @NonNull
  public final LinearLayout foodItem;

  @NonNull
  public final LinearLayout fruitLL;

  @NonNull
  public final TextView nameFoodDetail;

  @NonNull
  public final TextView tvCalories;

  @NonNull
  public final TextView tvCarbs;

  @NonNull
  public final TextView tvFat;

  @NonNull
  public final TextView tvFruit;

  @NonNull
  public final TextView tvProtein;

  @NonNull
  public final TextView tvVegetables;

  @NonNull
  public final LinearLayout vegetablesLL;

  /**
   * Private and fed only by bind, so every field is a view found under the same root. The twelve
   * children arrive in the order bind resolves them.
   */
  private AdapterFoodListBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout caloriesLL,
      @NonNull LinearLayout extraFoodInfoLl, @NonNull LinearLayout foodItem,
      @NonNull LinearLayout fruitLL, @NonNull TextView nameFoodDetail,
      @NonNull TextView tvCalories, @NonNull TextView tvCarbs, @NonNull TextView tvFat,
      @NonNull TextView tvFruit, @NonNull TextView tvProtein, @NonNull TextView tvVegetables,
      @NonNull LinearLayout vegetablesLL) {
    this.rootView = rootView;
    this.caloriesLL = caloriesLL;
    this.extraFoodInfoLl = extraFoodInfoLl;
    this.foodItem = foodItem;
    this.fruitLL = fruitLL;
    this.nameFoodDetail = nameFoodDetail;
    this.tvCalories = tvCalories;
    this.tvCarbs = tvCarbs;
    this.tvFat = tvFat;
    this.tvFruit = tvFruit;
    this.tvProtein = tvProtein;
    this.tvVegetables = tvVegetables;
    this.vegetablesLL = vegetablesLL;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFoodListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's parent-dependent layout attributes are dropped and default
    // layout params apply when the view is later added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFoodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only informs the root's layout params. Attaching is left to the addView call so
    // the same bind path serves both cases, and a null parent with attachToParent set fails at
    // addView.
    View root = inflater.inflate(R.layout.adapter_food_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFoodListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.caloriesLL;
      LinearLayout caloriesLL = rootView.findViewById(id);
      if (caloriesLL == null) {
        break missingId;
      }

      // Field names follow the resource ids with underscores turned into camel case, e.g.
      // extra_food_info_ll becomes extraFoodInfoLl. Ids already in camel case keep their spelling.
      id = R.id.extra_food_info_ll;
      LinearLayout extraFoodInfoLl = rootView.findViewById(id);
      if (extraFoodInfoLl == null) {
        break missingId;
      }

      id = R.id.food_item;
      LinearLayout foodItem = rootView.findViewById(id);
      if (foodItem == null) {
        break missingId;
      }

      id = R.id.fruitLL;
      LinearLayout fruitLL = rootView.findViewById(id);
      if (fruitLL == null) {
        break missingId;
      }

      id = R.id.name_food_detail;
      TextView nameFoodDetail = rootView.findViewById(id);
      if (nameFoodDetail == null) {
        break missingId;
      }

      id = R.id.tv_calories;
      TextView tvCalories = rootView.findViewById(id);
      if (tvCalories == null) {
        break missingId;
      }

      id = R.id.tv_carbs;
      TextView tvCarbs = rootView.findViewById(id);
      if (tvCarbs == null) {
        break missingId;
      }

      id = R.id.tv_fat;
      TextView tvFat = rootView.findViewById(id);
      if (tvFat == null) {
        break missingId;
      }

      id = R.id.tvFruit;
      TextView tvFruit = rootView.findViewById(id);
      if (tvFruit == null) {
        break missingId;
      }

      id = R.id.tv_protein;
      TextView tvProtein = rootView.findViewById(id);
      if (tvProtein == null) {
        break missingId;
      }

      id = R.id.tvVegetables;
      TextView tvVegetables = rootView.findViewById(id);
      if (tvVegetables == null) {
        break missingId;
      }

      id = R.id.vegetablesLL;
      LinearLayout vegetablesLL = rootView.findViewById(id);
      if (vegetablesLL == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root must be a RelativeLayout, or the
      // cast throws ClassCastException.
      return new AdapterFoodListBinding((RelativeLayout) rootView, caloriesLL, extraFoodInfoLl,
          foodItem, fruitLL, nameFoodDetail, tvCalories, tvCarbs, tvFat, tvFruit, tvProtein,
          tvVegetables, vegetablesLL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
