/*
 * Binds the views of the parq_custom_birthday layout into final fields, so callers reach them
 * without doing their own lookups. Both inflate overloads produce a root view and hand it to bind.
 * bind finds all five child views by ID and passes them, with the root, to the private
 * constructor. Callers that already hold an inflated root can call bind directly. A binding is
 * created only after every view is found, so each public field stays non-null for the life of the
 * instance.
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

public final class ParqCustomBirthdayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView parqAnswerAge;

  @NonNull
  public final MaterialEditText parqAnswerBirthday;

  @NonNull
  public final TextView parqQuestionAge;

  @NonNull
  public final TextView parqQuestionBirthday;

  @NonNull
  public final TextView questionNumberBirthday;

  private ParqCustomBirthdayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView parqAnswerAge, @NonNull MaterialEditText parqAnswerBirthday,
      @NonNull TextView parqQuestionAge, @NonNull TextView parqQuestionBirthday,
      @NonNull TextView questionNumberBirthday) {
    this.rootView = rootView;
    this.parqAnswerAge = parqAnswerAge;
    this.parqAnswerBirthday = parqAnswerBirthday;
    this.parqQuestionAge = parqQuestionAge;
    this.parqQuestionBirthday = parqQuestionBirthday;
    this.questionNumberBirthday = questionNumberBirthday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParqCustomBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params from a parent and stays
    // detached, so the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParqCustomBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false even when attaching, so parent only supplies the root's layout
    // params, and the add below is done by hand.
    View root = inflater.inflate(R.layout.parq_custom_birthday, parent, false);
    // Attaching needs a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParqCustomBirthdayBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // Each lookup sets id before its null check, so a break leaves id naming the first missing
    // view. For example, if parq_question_age is absent, the two answer lookups succeed and the
    // error names parq_question_age.
    missingId: {
      id = R.id.parq_answer_age;
      TextView parqAnswerAge = rootView.findViewById(id);
      if (parqAnswerAge == null) {
        break missingId;
      }

      id = R.id.parq_answer_birthday;
      MaterialEditText parqAnswerBirthday = rootView.findViewById(id);
      if (parqAnswerBirthday == null) {
        break missingId;
      }

      id = R.id.parq_question_age;
      TextView parqQuestionAge = rootView.findViewById(id);
      if (parqQuestionAge == null) {
        break missingId;
      }

      id = R.id.parq_question_birthday;
      TextView parqQuestionBirthday = rootView.findViewById(id);
      if (parqQuestionBirthday == null) {
        break missingId;
      }

      id = R.id.question_number_birthday;
      TextView questionNumberBirthday = rootView.findViewById(id);
      if (questionNumberBirthday == null) {
        break missingId;
      }

      // The root passed in must be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all the lookups have succeeded.
      return new ParqCustomBirthdayBinding((ConstraintLayout) rootView, parqAnswerAge,
          parqAnswerBirthday, parqQuestionAge, parqQuestionBirthday, questionNumberBirthday);
    }
    // This is reached only through a break, so the message names exactly one view, the first one
    // not found, and never lists every missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
