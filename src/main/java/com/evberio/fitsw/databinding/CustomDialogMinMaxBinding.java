/*
 * Holds typed references to the min/max dialog's root and its three child views so callers never
 * repeat the lookups. Both inflate overloads end in bind. bind resolves each child once, fails on
 * the first missing id, and builds an immutable holder whose getRoot() is the view to show.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evberio.fitsw.R;

public final class CustomDialogMinMaxBinding implements ViewBinding {
  /**
   * This is the same object as minMaxDialogCL, because bind casts the inflated root once and
   * stores it under both names.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout minMaxDialogCL;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextInputEditText tietMax;

  @NonNull
  public final TextInputEditText tietMin;

  private CustomDialogMinMaxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout minMaxDialogCL, @NonNull TextInputLayout textInputLayout,
      @NonNull TextInputEditText tietMax, @NonNull TextInputEditText tietMin) {
    this.rootView = rootView;
    this.minMaxDialogCL = minMaxDialogCL;
    this.textInputLayout = textInputLayout;
    this.tietMax = tietMax;
    this.tietMin = tietMin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogMinMaxBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is never attached, so the
    // caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogMinMaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params and bind always receives
    // the layout's own root rather than the parent. Attaching is done by hand below, and a true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.custom_dialog_min_max, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogMinMaxBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The root itself is the dialog container, so this cast throws ClassCastException if the
      // layout's top element is not a ConstraintLayout.
      ConstraintLayout minMaxDialogCL = (ConstraintLayout) rootView;

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = rootView.findViewById(id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.tietMax;
      TextInputEditText tietMax = rootView.findViewById(id);
      if (tietMax == null) {
        break missingId;
      }

      id = R.id.tietMin;
      TextInputEditText tietMin = rootView.findViewById(id);
      if (tietMin == null) {
        break missingId;
      }

      return new CustomDialogMinMaxBinding((ConstraintLayout) rootView, minMaxDialogCL,
          textInputLayout, tietMax, tietMin);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view that was absent rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
