/*
 * Binds the views of the fragment_onboarding_result layout to typed, final fields. inflate builds
 * the layout and passes its root to bind, which finds each required view by id, throws on the
 * first one missing, and then hands them to the private constructor. getRoot returns the
 * ConstraintLayout root.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

public final class FragmentOnboardingResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageButton btnCategorySettings;

  @NonNull
  public final CardView cardAssigned;

  @NonNull
  public final TextView programDescription;

  @NonNull
  public final TextView programRowLength;

  @NonNull
  public final TextView programRowToolbar;

  @NonNull
  public final RecyclerView recyclerPrograms;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, once every view has been found. The argument order must match the call
   * in bind, because several parameters are TextView and a swap would still compile.
   */
  private FragmentOnboardingResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull ImageButton btnCategorySettings,
      @NonNull CardView cardAssigned, @NonNull TextView programDescription,
      @NonNull TextView programRowLength, @NonNull TextView programRowToolbar,
      @NonNull RecyclerView recyclerPrograms, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCategorySettings = btnCategorySettings;
    this.cardAssigned = cardAssigned;
    this.programDescription = programDescription;
    this.programRowLength = programRowLength;
    this.programRowToolbar = programRowToolbar;
    this.recyclerPrograms = recyclerPrograms;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build the root's LayoutParams. Attach stays false so the
    // call returns the layout root instead of the parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_result, parent, false);
    // Attaching is done by hand here. It throws a NullPointerException if attachToParent is true
    // and parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still holding the missing view's id, skipping the return.
    // Only the first missing view, in this order, is reported.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCategorySettings;
      ImageButton btnCategorySettings = rootView.findViewById(id);
      if (btnCategorySettings == null) {
        break missingId;
      }

      id = R.id.cardAssigned;
      CardView cardAssigned = rootView.findViewById(id);
      if (cardAssigned == null) {
        break missingId;
      }

      id = R.id.programDescription;
      TextView programDescription = rootView.findViewById(id);
      if (programDescription == null) {
        break missingId;
      }

      id = R.id.program_row_length;
      TextView programRowLength = rootView.findViewById(id);
      if (programRowLength == null) {
        break missingId;
      }

      id = R.id.program_row_toolbar;
      TextView programRowToolbar = rootView.findViewById(id);
      if (programRowToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerPrograms;
      RecyclerView recyclerPrograms = rootView.findViewById(id);
      if (recyclerPrograms == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws a ClassCastException once every
      // lookup has succeeded.
      return new FragmentOnboardingResultBinding((ConstraintLayout) rootView, btnCancel,
          btnCategorySettings, cardAssigned, programDescription, programRowLength,
          programRowToolbar, recyclerPrograms, tvTitle);
    }
    // Reached only through a break. The numeric id is turned into its resource name, such as
    // com.evberio.fitsw:id/tvTitle, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
