/*
 * Gives typed access to the views of the custom_dialog_add_workout layout, including the extra
 * recuringSpinenr_task spinner. The inflate overloads create the view tree and pass it to bind;
 * callers with an existing tree can call bind directly. bind checks that every required id is
 * present under the root and reports the first absent one by name. Every field is final and set
 * once by the private constructor, so a binding never changes after bind returns it.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;
import com.evberio.fitsw.customview.Spinner2;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class CustomDialogAddWorkoutBinding implements ViewBinding {
  /**
   * Root handed back by getRoot. It is the same object as llDialog, because bind takes both from
   * the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView UpdaterecutingTv;

  @NonNull
  public final Button cancelWorkout;

  @NonNull
  public final Button clearTime;

  @NonNull
  public final Spinner2 etRouteenDietWork;

  @NonNull
  public final Spinner2 etRouteenTask;

  @NonNull
  public final TextView forgotPwTitle;

  @NonNull
  public final LinearLayout llDialog;

  @NonNull
  public final LinearLayout recuringLL;

  @NonNull
  public final Spinner2 recuringSpinenr;

  @NonNull
  public final Spinner2 recuringSpinenrTask;

  @NonNull
  public final TextView repeatingTimes;

  @NonNull
  public final LinearLayout timeRl;

  @NonNull
  public final Button tvAddedClients;

  @NonNull
  public final MaterialEditText tvSetTime;

  @NonNull
  public final TextView tvTypeDietWork;

  @NonNull
  public final LinearLayout types;

  @NonNull
  public final Button updateWorkout;

  /**
   * Only bind calls this, after confirming every reference is non-null, so the NonNull annotations
   * on the fields hold for every instance.
   */
  private CustomDialogAddWorkoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView UpdaterecutingTv, @NonNull Button cancelWorkout, @NonNull Button clearTime,
      @NonNull Spinner2 etRouteenDietWork, @NonNull Spinner2 etRouteenTask,
      @NonNull TextView forgotPwTitle, @NonNull LinearLayout llDialog,
      @NonNull LinearLayout recuringLL, @NonNull Spinner2 recuringSpinenr,
      @NonNull Spinner2 recuringSpinenrTask, @NonNull TextView repeatingTimes,
      @NonNull LinearLayout timeRl, @NonNull Button tvAddedClients,
      @NonNull MaterialEditText tvSetTime, @NonNull TextView tvTypeDietWork,
      @NonNull LinearLayout types, @NonNull Button updateWorkout) {
    this.rootView = rootView;
    this.UpdaterecutingTv = UpdaterecutingTv;
    this.cancelWorkout = cancelWorkout;
    this.clearTime = clearTime;
    this.etRouteenDietWork = etRouteenDietWork;
    this.etRouteenTask = etRouteenTask;
    this.forgotPwTitle = forgotPwTitle;
    this.llDialog = llDialog;
    this.recuringLL = recuringLL;
    this.recuringSpinenr = recuringSpinenr;
    this.recuringSpinenrTask = recuringSpinenrTask;
    this.repeatingTimes = repeatingTimes;
    this.timeRl = timeRl;
    this.tvAddedClients = tvAddedClients;
    this.tvSetTime = tvSetTime;
    this.tvTypeDietWork = tvTypeDietWork;
    this.types = types;
    this.updateWorkout = updateWorkout;
  }

  /**
   * Exposes the root with its concrete LinearLayout type to meet the ViewBinding contract without
   * a cast at the call site.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so layout_ attributes on the root are not turned into LayoutParams. Whoever
   * later adds the view must supply them.
   */
  @NonNull
  public static CustomDialogAddWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only to build suitable LayoutParams for the root.
   * Attaching happens separately, because attaching during inflation would return the parent
   * instead of the layout root that bind expects. attachToParent true with a null parent makes
   * addView throw NullPointerException.
   */
  @NonNull
  public static CustomDialogAddWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_dialog_add_workout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is searched in rootView and its descendants, in declaration order of the fields. If
   * both recuringSpinenr_task and update_workout were missing, the exception would name
   * recuringSpinenr_task. A root that is not a LinearLayout makes the casts throw
   * ClassCastException.
   */
  @NonNull
  public static CustomDialogAddWorkoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.UpdaterecutingTv;
      TextView UpdaterecutingTv = rootView.findViewById(id);
      if (UpdaterecutingTv == null) {
        break missingId;
      }

      id = R.id.cancelWorkout;
      Button cancelWorkout = rootView.findViewById(id);
      if (cancelWorkout == null) {
        break missingId;
      }

      id = R.id.clear_time;
      Button clearTime = rootView.findViewById(id);
      if (clearTime == null) {
        break missingId;
      }

      id = R.id.et_routeen_diet_work;
      Spinner2 etRouteenDietWork = rootView.findViewById(id);
      if (etRouteenDietWork == null) {
        break missingId;
      }

      id = R.id.et_routeen_task;
      Spinner2 etRouteenTask = rootView.findViewById(id);
      if (etRouteenTask == null) {
        break missingId;
      }

      id = R.id.forgot_pw_title;
      TextView forgotPwTitle = rootView.findViewById(id);
      if (forgotPwTitle == null) {
        break missingId;
      }

      // The root serves as llDialog directly, so there is nothing to look up or null-check. A
      // non-LinearLayout root fails here once the earlier lookups have succeeded.
      LinearLayout llDialog = (LinearLayout) rootView;

      id = R.id.recuringLL;
      LinearLayout recuringLL = rootView.findViewById(id);
      if (recuringLL == null) {
        break missingId;
      }

      id = R.id.recuringSpinenr;
      Spinner2 recuringSpinenr = rootView.findViewById(id);
      if (recuringSpinenr == null) {
        break missingId;
      }

      // This lookup has no counterpart field in the diet dialog binding, so this layout must
      // define recuringSpinenr_task for bind to succeed.
      id = R.id.recuringSpinenr_task;
      Spinner2 recuringSpinenrTask = rootView.findViewById(id);
      if (recuringSpinenrTask == null) {
        break missingId;
      }

      id = R.id.repeating_times;
      TextView repeatingTimes = rootView.findViewById(id);
      if (repeatingTimes == null) {
        break missingId;
      }

      id = R.id.timeRl;
      LinearLayout timeRl = rootView.findViewById(id);
      if (timeRl == null) {
        break missingId;
      }

      id = R.id.tv_added_clients;
      Button tvAddedClients = rootView.findViewById(id);
      if (tvAddedClients == null) {
        break missingId;
      }

      id = R.id.tv_set_time;
      MaterialEditText tvSetTime = rootView.findViewById(id);
      if (tvSetTime == null) {
        break missingId;
      }

      id = R.id.tv_type_diet_work;
      TextView tvTypeDietWork = rootView.findViewById(id);
      if (tvTypeDietWork == null) {
        break missingId;
      }

      id = R.id.types;
      LinearLayout types = rootView.findViewById(id);
      if (types == null) {
        break missingId;
      }

      id = R.id.update_workout;
      Button updateWorkout = rootView.findViewById(id);
      if (updateWorkout == null) {
        break missingId;
      }

      // All lookups found their views. The root is cast again for rootView, so rootView and
      // llDialog are identical.
      return new CustomDialogAddWorkoutBinding((LinearLayout) rootView, UpdaterecutingTv,
          cancelWorkout, clearTime, etRouteenDietWork, etRouteenTask, forgotPwTitle, llDialog,
          recuringLL, recuringSpinenr, recuringSpinenrTask, repeatingTimes, timeRl, tvAddedClients,
          tvSetTime, tvTypeDietWork, types, updateWorkout);
    }
    // Only a break leads here, leaving id set to the first absent view. getResourceName formats it
    // as package:id/entry, so the message names the missing entry directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
