/*
 * Binds the list_adapter_pick_comparison layout, a RelativeLayout root holding two ImageViews,
 * imgSelect and imgTick. inflate builds the layout and passes the root to bind. bind checks
 * imgSelect first and then imgTick, throwing with the name of the first one missing; otherwise it
 * returns both views with the cast root.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

public final class ListAdapterPickComparisonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgSelect;

  @NonNull
  public final ImageView imgTick;

  private ListAdapterPickComparisonBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgSelect, @NonNull ImageView imgTick) {
    this.rootView = rootView;
    this.imgSelect = imgSelect;
    this.imgTick = imgTick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListAdapterPickComparisonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAdapterPickComparisonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.list_adapter_pick_comparison, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAdapterPickComparisonBinding bind(@NonNull View rootView) {
    // id holds the last ID checked, so the exception below names the image that was not found.
    int id;
    missingId: {
      id = R.id.imgSelect;
      ImageView imgSelect = rootView.findViewById(id);
      if (imgSelect == null) {
        break missingId;
      }

      id = R.id.imgTick;
      ImageView imgTick = rootView.findViewById(id);
      if (imgTick == null) {
        break missingId;
      }

      // Unlike the ConstraintLayout bindings, this root must be a RelativeLayout, or the cast
      // throws ClassCastException.
      return new ListAdapterPickComparisonBinding((RelativeLayout) rootView, imgSelect, imgTick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
