/*
 * Binds the custom toast layout, a LinearLayout root holding one TextView, so callers can set the
 * message and show getRoot(). bind casts the root and looks up only the text view. If that view is
 * absent, it throws a NullPointerException naming the id.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

public final class CustomToastBinding implements ViewBinding {
  /**
   * rootView and toastLayout point to the same LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout toastLayout;

  @NonNull
  public final TextView toastText;

  private CustomToastBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout toastLayout,
      @NonNull TextView toastText) {
    this.rootView = rootView;
    this.toastLayout = toastLayout;
    this.toastText = toastText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToastBinding bind(@NonNull View rootView) {
    // The cast comes before the lookup, so a root of another type throws ClassCastException before
    // the missing-view check runs.
    LinearLayout toastLayout = (LinearLayout) rootView;

    String missingId;
    // With only one child to find, a single if replaces the labeled block that the larger bindings
    // use to carry the failing id.
    TextView toastText = rootView.findViewById(R.id.toast_text);
    if (toastText == null) {
      missingId = rootView.getResources().getResourceName(R.id.toast_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CustomToastBinding((LinearLayout) rootView, toastLayout, toastText);
  }
}
