/*
 * Binds the custom_dialog_for_delete_series layout, a LinearLayout root with a title, a message
 * and three buttons: first option, second option and cancel. Callers get an instance from inflate
 * or bind. Both paths end in bind, which requires every listed child to exist and reports the
 * first absent one by resource name. llDialog and getRoot expose the same root view.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

public final class CustomDialogForDeleteSeriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelOption;

  @NonNull
  public final Button firstOption;

  @NonNull
  public final LinearLayout llDialog;

  @NonNull
  public final TextView msg;

  @NonNull
  public final Button secondOption;

  @NonNull
  public final TextView title;

  /**
   * Private, so the only route to an instance is bind with all views present.
   */
  private CustomDialogForDeleteSeriesBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelOption, @NonNull Button firstOption, @NonNull LinearLayout llDialog,
      @NonNull TextView msg, @NonNull Button secondOption, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelOption = cancelOption;
    this.firstOption = firstOption;
    this.llDialog = llDialog;
    this.msg = msg;
    this.secondOption = secondOption;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogForDeleteSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogForDeleteSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The root is added manually afterwards, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_dialog_for_delete_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogForDeleteSeriesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cancel_option;
      Button cancelOption = rootView.findViewById(id);
      if (cancelOption == null) {
        break missingId;
      }

      id = R.id.first_option;
      Button firstOption = rootView.findViewById(id);
      if (firstOption == null) {
        break missingId;
      }

      // llDialog is just the root cast to LinearLayout. Because the cast sits here, a root of
      // another type fails with ClassCastException before msg, second_option and title are
      // checked.
      LinearLayout llDialog = (LinearLayout) rootView;

      id = R.id.msg;
      TextView msg = rootView.findViewById(id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.second_option;
      Button secondOption = rootView.findViewById(id);
      if (secondOption == null) {
        break missingId;
      }

      // For R.id.title, findViewById returns the first view with that id, searching the root first
      // and then its children depth-first.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new CustomDialogForDeleteSeriesBinding((LinearLayout) rootView, cancelOption,
          firstOption, llDialog, msg, secondOption, title);
    }
    // Example: with cancel_option and first_option present but msg missing, id is R.id.msg and the
    // message ends with id/msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
