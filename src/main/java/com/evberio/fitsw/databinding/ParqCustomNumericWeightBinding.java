/*
 * Binds the parq_custom_numeric_weight layout: a MaterialEditText for the value, a Spinner, and
 * question and question-number TextViews under a ConstraintLayout root. The inflate overloads
 * create the root and hand it to bind. bind finds the four views in a fixed order and passes them
 * to the private constructor. A missing view stops the lookups at once and ends in a
 * NullPointerException naming it.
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

public final class ParqCustomNumericWeightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialEditText parqEtWeight;

  @NonNull
  public final TextView parqQuestionWeight;

  @NonNull
  public final Spinner parqSpinnerWeight;

  @NonNull
  public final TextView questionNumberWeight;

  private ParqCustomNumericWeightBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialEditText parqEtWeight, @NonNull TextView parqQuestionWeight,
      @NonNull Spinner parqSpinnerWeight, @NonNull TextView questionNumberWeight) {
    this.rootView = rootView;
    this.parqEtWeight = parqEtWeight;
    this.parqQuestionWeight = parqQuestionWeight;
    this.parqSpinnerWeight = parqSpinnerWeight;
    this.questionNumberWeight = questionNumberWeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParqCustomNumericWeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller gets a detached root without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParqCustomNumericWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false regardless of the flag, so the parent shapes only layout params
    // and the add happens below.
    View root = inflater.inflate(R.layout.parq_custom_numeric_weight, parent, false);
    // parent must not be null when this is true, because addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParqCustomNumericWeightBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // The order is parq_et_weight, parq_question_weight, parq_spinner_weight, then
    // question_number_weight. id tracks the current step for the error path.
    missingId: {
      id = R.id.parq_et_weight;
      MaterialEditText parqEtWeight = rootView.findViewById(id);
      if (parqEtWeight == null) {
        break missingId;
      }

      id = R.id.parq_question_weight;
      TextView parqQuestionWeight = rootView.findViewById(id);
      if (parqQuestionWeight == null) {
        break missingId;
      }

      id = R.id.parq_spinner_weight;
      // The found view is cast to Spinner on assignment, so a different widget under this ID
      // throws ClassCastException instead of being treated as missing.
      Spinner parqSpinnerWeight = rootView.findViewById(id);
      if (parqSpinnerWeight == null) {
        break missingId;
      }

      id = R.id.question_number_weight;
      TextView questionNumberWeight = rootView.findViewById(id);
      if (questionNumberWeight == null) {
        break missingId;
      }

      // This is reached only when all four views are found. The root must be a ConstraintLayout
      // for the cast to succeed.
      return new ParqCustomNumericWeightBinding((ConstraintLayout) rootView, parqEtWeight,
          parqQuestionWeight, parqSpinnerWeight, questionNumberWeight);
    }
    // The message names only the first view that was not found, not any later missing ones.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
