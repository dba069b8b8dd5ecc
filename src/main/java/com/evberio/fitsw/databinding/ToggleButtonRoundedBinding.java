/*
 * Binds toggle_button_rounded, whose whole layout is one ToggleButton used as the root; the
 * binding holds nothing else. The inflate overloads inflate it unattached, add it to the parent if
 * asked, and pass it to bind. bind rejects null and casts the view.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

public final class ToggleButtonRoundedBinding implements ViewBinding {
  @NonNull
  private final ToggleButton rootView;

  private ToggleButtonRoundedBinding(@NonNull ToggleButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ToggleButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ToggleButtonRoundedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToggleButtonRoundedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the ToggleButton itself. The addView below attaches it
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.toggle_button_rounded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToggleButtonRoundedBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what keeps a binding from wrapping a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the view is of another type, for example a plain Button that
    // is not a ToggleButton.
    ToggleButton view = (ToggleButton) rootView;
    return new ToggleButtonRoundedBinding(view);
  }
}
