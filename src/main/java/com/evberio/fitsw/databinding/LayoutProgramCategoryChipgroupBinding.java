/*
 * Binds the layout_program_category_chipgroup layout: a Material ChipGroup, a ConstraintLayout
 * Guideline, a Spinner2 and a label TextView. inflate creates the layout and passes the root to
 * bind. bind looks up each child in a fixed order, throws at the first one missing, and otherwise
 * wraps the views together with the root cast to ConstraintLayout.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;
import com.evberio.fitsw.R;
import com.evberio.fitsw.customview.Spinner2;

public final class LayoutProgramCategoryChipgroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  /**
   * A Guideline is a child view like the others, so it is looked up and checked by ID even though
   * it draws nothing.
   */
  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Spinner2 spinner;

  @NonNull
  public final TextView tvCatLabel;

  private LayoutProgramCategoryChipgroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup chipGroup, @NonNull Guideline guideline6, @NonNull Spinner2 spinner,
      @NonNull TextView tvCatLabel) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.guideline6 = guideline6;
    this.spinner = spinner;
    this.tvCatLabel = tvCatLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgramCategoryChipgroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgramCategoryChipgroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_program_category_chipgroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgramCategoryChipgroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is chipGroup, guideline6, spinner, tvCatLabel; if several are missing, only
      // the first in this order is reported.
      id = R.id.chipGroup;
      ChipGroup chipGroup = rootView.findViewById(id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = rootView.findViewById(id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.spinner;
      // The result of findViewById is typed to the field's class, so a view with this ID but an
      // incompatible class would fail with ClassCastException rather than a missing-view error.
      Spinner2 spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.tvCatLabel;
      TextView tvCatLabel = rootView.findViewById(id);
      if (tvCatLabel == null) {
        break missingId;
      }

      // The root cast runs only after all four children are found.
      return new LayoutProgramCategoryChipgroupBinding((ConstraintLayout) rootView, chipGroup,
          guideline6, spinner, tvCatLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
