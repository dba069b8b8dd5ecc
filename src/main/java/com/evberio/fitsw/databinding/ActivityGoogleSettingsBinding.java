/*
 * Binds the activity_google_settings layout, keeping its ConstraintLayout root and twenty child
 * views in final fields. The children are an ImageView, a Button, a nested ConstraintLayout, a
 * Group, a FrameLayout, seven SwitchCompat toggles and eight TextViews. The inflate overloads
 * produce a root and hand it to bind. bind looks up every child in field order and throws a
 * NullPointerException naming the first missing ID. If none is missing, bind builds an instance
 * whose references never change.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

public final class ActivityGoogleSettingsBinding implements ViewBinding {
  /**
   * Private and reached through getRoot. bind casts the root to ConstraintLayout, so the layout
   * must use one at the top.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as an ImageView, so Button-specific methods are not available on it without a cast.
   */
  @NonNull
  public final ImageView btnInfoShare;

  @NonNull
  public final Button btnPurgeFitData;

  @NonNull
  public final ConstraintLayout clientPermissionsCL;

  /**
   * A ConstraintLayout Group. Changing its visibility changes the visibility of every view it
   * references, so it controls those views as a block.
   */
  @NonNull
  public final Group individualPermissions;

  /**
   * SwitchCompat is an AppCompat CompoundButton, so isChecked, setChecked and
   * setOnCheckedChangeListener apply to it and to the six other switches below.
   */
  @NonNull
  public final SwitchCompat switchActivity;

  @NonNull
  public final SwitchCompat switchAllFitData;

  @NonNull
  public final SwitchCompat switchBodyFat;

  @NonNull
  public final SwitchCompat switchCalories;

  @NonNull
  public final SwitchCompat switchHeartRate;

  @NonNull
  public final SwitchCompat switchSteps;

  @NonNull
  public final SwitchCompat switchWeight;

  @NonNull
  public final FrameLayout topLayout;

  @NonNull
  public final TextView tvActivity;

  @NonNull
  public final TextView tvAllFitData;

  @NonNull
  public final TextView tvBodyFat;

  @NonNull
  public final TextView tvCalories;

  @NonNull
  public final TextView tvDataSharing;

  @NonNull
  public final TextView tvHeartRate;

  @NonNull
  public final TextView tvSteps;

  @NonNull
  public final TextView tvWeight;

  /**
   * Twenty-one parameters are stored by position, and bind must pass them in exactly this order.
   * With seven SwitchCompat and eight TextView arguments, two swapped views of the same type would
   * still compile and silently bind to the wrong fields.
   */
  private ActivityGoogleSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnInfoShare, @NonNull Button btnPurgeFitData,
      @NonNull ConstraintLayout clientPermissionsCL, @NonNull Group individualPermissions,
      @NonNull SwitchCompat switchActivity, @NonNull SwitchCompat switchAllFitData,
      @NonNull SwitchCompat switchBodyFat, @NonNull SwitchCompat switchCalories,
      @NonNull SwitchCompat switchHeartRate, @NonNull SwitchCompat switchSteps,
      @NonNull SwitchCompat switchWeight, @NonNull FrameLayout topLayout,
      @NonNull TextView tvActivity, @NonNull TextView tvAllFitData, @NonNull TextView tvBodyFat,
      @NonNull TextView tvCalories, @NonNull TextView tvDataSharing,
      @NonNull TextView tvHeartRate, @NonNull TextView tvSteps, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.btnInfoShare = btnInfoShare;
    this.btnPurgeFitData = btnPurgeFitData;
    this.clientPermissionsCL = clientPermissionsCL;
    this.individualPermissions = individualPermissions;
    this.switchActivity = switchActivity;
    this.switchAllFitData = switchAllFitData;
    this.switchBodyFat = switchBodyFat;
    this.switchCalories = switchCalories;
    this.switchHeartRate = switchHeartRate;
    this.switchSteps = switchSteps;
    this.switchWeight = switchWeight;
    this.topLayout = topLayout;
    this.tvActivity = tvActivity;
    this.tvAllFitData = tvAllFitData;
    this.tvBodyFat = tvBodyFat;
    this.tvCalories = tvCalories;
    this.tvDataSharing = tvDataSharing;
    this.tvHeartRate = tvHeartRate;
    this.tvSteps = tvSteps;
    this.tvWeight = tvWeight;
  }

  /**
   * Overrides ViewBinding.getRoot(), which returns View, with a ConstraintLayout return type
   * through Java's covariant returns.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoogleSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root returned by this overload is detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoogleSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects, not
    // parent. parent only shapes its layout params.
    View root = inflater.inflate(R.layout.activity_google_settings, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoogleSettingsBinding bind(@NonNull View rootView) {
    // Set before each findViewById, so when a check breaks out it still holds the ID that came
    // back null.
    int id;
    // A break anywhere in this block skips the constructor and jumps to the throw at the end.
    // Reaching the return means all twenty lookups succeeded.
    missingId: {
      id = R.id.btnInfoShare;
      ImageView btnInfoShare = rootView.findViewById(id);
      if (btnInfoShare == null) {
        break missingId;
      }

      id = R.id.btnPurgeFitData;
      Button btnPurgeFitData = rootView.findViewById(id);
      if (btnPurgeFitData == null) {
        break missingId;
      }

      id = R.id.clientPermissionsCL;
      ConstraintLayout clientPermissionsCL = rootView.findViewById(id);
      if (clientPermissionsCL == null) {
        break missingId;
      }

      id = R.id.individualPermissions;
      Group individualPermissions = rootView.findViewById(id);
      if (individualPermissions == null) {
        break missingId;
      }

      id = R.id.switchActivity;
      // The generic findViewById casts on assignment. A view with this ID that is not a
      // SwitchCompat throws ClassCastException instead of producing null.
      SwitchCompat switchActivity = rootView.findViewById(id);
      if (switchActivity == null) {
        break missingId;
      }

      id = R.id.switchAllFitData;
      SwitchCompat switchAllFitData = rootView.findViewById(id);
      if (switchAllFitData == null) {
        break missingId;
      }

      id = R.id.switchBodyFat;
      SwitchCompat switchBodyFat = rootView.findViewById(id);
      if (switchBodyFat == null) {
        break missingId;
      }

      id = R.id.switchCalories;
      SwitchCompat switchCalories = rootView.findViewById(id);
      if (switchCalories == null) {
        break missingId;
      }

      id = R.id.switchHeartRate;
      SwitchCompat switchHeartRate = rootView.findViewById(id);
      if (switchHeartRate == null) {
        break missingId;
      }

      // Lookup order decides what is reported. If both switchSteps and tvWeight were absent, the
      // break here leaves id as R.id.switchSteps, and tvWeight is reported only once switchSteps
      // exists.
      id = R.id.switchSteps;
      SwitchCompat switchSteps = rootView.findViewById(id);
      if (switchSteps == null) {
        break missingId;
      }

      id = R.id.switchWeight;
      SwitchCompat switchWeight = rootView.findViewById(id);
      if (switchWeight == null) {
        break missingId;
      }

      id = R.id.topLayout;
      FrameLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvActivity;
      TextView tvActivity = rootView.findViewById(id);
      if (tvActivity == null) {
        break missingId;
      }

      id = R.id.tvAllFitData;
      TextView tvAllFitData = rootView.findViewById(id);
      if (tvAllFitData == null) {
        break missingId;
      }

      id = R.id.tvBodyFat;
      TextView tvBodyFat = rootView.findViewById(id);
      if (tvBodyFat == null) {
        break missingId;
      }

      id = R.id.tvCalories;
      TextView tvCalories = rootView.findViewById(id);
      if (tvCalories == null) {
        break missingId;
      }

      id = R.id.tvDataSharing;
      TextView tvDataSharing = rootView.findViewById(id);
      if (tvDataSharing == null) {
        break missingId;
      }

      id = R.id.tvHeartRate;
      TextView tvHeartRate = rootView.findViewById(id);
      if (tvHeartRate == null) {
        break missingId;
      }

      id = R.id.tvSteps;
      TextView tvSteps = rootView.findViewById(id);
      if (tvSteps == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      // All twenty views are non-null at this point. Only the root cast can still fail, if the top
      // element is not a ConstraintLayout.
      return new ActivityGoogleSettingsBinding((ConstraintLayout) rootView, btnInfoShare,
          btnPurgeFitData, clientPermissionsCL, individualPermissions, switchActivity,
          switchAllFitData, switchBodyFat, switchCalories, switchHeartRate, switchSteps,
          switchWeight, topLayout, tvActivity, tvAllFitData, tvBodyFat, tvCalories, tvDataSharing,
          tvHeartRate, tvSteps, tvWeight);
    }
    // getResourceName turns the integer ID into its package:type/entry form, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
