/*
 * Binds the set-time dialog layout: two EditTexts with their labels and wrapping rows, a CheckBox,
 * a header TextView, and two RelativeLayout rows each with an ImageView. inflate builds the tree
 * and hands it to bind. bind looks up twelve children by id in alphabetical order of their field
 * names, stores the root itself as llDialog, and stops at the first missing child with a
 * NullPointerException naming it. Callers read the public final fields directly and display
 * getRoot().
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

public final class CustomDialogSettimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout cancelLl;

  @NonNull
  public final ImageView cancelS;

  @NonNull
  public final CheckBox cbShowOnSchedule;

  @NonNull
  public final ImageView doneS;

  @NonNull
  public final LinearLayout endTimeLl;

  @NonNull
  public final EditText etEndTime;

  @NonNull
  public final EditText etStartTime;

  @NonNull
  public final LinearLayout llDialog;

  @NonNull
  public final RelativeLayout okLl;

  @NonNull
  public final LinearLayout startTimeLl;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvSpecifyTime;

  @NonNull
  public final TextView tvStartTime;

  private CustomDialogSettimeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout cancelLl, @NonNull ImageView cancelS,
      @NonNull CheckBox cbShowOnSchedule, @NonNull ImageView doneS,
      @NonNull LinearLayout endTimeLl, @NonNull EditText etEndTime, @NonNull EditText etStartTime,
      @NonNull LinearLayout llDialog, @NonNull RelativeLayout okLl,
      @NonNull LinearLayout startTimeLl, @NonNull TextView tvEndTime,
      @NonNull TextView tvSpecifyTime, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.cancelLl = cancelLl;
    this.cancelS = cancelS;
    this.cbShowOnSchedule = cbShowOnSchedule;
    this.doneS = doneS;
    this.endTimeLl = endTimeLl;
    this.etEndTime = etEndTime;
    this.etStartTime = etStartTime;
    this.llDialog = llDialog;
    this.okLl = okLl;
    this.startTimeLl = startTimeLl;
    this.tvEndTime = tvEndTime;
    this.tvSpecifyTime = tvSpecifyTime;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogSettimeBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes a null parent and no attachment, so the caller must add getRoot() to a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogSettimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so bind sees the layout root and not
    // the parent. A null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.custom_dialog_settime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogSettimeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Each lookup overwrites id before calling findViewById, so when one returns null, id still
      // holds that view's id for the error after the block.
      id = R.id.cancel_ll;
      RelativeLayout cancelLl = rootView.findViewById(id);
      if (cancelLl == null) {
        break missingId;
      }

      id = R.id.cancel_s;
      ImageView cancelS = rootView.findViewById(id);
      if (cancelS == null) {
        break missingId;
      }

      id = R.id.cb_show_on_schedule;
      CheckBox cbShowOnSchedule = rootView.findViewById(id);
      if (cbShowOnSchedule == null) {
        break missingId;
      }

      id = R.id.done_s;
      ImageView doneS = rootView.findViewById(id);
      if (doneS == null) {
        break missingId;
      }

      id = R.id.end_time_ll;
      LinearLayout endTimeLl = rootView.findViewById(id);
      if (endTimeLl == null) {
        break missingId;
      }

      id = R.id.et_end_time;
      EditText etEndTime = rootView.findViewById(id);
      if (etEndTime == null) {
        break missingId;
      }

      id = R.id.et_start_time;
      EditText etStartTime = rootView.findViewById(id);
      if (etStartTime == null) {
        break missingId;
      }

      // The root doubles as llDialog, and this cast sits between lookups. A root that is not a
      // LinearLayout therefore passes the first seven checks and then throws ClassCastException
      // instead of the missing-view error.
      LinearLayout llDialog = (LinearLayout) rootView;

      id = R.id.ok_ll;
      RelativeLayout okLl = rootView.findViewById(id);
      if (okLl == null) {
        break missingId;
      }

      id = R.id.start_time_ll;
      LinearLayout startTimeLl = rootView.findViewById(id);
      if (startTimeLl == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_specify_time;
      TextView tvSpecifyTime = rootView.findViewById(id);
      if (tvSpecifyTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      // This is reached only when all twelve lookups succeed. The cast for rootView yields the
      // same object already stored in llDialog.
      return new CustomDialogSettimeBinding((LinearLayout) rootView, cancelLl, cancelS,
          cbShowOnSchedule, doneS, endTimeLl, etEndTime, etStartTime, llDialog, okLl, startTimeLl,
          tvEndTime, tvSpecifyTime, tvStartTime);
    }
    // For example, if only tv_specify_time is absent, the first eleven lookups succeed, id equals
    // R.id.tv_specify_time, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
