/*
 * Wraps the views of the dialog_repeat_options layout in one object, so callers reach each widget
 * through a typed final field instead of repeated lookups. Either inflate overload builds the view
 * tree and hands its root to bind. bind finds every required child by id and passes them, together
 * with the root, to the private constructor; it can also be called directly on a tree that already
 * exists. Construction either yields a binding with every field non-null or throws, so no partly
 * filled binding is ever returned. All fields are fixed at construction and share the one view
 * tree under the root.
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

/**
 * Instances come only from bind, called directly or through inflate, because the constructor is
 * private.
 */
public final class DialogRepeatOptionsBinding implements ViewBinding {
  /**
   * Holds the LinearLayout passed to bind; the same object is also stored in linearLayoutMain and
   * returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are declared in alphabetical order of name, which is also the order of the constructor
   * parameters and of the lookups in bind, so a new view must be slotted in the same way in all
   * three places.
   */
  @NonNull
  public final RelativeLayout backLl;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final ImageView cancelDays;

  @NonNull
  public final RelativeLayout cancelLl;

  @NonNull
  public final LinearLayout daily;

  @NonNull
  public final LinearLayout dailyRapeatLl;

  @NonNull
  public final LinearLayout days;

  @NonNull
  public final LinearLayout daysLayout;

  @NonNull
  public final ImageView done;

  @NonNull
  public final ImageView doneDays;

  @NonNull
  public final RelativeLayout doneLl;

  @NonNull
  public final EditText etDailyUntil;

  @NonNull
  public final EditText etDayRepeat;

  @NonNull
  public final CheckBox fri;

  /**
   * Not located by id: bind fills it by casting the root itself, so it is always the same instance
   * as rootView.
   */
  @NonNull
  public final LinearLayout linearLayoutMain;

  @NonNull
  public final CheckBox mon;

  @NonNull
  public final RelativeLayout okLl;

  @NonNull
  public final CheckBox sat;

  @NonNull
  public final CheckBox sun;

  @NonNull
  public final CheckBox thr;

  @NonNull
  public final CheckBox tue;

  @NonNull
  public final TextView tvDaily;

  @NonNull
  public final TextView tvDailyUntil;

  @NonNull
  public final TextView tvDayRepeat;

  @NonNull
  public final TextView tvFri;

  @NonNull
  public final TextView tvMon;

  @NonNull
  public final TextView tvSa;

  @NonNull
  public final TextView tvSu;

  @NonNull
  public final TextView tvThr;

  @NonNull
  public final TextView tvTue;

  @NonNull
  public final TextView tvWed;

  @NonNull
  public final CheckBox wed;

  @NonNull
  public final LinearLayout weeksLayout;

