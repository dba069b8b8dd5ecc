/*
 * Exposes the sixteen child views of R.layout.activity_enter_assessment as final fields. These
 * include date and note inputs, their TextInputLayout views, a save button, a RecyclerView with
 * its progress bar and a scroll container. inflate builds the tree from that layout and calls
 * bind. bind resolves each view by ID in a fixed order and constructs the binding only when all
 * sixteen are present. The root is not copied into a public field; callers reach it through
 * getRoot.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evberio.fitsw.R;

public final class ActivityEnterAssessmentBinding implements ViewBinding {
  /**
   * Root ConstraintLayout of the tree. scrollableCL, which has the same type, is resolved
   * separately by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final LinearLayout dividerLl;

  @NonNull
  public final TextInputEditText etDate;

  @NonNull
  public final TextInputEditText etNote;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ProgressBar recyclerProgress;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout scrollableCL;

  @NonNull
  public final TextInputLayout tilDate;

  @NonNull
  public final TextInputLayout tilNote;

  @NonNull
  public final FrameLayout topLayout;

  @NonNull
  public final TextView tvAddNewMetric;

  @NonNull
  public final TextView tvAlternateMessage;

  @NonNull
  public final TextView tvClientName;

  @NonNull
  public final TextView tvSwipeToDelete;

  /**
   * Private; bind is the only caller and passes only views it has found.
   */
  private ActivityEnterAssessmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSave, @NonNull LinearLayout dividerLl, @NonNull TextInputEditText etDate,
      @NonNull TextInputEditText etNote, @NonNull FloatingActionButton fab,
      @NonNull RecyclerView recycler, @NonNull ProgressBar recyclerProgress,
      @NonNull NestedScrollView scrollView, @NonNull ConstraintLayout scrollableCL,
      @NonNull TextInputLayout tilDate, @NonNull TextInputLayout tilNote,
      @NonNull FrameLayout topLayout, @NonNull TextView tvAddNewMetric,
      @NonNull TextView tvAlternateMessage, @NonNull TextView tvClientName,
      @NonNull TextView tvSwipeToDelete) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.dividerLl = dividerLl;
    this.etDate = etDate;
    this.etNote = etNote;
    this.fab = fab;
    this.recycler = recycler;
    this.recyclerProgress = recyclerProgress;
    this.scrollView = scrollView;
    this.scrollableCL = scrollableCL;
    this.tilDate = tilDate;
    this.tilNote = tilNote;
    this.topLayout = topLayout;
    this.tvAddNewMetric = tvAddNewMetric;
    this.tvAlternateMessage = tvAlternateMessage;
    this.tvClientName = tvClientName;
    this.tvSwipeToDelete = tvSwipeToDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): the root is left detached and without parent
   * layout parameters.
   */
  @NonNull
  public static ActivityEnterAssessmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterAssessmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root. With true, it would
    // return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_enter_assessment, parent, false);
    // Attaching is done by hand here, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterAssessmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Each null result breaks out of this labeled block and skips the return, leaving the failed
    // ID in id.
    missingId: {
      // Checks run in the order written, so if several views are missing, only the first is
      // reported.
      id = R.id.btnSave;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.divider_ll;
      LinearLayout dividerLl = rootView.findViewById(id);
      if (dividerLl == null) {
        break missingId;
      }

      // etDate and etNote are requested as TextInputEditText, so the views with these IDs must be
      // of that class.
      id = R.id.etDate;
      TextInputEditText etDate = rootView.findViewById(id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.etNote;
      TextInputEditText etNote = rootView.findViewById(id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.recyclerProgress;
      ProgressBar recyclerProgress = rootView.findViewById(id);
      if (recyclerProgress == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.scrollableCL;
      ConstraintLayout scrollableCL = rootView.findViewById(id);
      if (scrollableCL == null) {
        break missingId;
      }

      id = R.id.tilDate;
      TextInputLayout tilDate = rootView.findViewById(id);
      if (tilDate == null) {
        break missingId;
      }

      id = R.id.tilNote;
      TextInputLayout tilNote = rootView.findViewById(id);
      if (tilNote == null) {
        break missingId;
      }

      id = R.id.topLayout;
      FrameLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvAddNewMetric;
      TextView tvAddNewMetric = rootView.findViewById(id);
      if (tvAddNewMetric == null) {
        break missingId;
      }

      id = R.id.tvAlternateMessage;
      TextView tvAlternateMessage = rootView.findViewById(id);
      if (tvAlternateMessage == null) {
        break missingId;
      }

      id = R.id.tvClientName;
      TextView tvClientName = rootView.findViewById(id);
      if (tvClientName == null) {
        break missingId;
      }

      id = R.id.tvSwipeToDelete;
      TextView tvSwipeToDelete = rootView.findViewById(id);
      if (tvSwipeToDelete == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned views. rootView must be a ConstraintLayout
      // for this cast to succeed.
      return new ActivityEnterAssessmentBinding((ConstraintLayout) rootView, btnSave, dividerLl,
          etDate, etNote, fab, recycler, recyclerProgress, scrollView, scrollableCL, tilDate,
          tilNote, topLayout, tvAddNewMetric, tvAlternateMessage, tvClientName, tvSwipeToDelete);
    }
    // Example: if tilNote is missing while all earlier views exist, id is R.id.tilNote here and
    // getResourceName returns a name ending in id/tilNote. The exception text is the fixed prefix
    // followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
