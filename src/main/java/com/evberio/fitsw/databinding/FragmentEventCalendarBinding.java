/*
 * Binds the event calendar layout to a ConstraintLayout root and nine child views, among them a
 * nested ConstraintLayout, a floating action button, an ImageView, a ContentLoadingProgressBar, a
 * RecyclerView, a Spinner and three TextViews. The view tree is produced by either inflate
 * overload or supplied directly to bind. bind then fetches every child by id in a fixed order and
 * stores it in a final field. If any child is absent, bind throws before a binding exists, so
 * users never see a half-filled object.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Event calendar: client name, the date picker row, the event-type spinner, select/delete
 * controls, the list, a progress bar and the add button (EventCalendarFragment).
 */
public final class FragmentEventCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dateCL;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView ivDeleteMultiple;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Spinner spinnerEventType;

  @NonNull
  public final TextView tvClientName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSelectLabel;

  /**
   * Private, with bind as its only caller, so every field is assigned a view that was already
   * checked for null.
   */
  private FragmentEventCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dateCL, @NonNull FloatingActionButton fab,
      @NonNull ImageView ivDeleteMultiple, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull RecyclerView recycler, @NonNull Spinner spinnerEventType,
      @NonNull TextView tvClientName, @NonNull TextView tvDate, @NonNull TextView tvSelectLabel) {
    this.rootView = rootView;
    this.dateCL = dateCL;
    this.fab = fab;
    this.ivDeleteMultiple = ivDeleteMultiple;
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.spinnerEventType = spinnerEventType;
    this.tvClientName = tvClientName;
    this.tvDate = tvDate;
    this.tvSelectLabel = tvSelectLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received and cast.
    return rootView;
  }

  @NonNull
  public static FragmentEventCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false; the root gets
    // no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout's own root rather than the parent, which bind
    // relies on for its cast.
    View root = inflater.inflate(R.layout.fragment_event_calendar, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventCalendarBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order below and stop at the first null. For example, if dateCL, fab
    // and ivDeleteMultiple resolve but progressBar does not, id is left as R.id.progressBar and
    // the last five lookups are skipped.
    missingId: {
      id = R.id.dateCL;
      ConstraintLayout dateCL = rootView.findViewById(id);
      if (dateCL == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.ivDeleteMultiple;
      ImageView ivDeleteMultiple = rootView.findViewById(id);
      if (ivDeleteMultiple == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.spinnerEventType;
      Spinner spinnerEventType = rootView.findViewById(id);
      if (spinnerEventType == null) {
        break missingId;
      }

      id = R.id.tvClientName;
      TextView tvClientName = rootView.findViewById(id);
      if (tvClientName == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvSelectLabel;
      TextView tvSelectLabel = rootView.findViewById(id);
      if (tvSelectLabel == null) {
        break missingId;
      }

      // Only reached after all nine views were found. The cast throws ClassCastException if the
      // view passed in is not this layout's ConstraintLayout root.
      return new FragmentEventCalendarBinding((ConstraintLayout) rootView, dateCL, fab,
          ivDeleteMultiple, progressBar, recycler, spinnerEventType, tvClientName, tvDate,
          tvSelectLabel);
    }
    // Converts the failing id into its resource name so the exception states which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
