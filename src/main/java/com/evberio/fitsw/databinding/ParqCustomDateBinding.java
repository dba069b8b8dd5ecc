/*
 * Wraps the parq_custom_date layout, holding its root ConstraintLayout and three child views found
 * by ID. Both inflate overloads pass the inflated root to bind. bind either returns a binding with
 * every field set or throws, naming the first view it could not find.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ParqCustomDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialEditText parqAnswerDate;

  @NonNull
  public final TextView parqQuestionDate;

  @NonNull
  public final TextView questionNumberDate;

  private ParqCustomDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialEditText parqAnswerDate, @NonNull TextView parqQuestionDate,
      @NonNull TextView questionNumberDate) {
    this.rootView = rootView;
    this.parqAnswerDate = parqAnswerDate;
    this.parqQuestionDate = parqQuestionDate;
    this.questionNumberDate = questionNumberDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParqCustomDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no parent layout params and stays
    // detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParqCustomDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false here, so a parent only shapes the root's layout params before
    // the manual add below.
    View root = inflater.inflate(R.layout.parq_custom_date, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParqCustomDateBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // Lookups run in the order parq_answer_date, parq_question_date, question_number_date. A null
    // at any step skips the constructor, with id still holding that step's ID.
    missingId: {
      id = R.id.parq_answer_date;
      MaterialEditText parqAnswerDate = rootView.findViewById(id);
      if (parqAnswerDate == null) {
        break missingId;
      }

      id = R.id.parq_question_date;
      TextView parqQuestionDate = rootView.findViewById(id);
      if (parqQuestionDate == null) {
        break missingId;
      }

      id = R.id.question_number_date;
      TextView questionNumberDate = rootView.findViewById(id);
      if (questionNumberDate == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ParqCustomDateBinding((ConstraintLayout) rootView, parqAnswerDate, parqQuestionDate,
          questionNumberDate);
    }
    // getResourceName turns the int ID back into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
