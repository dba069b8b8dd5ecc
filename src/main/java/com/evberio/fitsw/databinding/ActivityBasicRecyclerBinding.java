/*
 * Binds the views of R.layout.activity_basic_recycler into one object: a RecyclerView with its
 * progress bar, a floating action button, a frame and two text views. inflate builds the tree and
 * delegates to bind. bind resolves the six children by ID and only then calls the private
 * constructor.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evberio.fitsw.R;

public final class ActivityBasicRecyclerBinding implements ViewBinding {
  /**
   * This is the root of the tree, cast to ConstraintLayout in bind. Unlike the other fields, it is
   * private and reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ProgressBar recyclerProgress;

  @NonNull
  public final FrameLayout topLayout;

  @NonNull
  public final TextView tvAlternateMessage;

  @NonNull
  public final TextView tvClientName;

  private ActivityBasicRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull RecyclerView recycler,
      @NonNull ProgressBar recyclerProgress, @NonNull FrameLayout topLayout,
      @NonNull TextView tvAlternateMessage, @NonNull TextView tvClientName) {
    this.rootView = rootView;
    this.fab = fab;
    this.recycler = recycler;
    this.recyclerProgress = recyclerProgress;
    this.topLayout = topLayout;
    this.tvAlternateMessage = tvAlternateMessage;
    this.tvClientName = tvClientName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBasicRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Because there is no parent, the root carries no container layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBasicRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects, not
    // parent. Attaching happens separately when asked.
    View root = inflater.inflate(R.layout.activity_basic_recycler, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBasicRecyclerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block, so the throw below runs with id set to the
    // first ID not found, in the order written.
    missingId: {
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

      id = R.id.topLayout;
      FrameLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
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

      // Reached only once all six lookups have returned views.
      return new ActivityBasicRecyclerBinding((ConstraintLayout) rootView, fab, recycler,
          recyclerProgress, topLayout, tvAlternateMessage, tvClientName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
