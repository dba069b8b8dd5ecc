/*
 * Looks up the eight views of R.layout.activity_progress_data, including an AppCompat Toolbar and
 * a Material AppBarLayout, and keeps them as typed final fields. The inflate overloads build the
 * tree and hand its root to bind. bind checks each ID in a fixed order and returns a binding only
 * if every one is present; otherwise it throws an exception that names the first absent ID. The
 * root must be a RelativeLayout, which getRoot returns.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.evberio.fitsw.R;

public final class ActivityProgressDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton addAssessment;

  @NonNull
  public final TextView assessmentItemName;

  @NonNull
  public final RecyclerView listDateAmount;

  @NonNull
  public final LinearLayout nameClientEnter;

  @NonNull
  public final TextView nameEnter;

  /**
   * The androidx AppCompat Toolbar rather than the platform one, so the layout must declare that
   * class for the cast in bind to pass.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout topBar;

  @NonNull
  public final TextView tvToolbarTitle;

  private ActivityProgressDataBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton addAssessment, @NonNull TextView assessmentItemName,
      @NonNull RecyclerView listDateAmount, @NonNull LinearLayout nameClientEnter,
      @NonNull TextView nameEnter, @NonNull Toolbar toolbar, @NonNull AppBarLayout topBar,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.addAssessment = addAssessment;
    this.assessmentItemName = assessmentItemName;
    this.listDateAmount = listDateAmount;
    this.nameClientEnter = nameClientEnter;
    this.nameEnter = nameEnter;
    this.toolbar = toolbar;
    this.topBar = topBar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProgressDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProgressDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the root gets LayoutParams; attachment happens below so that the
    // inflated root, not parent, reaches bind, which means parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_progress_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProgressDataBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // A failed lookup breaks to the throw with id still set to that lookup; for example, a missing
    // list_date_amount stops the scan before name_client_enter is tried.
    missingId: {
      id = R.id.add_assessment;
      ImageButton addAssessment = (ImageButton) rootView.findViewById(id);
      if (addAssessment == null) {
        break missingId;
      }

      id = R.id.assessment_item_name;
      TextView assessmentItemName = (TextView) rootView.findViewById(id);
      if (assessmentItemName == null) {
        break missingId;
      }

      id = R.id.list_date_amount;
      RecyclerView listDateAmount = (RecyclerView) rootView.findViewById(id);
      if (listDateAmount == null) {
        break missingId;
      }

      id = R.id.name_client_enter;
      LinearLayout nameClientEnter = (LinearLayout) rootView.findViewById(id);
      if (nameClientEnter == null) {
        break missingId;
      }

      id = R.id.name_enter;
      TextView nameEnter = (TextView) rootView.findViewById(id);
      if (nameEnter == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topBar;
      AppBarLayout topBar = (AppBarLayout) rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = (TextView) rootView.findViewById(id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all eight lookups pass and throws
      // ClassCastException for any other root type.
      return new ActivityProgressDataBinding((RelativeLayout) rootView, addAssessment,
          assessmentItemName, listDateAmount, nameClientEnter, nameEnter, toolbar, topBar,
          tvToolbarTitle);
    }
    // Maps the failed numeric ID back to its resource name so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
