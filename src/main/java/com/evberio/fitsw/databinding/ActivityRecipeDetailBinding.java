/*
 * Turns the activity_recipe_detail layout into a typed holder of its 24 views, so callers reach
 * each view as a final field instead of repeating lookups. Both inflate overloads end in bind, and
 * bind is the only code that creates instances: it looks up every view by id, then passes them
 * all, with the root cast to ScrollView, to the private constructor. If the layout lacks any one
 * of the ids, bind throws instead of returning a partial holder, so every public field of an
 * existing instance is non-null. The fields are assigned once and never change, so one instance
 * stays tied to the view tree it was bound to.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

/**
 * Recipe detail: image or video frame, name, link, the seven label/value pairs and the
 * ingredients, add-ins and instructions (RecipeDetailActivity).
 */
public final class ActivityRecipeDetailBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, kept private and exposed through getRoot so the
   * ViewBinding interface can return it with its concrete type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnLink;

  @NonNull
  public final ImageView ivRecipeImage;

  @NonNull
  public final TextView tvAddIns;

  @NonNull
  public final TextView tvAddInsLabel;

  @NonNull
  public final TextView tvIngredients;

  @NonNull
  public final TextView tvIngredientsLabel;

  @NonNull
  public final TextView tvInstructions;

  @NonNull
  public final TextView tvInstructionsLabel;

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
   * Bound as a plain FrameLayout; this class only finds it and adds nothing to it.
   */
  @NonNull
  public final FrameLayout youtubeStub;

  /**
   * Private, so an instance only exists after all 24 lookups in bind have succeeded. The argument
   * order must match the call in bind: most parameters share the TextView type, so swapping two
   * would compile and silently bind fields to the wrong views.
   */
  private ActivityRecipeDetailBinding(@NonNull ScrollView rootView, @NonNull Button btnLink,
      @NonNull ImageView ivRecipeImage, @NonNull TextView tvAddIns, @NonNull TextView tvAddInsLabel,
      @NonNull TextView tvIngredients, @NonNull TextView tvIngredientsLabel,
      @NonNull TextView tvInstructions, @NonNull TextView tvInstructionsLabel,
      @NonNull TextView tvLabel1, @NonNull TextView tvLabel2, @NonNull TextView tvLabel3,
      @NonNull TextView tvLabel4, @NonNull TextView tvLabel5, @NonNull TextView tvLabel6,
      @NonNull TextView tvLabel7, @NonNull TextView tvRecipeName, @NonNull TextView tvValue1,
      @NonNull TextView tvValue2, @NonNull TextView tvValue3, @NonNull TextView tvValue4,
      @NonNull TextView tvValue5, @NonNull TextView tvValue6, @NonNull TextView tvValue7,
      @NonNull FrameLayout youtubeStub) {
    this.rootView = rootView;
    this.btnLink = btnLink;
    this.ivRecipeImage = ivRecipeImage;
    this.tvAddIns = tvAddIns;
    this.tvAddInsLabel = tvAddInsLabel;
    this.tvIngredients = tvIngredients;
    this.tvIngredientsLabel = tvIngredientsLabel;
    this.tvInstructions = tvInstructions;
    this.tvInstructionsLabel = tvInstructionsLabel;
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
    this.youtubeStub = youtubeStub;
  }

  /**
   * Narrows the ViewBinding return type from View to ScrollView, so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container from which to build layout params, so the root
   * keeps only what the layout itself declares.
   */
  @NonNull
  public static ActivityRecipeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecipeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params that fit it. attachToRoot
    // stays false, and the view is added below only on request; with attachToParent true, parent
    // must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_recipe_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the exception is thrown while the root
    // may already sit in parent.
    return bind(root);
  }

  /**
   * Works on any view tree, including one inflated elsewhere. Each lookup searches rootView and
   * all its descendants, so the ids may sit at any depth.
   */
  @NonNull
  public static ActivityRecipeDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a failed check it still identifies the
    // view that was not found.
    int id;
    // Every failed check breaks out of this labelled block straight to the throw below; only a run
    // of 24 successful lookups reaches the return inside it.
    missingId: {
      id = R.id.btnLink;
      // findViewById is generic, so its result is cast to the declared type on assignment. A view
      // with this id but of another class fails with ClassCastException rather than the missing-id
      // error.
      Button btnLink = rootView.findViewById(id);
      if (btnLink == null) {
        break missingId;
      }

      id = R.id.ivRecipeImage;
      ImageView ivRecipeImage = rootView.findViewById(id);
      if (ivRecipeImage == null) {
        break missingId;
      }

      id = R.id.tvAddIns;
      TextView tvAddIns = rootView.findViewById(id);
      if (tvAddIns == null) {
        break missingId;
      }

      id = R.id.tvAddInsLabel;
      TextView tvAddInsLabel = rootView.findViewById(id);
      if (tvAddInsLabel == null) {
        break missingId;
      }

      id = R.id.tvIngredients;
      TextView tvIngredients = rootView.findViewById(id);
      if (tvIngredients == null) {
        break missingId;
      }

      id = R.id.tvIngredientsLabel;
      TextView tvIngredientsLabel = rootView.findViewById(id);
      if (tvIngredientsLabel == null) {
        break missingId;
      }

      id = R.id.tvInstructions;
      TextView tvInstructions = rootView.findViewById(id);
      if (tvInstructions == null) {
        break missingId;
      }

      id = R.id.tvInstructionsLabel;
      TextView tvInstructionsLabel = rootView.findViewById(id);
      if (tvInstructionsLabel == null) {
        break missingId;
      }

      // Lookups run in the alphabetical order of the field names, and the first absent id wins.
      // For example, if the layout lacked both tvLabel2 and tvValue5, only tvLabel2 would be
      // reported.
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

      // This is the last lookup, so reaching the return below means all 24 views were found.
      id = R.id.youtubeStub;
      FrameLayout youtubeStub = rootView.findViewById(id);
      if (youtubeStub == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a ScrollView fails with
      // ClassCastException instead of the missing-id message.
      return new ActivityRecipeDetailBinding((ScrollView) rootView, btnLink, ivRecipeImage,
          tvAddIns, tvAddInsLabel, tvIngredients, tvIngredientsLabel, tvInstructions,
          tvInstructionsLabel, tvLabel1, tvLabel2, tvLabel3, tvLabel4, tvLabel5, tvLabel6, tvLabel7,
          tvRecipeName, tvValue1, tvValue2, tvValue3, tvValue4, tvValue5, tvValue6, tvValue7,
          youtubeStub);
    }
    // getResourceName turns the failed id into its full package:type/entry name, so the message
    // names the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull promise of bind and of both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
