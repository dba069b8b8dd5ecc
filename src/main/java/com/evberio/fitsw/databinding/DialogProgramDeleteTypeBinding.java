/*
 * Binds the three buttons of the program delete choice dialog under a LinearLayout root. inflate
 * builds R.layout.dialog_program_delete_type and calls bind. bind requires btnAll, btnCancel and
 * btnFuture and returns a new binding holding them, or throws a NullPointerException naming the
 * first missing ID.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

/**
 * Program delete choice: future events, all events, or cancel (ProgramDeleteTypeDialog).
 */
public final class DialogProgramDeleteTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All three choices are plain Button fields, and which action each one triggers depends on the
   * click listeners set on it.
   */
  @NonNull
  public final Button btnAll;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnFuture;

  private DialogProgramDeleteTypeBinding(@NonNull LinearLayout rootView, @NonNull Button btnAll,
      @NonNull Button btnCancel, @NonNull Button btnFuture) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.btnCancel = btnCancel;
    this.btnFuture = btnFuture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgramDeleteTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgramDeleteTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_program_delete_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgramDeleteTypeBinding bind(@NonNull View rootView) {
    int id;
    // Checks run with btnAll first, so a layout lacking both btnAll and btnFuture reports btnAll.
    missingId: {
      id = R.id.btnAll;
      Button btnAll = rootView.findViewById(id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnFuture;
      Button btnFuture = rootView.findViewById(id);
      if (btnFuture == null) {
        break missingId;
      }

      return new DialogProgramDeleteTypeBinding((LinearLayout) rootView, btnAll, btnCancel,
          btnFuture);
    }
    // Resolves the failed ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
