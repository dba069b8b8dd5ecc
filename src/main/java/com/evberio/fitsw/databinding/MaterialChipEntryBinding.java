/*
 * Binds the material_chip_entry layout, whose root is itself a Chip. The root has no child views
 * to look up, so the binding holds only that root.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.evberio.fitsw.R;

public final class MaterialChipEntryBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private MaterialChipEntryBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialChipEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialChipEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only lends layout params. Attaching, when requested, happens through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.material_chip_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialChipEntryBinding bind(@NonNull View rootView) {
    // bind checks only for a null root. With no ids to resolve, a root that is not a Chip fails on
    // the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MaterialChipEntryBinding((Chip) rootView);
  }
}
