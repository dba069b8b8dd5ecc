/*
 * Binds the parq_custom_none layout, which exposes only a question TextView and a question-number
 * TextView under a ConstraintLayout root. The inflate overloads pass their root to bind. bind
 * finds both views by ID and builds the binding, or throws naming whichever one was not found
 * first.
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

public final class ParqCustomNoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView parqQuestionNone;

  @NonNull
  public final TextView questionNumberNone;

  private ParqCustomNoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView parqQuestionNone, @NonNull TextView questionNumberNone) {
    this.rootView = rootView;
    this.parqQuestionNone = parqQuestionNone;
    this.questionNumberNone = questionNumberNone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParqCustomNoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, returning a detached root with no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParqCustomNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false, so the parent only affects layout params, and the add is done
    // below.
    View root = inflater.inflate(R.layout.parq_custom_none, parent, false);
    // Attaching with a null parent throws at addView, so a container is required when the flag is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParqCustomNoneBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // There are two lookups in order, parq_question_none and then question_number_none. If the
    // first is missing, the second is never tried.
    missingId: {
      id = R.id.parq_question_none;
      TextView parqQuestionNone = rootView.findViewById(id);
      if (parqQuestionNone == null) {
        break missingId;
      }

      id = R.id.question_number_none;
      TextView questionNumberNone = rootView.findViewById(id);
      if (questionNumberNone == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ParqCustomNoneBinding((ConstraintLayout) rootView, parqQuestionNone,
          questionNumberNone);
    }
    // Converts the failing ID into its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
