/*
 * Holds typed references to the views of R.layout.activity_add_update_exercise so callers can
 * reach them without repeated lookups. Either inflate method builds the view tree from that layout
 * and passes its root to bind. bind can also wrap a tree that already exists. bind finds each
 * required child by ID and hands them all to the private constructor. An instance exists only once
 * all eleven child lookups have succeeded; otherwise bind throws first.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ActivityAddUpdateExerciseBinding implements ViewBinding {
  /**
   * The tree's top view, which getRoot returns; the same object is also exposed as conttent.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This view is not looked up by ID: bind casts the root itself into this field, so it can never
   * be reported as missing.
   */
  @NonNull
  public final RelativeLayout conttent;

  @NonNull
  public final MaterialEditText etDemoLinkAdd;

  @NonNull
  public final MaterialEditText etExerciseNameAdd;

  @NonNull
  public final Spinner etGroupAdd;

  @NonNull
  public final Button exerciseDelete;

  @NonNull
  public final MaterialEditText exerciseNote;

  @NonNull
  public final Button exerciseTick;

  @NonNull
  public final MaterialEditText previewImageEditText;

  @NonNull
  public final Spinner spinnerLevel;

  @NonNull
  public final FrameLayout topLayout;

  @NonNull
  public final TextView tvDemoLink;

  @NonNull
  public final MaterialEditText tvEquipmentName;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind passes only
   * views it has found.
   */
  private ActivityAddUpdateExerciseBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout conttent, @NonNull MaterialEditText etDemoLinkAdd,
      @NonNull MaterialEditText etExerciseNameAdd, @NonNull Spinner etGroupAdd,
      @NonNull Button exerciseDelete, @NonNull MaterialEditText exerciseNote,
      @NonNull Button exerciseTick, @NonNull MaterialEditText previewImageEditText,
      @NonNull Spinner spinnerLevel, @NonNull FrameLayout topLayout, @NonNull TextView tvDemoLink,
      @NonNull MaterialEditText tvEquipmentName) {
    this.rootView = rootView;
    this.conttent = conttent;
    this.etDemoLinkAdd = etDemoLinkAdd;
    this.etExerciseNameAdd = etExerciseNameAdd;
    this.etGroupAdd = etGroupAdd;
    this.exerciseDelete = exerciseDelete;
    this.exerciseNote = exerciseNote;
    this.exerciseTick = exerciseTick;
    this.previewImageEditText = previewImageEditText;
    this.spinnerLevel = spinnerLevel;
    this.topLayout = topLayout;
    this.tvDemoLink = tvDemoLink;
    this.tvEquipmentName = tvEquipmentName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This call inflates with no parent, so the root gets no container layout parameters and is
   * attached nowhere.
   */
  @NonNull
  public static ActivityAddUpdateExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater build layout parameters suited to it even when the view is
   * not attached. When attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static ActivityAddUpdateExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always asked for an unattached view, so it returns the layout's own root for
    // bind rather than returning parent.
    View root = inflater.inflate(R.layout.activity_add_update_exercise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent ID, and ClassCastException if rootView is
   * not a RelativeLayout.
   */
  @NonNull
  public static ActivityAddUpdateExerciseBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path,
    // with id still holding the failed ID.
    missingId: {
      RelativeLayout conttent = (RelativeLayout) rootView;

      // findViewById searches rootView and every descendant, so each view may sit at any depth.
      id = R.id.et_demo_link_add;
      MaterialEditText etDemoLinkAdd = rootView.findViewById(id);
      if (etDemoLinkAdd == null) {
        break missingId;
      }

      id = R.id.et_exercise_name_add;
      MaterialEditText etExerciseNameAdd = rootView.findViewById(id);
      if (etExerciseNameAdd == null) {
        break missingId;
      }

      id = R.id.et_group_add;
      Spinner etGroupAdd = rootView.findViewById(id);
      if (etGroupAdd == null) {
        break missingId;
      }

      id = R.id.exercise_delete;
      Button exerciseDelete = rootView.findViewById(id);
      if (exerciseDelete == null) {
        break missingId;
      }

      id = R.id.exercise_note;
      MaterialEditText exerciseNote = rootView.findViewById(id);
      if (exerciseNote == null) {
        break missingId;
      }

      id = R.id.exercise_tick;
      Button exerciseTick = rootView.findViewById(id);
      if (exerciseTick == null) {
        break missingId;
      }

      id = R.id.preview_image_edit_text;
      MaterialEditText previewImageEditText = rootView.findViewById(id);
      if (previewImageEditText == null) {
        break missingId;
      }

      id = R.id.spinner_level;
      Spinner spinnerLevel = rootView.findViewById(id);
      if (spinnerLevel == null) {
        break missingId;
      }

      id = R.id.topLayout;
      FrameLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_demo_link;
      TextView tvDemoLink = rootView.findViewById(id);
      if (tvDemoLink == null) {
        break missingId;
      }

      id = R.id.tv_equipment_name;
      MaterialEditText tvEquipmentName = rootView.findViewById(id);
      if (tvEquipmentName == null) {
        break missingId;
      }

      return new ActivityAddUpdateExerciseBinding((RelativeLayout) rootView, conttent, etDemoLinkAdd,
          etExerciseNameAdd, etGroupAdd, exerciseDelete, exerciseNote, exerciseTick,
          previewImageEditText, spinnerLevel, topLayout, tvDemoLink, tvEquipmentName);
    }
    // Example: if et_group_add is absent, id is R.id.et_group_add here, and the message ends in
    // id/et_group_add. Later lookups never run, so only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
