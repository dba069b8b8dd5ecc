/*
 * Binds one exercise row's layout to typed fields so callers can reach its views without looking
 * them up by id. Either inflate overload creates the row from the layout resource, optionally
 * attaches it to a parent, and hands the root to bind. bind looks up every required child in a
 * fixed order and builds the instance only when all are found. If any is absent, it throws an
 * exception naming the first missing id. The fields never change after construction and are shared
 * by whoever holds the instance.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

import pl.droidsonroids.gif.GifImageView;

public final class AdapterWorkoutExercisesBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts whatever view it receives to
   * ConstraintLayout, so the root in the resource must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group rather than a layout container; setting its visibility changes the
   * visibility of every view it references, while its own position does not matter.
   */
  @NonNull
  public final Group actualDataLL;

  /**
   * A Barrier draws nothing itself; it sits at the outer edge of the views it references, so views
   * constrained to it move when those views grow or shrink.
   */
  @NonNull
  public final Barrier assignedBarrier;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final ImageButton btnDemo;

  @NonNull
  public final ImageButton btnPreview;

  @NonNull
  public final ImageButton btnViewHistory;

  @NonNull
  public final ConstraintLayout completeCL;

  @NonNull
  public final ConstraintLayout exerciseCL;

  @NonNull
  public final CheckBox exerciseCompleteCheck;

  @NonNull
  public final TextView exerciseName;

  @NonNull
  public final TextView noteDetail;

  /**
   * A Guideline is an invisible anchor line that other views in the layout can be constrained to;
   * it is held here so callers can reach it like any other child.
   */
  @NonNull
  public final Guideline oneThirdGuideline;

  /**
   * A GifImageView from the android-gif-drawable library, which can display animated GIF content
   * as well as ordinary drawables.
   */
  @NonNull
  public final GifImageView previewGIV;

  @NonNull
  public final ConstraintLayout previewLayout;

  @NonNull
  public final TextView reps;

  @NonNull
  public final TextView repsActual;

  @NonNull
  public final TextView rest;

  @NonNull
  public final TextView restActual;

  /**
   * Another ConstraintLayout Group, so its visibility applies to the views it references rather
   * than to a view of its own.
   */
  @NonNull
  public final Group resultsButtonsLL;

  @NonNull
  public final TextView sets;

  @NonNull
  public final TextView setsActual;

  /**
   * A Group as well; toggling it shows or hides all of its referenced views together.
   */
  @NonNull
  public final Group showHideGroup;

  /**
   * A Space takes up layout room but draws nothing.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView timeActual;

  @NonNull
  public final TextView tvActualNote;

  @NonNull
  public final TextView tvCompleteLabel;

  @NonNull
  public final TextView tvEnterResults;

  @NonNull
  public final TextView tvRepsActualLabel;

  @NonNull
  public final TextView tvRepsLabel;

  @NonNull
  public final TextView tvRestActualLabel;

  @NonNull
  public final TextView tvRestLabel;

  @NonNull
  public final TextView tvSetsActualLabel;

  @NonNull
  public final TextView tvSetsLabel;

  @NonNull
  public final TextView tvShowHideResults;

  @NonNull
  public final TextView tvTimeActualLabel;

  @NonNull
  public final TextView tvTimeLabel;

  @NonNull
  public final TextView tvWeightActualLabel;

  @NonNull
  public final TextView tvWeightLabel;

  @NonNull
  public final Guideline twoThirdsGuideline;

  @NonNull
  public final TextView weight;

  @NonNull
  public final TextView weightActual;

  /**
   * Typed only as FrameLayout, so any view placed into it at runtime is added by callers rather
   * than by this binding.
   */
  @NonNull
  public final FrameLayout youtubeStubAdapter;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * succeeded; each field is therefore non-null. Arguments are positional: swapping two TextView
   * arguments in bind would still compile but would put the wrong view into each field.
   */
  private AdapterWorkoutExercisesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group actualDataLL, @NonNull Barrier assignedBarrier, @NonNull Barrier barrier2,
      @NonNull Barrier barrier3, @NonNull ImageButton btnDemo, @NonNull ImageButton btnPreview,
      @NonNull ImageButton btnViewHistory, @NonNull ConstraintLayout completeCL,
      @NonNull ConstraintLayout exerciseCL, @NonNull CheckBox exerciseCompleteCheck,
      @NonNull TextView exerciseName, @NonNull TextView noteDetail,
      @NonNull Guideline oneThirdGuideline, @NonNull GifImageView previewGIV,
      @NonNull ConstraintLayout previewLayout, @NonNull TextView reps, @NonNull TextView repsActual,
      @NonNull TextView rest, @NonNull TextView restActual, @NonNull Group resultsButtonsLL,
      @NonNull TextView sets, @NonNull TextView setsActual, @NonNull Group showHideGroup,
      @NonNull Space space, @NonNull TextView time, @NonNull TextView timeActual,
      @NonNull TextView tvActualNote, @NonNull TextView tvCompleteLabel,
      @NonNull TextView tvEnterResults, @NonNull TextView tvRepsActualLabel,
      @NonNull TextView tvRepsLabel, @NonNull TextView tvRestActualLabel,
      @NonNull TextView tvRestLabel, @NonNull TextView tvSetsActualLabel,
      @NonNull TextView tvSetsLabel, @NonNull TextView tvShowHideResults,
      @NonNull TextView tvTimeActualLabel, @NonNull TextView tvTimeLabel,
      @NonNull TextView tvWeightActualLabel, @NonNull TextView tvWeightLabel,
      @NonNull Guideline twoThirdsGuideline, @NonNull TextView weight,
      @NonNull TextView weightActual, @NonNull FrameLayout youtubeStubAdapter) {
    this.rootView = rootView;
    this.actualDataLL = actualDataLL;
    this.assignedBarrier = assignedBarrier;
    this.barrier2 = barrier2;
    this.barrier3 = barrier3;
    this.btnDemo = btnDemo;
    this.btnPreview = btnPreview;
    this.btnViewHistory = btnViewHistory;
    this.completeCL = completeCL;
    this.exerciseCL = exerciseCL;
    this.exerciseCompleteCheck = exerciseCompleteCheck;
    this.exerciseName = exerciseName;
    this.noteDetail = noteDetail;
    this.oneThirdGuideline = oneThirdGuideline;
    this.previewGIV = previewGIV;
    this.previewLayout = previewLayout;
    this.reps = reps;
    this.repsActual = repsActual;
    this.rest = rest;
    this.restActual = restActual;
    this.resultsButtonsLL = resultsButtonsLL;
    this.sets = sets;
    this.setsActual = setsActual;
    this.showHideGroup = showHideGroup;
    this.space = space;
    this.time = time;
    this.timeActual = timeActual;
    this.tvActualNote = tvActualNote;
    this.tvCompleteLabel = tvCompleteLabel;
    this.tvEnterResults = tvEnterResults;
    this.tvRepsActualLabel = tvRepsActualLabel;
    this.tvRepsLabel = tvRepsLabel;
    this.tvRestActualLabel = tvRestActualLabel;
    this.tvRestLabel = tvRestLabel;
    this.tvSetsActualLabel = tvSetsActualLabel;
    this.tvSetsLabel = tvSetsLabel;
    this.tvShowHideResults = tvShowHideResults;
    this.tvTimeActualLabel = tvTimeActualLabel;
    this.tvTimeLabel = tvTimeLabel;
    this.tvWeightActualLabel = tvWeightActualLabel;
    this.tvWeightLabel = tvWeightLabel;
    this.twoThirdsGuideline = twoThirdsGuideline;
    this.weight = weight;
    this.weightActual = weightActual;
    this.youtubeStubAdapter = youtubeStubAdapter;
  }

  /**
   * Returns the same root object that bind received, not a copy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no LayoutParams from a parent; the layout_ attributes on
   * the root element are not applied until a caller adds the view to some parent.
   */
  @NonNull
  public static AdapterWorkoutExercisesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent, the inflater builds LayoutParams for the root from that parent type,
   * even when the view is not attached.
   */
  @NonNull
  public static AdapterWorkoutExercisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true the inflater returns the parent rather
    // than the layout root, and bind needs the layout root itself.
    View root = inflater.inflate(R.layout.adapter_workout_exercises, parent, false);
    // Passing attachToParent as true with a null parent fails with a NullPointerException on the
    // next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a view already inflated from this layout; it must be a ConstraintLayout containing every
   * id below, or bind throws.
   */
  @NonNull
  public static AdapterWorkoutExercisesBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message.
    int id;
    missingId: {
      // Because lookups stop at the first null, only one missing view is reported: if both btnDemo
      // and weight were absent, the error would name btnDemo, since it is checked earlier.
      id = R.id.actualDataLL;
      // findViewById checks rootView itself and then its descendants, and the result is cast to
      // the declared variable type, so a view of a different type under this id fails with
      // ClassCastException instead of the missing-view error.
      Group actualDataLL = rootView.findViewById(id);
      if (actualDataLL == null) {
        break missingId;
      }

      id = R.id.assignedBarrier;
      Barrier assignedBarrier = rootView.findViewById(id);
      if (assignedBarrier == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = rootView.findViewById(id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.barrier3;
      Barrier barrier3 = rootView.findViewById(id);
      if (barrier3 == null) {
        break missingId;
      }

      id = R.id.btnDemo;
      ImageButton btnDemo = rootView.findViewById(id);
      if (btnDemo == null) {
        break missingId;
      }

      id = R.id.btnPreview;
      ImageButton btnPreview = rootView.findViewById(id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.btnViewHistory;
      ImageButton btnViewHistory = rootView.findViewById(id);
      if (btnViewHistory == null) {
        break missingId;
      }

      id = R.id.completeCL;
      ConstraintLayout completeCL = rootView.findViewById(id);
      if (completeCL == null) {
        break missingId;
      }

      id = R.id.exerciseCL;
      ConstraintLayout exerciseCL = rootView.findViewById(id);
      if (exerciseCL == null) {
        break missingId;
      }

      id = R.id.exerciseCompleteCheck;
      CheckBox exerciseCompleteCheck = rootView.findViewById(id);
      if (exerciseCompleteCheck == null) {
        break missingId;
      }

      // Resource ids written with underscores map to camelCase fields, so exercise_name fills
      // exerciseName and note_detail fills noteDetail.
      id = R.id.exercise_name;
      TextView exerciseName = rootView.findViewById(id);
      if (exerciseName == null) {
        break missingId;
      }

      id = R.id.note_detail;
      TextView noteDetail = rootView.findViewById(id);
      if (noteDetail == null) {
        break missingId;
      }

      id = R.id.oneThirdGuideline;
      Guideline oneThirdGuideline = rootView.findViewById(id);
      if (oneThirdGuideline == null) {
        break missingId;
      }

      id = R.id.previewGIV;
      GifImageView previewGIV = rootView.findViewById(id);
      if (previewGIV == null) {
        break missingId;
      }

      id = R.id.previewLayout;
      ConstraintLayout previewLayout = rootView.findViewById(id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.reps;
      TextView reps = rootView.findViewById(id);
      if (reps == null) {
        break missingId;
      }

      id = R.id.repsActual;
      TextView repsActual = rootView.findViewById(id);
      if (repsActual == null) {
        break missingId;
      }

      id = R.id.rest;
      TextView rest = rootView.findViewById(id);
      if (rest == null) {
        break missingId;
      }

      id = R.id.restActual;
      TextView restActual = rootView.findViewById(id);
      if (restActual == null) {
        break missingId;
      }

      id = R.id.resultsButtonsLL;
      Group resultsButtonsLL = rootView.findViewById(id);
      if (resultsButtonsLL == null) {
        break missingId;
      }

      id = R.id.sets;
      TextView sets = rootView.findViewById(id);
      if (sets == null) {
        break missingId;
      }

      id = R.id.setsActual;
      TextView setsActual = rootView.findViewById(id);
      if (setsActual == null) {
        break missingId;
      }

      id = R.id.showHideGroup;
      Group showHideGroup = rootView.findViewById(id);
      if (showHideGroup == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.timeActual;
      TextView timeActual = rootView.findViewById(id);
      if (timeActual == null) {
        break missingId;
      }

      id = R.id.tvActualNote;
      TextView tvActualNote = rootView.findViewById(id);
      if (tvActualNote == null) {
        break missingId;
      }

      id = R.id.tvCompleteLabel;
      TextView tvCompleteLabel = rootView.findViewById(id);
      if (tvCompleteLabel == null) {
        break missingId;
      }

      id = R.id.tvEnterResults;
      TextView tvEnterResults = rootView.findViewById(id);
      if (tvEnterResults == null) {
        break missingId;
      }

      id = R.id.tvRepsActualLabel;
      TextView tvRepsActualLabel = rootView.findViewById(id);
      if (tvRepsActualLabel == null) {
        break missingId;
      }

      id = R.id.tvRepsLabel;
      TextView tvRepsLabel = rootView.findViewById(id);
      if (tvRepsLabel == null) {
        break missingId;
      }

      id = R.id.tvRestActualLabel;
      TextView tvRestActualLabel = rootView.findViewById(id);
      if (tvRestActualLabel == null) {
        break missingId;
      }

      id = R.id.tvRestLabel;
      TextView tvRestLabel = rootView.findViewById(id);
      if (tvRestLabel == null) {
        break missingId;
      }

      id = R.id.tvSetsActualLabel;
      TextView tvSetsActualLabel = rootView.findViewById(id);
      if (tvSetsActualLabel == null) {
        break missingId;
      }

      id = R.id.tvSetsLabel;
      TextView tvSetsLabel = rootView.findViewById(id);
      if (tvSetsLabel == null) {
        break missingId;
      }

      id = R.id.tvShowHideResults;
      TextView tvShowHideResults = rootView.findViewById(id);
      if (tvShowHideResults == null) {
        break missingId;
      }

      id = R.id.tvTimeActualLabel;
      TextView tvTimeActualLabel = rootView.findViewById(id);
      if (tvTimeActualLabel == null) {
        break missingId;
      }

      id = R.id.tvTimeLabel;
      TextView tvTimeLabel = rootView.findViewById(id);
      if (tvTimeLabel == null) {
        break missingId;
      }

      id = R.id.tvWeightActualLabel;
      TextView tvWeightActualLabel = rootView.findViewById(id);
      if (tvWeightActualLabel == null) {
        break missingId;
      }

      id = R.id.tvWeightLabel;
      TextView tvWeightLabel = rootView.findViewById(id);
      if (tvWeightLabel == null) {
        break missingId;
      }

      id = R.id.twoThirdsGuideline;
      Guideline twoThirdsGuideline = rootView.findViewById(id);
      if (twoThirdsGuideline == null) {
        break missingId;
      }

      id = R.id.weight;
      TextView weight = rootView.findViewById(id);
      if (weight == null) {
        break missingId;
      }

      id = R.id.weightActual;
      TextView weightActual = rootView.findViewById(id);
      if (weightActual == null) {
        break missingId;
      }

      // Last of the 44 lookups; passing it means every required view exists.
      id = R.id.youtubeStubAdapter;
      FrameLayout youtubeStubAdapter = rootView.findViewById(id);
      if (youtubeStubAdapter == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all lookups, so a root of another type still
      // gets through every lookup before failing here with ClassCastException.
      return new AdapterWorkoutExercisesBinding((ConstraintLayout) rootView, actualDataLL,
          assignedBarrier, barrier2, barrier3, btnDemo, btnPreview, btnViewHistory, completeCL,
          exerciseCL, exerciseCompleteCheck, exerciseName, noteDetail, oneThirdGuideline,
          previewGIV, previewLayout, reps, repsActual, rest, restActual, resultsButtonsLL, sets,
          setsActual, showHideGroup, space, time, timeActual, tvActualNote, tvCompleteLabel,
          tvEnterResults, tvRepsActualLabel, tvRepsLabel, tvRestActualLabel, tvRestLabel,
          tvSetsActualLabel, tvSetsLabel, tvShowHideResults, tvTimeActualLabel, tvTimeLabel,
          tvWeightActualLabel, tvWeightLabel, twoThirdsGuideline, weight, weightActual,
          youtubeStubAdapter);
    }
    // Reached only by a break, so id still holds the id whose lookup returned null;
    // getResourceName turns it into the package:type/entry form, which ends in id/weight when the
    // weight view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers catching a different exception type will not
    // see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
