/*
 * Binds one recipe card: the clickable inner ConstraintLayout, the recipe image, the name, and
 * seven label and value text view pairs, all under a LinearLayout root. The inflate overloads
 * inflate the layout and hand its root to bind. bind looks up all seventeen child ids one by one.
 * It returns an instance only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first id that returned null.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

/**
 * One recipe card: image, name and the seven label/value pairs, clickable as a whole
 * (RecipesAdapter).
 */
public final class AdapterRecipeOverviewBinding implements ViewBinding {
  /**
   * bind casts the passed view to LinearLayout, so a layout with another root type fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This content layout is separate from the root, so a click listener can be attached to the card
   * content as a whole.
   */
  @NonNull
  public final ConstraintLayout cardContentCL;

  @NonNull
  public final ImageView ivRecipeImage;

  /**
   * Labels and values are numbered 1 to 7 and paired by number. Each label field has a value field
   * with the same digit.
   */
  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvLabel4;

  @NonNull
  public final TextView tvLabel5;

  @NonNull
  public final TextView tvLabel6;

  @NonNull
  public final TextView tvLabel7;

  @NonNull
  public final TextView tvRecipeName;

  @NonNull
  public final TextView tvValue1;

  @NonNull
  public final TextView tvValue2;

  @NonNull
  public final TextView tvValue3;

  @NonNull
  public final TextView tvValue4;

  @NonNull
  public final TextView tvValue5;

  @NonNull
  public final TextView tvValue6;

  @NonNull
  public final TextView tvValue7;

  /**
   * Takes the root plus seventeen child views, in the same order bind finds them.
   */
  private AdapterRecipeOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cardContentCL, @NonNull ImageView ivRecipeImage,
      @NonNull TextView tvLabel1, @NonNull TextView tvLabel2, @NonNull TextView tvLabel3,
      @NonNull TextView tvLabel4, @NonNull TextView tvLabel5, @NonNull TextView tvLabel6,
      @NonNull TextView tvLabel7, @NonNull TextView tvRecipeName, @NonNull TextView tvValue1,
      @NonNull TextView tvValue2, @NonNull TextView tvValue3, @NonNull TextView tvValue4,
      @NonNull TextView tvValue5, @NonNull TextView tvValue6, @NonNull TextView tvValue7) {
    this.rootView = rootView;
    this.cardContentCL = cardContentCL;
    this.ivRecipeImage = ivRecipeImage;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabel4 = tvLabel4;
    this.tvLabel5 = tvLabel5;
    this.tvLabel6 = tvLabel6;
    this.tvLabel7 = tvLabel7;
    this.tvRecipeName = tvRecipeName;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
    this.tvValue3 = tvValue3;
    this.tvValue4 = tvValue4;
    this.tvValue5 = tvValue5;
    this.tvValue6 = tvValue6;
    this.tvValue7 = tvValue7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRecipeOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the card is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRecipeOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; addView does it below. A true flag with a null parent
    // makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.adapter_recipe_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRecipeOverviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow alphabetical id order, so the reported id is the first missing one in that
    // order. For example, if tvLabel3 and tvValue2 are both gone, the break fires at tvLabel3 and
    // tvValue2 is never reached.
    missingId: {
      id = R.id.cardContentCL;
      ConstraintLayout cardContentCL = rootView.findViewById(id);
      if (cardContentCL == null) {
        break missingId;
      }

      id = R.id.ivRecipeImage;
      ImageView ivRecipeImage = rootView.findViewById(id);
      if (ivRecipeImage == null) {
        break missingId;
      }

      // All seven labels are found before the recipe name and the values, so a missing label is
      // always reported ahead of a missing value.
      id = R.id.tvLabel1;
      TextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tvLabel2;
      TextView tvLabel2 = rootView.findViewById(id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tvLabel3;
      TextView tvLabel3 = rootView.findViewById(id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.tvLabel4;
      TextView tvLabel4 = rootView.findViewById(id);
      if (tvLabel4 == null) {
        break missingId;
      }

      id = R.id.tvLabel5;
      TextView tvLabel5 = rootView.findViewById(id);
      if (tvLabel5 == null) {
        break missingId;
      }

      id = R.id.tvLabel6;
      TextView tvLabel6 = rootView.findViewById(id);
      if (tvLabel6 == null) {
        break missingId;
      }

      id = R.id.tvLabel7;
      TextView tvLabel7 = rootView.findViewById(id);
      if (tvLabel7 == null) {
        break missingId;
      }

      // tvRecipeName sits between the labels and the values in the lookup order. A missing name is
      // therefore reported after any missing label but before any missing value.
      id = R.id.tvRecipeName;
      TextView tvRecipeName = rootView.findViewById(id);
      if (tvRecipeName == null) {
        break missingId;
      }

      id = R.id.tvValue1;
      TextView tvValue1 = rootView.findViewById(id);
      if (tvValue1 == null) {
        break missingId;
      }

      id = R.id.tvValue2;
      TextView tvValue2 = rootView.findViewById(id);
      if (tvValue2 == null) {
        break missingId;
      }

      id = R.id.tvValue3;
      TextView tvValue3 = rootView.findViewById(id);
      if (tvValue3 == null) {
        break missingId;
      }

      id = R.id.tvValue4;
      TextView tvValue4 = rootView.findViewById(id);
      if (tvValue4 == null) {
        break missingId;
      }

      id = R.id.tvValue5;
      TextView tvValue5 = rootView.findViewById(id);
      if (tvValue5 == null) {
        break missingId;
      }

      id = R.id.tvValue6;
      TextView tvValue6 = rootView.findViewById(id);
      if (tvValue6 == null) {
        break missingId;
      }

      id = R.id.tvValue7;
      TextView tvValue7 = rootView.findViewById(id);
      if (tvValue7 == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null, so every public field of the
      // new instance is set.
      return new AdapterRecipeOverviewBinding((LinearLayout) rootView, cardContentCL, ivRecipeImage,
          tvLabel1, tvLabel2, tvLabel3, tvLabel4, tvLabel5, tvLabel6, tvLabel7, tvRecipeName,
          tvValue1, tvValue2, tvValue3, tvValue4, tvValue5, tvValue6, tvValue7);
    }
    // id holds whichever lookup failed last, since the break fires right after it. Its
    // package:id/name form ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
