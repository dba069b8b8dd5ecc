/*
 * Binds the views of the add/edit assessment layout to typed fields, so callers reach them without
 * repeated lookups. Either inflate overload builds the layout and delegates to bind. bind searches
 * the root for each required id in turn and builds the object only when every one is found;
 * otherwise it throws, naming the first absent id. The result holds the root plus eight child
 * views, all fixed once the constructor runs.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ActivityAddEditAssessmentBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; every lookup in bind is made under this view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button assessmentTick;

  @NonNull
  public final MaterialEditText etAssessmentDetail;

  @NonNull
  public final MaterialEditText etAssessmentName;

  @NonNull
  public final TextView nameClientAssessment;

  @NonNull
  public final LinearLayout nameClientLlAssessment;

  @NonNull
  public final Spinner spinnerCategory;

  @NonNull
  public final FrameLayout topLayout;

  @NonNull
  public final TextView tvCategoryLabel;

  private ActivityAddEditAssessmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button assessmentTick, @NonNull MaterialEditText etAssessmentDetail,
      @NonNull MaterialEditText etAssessmentName, @NonNull TextView nameClientAssessment,
      @NonNull LinearLayout nameClientLlAssessment, @NonNull Spinner spinnerCategory,
      @NonNull FrameLayout topLayout, @NonNull TextView tvCategoryLabel) {
    // Only bind calls this, and only after confirming that each argument is non-null.
    this.rootView = rootView;
    this.assessmentTick = assessmentTick;
    this.etAssessmentDetail = etAssessmentDetail;
    this.etAssessmentName = etAssessmentName;
    this.nameClientAssessment = nameClientAssessment;
    this.nameClientLlAssessment = nameClientLlAssessment;
    this.spinnerCategory = spinnerCategory;
    this.topLayout = topLayout;
    this.tvCategoryLabel = tvCategoryLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddEditAssessmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddEditAssessmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; passing the parent still lets the root receive layout
    // params suited to it. When attachToParent is true the parent must be non-null, or addView
    // below throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_edit_assessment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddEditAssessmentBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    // Each break leaves this block with id set to the view that was not found, so the code after
    // the block runs only on failure; a full match returns from inside.
    missingId: {
      id = R.id.assessment_tick;
      Button assessmentTick = rootView.findViewById(id);
      if (assessmentTick == null) {
        break missingId;
      }

      id = R.id.et_assessment_detail;
      MaterialEditText etAssessmentDetail = rootView.findViewById(id);
      if (etAssessmentDetail == null) {
        break missingId;
      }

      id = R.id.et_assessment_name;
      MaterialEditText etAssessmentName = rootView.findViewById(id);
      if (etAssessmentName == null) {
        break missingId;
      }

      id = R.id.name_client_assessment;
      TextView nameClientAssessment = rootView.findViewById(id);
      if (nameClientAssessment == null) {
        break missingId;
      }

      id = R.id.name_client_ll_assessment;
      LinearLayout nameClientLlAssessment = rootView.findViewById(id);
      if (nameClientLlAssessment == null) {
        break missingId;
      }

      id = R.id.spinnerCategory;
      Spinner spinnerCategory = rootView.findViewById(id);
      if (spinnerCategory == null) {
        break missingId;
      }

      id = R.id.topLayout;
      FrameLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvCategoryLabel;
      TextView tvCategoryLabel = rootView.findViewById(id);
      if (tvCategoryLabel == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a RelativeLayout fails here with
      // ClassCastException.
      return new ActivityAddEditAssessmentBinding((RelativeLayout) rootView, assessmentTick,
          etAssessmentDetail, etAssessmentName, nameClientAssessment, nameClientLlAssessment,
          spinnerCategory, topLayout, tvCategoryLabel);
    }
    // Turns the numeric id into its package:type/name form for the message; for example, the tick
    // button's id becomes a name ending in id/assessment_tick.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
