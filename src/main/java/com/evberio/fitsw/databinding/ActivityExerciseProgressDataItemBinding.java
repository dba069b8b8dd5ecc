/*
 * Holds the root RelativeLayout and eight child views of the activity_exercise_progress_data_item
 * layout in final fields, so callers avoid repeated lookups. Both inflate overloads end in bind.
 * bind resolves each child by ID, stops at the first one that is absent, and throws a
 * NullPointerException naming it. The constructor is private, so every instance comes from bind
 * and holds only non-null views that never change.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.clans.fab.FloatingActionButton;
import com.evberio.fitsw.R;

public final class ActivityExerciseProgressDataItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionEnter;

  @NonNull
  public final FloatingActionButton addAssessment;

  @NonNull
  public final TextView assessmentItemName;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView listDateAmount;

  @NonNull
  public final LinearLayout nameClientEnter;

  @NonNull
  public final TextView nameEnter;

  @NonNull
  public final TextView nameTitleEnter;

  /**
   * Stores its arguments without checking them, because bind is the only caller and has already
   * rejected any null view.
   */
  private ActivityExerciseProgressDataItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionEnter, @NonNull FloatingActionButton addAssessment,
      @NonNull TextView assessmentItemName, @NonNull ImageView back,
      @NonNull RecyclerView listDateAmount, @NonNull LinearLayout nameClientEnter,
      @NonNull TextView nameEnter, @NonNull TextView nameTitleEnter) {
    this.rootView = rootView;
    this.actionEnter = actionEnter;
    this.addAssessment = addAssessment;
    this.assessmentItemName = assessmentItemName;
    this.back = back;
    this.listDateAmount = listDateAmount;
    this.nameClientEnter = nameClientEnter;
    this.nameEnter = nameEnter;
    this.nameTitleEnter = nameTitleEnter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExerciseProgressDataItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes yield no layout params, and the view stays
    // detached until the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExerciseProgressDataItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root instead of
    // parent. Here parent only supplies layout params, and attaching is left to the check below.
    View root = inflater.inflate(R.layout.activity_exercise_progress_data_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExerciseProgressDataItemBinding bind(@NonNull View rootView) {
    // Assigned before each findViewById, so after a break it still holds the ID whose lookup
    // returned null, and the message can name it.
    int id;
    // Any break leaves this block, skips the constructor and falls through to the throw below.
    // Example: if action_enter and add_assessment resolve but assessment_item_name does not, the
    // third break fires with id equal to R.id.assessment_item_name.
    missingId: {
      id = R.id.action_enter;
      LinearLayout actionEnter = rootView.findViewById(id);
      if (actionEnter == null) {
        break missingId;
      }

      id = R.id.add_assessment;
      FloatingActionButton addAssessment = rootView.findViewById(id);
      if (addAssessment == null) {
        break missingId;
      }

      id = R.id.assessment_item_name;
      TextView assessmentItemName = rootView.findViewById(id);
      if (assessmentItemName == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.list_date_amount;
      RecyclerView listDateAmount = rootView.findViewById(id);
      if (listDateAmount == null) {
        break missingId;
      }

      id = R.id.name_client_enter;
      LinearLayout nameClientEnter = rootView.findViewById(id);
      if (nameClientEnter == null) {
        break missingId;
      }

      id = R.id.name_enter;
      TextView nameEnter = rootView.findViewById(id);
      if (nameEnter == null) {
        break missingId;
      }

      id = R.id.name_title_enter;
      TextView nameTitleEnter = rootView.findViewById(id);
      if (nameTitleEnter == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast still throws ClassCastException if
      // the inflated root is not a RelativeLayout.
      return new ActivityExerciseProgressDataItemBinding((RelativeLayout) rootView, actionEnter,
          addAssessment, assessmentItemName, back, listDateAmount, nameClientEnter, nameEnter,
          nameTitleEnter);
    }
    // Converts the numeric ID into its full package:type/entry resource name, so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
