/*
 * View binding for the health data layout. inflate inflates R.layout.activity_health_data and
 * passes its ScrollView root to bind, which resolves each required view by id and throws as soon
 * as one is missing. Six of the lookups are included layouts: the found view is handed to that
 * layout's own binding class, so the field holds a LayoutActivitySummaryBinding or
 * LayoutStepSummaryBinding instead of a plain view. The step, calories, weight, body-fat and
 * heart-rate sections all use LayoutStepSummaryBinding, each bound to a different view found under
 * its own id.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

/**
 * Health data: step, activity and calorie summaries, and the weight, body-fat and heart-rate
 * cards, each a clickable count row over its summary (HealthDataActivity).
 */
public final class ActivityHealthDataBinding implements ViewBinding {
  /**
   * Returned only through getRoot; it is the view given to bind and the one every lookup searched
   * under.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * A nested binding for an included layout rather than a view; its children are reached through
   * this object.
   */
  @NonNull
  public final LayoutActivitySummaryBinding activitySummaryLayout;

  @NonNull
  public final ConstraintLayout bodyFatCL;

  /**
   * Same binding type as stepSummaryLayout, caloriesSummaryLayout, heartRateSummaryLayout and
   * weightSummaryLayout; each of the five wraps a different view, found by its own id.
   */
  @NonNull
  public final LayoutStepSummaryBinding bodyFatSummaryLayout;

  @NonNull
  public final LayoutStepSummaryBinding caloriesSummaryLayout;

  @NonNull
  public final CardView cardBodyFatPercent;

  @NonNull
  public final CardView cardHeartRate;

  @NonNull
  public final CardView cardWeight;

  @NonNull
  public final ConstraintLayout heartRateCL;

  @NonNull
  public final LayoutStepSummaryBinding heartRateSummaryLayout;

  @NonNull
  public final LayoutStepSummaryBinding stepSummaryLayout;

  @NonNull
  public final TextView tvBodyFatCount;

  @NonNull
  public final TextView tvHeartRateCount;

  @NonNull
  public final TextView tvWeightCount;

  @NonNull
  public final ConstraintLayout weightCL;

  @NonNull
  public final LayoutStepSummaryBinding weightSummaryLayout;

