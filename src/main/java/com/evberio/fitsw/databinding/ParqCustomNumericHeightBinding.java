/*
 * Binds the parq_custom_numeric_height layout: a MaterialEditText for the value, a Spinner beside
 * it, and question and question-number TextViews. Each inflate overload inflates the layout and
 * passes the root to bind. bind looks up the four views by ID in order and builds the binding only
 * when all are present. If one is missing, it throws a NullPointerException naming the first
 * missing view, and no binding is returned.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ParqCustomNumericHeightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialEditText parqEtHeight;

  @NonNull
  public final TextView parqQuestionHeight;

  @NonNull
  public final Spinner parqSpinnerHeight;

  @NonNull
  public final TextView questionNumberHeight;

  private ParqCustomNumericHeightBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialEditText parqEtHeight, @NonNull TextView parqQuestionHeight,
      @NonNull Spinner parqSpinnerHeight, @NonNull TextView questionNumberHeight) {
    this.rootView = rootView;
    this.parqEtHeight = parqEtHeight;
    this.parqQuestionHeight = parqQuestionHeight;
    this.parqSpinnerHeight = parqSpinnerHeight;
    this.questionNumberHeight = questionNumberHeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParqCustomNumericHeightBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is returned detached and without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParqCustomNumericHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false, so any parent only provides layout params, and attaching is
    // left to the next step.
    View root = inflater.inflate(R.layout.parq_custom_numeric_height, parent, false);
    // A true flag requires a non-null parent, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParqCustomNumericHeightBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // Lookups go edit text, question, spinner, then number. Each sets id first, so a break reports
    // the step that failed.
    missingId: {
      id = R.id.parq_et_height;
      MaterialEditText parqEtHeight = rootView.findViewById(id);
      if (parqEtHeight == null) {
        break missingId;
      }

      id = R.id.parq_question_height;
      TextView parqQuestionHeight = rootView.findViewById(id);
      if (parqQuestionHeight == null) {
        break missingId;
      }

      id = R.id.parq_spinner_height;
      // The view with this ID must be a Spinner. The assignment casts the found view, so another
      // widget type throws ClassCastException rather than reaching the null check.
      Spinner parqSpinnerHeight = rootView.findViewById(id);
      if (parqSpinnerHeight == null) {
        break missingId;
      }

      id = R.id.question_number_height;
      TextView questionNumberHeight = rootView.findViewById(id);
      if (questionNumberHeight == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after the four lookups.
      return new ParqCustomNumericHeightBinding((ConstraintLayout) rootView, parqEtHeight,
          parqQuestionHeight, parqSpinnerHeight, questionNumberHeight);
    }
    // Only the first missing view is named. For example, if both the spinner and the number view
    // are absent, the message names parq_spinner_height.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