  /**
   * Stores each argument unchanged; since only bind can call it, the non-null promise on every
   * field rests on bind's checks.
   */
  private DialogRepeatOptionsBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout backLl,
      @NonNull ImageView cancel, @NonNull ImageView cancelDays, @NonNull RelativeLayout cancelLl,
      @NonNull LinearLayout daily, @NonNull LinearLayout dailyRapeatLl, @NonNull LinearLayout days,
      @NonNull LinearLayout daysLayout, @NonNull ImageView done, @NonNull ImageView doneDays,
      @NonNull RelativeLayout doneLl, @NonNull EditText etDailyUntil, @NonNull EditText etDayRepeat,
      @NonNull CheckBox fri, @NonNull LinearLayout linearLayoutMain, @NonNull CheckBox mon,
      @NonNull RelativeLayout okLl, @NonNull CheckBox sat, @NonNull CheckBox sun,
      @NonNull CheckBox thr, @NonNull CheckBox tue, @NonNull TextView tvDaily,
      @NonNull TextView tvDailyUntil, @NonNull TextView tvDayRepeat, @NonNull TextView tvFri,
      @NonNull TextView tvMon, @NonNull TextView tvSa, @NonNull TextView tvSu,
      @NonNull TextView tvThr, @NonNull TextView tvTue, @NonNull TextView tvWed,
      @NonNull CheckBox wed, @NonNull LinearLayout weeksLayout) {
    this.rootView = rootView;
    this.backLl = backLl;
    this.cancel = cancel;
    this.cancelDays = cancelDays;
    this.cancelLl = cancelLl;
    this.daily = daily;
    this.dailyRapeatLl = dailyRapeatLl;
    this.days = days;
    this.daysLayout = daysLayout;
    this.done = done;
    this.doneDays = doneDays;
    this.doneLl = doneLl;
    this.etDailyUntil = etDailyUntil;
    this.etDayRepeat = etDayRepeat;
    this.fri = fri;
    this.linearLayoutMain = linearLayoutMain;
    this.mon = mon;
    this.okLl = okLl;
    this.sat = sat;
    this.sun = sun;
    this.thr = thr;
    this.tue = tue;
    this.tvDaily = tvDaily;
    this.tvDailyUntil = tvDailyUntil;
    this.tvDayRepeat = tvDayRepeat;
    this.tvFri = tvFri;
    this.tvMon = tvMon;
    this.tvSa = tvSa;
    this.tvSu = tvSu;
    this.tvThr = tvThr;
    this.tvTue = tvTue;
    this.tvWed = tvWed;
    this.wed = wed;
    this.weeksLayout = weeksLayout;
  }

  /**
   * Satisfies ViewBinding and returns the LinearLayout type rather than View, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no container layout params are applied and the root is not
   * attached; the caller must place getRoot() in a dialog or window itself.
   */
  @NonNull
  public static DialogRepeatOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is then called on it; with a null
   * parent the flag must be false.
   */
  @NonNull
  public static DialogRepeatOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so parent only supplies layout params here
    // and the returned view is the layout root rather than parent; attaching is done by addView in
    // the next step.
    View root = inflater.inflate(R.layout.dialog_repeat_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same id checks as a direct bind call, so a layout lacking a required id fails here
    // with NullPointerException.
    return bind(root);
  }

  @NonNull
  public static DialogRepeatOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step sets id before its lookup, and checks run in field order; if back_ll and wed are
    // both absent, back_ll is the one reported and wed is never looked up. findViewById searches
    // the root and all its descendants, so how deeply a view is nested does not matter.
    missingId: {
      id = R.id.back_ll;
      RelativeLayout backLl = rootView.findViewById(id);
      if (backLl == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cancel_days;
      ImageView cancelDays = rootView.findViewById(id);
      if (cancelDays == null) {
        break missingId;
      }

      id = R.id.cancel_ll;
      RelativeLayout cancelLl = rootView.findViewById(id);
      if (cancelLl == null) {
        break missingId;
      }

      id = R.id.daily;
      LinearLayout daily = rootView.findViewById(id);
      if (daily == null) {
        break missingId;
      }

      id = R.id.daily_rapeat_ll;
      LinearLayout dailyRapeatLl = rootView.findViewById(id);
      if (dailyRapeatLl == null) {
        break missingId;
      }

      id = R.id.days;
      LinearLayout days = rootView.findViewById(id);
      if (days == null) {
        break missingId;
      }

      id = R.id.days_layout;
      LinearLayout daysLayout = rootView.findViewById(id);
      if (daysLayout == null) {
        break missingId;
      }

      id = R.id.done;
      ImageView done = rootView.findViewById(id);
      if (done == null) {
        break missingId;
      }

      id = R.id.done_days;
      ImageView doneDays = rootView.findViewById(id);
      if (doneDays == null) {
        break missingId;
      }

      id = R.id.done_ll;
      RelativeLayout doneLl = rootView.findViewById(id);
      if (doneLl == null) {
        break missingId;
      }

      id = R.id.et_daily_until;
      EditText etDailyUntil = rootView.findViewById(id);
      if (etDailyUntil == null) {
        break missingId;
      }

      id = R.id.et_day_repeat;
      EditText etDayRepeat = rootView.findViewById(id);
      if (etDayRepeat == null) {
        break missingId;
      }

      id = R.id.fri;
      CheckBox fri = rootView.findViewById(id);
      if (fri == null) {
        break missingId;
      }

      // A cast rather than a lookup; a root that is not a LinearLayout throws ClassCastException
      // here, but only after every earlier lookup has succeeded, since a missing id breaks out
      // first.
      LinearLayout linearLayoutMain = (LinearLayout) rootView;

      id = R.id.mon;
      CheckBox mon = rootView.findViewById(id);
      if (mon == null) {
        break missingId;
      }

      id = R.id.ok_ll;
      RelativeLayout okLl = rootView.findViewById(id);
      if (okLl == null) {
        break missingId;
      }

      id = R.id.sat;
      CheckBox sat = rootView.findViewById(id);
      if (sat == null) {
        break missingId;
      }

      id = R.id.sun;
      CheckBox sun = rootView.findViewById(id);
      if (sun == null) {
        break missingId;
      }

      id = R.id.thr;
      CheckBox thr = rootView.findViewById(id);
      if (thr == null) {
        break missingId;
      }

      id = R.id.tue;
      CheckBox tue = rootView.findViewById(id);
      if (tue == null) {
        break missingId;
      }

      id = R.id.tv_daily;
      TextView tvDaily = rootView.findViewById(id);
      if (tvDaily == null) {
        break missingId;
      }

      id = R.id.tv_daily_until;
      TextView tvDailyUntil = rootView.findViewById(id);
      if (tvDailyUntil == null) {
        break missingId;
      }

      id = R.id.tv_day_repeat;
      TextView tvDayRepeat = rootView.findViewById(id);
      if (tvDayRepeat == null) {
        break missingId;
      }

      id = R.id.tv_fri;
      TextView tvFri = rootView.findViewById(id);
      if (tvFri == null) {
        break missingId;
      }

      id = R.id.tv_mon;
      TextView tvMon = rootView.findViewById(id);
      if (tvMon == null) {
        break missingId;
      }

      id = R.id.tv_sa;
      TextView tvSa = rootView.findViewById(id);
      if (tvSa == null) {
        break missingId;
      }

      id = R.id.tv_su;
      TextView tvSu = rootView.findViewById(id);
      if (tvSu == null) {
        break missingId;
      }

      id = R.id.tv_thr;
      TextView tvThr = rootView.findViewById(id);
      if (tvThr == null) {
        break missingId;
      }

      id = R.id.tv_tue;
      TextView tvTue = rootView.findViewById(id);
      if (tvTue == null) {
        break missingId;
      }

      id = R.id.tv_wed;
      TextView tvWed = rootView.findViewById(id);
      if (tvWed == null) {
        break missingId;
      }

      id = R.id.wed;
      CheckBox wed = rootView.findViewById(id);
      if (wed == null) {
        break missingId;
      }

      id = R.id.weeks_layout;
      LinearLayout weeksLayout = rootView.findViewById(id);
      if (weeksLayout == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; rootView is cast again for the private root
      // field, giving the same object as linearLayoutMain.
      return new DialogRepeatOptionsBinding((LinearLayout) rootView, backLl, cancel, cancelDays,
          cancelLl, daily, dailyRapeatLl, days, daysLayout, done, doneDays, doneLl, etDailyUntil,
          etDayRepeat, fri, linearLayoutMain, mon, okLl, sat, sun, thr, tue, tvDaily, tvDailyUntil,
          tvDayRepeat, tvFri, tvMon, tvSa, tvSu, tvThr, tvTue, tvWed, wed, weeksLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view of any type ends in this NullPointerException; bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
