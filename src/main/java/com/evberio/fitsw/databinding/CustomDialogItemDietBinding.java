/*
 * Binds the custom_dialog_item_diet layout, a ScrollView root with three labelled EditText fields
 * for food entries. It also holds a name TextView and ok and cancel containers with their
 * ImageViews. inflate builds the tree and passes it to bind; callers with an existing tree call
 * bind directly. bind requires every listed child and throws a NullPointerException naming the
 * first id it cannot find, so each field of a built binding is non-null. The fields are final and
 * fixed at construction.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

public final class CustomDialogItemDietBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView cancelItem;

  @NonNull
  public final RelativeLayout cancelLl;

  @NonNull
  public final ImageView doneFood;

  @NonNull
  public final EditText etFirstFood;

  @NonNull
  public final EditText etSecondFood;

  @NonNull
  public final EditText etThirdFood;

  @NonNull
  public final RelativeLayout okLl;

  @NonNull
  public final TextView tvFirstFood;

  @NonNull
  public final TextView tvNameFood;

  @NonNull
  public final TextView tvSecondFood;

  @NonNull
  public final TextView tvThirdFood;

  /**
   * Private, so instances are built only by bind once every lookup has succeeded.
   */
  private CustomDialogItemDietBinding(@NonNull ScrollView rootView, @NonNull ImageView cancelItem,
      @NonNull RelativeLayout cancelLl, @NonNull ImageView doneFood, @NonNull EditText etFirstFood,
      @NonNull EditText etSecondFood, @NonNull EditText etThirdFood, @NonNull RelativeLayout okLl,
      @NonNull TextView tvFirstFood, @NonNull TextView tvNameFood,
      @NonNull TextView tvSecondFood, @NonNull TextView tvThirdFood) {
    this.rootView = rootView;
    this.cancelItem = cancelItem;
    this.cancelLl = cancelLl;
    this.doneFood = doneFood;
    this.etFirstFood = etFirstFood;
    this.etSecondFood = etSecondFood;
    this.etThirdFood = etThirdFood;
    this.okLl = okLl;
    this.tvFirstFood = tvFirstFood;
    this.tvNameFood = tvNameFood;
    this.tvSecondFood = tvSecondFood;
    this.tvThirdFood = tvThirdFood;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogItemDietBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogItemDietBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build matching layout params. Attaching happens separately and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_dialog_item_diet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogItemDietBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was not found. The
    // order runs from cancel_item to tv_third_food, and the earliest absent view in that order is
    // the one reported.
    missingId: {
      // cancel_item, cancel_ll and ok_ll are the same R.id constants that CustomDialogItemBinding
      // looks up. Each binding searches only its own root, so the shared ids do not clash.
      id = R.id.cancel_item;
      ImageView cancelItem = rootView.findViewById(id);
      if (cancelItem == null) {
        break missingId;
      }

      id = R.id.cancel_ll;
      RelativeLayout cancelLl = rootView.findViewById(id);
      if (cancelLl == null) {
        break missingId;
      }

      id = R.id.done_food;
      ImageView doneFood = rootView.findViewById(id);
      if (doneFood == null) {
        break missingId;
      }

      id = R.id.et_first_food;
      EditText etFirstFood = rootView.findViewById(id);
      if (etFirstFood == null) {
        break missingId;
      }

      id = R.id.et_second_food;
      EditText etSecondFood = rootView.findViewById(id);
      if (etSecondFood == null) {
        break missingId;
      }

      id = R.id.et_third_food;
      EditText etThirdFood = rootView.findViewById(id);
      if (etThirdFood == null) {
        break missingId;
      }

      id = R.id.ok_ll;
      RelativeLayout okLl = rootView.findViewById(id);
      if (okLl == null) {
        break missingId;
      }

      id = R.id.tv_first_food;
      TextView tvFirstFood = rootView.findViewById(id);
      if (tvFirstFood == null) {
        break missingId;
      }

      id = R.id.tv_name_food;
      TextView tvNameFood = rootView.findViewById(id);
      if (tvNameFood == null) {
        break missingId;
      }

      id = R.id.tv_second_food;
      TextView tvSecondFood = rootView.findViewById(id);
      if (tvSecondFood == null) {
        break missingId;
      }

      id = R.id.tv_third_food;
      TextView tvThirdFood = rootView.findViewById(id);
      if (tvThirdFood == null) {
        break missingId;
      }

      // The ScrollView cast comes after all lookups. A root of another type with all children
      // present throws ClassCastException rather than the missing-view exception.
      return new CustomDialogItemDietBinding((ScrollView) rootView, cancelItem, cancelLl, doneFood,
          etFirstFood, etSecondFood, etThirdFood, okLl, tvFirstFood, tvNameFood, tvSecondFood,
          tvThirdFood);
    }
    // Example: with et_first_food present but et_second_food absent, id is R.id.et_second_food and
    // the message ends with id/et_second_food.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
