/*
 * Binds the timer_fragment resource, whose LinearLayout root also serves as the content field.
 * bind looks up twenty-two child views by id, in alphabetical order of their id names. The first
 * absent id breaks out of the labeled block and is reported by name in a NullPointerException.
 * When all are found, they go to the private constructor, which stores them in final fields. The
 * inflate overloads only build the tree and delegate to bind, so bind holds every rule about which
 * views must exist and what types they must have.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

public final class TimerFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the private root view; bind takes it from the root rather than looking it up.
   */
  @NonNull
  public final LinearLayout content;

  /**
   * Typed as a plain View, so only View methods are available on it without a further cast.
   */
  @NonNull
  public final View div;

  @NonNull
  public final TextView intervalText;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final LinearLayout restLl;

  /**
   * Like the other NumberPicker fields, this is bound as found. Nothing here sets ranges or
   * values, so those come from the layout or from callers.
   */
  @NonNull
  public final NumberPicker restPickerHours;

  @NonNull
  public final NumberPicker restPickerMins;

  @NonNull
  public final NumberPicker restPickerSecs;

  @NonNull
  public final LinearLayout resumeAndStop;

  @NonNull
  public final LinearLayout setsLl;

  @NonNull
  public final ImageView setsMinus;

  @NonNull
  public final ImageView setsPlus;

  @NonNull
  public final TextView setsRemaining;

  @NonNull
  public final LinearLayout setupScreen;

  /**
   * Declared as a LinearLayout, not a Button, so the layout's start_button element must be a
   * LinearLayout or bind fails.
   */
  @NonNull
  public final LinearLayout startButton;

  @NonNull
  public final TextView startText;

  @NonNull
  public final Button stopButton;

  @NonNull
  public final TextView timerChrono;

  @NonNull
  public final TextView tvSetsNum;

  @NonNull
  public final LinearLayout workLl;

  @NonNull
  public final NumberPicker workPickerHours;

  @NonNull
  public final NumberPicker workPickerMins;

  @NonNull
  public final NumberPicker workPickerSecs;

  /**
   * Parameter order matches the field order, and bind passes arguments in the same order. Swapping
   * two adjacent arguments of the same type, such as the three rest pickers, would still compile
   * but put the views in the wrong fields.
   */
  private TimerFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull View div, @NonNull TextView intervalText, @NonNull Button resetButton,
      @NonNull LinearLayout restLl, @NonNull NumberPicker restPickerHours,
      @NonNull NumberPicker restPickerMins, @NonNull NumberPicker restPickerSecs,
      @NonNull LinearLayout resumeAndStop, @NonNull LinearLayout setsLl,
      @NonNull ImageView setsMinus, @NonNull ImageView setsPlus, @NonNull TextView setsRemaining,
      @NonNull LinearLayout setupScreen, @NonNull LinearLayout startButton,
      @NonNull TextView startText, @NonNull Button stopButton, @NonNull TextView timerChrono,
      @NonNull TextView tvSetsNum, @NonNull LinearLayout workLl,
      @NonNull NumberPicker workPickerHours, @NonNull NumberPicker workPickerMins,
      @NonNull NumberPicker workPickerSecs) {
    this.rootView = rootView;
    this.content = content;
    this.div = div;
    this.intervalText = intervalText;
    this.resetButton = resetButton;
    this.restLl = restLl;
    this.restPickerHours = restPickerHours;
    this.restPickerMins = restPickerMins;
    this.restPickerSecs = restPickerSecs;
    this.resumeAndStop = resumeAndStop;
    this.setsLl = setsLl;
    this.setsMinus = setsMinus;
    this.setsPlus = setsPlus;
    this.setsRemaining = setsRemaining;
    this.setupScreen = setupScreen;
    this.startButton = startButton;
    this.startText = startText;
    this.stopButton = stopButton;
    this.timerChrono = timerChrono;
    this.tvSetsNum = tvSetsNum;
    this.workLl = workLl;
    this.workPickerHours = workPickerHours;
    this.workPickerMins = workPickerMins;
    this.workPickerSecs = workPickerSecs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives this LinearLayout rather than the parent. With
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.timer_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // Fails with a ClassCastException if the layout root is not a LinearLayout, before any child
      // is checked.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.div;
      // findViewById is generic, so each assignment casts to the declared type. An id found on a
      // view of another type fails with a ClassCastException and never reaches the missing-id
      // path.
      View div = rootView.findViewById(id);
      if (div == null) {
        break missingId;
      }

      id = R.id.interval_text;
      TextView intervalText = rootView.findViewById(id);
      if (intervalText == null) {
        break missingId;
      }

      id = R.id.reset_button;
      Button resetButton = rootView.findViewById(id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.rest_ll;
      LinearLayout restLl = rootView.findViewById(id);
      if (restLl == null) {
        break missingId;
      }

      // Pickers are looked up one at a time. If only rest_picker_mins were absent, hours would
      // pass, the break would leave id at rest_picker_mins, and the throw would name that id.
      id = R.id.rest_picker_hours;
      NumberPicker restPickerHours = rootView.findViewById(id);
      if (restPickerHours == null) {
        break missingId;
      }

      id = R.id.rest_picker_mins;
      NumberPicker restPickerMins = rootView.findViewById(id);
      if (restPickerMins == null) {
        break missingId;
      }

      id = R.id.rest_picker_secs;
      NumberPicker restPickerSecs = rootView.findViewById(id);
      if (restPickerSecs == null) {
        break missingId;
      }

      id = R.id.resume_and_stop;
      LinearLayout resumeAndStop = rootView.findViewById(id);
      if (resumeAndStop == null) {
        break missingId;
      }

      id = R.id.sets_ll;
      LinearLayout setsLl = rootView.findViewById(id);
      if (setsLl == null) {
        break missingId;
      }

      id = R.id.sets_minus;
      ImageView setsMinus = rootView.findViewById(id);
      if (setsMinus == null) {
        break missingId;
      }

      id = R.id.sets_plus;
      ImageView setsPlus = rootView.findViewById(id);
      if (setsPlus == null) {
        break missingId;
      }

      id = R.id.sets_remaining;
      TextView setsRemaining = rootView.findViewById(id);
      if (setsRemaining == null) {
        break missingId;
      }

      id = R.id.setup_screen;
      LinearLayout setupScreen = rootView.findViewById(id);
      if (setupScreen == null) {
        break missingId;
      }

      id = R.id.start_button;
      LinearLayout startButton = rootView.findViewById(id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.start_text;
      TextView startText = rootView.findViewById(id);
      if (startText == null) {
        break missingId;
      }

      id = R.id.stop_button;
      Button stopButton = rootView.findViewById(id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.timer_chrono;
      TextView timerChrono = rootView.findViewById(id);
      if (timerChrono == null) {
        break missingId;
      }

      id = R.id.tv_sets_num;
      TextView tvSetsNum = rootView.findViewById(id);
      if (tvSetsNum == null) {
        break missingId;
      }

      id = R.id.work_ll;
      LinearLayout workLl = rootView.findViewById(id);
      if (workLl == null) {
        break missingId;
      }

      id = R.id.work_picker_hours;
      NumberPicker workPickerHours = rootView.findViewById(id);
      if (workPickerHours == null) {
        break missingId;
      }

      id = R.id.work_picker_mins;
      NumberPicker workPickerMins = rootView.findViewById(id);
      if (workPickerMins == null) {
        break missingId;
      }

      id = R.id.work_picker_secs;
      NumberPicker workPickerSecs = rootView.findViewById(id);
      if (workPickerSecs == null) {
        break missingId;
      }

      // All twenty-four arguments must follow the constructor's parameter order exactly, with the
      // root first and content, the same object, second.
      return new TimerFragmentBinding((LinearLayout) rootView, content, div, intervalText,
          resetButton, restLl, restPickerHours, restPickerMins, restPickerSecs, resumeAndStop,
          setsLl, setsMinus, setsPlus, setsRemaining, setupScreen, startButton, startText,
          stopButton, timerChrono, tvSetsNum, workLl, workPickerHours, workPickerMins,
          workPickerSecs);
    }
    // Converts the id left by the break into its resource name, giving an id name rather than an
    // integer in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