  /**
   * Private so only bind creates instances, after every view lookup and nested binding has
   * succeeded, so no argument is null.
   */
  private ActivityHealthDataBinding(@NonNull ScrollView rootView,
      @NonNull LayoutActivitySummaryBinding activitySummaryLayout,
      @NonNull ConstraintLayout bodyFatCL, @NonNull LayoutStepSummaryBinding bodyFatSummaryLayout,
      @NonNull LayoutStepSummaryBinding caloriesSummaryLayout, @NonNull CardView cardBodyFatPercent,
      @NonNull CardView cardHeartRate, @NonNull CardView cardWeight,
      @NonNull ConstraintLayout heartRateCL,
      @NonNull LayoutStepSummaryBinding heartRateSummaryLayout,
      @NonNull LayoutStepSummaryBinding stepSummaryLayout, @NonNull TextView tvBodyFatCount,
      @NonNull TextView tvHeartRateCount, @NonNull TextView tvWeightCount,
      @NonNull ConstraintLayout weightCL, @NonNull LayoutStepSummaryBinding weightSummaryLayout) {
    this.rootView = rootView;
    this.activitySummaryLayout = activitySummaryLayout;
    this.bodyFatCL = bodyFatCL;
    this.bodyFatSummaryLayout = bodyFatSummaryLayout;
    this.caloriesSummaryLayout = caloriesSummaryLayout;
    this.cardBodyFatPercent = cardBodyFatPercent;
    this.cardHeartRate = cardHeartRate;
    this.cardWeight = cardWeight;
    this.heartRateCL = heartRateCL;
    this.heartRateSummaryLayout = heartRateSummaryLayout;
    this.stepSummaryLayout = stepSummaryLayout;
    this.tvBodyFatCount = tvBodyFatCount;
    this.tvHeartRateCount = tvHeartRateCount;
    this.tvWeightCount = tvWeightCount;
    this.weightCL = weightCL;
    this.weightSummaryLayout = weightSummaryLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthDataBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-based LayoutParams and attaches nothing; the
    // caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout's ScrollView root, which bind needs; the
    // parent only supplies LayoutParams, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_health_data, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthDataBinding bind(@NonNull View rootView) {
    // Set before each lookup, so on failure it still holds the id of the view that was not found.
    int id;
    // Labeled block used as a forward jump: any break skips the constructor and goes to the error
    // path.
    missingId: {
      id = R.id.activitySummaryLayout;
      // Found as a plain View because it is only passed on to the nested binding below, which does
      // the typed lookups.
      View activitySummaryLayout = rootView.findViewById(id);
      if (activitySummaryLayout == null) {
        break missingId;
      }
      // The nested bind runs right after its view is found, so any failure inside it surfaces
      // here, before the remaining lookups in this method.
      LayoutActivitySummaryBinding binding_activitySummaryLayout = LayoutActivitySummaryBinding.bind(activitySummaryLayout);

      id = R.id.bodyFatCL;
      ConstraintLayout bodyFatCL = rootView.findViewById(id);
      if (bodyFatCL == null) {
        break missingId;
      }

      id = R.id.bodyFatSummaryLayout;
      View bodyFatSummaryLayout = rootView.findViewById(id);
      if (bodyFatSummaryLayout == null) {
        break missingId;
      }
      // The same bind is used for the body-fat, calories, heart-rate, step and weight views,
      // giving five separate LayoutStepSummaryBinding objects.
      LayoutStepSummaryBinding binding_bodyFatSummaryLayout = LayoutStepSummaryBinding.bind(bodyFatSummaryLayout);

      id = R.id.caloriesSummaryLayout;
      View caloriesSummaryLayout = rootView.findViewById(id);
      if (caloriesSummaryLayout == null) {
        break missingId;
      }
      LayoutStepSummaryBinding binding_caloriesSummaryLayout = LayoutStepSummaryBinding.bind(caloriesSummaryLayout);

      id = R.id.cardBodyFatPercent;
      CardView cardBodyFatPercent = rootView.findViewById(id);
      if (cardBodyFatPercent == null) {
        break missingId;
      }

      id = R.id.cardHeartRate;
      CardView cardHeartRate = rootView.findViewById(id);
      if (cardHeartRate == null) {
        break missingId;
      }

      id = R.id.cardWeight;
      CardView cardWeight = rootView.findViewById(id);
      if (cardWeight == null) {
        break missingId;
      }

      id = R.id.heartRateCL;
      ConstraintLayout heartRateCL = rootView.findViewById(id);
      if (heartRateCL == null) {
        break missingId;
      }

      id = R.id.heartRateSummaryLayout;
      View heartRateSummaryLayout = rootView.findViewById(id);
      if (heartRateSummaryLayout == null) {
        break missingId;
      }
      LayoutStepSummaryBinding binding_heartRateSummaryLayout = LayoutStepSummaryBinding.bind(heartRateSummaryLayout);

      id = R.id.stepSummaryLayout;
      View stepSummaryLayout = rootView.findViewById(id);
      if (stepSummaryLayout == null) {
        break missingId;
      }
      LayoutStepSummaryBinding binding_stepSummaryLayout = LayoutStepSummaryBinding.bind(stepSummaryLayout);

      id = R.id.tvBodyFatCount;
      TextView tvBodyFatCount = rootView.findViewById(id);
      if (tvBodyFatCount == null) {
        break missingId;
      }

      id = R.id.tvHeartRateCount;
      TextView tvHeartRateCount = rootView.findViewById(id);
      if (tvHeartRateCount == null) {
        break missingId;
      }

      id = R.id.tvWeightCount;
      TextView tvWeightCount = rootView.findViewById(id);
      if (tvWeightCount == null) {
        break missingId;
      }

      id = R.id.weightCL;
      ConstraintLayout weightCL = rootView.findViewById(id);
      if (weightCL == null) {
        break missingId;
      }

      id = R.id.weightSummaryLayout;
      View weightSummaryLayout = rootView.findViewById(id);
      if (weightSummaryLayout == null) {
        break missingId;
      }
      LayoutStepSummaryBinding binding_weightSummaryLayout = LayoutStepSummaryBinding.bind(weightSummaryLayout);

      // The cast throws ClassCastException if rootView is not a ScrollView; the argument order
      // must match the constructor's parameters.
      return new ActivityHealthDataBinding((ScrollView) rootView, binding_activitySummaryLayout,
          bodyFatCL, binding_bodyFatSummaryLayout, binding_caloriesSummaryLayout,
          cardBodyFatPercent, cardHeartRate, cardWeight, heartRateCL,
          binding_heartRateSummaryLayout, binding_stepSummaryLayout, tvBodyFatCount,
          tvHeartRateCount, tvWeightCount, weightCL, binding_weightSummaryLayout);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception makes a layout without a required view fail at bind time instead of
    // at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
