/*
 * Wraps the number picker dialog's three views: the label, the NumberPicker and the OK button.
 * inflate builds R.layout.dialog_custom_number_picker and hands the root to bind. bind looks up
 * each view by ID and returns a new binding only when all three exist; otherwise it throws, naming
 * the missing one.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

/**
 * Number picker dialog: label, picker and OK (CustomNumberPickerDialogFragment).
 */
public final class DialogCustomNumberPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  /**
   * Bound as the platform NumberPicker, so its range and current value are set through that
   * class's own methods.
   */
  @NonNull
  public final NumberPicker picker;

  @NonNull
  public final TextView tvLabel;

  private DialogCustomNumberPickerBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull NumberPicker picker, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.picker = picker;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomNumberPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomNumberPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_custom_number_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomNumberPickerBinding bind(@NonNull View rootView) {
    int id;
    // A missing btnOk is reported before picker or tvLabel, because that is the lookup order.
    missingId: {
      id = R.id.btnOk;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.picker;
      NumberPicker picker = rootView.findViewById(id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      // Casting the root to LinearLayout assumes the layout's top element is one; any other root
      // type throws ClassCastException.
      return new DialogCustomNumberPickerBinding((LinearLayout) rootView, btnOk, picker, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
