/*
 * Binds the parq_custom_abnormal_nevertaken layout, whose root is a ConstraintLayout. It exposes
 * three MaterialButtons, the MaterialButtonToggleGroup, an EditText and two TextViews as typed
 * fields. inflate builds the view tree and hands it to bind. bind runs seven lookups in a fixed
 * order and builds the object only when all succeed. Otherwise it throws with the resource name of
 * the first missing id.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.evberio.fitsw.R;

/**
 * Unlike the other bindings here, the root type is ConstraintLayout, so getRoot and the cast in
 * bind both use that type.
 */
public final class ParqCustomAbnormalNevertakenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton abnormalToggleBtn;

  @NonNull
  public final EditText answerTextfieldAbnormal;

  /**
   * The three MaterialButton fields are found from the root independently of this group; the
   * binding does not check that they sit inside it.
   */
  @NonNull
  public final MaterialButtonToggleGroup answerToggleGroupAbnormal;

  @NonNull
  public final MaterialButton neverTakenToggleBtn;

  @NonNull
  public final MaterialButton normalToggleBtn;

  @NonNull
  public final TextView parqQuestionAbnormal;

  @NonNull
  public final TextView questionNumberAbnormal;

  /**
   * Private; bind passes the views in the same order as these parameters after confirming none is
   * null.
   */
  private ParqCustomAbnormalNevertakenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton abnormalToggleBtn, @NonNull EditText answerTextfieldAbnormal,
      @NonNull MaterialButtonToggleGroup answerToggleGroupAbnormal,
      @NonNull MaterialButton neverTakenToggleBtn, @NonNull MaterialButton normalToggleBtn,
      @NonNull TextView parqQuestionAbnormal, @NonNull TextView questionNumberAbnormal) {
    this.rootView = rootView;
    this.abnormalToggleBtn = abnormalToggleBtn;
    this.answerTextfieldAbnormal = answerTextfieldAbnormal;
    this.answerToggleGroupAbnormal = answerToggleGroupAbnormal;
    this.neverTakenToggleBtn = neverTakenToggleBtn;
    this.normalToggleBtn = normalToggleBtn;
    this.parqQuestionAbnormal = parqQuestionAbnormal;
    this.questionNumberAbnormal = questionNumberAbnormal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParqCustomAbnormalNevertakenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParqCustomAbnormalNevertakenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; adding to it happens in the next step
    // when asked.
    View root = inflater.inflate(R.layout.parq_custom_abnormal_nevertaken, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParqCustomAbnormalNevertakenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id, looks it up and breaks on null, so after a break id holds exactly the
    // lookup that failed; for example, a missing normal_toggle_btn breaks after the fourth
    // successful lookup.
    missingId: {
      id = R.id.abnormal_toggle_btn;
      MaterialButton abnormalToggleBtn = rootView.findViewById(id);
      if (abnormalToggleBtn == null) {
        break missingId;
      }

      id = R.id.answer_textfield_abnormal;
      EditText answerTextfieldAbnormal = rootView.findViewById(id);
      if (answerTextfieldAbnormal == null) {
        break missingId;
      }

      id = R.id.answer_toggle_group_abnormal;
      MaterialButtonToggleGroup answerToggleGroupAbnormal = rootView.findViewById(id);
      if (answerToggleGroupAbnormal == null) {
        break missingId;
      }

      id = R.id.never_taken_toggle_btn;
      MaterialButton neverTakenToggleBtn = rootView.findViewById(id);
      if (neverTakenToggleBtn == null) {
        break missingId;
      }

      id = R.id.normal_toggle_btn;
      MaterialButton normalToggleBtn = rootView.findViewById(id);
      if (normalToggleBtn == null) {
        break missingId;
      }

      id = R.id.parq_question_abnormal;
      TextView parqQuestionAbnormal = rootView.findViewById(id);
      if (parqQuestionAbnormal == null) {
        break missingId;
      }

      id = R.id.question_number_abnormal;
      TextView questionNumberAbnormal = rootView.findViewById(id);
      if (questionNumberAbnormal == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a ConstraintLayout, even
      // though all child lookups passed.
      return new ParqCustomAbnormalNevertakenBinding((ConstraintLayout) rootView, abnormalToggleBtn,
          answerTextfieldAbnormal, answerToggleGroupAbnormal, neverTakenToggleBtn, normalToggleBtn,
          parqQuestionAbnormal, questionNumberAbnormal);
    }
    // Only the break path reaches this; the id is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
