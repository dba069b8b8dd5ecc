/*
 * Binds the views of the adapter_workout_client layout to typed fields, so a caller can reach each
 * child without repeated lookups. A caller either inflates the layout through one of the inflate
 * methods or passes an already inflated view to bind. Both paths end in bind, which finds fifteen
 * child views by ID and passes them, with the ConstraintLayout root, to the private constructor.
 * Every field is final and set once, so an instance always refers to the view tree it was built
 * from. If any required view is absent, construction stops with an exception naming that ID.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

import info.androidhive.fontawesome.FontTextView;

public final class AdapterWorkoutClientBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached through getRoot as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView androidDashboard;

  @NonNull
  public final FontTextView checkBoxWorkouts;

  @NonNull
  public final LinearLayout clientBox;

  @NonNull
  public final ImageView completeBar;

  @NonNull
  public final ImageView mask;

  @NonNull
  public final ImageView notmetBar;

  @NonNull
  public final ImageView openBar;

  @NonNull
  public final FrameLayout profileFrameDashboard;

  @NonNull
  public final LinearLayout progressBarLl;

  @NonNull
  public final LinearLayout progressBarTvLl;

  @NonNull
  public final ImageView stockImage;

  @NonNull
  public final TextView tvCompleteBar;

  @NonNull
  public final TextView tvNotmetBar;

  @NonNull
  public final TextView tvOpenBar;

  @NonNull
  public final TextView workoutClientName;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found and is non-null.
   */
  private AdapterWorkoutClientBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView androidDashboard, @NonNull FontTextView checkBoxWorkouts,
      @NonNull LinearLayout clientBox, @NonNull ImageView completeBar, @NonNull ImageView mask,
      @NonNull ImageView notmetBar, @NonNull ImageView openBar,
      @NonNull FrameLayout profileFrameDashboard, @NonNull LinearLayout progressBarLl,
      @NonNull LinearLayout progressBarTvLl, @NonNull ImageView stockImage,
      @NonNull TextView tvCompleteBar, @NonNull TextView tvNotmetBar, @NonNull TextView tvOpenBar,
      @NonNull TextView workoutClientName) {
    this.rootView = rootView;
    this.androidDashboard = androidDashboard;
    this.checkBoxWorkouts = checkBoxWorkouts;
    this.clientBox = clientBox;
    this.completeBar = completeBar;
    this.mask = mask;
    this.notmetBar = notmetBar;
    this.openBar = openBar;
    this.profileFrameDashboard = profileFrameDashboard;
    this.progressBarLl = progressBarLl;
    this.progressBarTvLl = progressBarTvLl;
    this.stockImage = stockImage;
    this.tvCompleteBar = tvCompleteBar;
    this.tvNotmetBar = tvNotmetBar;
    this.tvOpenBar = tvOpenBar;
    this.workoutClientName = workoutClientName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterWorkoutClientBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no container to build layout parameters from, and the
    // root's own layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterWorkoutClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies the parent only so the root gets layout parameters of the parent's type, and always
    // passes false so attaching is left to the explicit step below.
    View root = inflater.inflate(R.layout.adapter_workout_client, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterWorkoutClientBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so when a search returns null the break
    // leaves id holding exactly that missing ID. Lookups after the first missing one are skipped.
    missingId: {
      id = R.id.android_dashboard;
      ImageView androidDashboard = rootView.findViewById(id);
      if (androidDashboard == null) {
        break missingId;
      }

      id = R.id.check_box_workouts;
      FontTextView checkBoxWorkouts = rootView.findViewById(id);
      if (checkBoxWorkouts == null) {
        break missingId;
      }

      id = R.id.client_box;
      LinearLayout clientBox = rootView.findViewById(id);
      if (clientBox == null) {
        break missingId;
      }

      id = R.id.complete_bar;
      ImageView completeBar = rootView.findViewById(id);
      if (completeBar == null) {
        break missingId;
      }

      id = R.id.mask;
      ImageView mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.notmet_bar;
      ImageView notmetBar = rootView.findViewById(id);
      if (notmetBar == null) {
        break missingId;
      }

      id = R.id.open_bar;
      ImageView openBar = rootView.findViewById(id);
      if (openBar == null) {
        break missingId;
      }

      id = R.id.profile_frame_dashboard;
      FrameLayout profileFrameDashboard = rootView.findViewById(id);
      if (profileFrameDashboard == null) {
        break missingId;
      }

      id = R.id.progress_bar_ll;
      LinearLayout progressBarLl = rootView.findViewById(id);
      if (progressBarLl == null) {
        break missingId;
      }

      id = R.id.progress_bar_tv_ll;
      LinearLayout progressBarTvLl = rootView.findViewById(id);
      if (progressBarTvLl == null) {
        break missingId;
      }

      id = R.id.stock_image;
      ImageView stockImage = rootView.findViewById(id);
      if (stockImage == null) {
        break missingId;
      }

      id = R.id.tv_complete_bar;
      TextView tvCompleteBar = rootView.findViewById(id);
      if (tvCompleteBar == null) {
        break missingId;
      }

      id = R.id.tv_notmet_bar;
      TextView tvNotmetBar = rootView.findViewById(id);
      if (tvNotmetBar == null) {
        break missingId;
      }

      id = R.id.tv_open_bar;
      TextView tvOpenBar = rootView.findViewById(id);
      if (tvOpenBar == null) {
        break missingId;
      }

      id = R.id.workout_client_name;
      TextView workoutClientName = rootView.findViewById(id);
      if (workoutClientName == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast throws ClassCastException if the
      // given root is not a ConstraintLayout, so bind must receive the layout's own root view.
      return new AdapterWorkoutClientBinding((ConstraintLayout) rootView, androidDashboard,
          checkBoxWorkouts, clientBox, completeBar, mask, notmetBar, openBar, profileFrameDashboard,
          progressBarLl, progressBarTvLl, stockImage, tvCompleteBar, tvNotmetBar, tvOpenBar,
          workoutClientName);
    }
    // For example, if only the mask view were absent, id equals R.id.mask here, and its full
    // resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
