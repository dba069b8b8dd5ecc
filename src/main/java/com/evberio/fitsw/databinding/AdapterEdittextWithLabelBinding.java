/*
 * Binds the views of the adapter_edittext_with_label layout, a CardView root holding a
 * TextInputEditText and a TextInputLayout. Callers either inflate the layout through one of the
 * inflate overloads, which both end in bind, or pass an inflated root to bind directly. The
 * returned object exposes the two child views as final fields.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evberio.fitsw.R;

public final class AdapterEdittextWithLabelBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextInputEditText etSimpleFood;

  @NonNull
  public final TextInputLayout simpleFoodTil;

  private AdapterEdittextWithLabelBinding(@NonNull CardView rootView,
      @NonNull TextInputEditText etSimpleFood, @NonNull TextInputLayout simpleFoodTil) {
    this.rootView = rootView;
    this.etSimpleFood = etSimpleFood;
    this.simpleFoodTil = simpleFoodTil;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterEdittextWithLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterEdittextWithLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root, and
    // attaching is done separately below. When attachToParent is true a non-null parent is
    // required, because addView is called on it.
    View root = inflater.inflate(R.layout.adapter_edittext_with_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterEdittextWithLabelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.etSimpleFood;
      TextInputEditText etSimpleFood = rootView.findViewById(id);
      if (etSimpleFood == null) {
        break missingId;
      }

      id = R.id.simpleFoodTil;
      TextInputLayout simpleFoodTil = rootView.findViewById(id);
      if (simpleFoodTil == null) {
        break missingId;
      }

      // Both lookups succeeded. The cast assumes the layout's root is a CardView and throws
      // ClassCastException otherwise.
      return new AdapterEdittextWithLabelBinding((CardView) rootView, etSimpleFood, simpleFoodTil);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
