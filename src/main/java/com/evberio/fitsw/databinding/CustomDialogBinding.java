/*
 * Gives typed access to the views of the custom_dialog layout. This includes seven CheckBox
 * fields, mon through sun, each with a TextView field beside it. Both inflate overloads inflate
 * the layout and pass the result to bind, which may also be called on a tree inflated elsewhere.
 * bind performs 32 id lookups under the root, throws naming the first absent view, and otherwise
 * builds the binding through the private constructor. Every field is final, so the references stay
 * fixed once bind returns the binding.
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

public final class CustomDialogBinding implements ViewBinding {
  /**
   * The root returned by getRoot. bind also assigns it to linearLayoutMain, so both fields refer
   * to the same LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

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
   * Private, so bindings are only created by bind after every lookup has returned a view. The
   * argument order follows the field declarations, which makes mismatched positions easy to spot
   * when views are added or removed.
   */
  private CustomDialogBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout backLl,
      @NonNull ImageView cancel, @NonNull ImageView cancelDays, @NonNull RelativeLayout cancelLl,
      @NonNull LinearLayout daily, @NonNull LinearLayout dailyRapeatLl,
      @NonNull LinearLayout days, @NonNull LinearLayout daysLayout, @NonNull ImageView done,
      @NonNull ImageView doneDays, @NonNull RelativeLayout doneLl, @NonNull EditText etDailyUntil,
      @NonNull EditText etDayRepeat, @NonNull CheckBox fri, @NonNull LinearLayout linearLayoutMain,
      @NonNull CheckBox mon, @NonNull RelativeLayout okLl, @NonNull CheckBox sat, @NonNull CheckBox sun,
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
   * Satisfies ViewBinding while keeping the LinearLayout type, so callers can use layout-specific
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent. The root's layout_ attributes are therefore not converted into
   * LayoutParams, and the caller is responsible for them when adding the view.
   */
  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent to the inflater only lets it create LayoutParams matching that parent. The
   * view is attached later with addView because inflating with attach set to true would return the
   * parent, not the layout root that bind needs. A null parent with attachToParent true makes
   * addView throw NullPointerException.
   */
  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in rootView and its descendants, in the alphabetical field order
   * also used for the declarations. When several are missing, only the first in that order is
   * reported. If both mon and tv_wed are absent, the exception names mon, since mon is checked
   * first. rootView must be a LinearLayout, or the casts throw ClassCastException.
   */
  @NonNull
  public static CustomDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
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

      // The CheckBox lookups run in field order rather than calendar order, so fri is checked
      // before mon and thr before tue.
      id = R.id.fri;
      CheckBox fri = rootView.findViewById(id);
      if (fri == null) {
        break missingId;
      }

      // linearLayoutMain is the root itself, so no lookup or null check applies. A root of another
      // type first fails on this cast if all earlier views were found.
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

      // The TextView lookups that follow also run in field order, so tv_daily, tv_daily_until and
      // tv_day_repeat are checked before the seven tv_ weekday-prefixed ids.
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

      // wed is looked up after all the TextViews because its field name sorts after them, so a
      // missing wed is reported only when every earlier id was present.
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

      // Every lookup succeeded. The root is cast again for the rootView field, so rootView and
      // linearLayoutMain are the same object.
      return new CustomDialogBinding((LinearLayout) rootView, backLl, cancel, cancelDays, cancelLl,
          daily, dailyRapeatLl, days, daysLayout, done, doneDays, doneLl, etDailyUntil, etDayRepeat,
          fri, linearLayoutMain, mon, okLl, sat, sun, thr, tue, tvDaily, tvDailyUntil, tvDayRepeat,
          tvFri, tvMon, tvSa, tvSu, tvThr, tvTue, tvWed, wed, weeksLayout);
    }
    // Reached only through a break, with id still holding the first view that was not found.
    // getResourceName returns the package:id/entry form, so a missing weeks_layout produces a
    // message ending in id/weeks_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
