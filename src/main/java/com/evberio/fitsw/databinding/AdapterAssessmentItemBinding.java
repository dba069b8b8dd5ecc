/*
 * Wraps the adapter_assessment_item layout in a typed holder. bind takes the RelativeLayout root
 * as assessmentItem and looks up two TextViews by id, and the private constructor stores them;
 * inflate builds the tree and delegates to bind.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

public final class AdapterAssessmentItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the root itself, not a looked-up child, so it is the same object getRoot() returns.
   */
  @NonNull
  public final RelativeLayout assessmentItem;

  @NonNull
  public final TextView assessmentItemName;

  @NonNull
  public final TextView assessmentItemType;

  private AdapterAssessmentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout assessmentItem, @NonNull TextView assessmentItemName,
      @NonNull TextView assessmentItemType) {
    this.rootView = rootView;
    this.assessmentItem = assessmentItem;
    this.assessmentItemName = assessmentItemName;
    this.assessmentItemType = assessmentItemType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAssessmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAssessmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so bind gets the new root; with attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.adapter_assessment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAssessmentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first step casts the root instead of calling findViewById, so it never breaks the
      // block; a root of another type throws ClassCastException.
      RelativeLayout assessmentItem = (RelativeLayout) rootView;

      // The root step cannot fail, so a break from here or the next lookup leaves id as
      // assessment_item_name or assessment_item_type, the only ids the message can name.
      id = R.id.assessment_item_name;
      TextView assessmentItemName = rootView.findViewById(id);
      if (assessmentItemName == null) {
        break missingId;
      }

      id = R.id.assessment_item_type;
      TextView assessmentItemType = rootView.findViewById(id);
      if (assessmentItemType == null) {
        break missingId;
      }

      return new AdapterAssessmentItemBinding((RelativeLayout) rootView, assessmentItem,
          assessmentItemName, assessmentItemType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
