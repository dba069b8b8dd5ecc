/*
 * Gives typed access to the views of one simplified-food row. The three-argument inflate builds
 * R.layout.adapter_simplified_food and passes its root to bind, which looks up each required child
 * by ID and either wraps them in a new binding or throws. bind also accepts a view inflated
 * elsewhere. The fields are final, so a binding stays tied to the one tree it was built from.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * One simplified food: its name, the flexbox of portion icons, the extra text and the reset button
 * (NutritionDetailsSimplifiedFoodAdapter).
 */
public final class AdapterSimplifiedFoodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final FlexboxLayout foodFlexBox;

  @NonNull
  public final TextView tvExtra;

  @NonNull
  public final TextView tvFoodName;

  private AdapterSimplifiedFoodBinding(@NonNull LinearLayout rootView, @NonNull Button btnReset,
      @NonNull FlexboxLayout foodFlexBox, @NonNull TextView tvExtra, @NonNull TextView tvFoodName) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.foodFlexBox = foodFlexBox;
    this.tvExtra = tvExtra;
    this.tvFoodName = tvFoodName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSimplifiedFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSimplifiedFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false lets the parent supply layout parameters without
    // attaching. The attach happens separately below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_simplified_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSimplifiedFoodBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored before its lookup, so a break leaves id naming the first missing view, in
    // the order btnReset, foodFlexBox, tvExtra, tvFoodName.
    missingId: {
      id = R.id.btnReset;
      Button btnReset = rootView.findViewById(id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.foodFlexBox;
      FlexboxLayout foodFlexBox = rootView.findViewById(id);
      if (foodFlexBox == null) {
        break missingId;
      }

      id = R.id.tvExtra;
      TextView tvExtra = rootView.findViewById(id);
      if (tvExtra == null) {
        break missingId;
      }

      id = R.id.tvFoodName;
      TextView tvFoodName = rootView.findViewById(id);
      if (tvFoodName == null) {
        break missingId;
      }

      return new AdapterSimplifiedFoodBinding((LinearLayout) rootView, btnReset, foodFlexBox,
          tvExtra, tvFoodName);
    }
    // Turns the numeric ID into a full name of the form package:id/tvExtra for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
