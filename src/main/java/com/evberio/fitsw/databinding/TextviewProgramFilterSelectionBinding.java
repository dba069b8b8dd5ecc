/*
 * Binds textview_program_filter_selection, a layout made of one TextView that is also its root. No
 * children are looked up: bind checks for null, casts the view and wraps it. The inflate overloads
 * feed bind the freshly inflated root.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

public final class TextviewProgramFilterSelectionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private TextviewProgramFilterSelectionBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextviewProgramFilterSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextviewProgramFilterSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees the TextView itself. When asked, addView attaches it
    // afterwards, and this needs a non-null parent.
    View root = inflater.inflate(R.layout.textview_program_filter_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextviewProgramFilterSelectionBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what stops a binding from wrapping a null root.
    // The message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with a ClassCastException.
    TextView view = (TextView) rootView;
    return new TextviewProgramFilterSelectionBinding(view);
  }
}
