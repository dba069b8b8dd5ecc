/*
 * Binds the parq_custom_family_question layout: four answer EditTexts, a question TextView and a
 * question-number TextView, all under a ConstraintLayout root. The inflate overloads build the
 * root and pass it to bind. bind looks up the six views in a fixed order and hands them to the
 * private constructor only if all six are found. If any view is missing, no binding is created and
 * a NullPointerException names that view instead. Because the fields are final and set once, they
 * point at the same views for as long as the binding lives.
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

public final class ParqCustomFamilyQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText answerTextfield1FamilyQuestion;

  @NonNull
  public final EditText answerTextfield2FamilyQuestion;

  @NonNull
  public final EditText answerTextfield3FamilyQuestion;

  @NonNull
  public final EditText answerTextfield4FamilyQuestion;

  @NonNull
  public final TextView parqQuestionFamilyQuestion;

  @NonNull
  public final TextView questionNumberFamilyQuestion;

  private ParqCustomFamilyQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText answerTextfield1FamilyQuestion,
      @NonNull EditText answerTextfield2FamilyQuestion,
      @NonNull EditText answerTextfield3FamilyQuestion,
      @NonNull EditText answerTextfield4FamilyQuestion,
      @NonNull TextView parqQuestionFamilyQuestion, @NonNull TextView questionNumberFamilyQuestion) {
    this.rootView = rootView;
    this.answerTextfield1FamilyQuestion = answerTextfield1FamilyQuestion;
    this.answerTextfield2FamilyQuestion = answerTextfield2FamilyQuestion;
    this.answerTextfield3FamilyQuestion = answerTextfield3FamilyQuestion;
    this.answerTextfield4FamilyQuestion = answerTextfield4FamilyQuestion;
    this.parqQuestionFamilyQuestion = parqQuestionFamilyQuestion;
    this.questionNumberFamilyQuestion = questionNumberFamilyQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParqCustomFamilyQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach. The root is returned detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParqCustomFamilyQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded. The inflater always gets false here, and attaching, if
    // asked for, happens in the next step.
    View root = inflater.inflate(R.layout.parq_custom_family_question, parent, false);
    // A true flag with a null parent throws at addView, so callers that attach must supply a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParqCustomFamilyQuestionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // findViewById searches the root and its descendants at any depth, so the four text fields
    // need not be direct children. The first lookup that returns null breaks out with id set to
    // that field.
    missingId: {
      id = R.id.answer_textfield1_family_question;
      EditText answerTextfield1FamilyQuestion = rootView.findViewById(id);
      if (answerTextfield1FamilyQuestion == null) {
        break missingId;
      }

      id = R.id.answer_textfield2_family_question;
      EditText answerTextfield2FamilyQuestion = rootView.findViewById(id);
      if (answerTextfield2FamilyQuestion == null) {
        break missingId;
      }

      id = R.id.answer_textfield3_family_question;
      EditText answerTextfield3FamilyQuestion = rootView.findViewById(id);
      if (answerTextfield3FamilyQuestion == null) {
        break missingId;
      }

      id = R.id.answer_textfield4_family_question;
      EditText answerTextfield4FamilyQuestion = rootView.findViewById(id);
      if (answerTextfield4FamilyQuestion == null) {
        break missingId;
      }

      id = R.id.parq_question_family_question;
      TextView parqQuestionFamilyQuestion = rootView.findViewById(id);
      if (parqQuestionFamilyQuestion == null) {
        break missingId;
      }

      id = R.id.question_number_family_question;
      TextView questionNumberFamilyQuestion = rootView.findViewById(id);
      if (questionNumberFamilyQuestion == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. The four text fields
      // share one type, so a swap here would still compile but would bind the wrong views.
      return new ParqCustomFamilyQuestionBinding((ConstraintLayout) rootView,
          answerTextfield1FamilyQuestion, answerTextfield2FamilyQuestion,
          answerTextfield3FamilyQuestion, answerTextfield4FamilyQuestion, parqQuestionFamilyQuestion,
          questionNumberFamilyQuestion);
    }
    // The message is built from the ID left by the failed step. For example, a missing third text
    // field yields the resource name for answer_textfield3_family_question.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
