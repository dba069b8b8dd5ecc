/*
 * Binds the adapter_graph_item layout, a LinearLayout root holding a BarChart and a TextView.
 * Instances come only from bind, reached directly or through either inflate overload. bind throws
 * a NullPointerException naming the id if either child cannot be found under the root.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

import me.ithebk.barchart.BarChart;

public final class AdapterGraphItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarChart barChartHorizental;

  @NonNull
  public final TextView nameFitness;

  private AdapterGraphItemBinding(@NonNull LinearLayout rootView,
      @NonNull BarChart barChartHorizental, @NonNull TextView nameFitness) {
    this.rootView = rootView;
    this.barChartHorizental = barChartHorizental;
    this.nameFitness = nameFitness;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterGraphItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGraphItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent to get layout params but never attaches there; the explicit addView
    // does that. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.adapter_graph_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGraphItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bar_chart_horizental;
      BarChart barChartHorizental = rootView.findViewById(id);
      if (barChartHorizental == null) {
        break missingId;
      }

      id = R.id.name_fitness;
      TextView nameFitness = rootView.findViewById(id);
      if (nameFitness == null) {
        break missingId;
      }

      // Both children were resolved. The root is cast to LinearLayout, which throws
      // ClassCastException for any other root type.
      return new AdapterGraphItemBinding((LinearLayout) rootView, barChartHorizental, nameFitness);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
