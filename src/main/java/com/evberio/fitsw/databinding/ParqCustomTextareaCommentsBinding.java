/*
 * Binds the parq_custom_textarea_comments layout: an answer EditText plus question and
 * question-number TextViews under a ConstraintLayout root. Both inflate overloads pass their root
 * to bind. bind finds the three views by ID in order, then builds the binding or throws a
 * NullPointerException naming the first view not found.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

public final class ParqCustomTextareaCommentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText answerTextarea;

  @NonNull
  public final TextView parqQuestionTextarea;

  @NonNull
  public final TextView questionNumberTextarea;

  private ParqCustomTextareaCommentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText answerTextarea, @NonNull TextView parqQuestionTextarea,
      @NonNull TextView questionNumberTextarea) {
    this.rootView = rootView;
    this.answerTextarea = answerTextarea;
    this.parqQuestionTextarea = parqQuestionTextarea;
    this.questionNumberTextarea = questionNumberTextarea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParqCustomTextareaCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root comes back detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParqCustomTextareaCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false, so any parent only shapes layout params, and the explicit add
    // follows.
    View root = inflater.inflate(R.layout.parq_custom_textarea_comments, parent, false);
    // A true flag with a null parent throws at addView, so a container is needed to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParqCustomTextareaCommentsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // Lookups run answer_textarea, parq_question_textarea, then question_number_textarea. Each
    // assigns id first, so a break leaves the failing view's ID.
    missingId: {
      id = R.id.answer_textarea;
      EditText answerTextarea = rootView.findViewById(id);
      if (answerTextarea == null) {
        break missingId;
      }

      id = R.id.parq_question_textarea;
      TextView parqQuestionTextarea = rootView.findViewById(id);
      if (parqQuestionTextarea == null) {
        break missingId;
      }

      id = R.id.question_number_textarea;
      TextView questionNumberTextarea = rootView.findViewById(id);
      if (questionNumberTextarea == null) {
        break missingId;
      }

      // This is reached only when all three views exist. The root must be a ConstraintLayout, or
      // the cast throws.
      return new ParqCustomTextareaCommentsBinding((ConstraintLayout) rootView, answerTextarea,
          parqQuestionTextarea, questionNumberTextarea);
    }
    // Resolves the failing ID to its resource name. For example, a missing question view produces
    // a message naming parq_question_textarea.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
