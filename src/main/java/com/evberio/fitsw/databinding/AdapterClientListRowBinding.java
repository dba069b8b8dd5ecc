/*
 * Turns one adapter_client_list_row layout into a typed holder of its 20 views under a
 * LinearLayout root. Each inflate call creates a new view tree and a new holder. bind looks up all
 * 20 ids in field-name order and only then calls the private constructor, so a returned holder
 * never has a null field; any missing id makes bind throw with that id's name. Lookups search the
 * whole tree under the root, so it does not matter to this class how the containers and charts are
 * nested in the layout.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Client list row: client details and tags (contentCL), the notes button, and one pie chart or add
 * button per event type (ClientListAdapter).
 */
public final class AdapterClientListRowBinding implements ViewBinding {
  /**
   * The row's root, returned by getRoot as a LinearLayout; it is the same view that was passed to
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClientNotes;

  @NonNull
  public final ConstraintLayout contentCL;

  @NonNull
  public final FlexboxLayout flexTagBubbles;

  /**
   * A ConstraintLayout Group, found by id like any other view; this class does nothing with the
   * views it references.
   */
  @NonNull
  public final Group groupExtraInfo;

  @NonNull
  public final ImageView ivProfilePic;

  @NonNull
  public final ConstraintLayout nutritionAddCL;

  @NonNull
  public final ConstraintLayout nutritionCL;

  /**
   * PieChart from the MPAndroidChart library is a View subclass, so it is found and cast like the
   * framework widgets. The layout must declare this class under this id.
   */
  @NonNull
  public final PieChart pcNutrition;

  @NonNull
  public final PieChart pcSimplifiedNutrition;

  @NonNull
  public final PieChart pcTasks;

  @NonNull
  public final PieChart pcWorkouts;

  @NonNull
  public final ConstraintLayout simplifiedNutritionAddCL;

  @NonNull
  public final ConstraintLayout simplifiedNutritionCL;

  @NonNull
  public final ConstraintLayout taskAddCL;

  @NonNull
  public final TextView tvDob;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTrainer;

  @NonNull
  public final TextView tvTrainerLabel;

  @NonNull
  public final ConstraintLayout workoutAddCL;

