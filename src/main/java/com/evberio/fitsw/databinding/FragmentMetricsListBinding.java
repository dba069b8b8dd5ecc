/*
 * Keeps typed references to the views of fragment_metrics_list, including a constraint Group for
 * the header and the control that hides it. inflate builds the tree from that layout and hands it
 * to bind. bind looks up the nine required views by id in a fixed order, throws on the first one
 * that is absent, and otherwise wraps the ConstraintLayout root. A binding refers only to the tree
 * passed to bind, so each new inflation needs a new binding.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Metrics list: the top bar, the hideable header with info and the two sort spinners, the list and
 * the add button (MetricsListActivity, MetricsListFragment).
 */
public final class FragmentMetricsListBinding implements ViewBinding {
  /**
   * bind casts the received view to ConstraintLayout, so any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ConstraintLayout rather than a button. The view with this id must be a
   * ConstraintLayout, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout btnHideHeader;

  @NonNull
  public final FloatingActionButton fabAddMetric;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, which lets the
   * header views be shown or hidden together.
   */
  @NonNull
  public final Group groupHeader;

  @NonNull
  public final ImageView ivHideHeader;

  @NonNull
  public final RecyclerView recyclerMetrics;

  @NonNull
  public final Spinner spinnerCategories;

  @NonNull
  public final Spinner spinnerMetrics;

  @NonNull
  public final FrameLayout topLayout;

  @NonNull
  public final TextView tvInfo;

  /**
   * Reached only from bind, once every field has a non-null view.
   */
  private FragmentMetricsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnHideHeader, @NonNull FloatingActionButton fabAddMetric,
      @NonNull Group groupHeader, @NonNull ImageView ivHideHeader,
      @NonNull RecyclerView recyclerMetrics, @NonNull Spinner spinnerCategories,
      @NonNull Spinner spinnerMetrics, @NonNull FrameLayout topLayout, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.btnHideHeader = btnHideHeader;
    this.fabAddMetric = fabAddMetric;
    this.groupHeader = groupHeader;
    this.ivHideHeader = ivHideHeader;
    this.recyclerMetrics = recyclerMetrics;
    this.spinnerCategories = spinnerCategories;
    this.spinnerMetrics = spinnerMetrics;
    this.topLayout = topLayout;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMetricsListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the layout root's layout_* attributes have no parent to resolve
    // against and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMetricsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params. Attaching is done by the explicit addView
    // below, which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_metrics_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMetricsListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the failure path after the block can report which view was
    // missing.
    int id;
    // Each lookup breaks out on null, so only the first missing view in this order is reported.
    // For example, if both spinners are absent, id ends as R.id.spinnerCategories.
    missingId: {
      id = R.id.btnHideHeader;
      ConstraintLayout btnHideHeader = rootView.findViewById(id);
      if (btnHideHeader == null) {
        break missingId;
      }

      id = R.id.fabAddMetric;
      FloatingActionButton fabAddMetric = rootView.findViewById(id);
      if (fabAddMetric == null) {
        break missingId;
      }

      id = R.id.groupHeader;
      Group groupHeader = rootView.findViewById(id);
      if (groupHeader == null) {
        break missingId;
      }

      id = R.id.ivHideHeader;
      ImageView ivHideHeader = rootView.findViewById(id);
      if (ivHideHeader == null) {
        break missingId;
      }

      id = R.id.recyclerMetrics;
      RecyclerView recyclerMetrics = rootView.findViewById(id);
      if (recyclerMetrics == null) {
        break missingId;
      }

      id = R.id.spinnerCategories;
      Spinner spinnerCategories = rootView.findViewById(id);
      if (spinnerCategories == null) {
        break missingId;
      }

      id = R.id.spinnerMetrics;
      Spinner spinnerMetrics = rootView.findViewById(id);
      if (spinnerMetrics == null) {
        break missingId;
      }

      id = R.id.topLayout;
      FrameLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new FragmentMetricsListBinding((ConstraintLayout) rootView, btnHideHeader,
          fabAddMetric, groupHeader, ivHideHeader, recyclerMetrics, spinnerCategories,
          spinnerMetrics, topLayout, tvInfo);
    }
    // The thrown message carries the full resource name, in the form package:id/entry, not the raw
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
