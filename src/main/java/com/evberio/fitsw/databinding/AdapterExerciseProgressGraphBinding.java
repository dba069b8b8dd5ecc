/*
 * Gives typed access to the views of the adapter_exercise_progress_graph layout, a CardView with
 * two LineChart views and two TextViews. Both inflate overloads funnel into bind, which resolves
 * the four ids in order and throws a NullPointerException naming the first one absent.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.evberio.fitsw.R;

public final class AdapterExerciseProgressGraphBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LineChart lineChartReps;

  @NonNull
  public final LineChart lineChartWeight;

  @NonNull
  public final TextView tvExerciseName;

  @NonNull
  public final TextView tvNoGraphData;

  private AdapterExerciseProgressGraphBinding(@NonNull CardView rootView,
      @NonNull LineChart lineChartReps, @NonNull LineChart lineChartWeight,
      @NonNull TextView tvExerciseName, @NonNull TextView tvNoGraphData) {
    this.rootView = rootView;
    this.lineChartReps = lineChartReps;
    this.lineChartWeight = lineChartWeight;
    this.tvExerciseName = tvExerciseName;
    this.tvNoGraphData = tvNoGraphData;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterExerciseProgressGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterExerciseProgressGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params computed for that
    // parent. Attaching happens only through addView, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_exercise_progress_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterExerciseProgressGraphBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If lineChartReps is missing, the block is left at once with id still set to it, so the later
    // lookups never run.
    missingId: {
      id = R.id.lineChartReps;
      LineChart lineChartReps = rootView.findViewById(id);
      if (lineChartReps == null) {
        break missingId;
      }

      id = R.id.lineChartWeight;
      LineChart lineChartWeight = rootView.findViewById(id);
      if (lineChartWeight == null) {
        break missingId;
      }

      id = R.id.tvExerciseName;
      TextView tvExerciseName = rootView.findViewById(id);
      if (tvExerciseName == null) {
        break missingId;
      }

      id = R.id.tvNoGraphData;
      TextView tvNoGraphData = rootView.findViewById(id);
      if (tvNoGraphData == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView. Otherwise a ClassCastException is
      // thrown instead of the missing-view error.
      return new AdapterExerciseProgressGraphBinding((CardView) rootView, lineChartReps,
          lineChartWeight, tvExerciseName, tvNoGraphData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
