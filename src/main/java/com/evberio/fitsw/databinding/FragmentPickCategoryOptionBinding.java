/*
 * Binds the fragment_pick_category_option layout, whose root is a ConstraintLayout, to a button, a
 * radio group and two text views. Either inflate method builds the layout and calls bind, which
 * looks up btnNext, radioGroup, tvCategory and tvTitle in that order and throws on the first one
 * absent.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

public final class FragmentPickCategoryOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvTitle;

  private FragmentPickCategoryOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull RadioGroup radioGroup, @NonNull TextView tvCategory,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.radioGroup = radioGroup;
    this.tvCategory = tvCategory;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickCategoryOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, since the view is added with addView after
   * inflation rather than by the inflater.
   */
  @NonNull
  public static FragmentPickCategoryOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pick_category_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickCategoryOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnNext;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      // The binding only holds the RadioGroup; no checked button is read or set here.
      id = R.id.radioGroup;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = rootView.findViewById(id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs after the four lookups, so a root of another class fails
      // here with ClassCastException.
      return new FragmentPickCategoryOptionBinding((ConstraintLayout) rootView, btnNext, radioGroup,
          tvCategory, tvTitle);
    }
    // Example: with btnNext and radioGroup present but tvCategory absent, id is R.id.tvCategory
    // when the block breaks, so the message ends in id/tvCategory and tvTitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
