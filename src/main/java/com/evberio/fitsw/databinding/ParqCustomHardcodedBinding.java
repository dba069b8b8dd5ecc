/*
 * Holds the parq_custom_hardcoded layout's root and its three TextViews: the answer, the question
 * and the question number. Both inflate overloads feed the inflated root into bind, which finds
 * each TextView by ID, then builds the binding or throws on the first one absent.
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

public final class ParqCustomHardcodedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView parqAnswerHardcoded;

  @NonNull
  public final TextView parqQuestionHardcoded;

  @NonNull
  public final TextView questionNumberHardcoded;

  private ParqCustomHardcodedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView parqAnswerHardcoded, @NonNull TextView parqQuestionHardcoded,
      @NonNull TextView questionNumberHardcoded) {
    this.rootView = rootView;
    this.parqAnswerHardcoded = parqAnswerHardcoded;
    this.parqQuestionHardcoded = parqQuestionHardcoded;
    this.questionNumberHardcoded = questionNumberHardcoded;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParqCustomHardcodedBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root comes back unattached and without layout
    // params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParqCustomHardcodedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false, and the parent, if any, only supplies layout params. Attaching
    // is handled by the explicit addView that follows.
    View root = inflater.inflate(R.layout.parq_custom_hardcoded, parent, false);
    // parent must be non-null whenever this flag is true. There is no null check before addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParqCustomHardcodedBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // The three lookups run in a fixed order, answer, question, then number. id is set before each
    // one, so the break leaves the failing view's ID.
    missingId: {
      id = R.id.parq_answer_hardcoded;
      TextView parqAnswerHardcoded = rootView.findViewById(id);
      if (parqAnswerHardcoded == null) {
        break missingId;
      }

      id = R.id.parq_question_hardcoded;
      TextView parqQuestionHardcoded = rootView.findViewById(id);
      if (parqQuestionHardcoded == null) {
        break missingId;
      }

      id = R.id.question_number_hardcoded;
      TextView questionNumberHardcoded = rootView.findViewById(id);
      if (questionNumberHardcoded == null) {
        break missingId;
      }

      // This is reached only when all three lookups succeed. The root must be a ConstraintLayout,
      // or the cast throws.
      return new ParqCustomHardcodedBinding((ConstraintLayout) rootView, parqAnswerHardcoded,
          parqQuestionHardcoded, questionNumberHardcoded);
    }
    // The thrown NullPointerException names just the first missing view, even if later views are
    // missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
