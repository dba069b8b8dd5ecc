/*
 * Gathers the feedback dialog's views under a LinearLayout root: a ConstraintLayout graphic, the
 * message text, a feedback EditText, and negative and positive buttons. inflate builds
 * R.layout.dialog_fragment_preliminary_feedback, and bind looks each view up by ID under the root,
 * in the order negative, positive, feedback, graphic, message. The binding is created only when
 * all five are present; otherwise bind throws with the name of the first one missing.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

/**
 * Feedback prompt: the graphic, message, feedback field and the two answers
 * (FeedbackPromptDialogFragment).
 */
public final class DialogFragmentPreliminaryFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final EditText etFeedback;

  /**
   * Bound as a ConstraintLayout container, so the graphic is handled as one view group.
   */
  @NonNull
  public final ConstraintLayout graphicCL;

  @NonNull
  public final TextView tvMessage;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private DialogFragmentPreliminaryFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNegative, @NonNull Button btnPositive, @NonNull EditText etFeedback,
      @NonNull ConstraintLayout graphicCL, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.etFeedback = etFeedback;
    this.graphicCL = graphicCL;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPreliminaryFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is not attached and gets no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPreliminaryFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_preliminary_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPreliminaryFeedbackBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that its last value survives the break and
    // reaches getResourceName.
    int id;
    missingId: {
      id = R.id.btnNegative;
      Button btnNegative = rootView.findViewById(id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      Button btnPositive = rootView.findViewById(id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.etFeedback;
      EditText etFeedback = rootView.findViewById(id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.graphicCL;
      ConstraintLayout graphicCL = rootView.findViewById(id);
      if (graphicCL == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      return new DialogFragmentPreliminaryFeedbackBinding((LinearLayout) rootView, btnNegative,
          btnPositive, etFeedback, graphicCL, tvMessage);
    }
    // Builds the message from the ID that failed, for example a name ending in id/etFeedback if
    // that field were absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
