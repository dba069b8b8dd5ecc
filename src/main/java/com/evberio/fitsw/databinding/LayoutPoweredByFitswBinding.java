/*
 * Binds the layout_powered_by_fitsw layout, whose only required child is the TextView tvPoweredBy.
 * inflate creates the layout and passes the root to bind, which looks up that one view. If it is
 * absent, bind throws NullPointerException naming its ID; if it is found, bind casts the root to
 * ConstraintLayout and stores both.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

public final class LayoutPoweredByFitswBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPoweredBy;

  private LayoutPoweredByFitswBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvPoweredBy) {
    this.rootView = rootView;
    this.tvPoweredBy = tvPoweredBy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPoweredByFitswBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPoweredByFitswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent gives the root no container layout params; it is attached only by addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_powered_by_fitsw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPoweredByFitswBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvPoweredBy;
      TextView tvPoweredBy = rootView.findViewById(id);
      if (tvPoweredBy == null) {
        break missingId;
      }

      // Reached only when tvPoweredBy was found; a root that is not a ConstraintLayout fails here
      // with ClassCastException.
      return new LayoutPoweredByFitswBinding((ConstraintLayout) rootView, tvPoweredBy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
