/*
 * Exposes the single TextInputLayout changeLoginFirstInput of change_login_email_dialog, together
 * with its ConstraintLayout root, obtained either by inflating the layout or by binding an
 * existing tree.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.evberio.fitsw.R;

public final class ChangeLoginEmailDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout changeLoginFirstInput;

  private ChangeLoginEmailDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout changeLoginFirstInput) {
    this.rootView = rootView;
    this.changeLoginFirstInput = changeLoginFirstInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeLoginEmailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeLoginEmailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root, not the parent, reaches bind. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.change_login_email_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeLoginEmailDialogBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always means changeLoginFirstInput is absent, and the
    // exception below names it. A found view is also cast to TextInputLayout on assignment.
    missingId: {
      id = R.id.changeLoginFirstInput;
      TextInputLayout changeLoginFirstInput = rootView.findViewById(id);
      if (changeLoginFirstInput == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ChangeLoginEmailDialogBinding((ConstraintLayout) rootView, changeLoginFirstInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
