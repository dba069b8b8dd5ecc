/*
 * Binds the custom_dialog_feedback layout, a ScrollView root holding two buttons, a Material text
 * field and an info TextView. Both inflate methods funnel into bind, which finds every required
 * child by id. If any child is absent, bind throws a NullPointerException naming the first missing
 * id, so a binding never holds a null field. Callers reach the tree through getRoot and read the
 * public fields; nothing in the class changes after construction.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evberio.fitsw.R;

public final class CustomDialogFeedbackBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button cancelFeedback;

  @NonNull
  public final Button doneFeedback;

  @NonNull
  public final TextInputEditText etFeedback;

  @NonNull
  public final LinearLayout okCancelButtons;

  @NonNull
  public final TextInputLayout tilInput;

  @NonNull
  public final TextView tvFeedbackInfo;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private CustomDialogFeedbackBinding(@NonNull ScrollView rootView,
      @NonNull Button cancelFeedback, @NonNull Button doneFeedback,
      @NonNull TextInputEditText etFeedback, @NonNull LinearLayout okCancelButtons,
      @NonNull TextInputLayout tilInput, @NonNull TextView tvFeedbackInfo) {
    this.rootView = rootView;
    this.cancelFeedback = cancelFeedback;
    this.doneFeedback = doneFeedback;
    this.etFeedback = etFeedback;
    this.okCancelButtons = okCancelButtons;
    this.tilInput = tilInput;
    this.tvFeedbackInfo = tvFeedbackInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no layout params until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent lets the inflater give the root layout params matching that parent,
    // while attachToParent false here keeps the inflater from attaching it. Attaching happens
    // below only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.custom_dialog_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogFeedbackBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order, and id is set before each one. Whichever view is missing first
    // decides the id in the error. findViewById checks the root and then its descendants, so with
    // duplicate ids the first match found is the one bound.
    missingId: {
      id = R.id.cancel_feedback;
      Button cancelFeedback = rootView.findViewById(id);
      if (cancelFeedback == null) {
        break missingId;
      }

      id = R.id.done_feedback;
      Button doneFeedback = rootView.findViewById(id);
      if (doneFeedback == null) {
        break missingId;
      }

      id = R.id.et_feedback;
      TextInputEditText etFeedback = rootView.findViewById(id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.ok_cancel_buttons;
      LinearLayout okCancelButtons = rootView.findViewById(id);
      if (okCancelButtons == null) {
        break missingId;
      }

      // This TextInputLayout and the TextInputEditText found above are looked up separately;
      // nothing here checks that one contains the other.
      id = R.id.tilInput;
      TextInputLayout tilInput = rootView.findViewById(id);
      if (tilInput == null) {
        break missingId;
      }

      id = R.id.tv_feedback_info;
      TextView tvFeedbackInfo = rootView.findViewById(id);
      if (tvFeedbackInfo == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all lookups pass. A root of another type that still
      // has every child fails here with ClassCastException, not with the missing-view exception.
      return new CustomDialogFeedbackBinding((ScrollView) rootView, cancelFeedback, doneFeedback,
          etFeedback, okCancelButtons, tilInput, tvFeedbackInfo);
    }
    // Example: if done_feedback is absent but cancel_feedback is present, id holds
    // R.id.done_feedback and the message ends with id/done_feedback.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
