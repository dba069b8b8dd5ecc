/*
 * Maps the add/edit task layout to typed fields, including two nested bindings for the header and
 * the completion footer. inflate creates the layout and passes it to bind. bind finds each child
 * in order and wraps the two included views by handing them to their own binding classes' bind. It
 * throws, naming the first id that cannot be found. The root doubles as the content field.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

public final class ActivityAddEditTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout addEditImageFragment;

  /**
   * Built from the view found under completionCard, so that view's own children are reached
   * through this object rather than through this class's fields.
   */
  @NonNull
  public final ViewholderAddEditFooterBinding completionCard;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final FrameLayout footerLayout;

  @NonNull
  public final ViewholderAddEditWorkoutHeaderBinding header;

  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final ScrollView recyclerItems;

  @NonNull
  public final FrameLayout topLayout;

  private ActivityAddEditTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout addEditImageFragment,
      @NonNull ViewholderAddEditFooterBinding completionCard, @NonNull ConstraintLayout content,
      @NonNull FrameLayout footerLayout, @NonNull ViewholderAddEditWorkoutHeaderBinding header,
      @NonNull FrameLayout headerLayout, @NonNull ScrollView recyclerItems,
      @NonNull FrameLayout topLayout) {
    this.rootView = rootView;
    this.addEditImageFragment = addEditImageFragment;
    this.completionCard = completionCard;
    this.content = content;
    this.footerLayout = footerLayout;
    this.header = header;
    this.headerLayout = headerLayout;
    this.recyclerItems = recyclerItems;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddEditTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddEditTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only provides layout params. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_add_edit_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddEditTaskBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.addEditImageFragment;
      RelativeLayout addEditImageFragment = rootView.findViewById(id);
      if (addEditImageFragment == null) {
        break missingId;
      }

      id = R.id.completionCard;
      // Fetched as a plain View and checked for null before it is handed to the nested bind. An
      // exception thrown there is not caught and leaves this method.
      View completionCard = rootView.findViewById(id);
      if (completionCard == null) {
        break missingId;
      }
      ViewholderAddEditFooterBinding binding_completionCard = ViewholderAddEditFooterBinding.bind(completionCard);

      // The root is reused as content without a lookup; the cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.footerLayout;
      FrameLayout footerLayout = rootView.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // As with the footer, the nested binding is created as soon as its view is found, before the
      // remaining lookups; a later missing id discards it.
      ViewholderAddEditWorkoutHeaderBinding binding_header = ViewholderAddEditWorkoutHeaderBinding.bind(header);

      id = R.id.headerLayout;
      FrameLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.recyclerItems;
      ScrollView recyclerItems = rootView.findViewById(id);
      if (recyclerItems == null) {
        break missingId;
      }

      id = R.id.topLayout;
      FrameLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      return new ActivityAddEditTaskBinding((ConstraintLayout) rootView, addEditImageFragment,
          binding_completionCard, content, footerLayout, binding_header, headerLayout,
          recyclerItems, topLayout);
    }
    // Only a break gets here, so id holds the first required view that was absent. For example, it
    // is footerLayout when addEditImageFragment and completionCard were both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
