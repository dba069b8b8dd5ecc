/*
 * Binds one metric graph row. The inflate overloads create the layout and hand its root to bind,
 * which finds the two buttons, the graph frame and the two labels by id and stores them in final
 * public fields. Lookups run in a fixed order, and the first one that returns null ends the
 * search, so only that view is named in the thrown NullPointerException.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

/**
 * One metric graph: name, category, edit and share buttons, and the frame the chart is added to
 * (MetricProgressGraphAdapter).
 */
public final class AdapterMetricProgressGraphBinding implements ViewBinding {
  /**
   * bind casts the passed view to this type, so the layout's root must be a LinearLayout or
   * binding fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEditDataTable;

  @NonNull
  public final Button btnShareChart;

  /**
   * This is typed as a FrameLayout, so after binding a caller can add a chart view to it as a
   * child.
   */
  @NonNull
  public final FrameLayout graphFL;

  @NonNull
  public final TextView tvCategoryLabel;

  @NonNull
  public final TextView tvMetricName;

  private AdapterMetricProgressGraphBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnEditDataTable, @NonNull Button btnShareChart, @NonNull FrameLayout graphFL,
      @NonNull TextView tvCategoryLabel, @NonNull TextView tvMetricName) {
    this.rootView = rootView;
    this.btnEditDataTable = btnEditDataTable;
    this.btnShareChart = btnShareChart;
    this.graphFL = graphFL;
    this.tvCategoryLabel = tvCategoryLabel;
    this.tvMetricName = tvMetricName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMetricProgressGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMetricProgressGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; it is handled by addView below, so both cases
    // reach the same bind call. If the flag is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.adapter_metric_progress_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMetricProgressGraphBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any break skips the constructor call and falls through to the throw, with id
    // still holding the id that failed.
    missingId: {
      id = R.id.btnEditDataTable;
      Button btnEditDataTable = rootView.findViewById(id);
      if (btnEditDataTable == null) {
        break missingId;
      }

      id = R.id.btnShareChart;
      Button btnShareChart = rootView.findViewById(id);
      if (btnShareChart == null) {
        break missingId;
      }

      id = R.id.graphFL;
      FrameLayout graphFL = rootView.findViewById(id);
      if (graphFL == null) {
        break missingId;
      }

      id = R.id.tvCategoryLabel;
      TextView tvCategoryLabel = rootView.findViewById(id);
      if (tvCategoryLabel == null) {
        break missingId;
      }

      id = R.id.tvMetricName;
      TextView tvMetricName = rootView.findViewById(id);
      if (tvMetricName == null) {
        break missingId;
      }

      return new AdapterMetricProgressGraphBinding((LinearLayout) rootView, btnEditDataTable,
          btnShareChart, graphFL, tvCategoryLabel, tvMetricName);
    }
    // For example, if graphFL is absent, id is R.id.graphFL, getResourceName returns its full
    // package:id/graphFL name, and that name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
