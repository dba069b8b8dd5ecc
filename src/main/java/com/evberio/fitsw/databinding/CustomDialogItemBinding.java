/*
 * Binds the custom_dialog_item layout, a LinearLayout root with paired TextView and EditText views
 * for sets, reps, weight, time, rest and notes. It also holds a name TextView, a set-super
 * TextView, info and history ImageViews, and ok and cancel containers with their ImageViews.
 * Callers obtain the binding through inflate or bind, and both end in bind. Every field but
 * actionsLL is required: bind throws a NullPointerException naming the first required id it cannot
 * find. actionsLL is looked up without that check, so it is the one field that can hold null.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

public final class CustomDialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Null when the inflated tree has no actionsLL view; callers must check before using it.
   */
  @Nullable
  public final LinearLayout actionsLL;

  @NonNull
  public final ImageView cancelItem;

  @NonNull
  public final RelativeLayout cancelLl;

  @NonNull
  public final ImageView doneItem;

  @NonNull
  public final EditText etNotes;

  @NonNull
  public final EditText etReps;

  @NonNull
  public final EditText etRest;

  @NonNull
  public final EditText etSets;

  @NonNull
  public final EditText etTime;

  @NonNull
  public final EditText etWeight;

  @NonNull
  public final ImageView imageViewExerciseHistory;

  @NonNull
  public final ImageView infoButtonReps;

  @NonNull
  public final ImageView infoButtonWeight;

  @NonNull
  public final RelativeLayout okLl;

  @NonNull
  public final TextView tvNameItem;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvReps;

  @NonNull
  public final TextView tvRest;

  @NonNull
  public final TextView tvSetSuper;

  @NonNull
  public final TextView tvSets;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWeight;

  /**
   * Private and called only from bind, which has already checked each required view.
   */
  private CustomDialogItemBinding(@NonNull LinearLayout rootView, @Nullable LinearLayout actionsLL,
      @NonNull ImageView cancelItem, @NonNull RelativeLayout cancelLl, @NonNull ImageView doneItem,
      @NonNull EditText etNotes, @NonNull EditText etReps, @NonNull EditText etRest,
      @NonNull EditText etSets, @NonNull EditText etTime, @NonNull EditText etWeight,
      @NonNull ImageView imageViewExerciseHistory, @NonNull ImageView infoButtonReps,
      @NonNull ImageView infoButtonWeight, @NonNull RelativeLayout okLl,
      @NonNull TextView tvNameItem, @NonNull TextView tvNotes, @NonNull TextView tvReps,
      @NonNull TextView tvRest, @NonNull TextView tvSetSuper, @NonNull TextView tvSets,
      @NonNull TextView tvTime, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.actionsLL = actionsLL;
    this.cancelItem = cancelItem;
    this.cancelLl = cancelLl;
    this.doneItem = doneItem;
    this.etNotes = etNotes;
    this.etReps = etReps;
    this.etRest = etRest;
    this.etSets = etSets;
    this.etTime = etTime;
    this.etWeight = etWeight;
    this.imageViewExerciseHistory = imageViewExerciseHistory;
    this.infoButtonReps = infoButtonReps;
    this.infoButtonWeight = infoButtonWeight;
    this.okLl = okLl;
    this.tvNameItem = tvNameItem;
    this.tvNotes = tvNotes;
    this.tvReps = tvReps;
    this.tvRest = tvRest;
    this.tvSetSuper = tvSetSuper;
    this.tvSets = tvSets;
    this.tvTime = tvTime;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. attachToParent is handled by the
    // manual addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // actionsLL is found without assigning id, so its absence never reaches the exception and
    // never stops the lookups that follow.
    missingId: {
      // Optional view, may be absent from some layout variants
      LinearLayout actionsLL = rootView.findViewById(R.id.actionsLL);

      id = R.id.cancel_item;
      ImageView cancelItem = rootView.findViewById(id);
      if (cancelItem == null) {
        break missingId;
      }

      id = R.id.cancel_ll;
      RelativeLayout cancelLl = rootView.findViewById(id);
      if (cancelLl == null) {
        break missingId;
      }

      id = R.id.done_item;
      ImageView doneItem = rootView.findViewById(id);
      if (doneItem == null) {
        break missingId;
      }

      // The six EditText lookups come before the ImageView and TextView lookups. If several are
      // missing, the one earliest in this sequence is reported.
      id = R.id.et_notes;
      EditText etNotes = rootView.findViewById(id);
      if (etNotes == null) {
        break missingId;
      }

      id = R.id.et_reps;
      EditText etReps = rootView.findViewById(id);
      if (etReps == null) {
        break missingId;
      }

      id = R.id.et_rest;
      EditText etRest = rootView.findViewById(id);
      if (etRest == null) {
        break missingId;
      }

      id = R.id.et_sets;
      EditText etSets = rootView.findViewById(id);
      if (etSets == null) {
        break missingId;
      }

      id = R.id.et_time;
      EditText etTime = rootView.findViewById(id);
      if (etTime == null) {
        break missingId;
      }

      id = R.id.et_weight;
      EditText etWeight = rootView.findViewById(id);
      if (etWeight == null) {
        break missingId;
      }

      // This id is used exactly as written, so the layout must declare an id named
      // imageViewExerciseHistory for this lookup to succeed.
      id = R.id.imageViewExerciseHistory;
      ImageView imageViewExerciseHistory = rootView.findViewById(id);
      if (imageViewExerciseHistory == null) {
        break missingId;
      }

      id = R.id.info_button_reps;
      ImageView infoButtonReps = rootView.findViewById(id);
      if (infoButtonReps == null) {
        break missingId;
      }

      id = R.id.info_button_weight;
      ImageView infoButtonWeight = rootView.findViewById(id);
      if (infoButtonWeight == null) {
        break missingId;
      }

      id = R.id.ok_ll;
      RelativeLayout okLl = rootView.findViewById(id);
      if (okLl == null) {
        break missingId;
      }

      id = R.id.tv_name_item;
      TextView tvNameItem = rootView.findViewById(id);
      if (tvNameItem == null) {
        break missingId;
      }

      id = R.id.tv_notes;
      TextView tvNotes = rootView.findViewById(id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tv_reps;
      TextView tvReps = rootView.findViewById(id);
      if (tvReps == null) {
        break missingId;
      }

      id = R.id.tv_rest;
      TextView tvRest = rootView.findViewById(id);
      if (tvRest == null) {
        break missingId;
      }

      // tv_set_super is checked before tv_sets, so a tree missing both reports tv_set_super.
      id = R.id.tv_set_super;
      TextView tvSetSuper = rootView.findViewById(id);
      if (tvSetSuper == null) {
        break missingId;
      }

      id = R.id.tv_sets;
      TextView tvSets = rootView.findViewById(id);
      if (tvSets == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all required lookups pass. A root of another type
      // with every child present fails with ClassCastException. actionsLL is passed through as
      // found, possibly null.
      return new CustomDialogItemBinding((LinearLayout) rootView, actionsLL, cancelItem, cancelLl,
          doneItem, etNotes, etReps, etRest, etSets, etTime, etWeight, imageViewExerciseHistory,
          infoButtonReps, infoButtonWeight, okLl, tvNameItem, tvNotes, tvReps, tvRest, tvSetSuper,
          tvSets, tvTime, tvWeight);
    }
    // Example: if et_reps is absent while cancel_item through et_notes are present, id is
    // R.id.et_reps and the message ends with id/et_reps.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