  /**
   * Seven ConstraintLayout, four PieChart and five TextView parameters share types, so the call in
   * bind must keep this exact order. A swap would compile and bind fields to the wrong views.
   */
  private AdapterClientListRowBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnClientNotes, @NonNull ConstraintLayout contentCL,
      @NonNull FlexboxLayout flexTagBubbles, @NonNull Group groupExtraInfo,
      @NonNull ImageView ivProfilePic, @NonNull ConstraintLayout nutritionAddCL,
      @NonNull ConstraintLayout nutritionCL, @NonNull PieChart pcNutrition,
      @NonNull PieChart pcSimplifiedNutrition, @NonNull PieChart pcTasks,
      @NonNull PieChart pcWorkouts, @NonNull ConstraintLayout simplifiedNutritionAddCL,
      @NonNull ConstraintLayout simplifiedNutritionCL, @NonNull ConstraintLayout taskAddCL,
      @NonNull TextView tvDob, @NonNull TextView tvEmail, @NonNull TextView tvName,
      @NonNull TextView tvTrainer, @NonNull TextView tvTrainerLabel,
      @NonNull ConstraintLayout workoutAddCL) {
    this.rootView = rootView;
    this.btnClientNotes = btnClientNotes;
    this.contentCL = contentCL;
    this.flexTagBubbles = flexTagBubbles;
    this.groupExtraInfo = groupExtraInfo;
    this.ivProfilePic = ivProfilePic;
    this.nutritionAddCL = nutritionAddCL;
    this.nutritionCL = nutritionCL;
    this.pcNutrition = pcNutrition;
    this.pcSimplifiedNutrition = pcSimplifiedNutrition;
    this.pcTasks = pcTasks;
    this.pcWorkouts = pcWorkouts;
    this.simplifiedNutritionAddCL = simplifiedNutritionAddCL;
    this.simplifiedNutritionCL = simplifiedNutritionCL;
    this.taskAddCL = taskAddCL;
    this.tvDob = tvDob;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.tvTrainer = tvTrainer;
    this.tvTrainerLabel = tvTrainerLabel;
    this.workoutAddCL = workoutAddCL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given layout params by a container.
   */
  @NonNull
  public static AdapterClientListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gives the root layout params that fit that parent
   * without adding it. With attachToParent true, parent must be non-null, and the root is attached
   * before bind runs.
   */
  @NonNull
  public static AdapterClientListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_client_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterClientListRowBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks here to the throw below. If a layout lacked both pcTasks and
    // tvName, the checks would stop at pcTasks, the tenth lookup, and only that id would be named.
    missingId: {
      id = R.id.btnClientNotes;
      Button btnClientNotes = rootView.findViewById(id);
      if (btnClientNotes == null) {
        break missingId;
      }

      id = R.id.contentCL;
      ConstraintLayout contentCL = rootView.findViewById(id);
      if (contentCL == null) {
        break missingId;
      }

      id = R.id.flexTagBubbles;
      // The result is assigned to a FlexboxLayout, so any other container class under this id
      // fails the cast.
      FlexboxLayout flexTagBubbles = rootView.findViewById(id);
      if (flexTagBubbles == null) {
        break missingId;
      }

      id = R.id.groupExtraInfo;
      // The Group needs its own id in the layout, because bind requires it like every other field.
      Group groupExtraInfo = rootView.findViewById(id);
      if (groupExtraInfo == null) {
        break missingId;
      }

      id = R.id.ivProfilePic;
      ImageView ivProfilePic = rootView.findViewById(id);
      if (ivProfilePic == null) {
        break missingId;
      }

      id = R.id.nutritionAddCL;
      ConstraintLayout nutritionAddCL = rootView.findViewById(id);
      if (nutritionAddCL == null) {
        break missingId;
      }

      id = R.id.nutritionCL;
      ConstraintLayout nutritionCL = rootView.findViewById(id);
      if (nutritionCL == null) {
        break missingId;
      }

      id = R.id.pcNutrition;
      PieChart pcNutrition = rootView.findViewById(id);
      if (pcNutrition == null) {
        break missingId;
      }

      id = R.id.pcSimplifiedNutrition;
      PieChart pcSimplifiedNutrition = rootView.findViewById(id);
      if (pcSimplifiedNutrition == null) {
        break missingId;
      }

      id = R.id.pcTasks;
      PieChart pcTasks = rootView.findViewById(id);
      if (pcTasks == null) {
        break missingId;
      }

      id = R.id.pcWorkouts;
      PieChart pcWorkouts = rootView.findViewById(id);
      if (pcWorkouts == null) {
        break missingId;
      }

      id = R.id.simplifiedNutritionAddCL;
      ConstraintLayout simplifiedNutritionAddCL = rootView.findViewById(id);
      if (simplifiedNutritionAddCL == null) {
        break missingId;
      }

      id = R.id.simplifiedNutritionCL;
      ConstraintLayout simplifiedNutritionCL = rootView.findViewById(id);
      if (simplifiedNutritionCL == null) {
        break missingId;
      }

      id = R.id.taskAddCL;
      ConstraintLayout taskAddCL = rootView.findViewById(id);
      if (taskAddCL == null) {
        break missingId;
      }

      id = R.id.tvDob;
      TextView tvDob = rootView.findViewById(id);
      if (tvDob == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTrainer;
      TextView tvTrainer = rootView.findViewById(id);
      if (tvTrainer == null) {
        break missingId;
      }

      id = R.id.tvTrainerLabel;
      TextView tvTrainerLabel = rootView.findViewById(id);
      if (tvTrainerLabel == null) {
        break missingId;
      }

      id = R.id.workoutAddCL;
      // This is the last lookup; reaching the return below means all 20 views were found.
      ConstraintLayout workoutAddCL = rootView.findViewById(id);
      if (workoutAddCL == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup succeeds. Any other root type
      // gives ClassCastException instead of the missing-id message.
      return new AdapterClientListRowBinding((LinearLayout) rootView, btnClientNotes, contentCL,
          flexTagBubbles, groupExtraInfo, ivProfilePic, nutritionAddCL, nutritionCL, pcNutrition,
          pcSimplifiedNutrition, pcTasks, pcWorkouts, simplifiedNutritionAddCL,
          simplifiedNutritionCL, taskAddCL, tvDob, tvEmail, tvName, tvTrainer, tvTrainerLabel,
          workoutAddCL);
    }
    // id still holds the lookup that failed, and getResourceName turns it into its full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull promise, so an adapter never receives a half-filled holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
