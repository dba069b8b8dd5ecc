/*
 * Holds direct references to the views of the add_food_activity layout: six MaterialEditText
 * inputs, the foodDelete and tickFood buttons, and the topLayout frame. An instance comes from
 * inflate, which builds the layout and passes its root to bind, or from calling bind on an
 * existing view tree. getRoot then returns that root. The fields are final and set only by the
 * private constructor, and only bind calls it, after every lookup has succeeded, so a built
 * instance never holds a null view.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class AddFoodActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialEditText etCaloriesAdd;

  @NonNull
  public final MaterialEditText etCarbsAdd;

  @NonNull
  public final MaterialEditText etFatAdd;

  @NonNull
  public final MaterialEditText etFoodNameAdd;

  @NonNull
  public final MaterialEditText etInfoLinkAdd;

  @NonNull
  public final MaterialEditText etProteinAdd;

  @NonNull
  public final Button foodDelete;

  @NonNull
  public final Button tickFood;

  @NonNull
  public final FrameLayout topLayout;

  private AddFoodActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialEditText etCaloriesAdd, @NonNull MaterialEditText etCarbsAdd,
      @NonNull MaterialEditText etFatAdd, @NonNull MaterialEditText etFoodNameAdd,
      @NonNull MaterialEditText etInfoLinkAdd, @NonNull MaterialEditText etProteinAdd,
      @NonNull Button foodDelete, @NonNull Button tickFood, @NonNull FrameLayout topLayout) {
    this.rootView = rootView;
    this.etCaloriesAdd = etCaloriesAdd;
    this.etCarbsAdd = etCarbsAdd;
    this.etFatAdd = etFatAdd;
    this.etFoodNameAdd = etFoodNameAdd;
    this.etInfoLinkAdd = etInfoLinkAdd;
    this.etProteinAdd = etProteinAdd;
    this.foodDelete = foodDelete;
    this.tickFood = tickFood;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddFoodActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddFoodActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand below, so root is the layout's
    // own root and not the parent, which the inflater would otherwise return. If attachToParent is
    // true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.add_food_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddFoodActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first view
    // not found. If et_carbs_add were absent, the block would stop at the second lookup and skip
    // the rest, and the message below would carry that ID's resource name.
    missingId: {
      id = R.id.et_calories_add;
      MaterialEditText etCaloriesAdd = rootView.findViewById(id);
      if (etCaloriesAdd == null) {
        break missingId;
      }

      id = R.id.et_carbs_add;
      MaterialEditText etCarbsAdd = rootView.findViewById(id);
      if (etCarbsAdd == null) {
        break missingId;
      }

      id = R.id.et_fat_add;
      MaterialEditText etFatAdd = rootView.findViewById(id);
      if (etFatAdd == null) {
        break missingId;
      }

      id = R.id.et_food_name_add;
      MaterialEditText etFoodNameAdd = rootView.findViewById(id);
      if (etFoodNameAdd == null) {
        break missingId;
      }

      id = R.id.et_info_link_add;
      MaterialEditText etInfoLinkAdd = rootView.findViewById(id);
      if (etInfoLinkAdd == null) {
        break missingId;
      }

      id = R.id.et_protein_add;
      MaterialEditText etProteinAdd = rootView.findViewById(id);
      if (etProteinAdd == null) {
        break missingId;
      }

      id = R.id.food_delete;
      Button foodDelete = rootView.findViewById(id);
      if (foodDelete == null) {
        break missingId;
      }

      id = R.id.tick_food;
      Button tickFood = rootView.findViewById(id);
      if (tickFood == null) {
        break missingId;
      }

      id = R.id.topLayout;
      FrameLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      return new AddFoodActivityBinding((RelativeLayout) rootView, etCaloriesAdd, etCarbsAdd,
          etFatAdd, etFoodNameAdd, etInfoLinkAdd, etProteinAdd, foodDelete, tickFood, topLayout);
    }
    // Reached only through a break. getResourceName gives the ID's package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
