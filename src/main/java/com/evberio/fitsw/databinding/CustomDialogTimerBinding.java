/*
 * Binds the timer setup dialog: six NumberPickers in two groups of three, each group inside its
 * own LinearLayout, plus two ImageViews around a TextView in a third row, and ok and cancel rows
 * each with an icon. inflate builds the tree from the layout and passes it to bind. bind finds all
 * seventeen children by id in alphabetical order of their field names and aborts at the first
 * missing one with a NullPointerException naming its id. The result is an immutable holder that
 * callers use to configure the pickers and wire click handlers, with getRoot() as the content to
 * display.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

public final class CustomDialogTimerBinding implements ViewBinding {
  /**
   * rootView is held privately and exposed only through getRoot(). Unlike llDialog in the sibling
   * bindings, no public field is filled by casting the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelItemTimer;

  @NonNull
  public final RelativeLayout cancelTimerLl;

  @NonNull
  public final ImageView doneTimer;

  @NonNull
  public final RelativeLayout okTimer;

  /**
   * The pickers are handed over exactly as inflated, because this class sets no range, value or
   * listener on any of them.
   */
  @NonNull
  public final NumberPicker restPickerHoursTimer;

  @NonNull
  public final NumberPicker restPickerMinsTimer;

  @NonNull
  public final NumberPicker restPickerSecsTimer;

  @NonNull
  public final LinearLayout restTimerLl;

  @NonNull
  public final ImageView setsMinusTimer;

  @NonNull
  public final ImageView setsPlusTimer;

  @NonNull
  public final LinearLayout setsTimerLl;

  @NonNull
  public final LinearLayout setupScreenTimer;

  /**
   * This class writes no text here, so the TextView shows whatever the layout gave it until a
   * caller updates it.
   */
  @NonNull
  public final TextView tvSetsNumTimer;

  @NonNull
  public final LinearLayout workLl;

  @NonNull
  public final NumberPicker workPickerHoursTimer;

  @NonNull
  public final NumberPicker workPickerMinsTimer;

  @NonNull
  public final NumberPicker workPickerSecsTimer;

  private CustomDialogTimerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cancelItemTimer, @NonNull RelativeLayout cancelTimerLl,
      @NonNull ImageView doneTimer, @NonNull RelativeLayout okTimer,
      @NonNull NumberPicker restPickerHoursTimer, @NonNull NumberPicker restPickerMinsTimer,
      @NonNull NumberPicker restPickerSecsTimer, @NonNull LinearLayout restTimerLl,
      @NonNull ImageView setsMinusTimer, @NonNull ImageView setsPlusTimer,
      @NonNull LinearLayout setsTimerLl, @NonNull LinearLayout setupScreenTimer,
      @NonNull TextView tvSetsNumTimer, @NonNull LinearLayout workLl,
      @NonNull NumberPicker workPickerHoursTimer, @NonNull NumberPicker workPickerMinsTimer,
      @NonNull NumberPicker workPickerSecsTimer) {
    this.rootView = rootView;
    this.cancelItemTimer = cancelItemTimer;
    this.cancelTimerLl = cancelTimerLl;
    this.doneTimer = doneTimer;
    this.okTimer = okTimer;
    this.restPickerHoursTimer = restPickerHoursTimer;
    this.restPickerMinsTimer = restPickerMinsTimer;
    this.restPickerSecsTimer = restPickerSecsTimer;
    this.restTimerLl = restTimerLl;
    this.setsMinusTimer = setsMinusTimer;
    this.setsPlusTimer = setsPlusTimer;
    this.setsTimerLl = setsTimerLl;
    this.setupScreenTimer = setupScreenTimer;
    this.tvSetsNumTimer = tvSetsNumTimer;
    this.workLl = workLl;
    this.workPickerHoursTimer = workPickerHoursTimer;
    this.workPickerMinsTimer = workPickerMinsTimer;
    this.workPickerSecsTimer = workPickerSecsTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and attachToParent false, so the returned root is detached
    // and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to the parent, which keeps the inflated root as what bind receives.
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.custom_dialog_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogTimerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // id is reassigned before every lookup, so a break leaves it holding the id of the first
      // view not found.
      id = R.id.cancel_item_timer;
      ImageView cancelItemTimer = rootView.findViewById(id);
      if (cancelItemTimer == null) {
        break missingId;
      }

      id = R.id.cancel_timer_ll;
      RelativeLayout cancelTimerLl = rootView.findViewById(id);
      if (cancelTimerLl == null) {
        break missingId;
      }

      id = R.id.done_timer;
      ImageView doneTimer = rootView.findViewById(id);
      if (doneTimer == null) {
        break missingId;
      }

      id = R.id.ok_timer;
      RelativeLayout okTimer = rootView.findViewById(id);
      if (okTimer == null) {
        break missingId;
      }

      id = R.id.rest_picker_hours_timer;
      NumberPicker restPickerHoursTimer = rootView.findViewById(id);
      if (restPickerHoursTimer == null) {
        break missingId;
      }

      id = R.id.rest_picker_mins_timer;
      NumberPicker restPickerMinsTimer = rootView.findViewById(id);
      if (restPickerMinsTimer == null) {
        break missingId;
      }

      id = R.id.rest_picker_secs_timer;
      NumberPicker restPickerSecsTimer = rootView.findViewById(id);
      if (restPickerSecsTimer == null) {
        break missingId;
      }

      id = R.id.rest_timer_ll;
      LinearLayout restTimerLl = rootView.findViewById(id);
      if (restTimerLl == null) {
        break missingId;
      }

      id = R.id.sets_minus_timer;
      ImageView setsMinusTimer = rootView.findViewById(id);
      if (setsMinusTimer == null) {
        break missingId;
      }

      id = R.id.sets_plus_timer;
      ImageView setsPlusTimer = rootView.findViewById(id);
      if (setsPlusTimer == null) {
        break missingId;
      }

      id = R.id.sets_timer_ll;
      LinearLayout setsTimerLl = rootView.findViewById(id);
      if (setsTimerLl == null) {
        break missingId;
      }

      // Unlike llDialog elsewhere, setupScreenTimer is found by findViewById rather than by
      // casting the root. Because findViewById also checks the view it is called on, this still
      // succeeds if the root itself carries the id.
      id = R.id.setup_screen_timer;
      LinearLayout setupScreenTimer = rootView.findViewById(id);
      if (setupScreenTimer == null) {
        break missingId;
      }

      id = R.id.tv_sets_num_timer;
      TextView tvSetsNumTimer = rootView.findViewById(id);
      if (tvSetsNumTimer == null) {
        break missingId;
      }

      id = R.id.work_ll;
      LinearLayout workLl = rootView.findViewById(id);
      if (workLl == null) {
        break missingId;
      }

      id = R.id.work_picker_hours_timer;
      NumberPicker workPickerHoursTimer = rootView.findViewById(id);
      if (workPickerHoursTimer == null) {
        break missingId;
      }

      id = R.id.work_picker_mins_timer;
      NumberPicker workPickerMinsTimer = rootView.findViewById(id);
      if (workPickerMinsTimer == null) {
        break missingId;
      }

      id = R.id.work_picker_secs_timer;
      NumberPicker workPickerSecsTimer = rootView.findViewById(id);
      if (workPickerSecsTimer == null) {
        break missingId;
      }

      // All seventeen lookups have succeeded, and the cast is the only place that requires the
      // root to be a LinearLayout. A missing child is therefore reported before a wrong root type
      // would throw ClassCastException.
      return new CustomDialogTimerBinding((LinearLayout) rootView, cancelItemTimer, cancelTimerLl,
          doneTimer, okTimer, restPickerHoursTimer, restPickerMinsTimer, restPickerSecsTimer,
          restTimerLl, setsMinusTimer, setsPlusTimer, setsTimerLl, setupScreenTimer, tvSetsNumTimer,
          workLl, workPickerHoursTimer, workPickerMinsTimer, workPickerSecsTimer);
    }
    // For example, if work_ll is absent, the thirteen lookups before it succeed, id equals
    // R.id.work_ll, and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
