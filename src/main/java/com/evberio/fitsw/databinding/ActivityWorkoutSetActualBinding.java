/*
 * Binds the activity_workout_set_actual layout to typed fields so callers never look views up by
 * id themselves. inflate builds the view tree from the layout resource, optionally attaches it to
 * a parent, and then passes the root to bind. bind finds every required child under that root in
 * one fixed sequence and only then calls the private constructor, so an instance exists only when
 * all views were found. If any id is absent, its resource name is reported in a
 * NullPointerException and no object is returned. After construction, callers reach the inflated
 * hierarchy through getRoot and read or fill the views through the public final fields, such as
 * the ten numbered reps and weight pairs and the sets, time, rest and notes edits.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

/**
 * Every field is final and is set once by the private constructor, and bind is the only code that
 * calls that constructor, so an instance always holds a complete set of non-null views from one
 * inflated tree.
 */
public final class ActivityWorkoutSetActualBinding implements ViewBinding {
  /**
   * Holds the same object that bind received and cast, which is also stored in mainLl.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionDetail;

  @NonNull
  public final LinearLayout actualDataLl;

  @NonNull
  public final LinearLayout actualDataRowsLl;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button btnFill;

  /**
   * Not found by id: bind assigns the root itself here, so mainLl and getRoot() refer to the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout mainLl;

  @NonNull
  public final LinearLayout nameClientEnter;

  @NonNull
  public final TextView nameTitleDetail;

  @NonNull
  public final EditText notesActual;

  /**
   * Fields are declared in name order, so reps10 sits between reps1 and reps2; go by the number in
   * the name, not by position, when pairing a label with repsActual or weight entries.
   */
  @NonNull
  public final TextView reps1;

  @NonNull
  public final TextView reps10;

  @NonNull
  public final TextView reps2;

  @NonNull
  public final TextView reps3;

  @NonNull
  public final TextView reps4;

  @NonNull
  public final TextView reps5;

  @NonNull
  public final TextView reps6;

  @NonNull
  public final TextView reps7;

  @NonNull
  public final TextView reps8;

  @NonNull
  public final TextView reps9;

  /**
   * Editable counterpart of the label with the same number; repsActual1 through repsActual10
   * follow the same name ordering as the labels above.
   */
  @NonNull
  public final EditText repsActual1;

  @NonNull
  public final EditText repsActual10;

  @NonNull
  public final EditText repsActual2;

  @NonNull
  public final EditText repsActual3;

  @NonNull
  public final EditText repsActual4;

  @NonNull
  public final EditText repsActual5;

  @NonNull
  public final EditText repsActual6;

  @NonNull
  public final EditText repsActual7;

  @NonNull
  public final EditText repsActual8;

  @NonNull
  public final EditText repsActual9;

  /**
   * Scrollable container typed as HorizontalScrollView; it is looked up on its own id, separately
   * from repsLayout.
   */
  @NonNull
  public final HorizontalScrollView repsColumn;

  @NonNull
  public final LinearLayout repsLayout;

  @NonNull
  public final EditText restActual;

  @NonNull
  public final EditText setsActual;

  @NonNull
  public final EditText timeActual;

  @NonNull
  public final TextView titleExerciseName;

  @NonNull
  public final TextView tvNotesActual;

  @NonNull
  public final TextView tvRepsDetailActual;

  @NonNull
  public final TextView tvRestDetailActual;

  @NonNull
  public final TextView tvRestListed;

  @NonNull
  public final TextView tvSetsDetailActual;

  @NonNull
  public final TextView tvSetsListed;

  @NonNull
  public final TextView tvTimeDetailActual;

  @NonNull
  public final TextView tvTimeListed;

  @NonNull
  public final TextView tvWeightDetailActual;

  /**
   * Ten numbered labels, weight1 to weight10, matching the reps labels one for one by number.
   */
  @NonNull
  public final TextView weight1;

  @NonNull
  public final TextView weight10;

  @NonNull
  public final TextView weight2;

  @NonNull
  public final TextView weight3;

  @NonNull
  public final TextView weight4;

  @NonNull
  public final TextView weight5;

  @NonNull
  public final TextView weight6;

  @NonNull
  public final TextView weight7;

  @NonNull
  public final TextView weight8;

  @NonNull
  public final TextView weight9;

  /**
   * Editable weight inputs numbered 1 to 10, each paired by number with weightN and with
   * repsActualN.
   */
  @NonNull
  public final EditText weightActual1;

  @NonNull
  public final EditText weightActual10;

  @NonNull
  public final EditText weightActual2;

  @NonNull
  public final EditText weightActual3;

  @NonNull
  public final EditText weightActual4;

  @NonNull
  public final EditText weightActual5;

  @NonNull
  public final EditText weightActual6;

  @NonNull
  public final EditText weightActual7;

  @NonNull
  public final EditText weightActual8;

  @NonNull
  public final EditText weightActual9;

  /**
   * The weight-side counterpart of repsColumn, also a HorizontalScrollView found by its own id.
   */
  @NonNull
  public final HorizontalScrollView weightColumn;

  @NonNull
  public final LinearLayout weightLayout;

  /**
   * Parameter order must match the call at the end of bind exactly. Many parameters share a type,
   * with twenty TextView and twenty-four EditText slots, so swapping two neighbours still compiles
   * but silently binds the wrong view to a field.
   */
  private ActivityWorkoutSetActualBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionDetail, @NonNull LinearLayout actualDataLl,
      @NonNull LinearLayout actualDataRowsLl, @NonNull ImageView back, @NonNull Button btnFill,
      @NonNull LinearLayout mainLl, @NonNull LinearLayout nameClientEnter,
      @NonNull TextView nameTitleDetail, @NonNull EditText notesActual, @NonNull TextView reps1,
      @NonNull TextView reps10, @NonNull TextView reps2, @NonNull TextView reps3,
      @NonNull TextView reps4, @NonNull TextView reps5, @NonNull TextView reps6,
      @NonNull TextView reps7, @NonNull TextView reps8, @NonNull TextView reps9,
      @NonNull EditText repsActual1, @NonNull EditText repsActual10, @NonNull EditText repsActual2,
      @NonNull EditText repsActual3, @NonNull EditText repsActual4, @NonNull EditText repsActual5,
      @NonNull EditText repsActual6, @NonNull EditText repsActual7, @NonNull EditText repsActual8,
      @NonNull EditText repsActual9, @NonNull HorizontalScrollView repsColumn,
      @NonNull LinearLayout repsLayout, @NonNull EditText restActual,
      @NonNull EditText setsActual, @NonNull EditText timeActual,
      @NonNull TextView titleExerciseName, @NonNull TextView tvNotesActual,
      @NonNull TextView tvRepsDetailActual, @NonNull TextView tvRestDetailActual,
      @NonNull TextView tvRestListed, @NonNull TextView tvSetsDetailActual,
      @NonNull TextView tvSetsListed, @NonNull TextView tvTimeDetailActual,
      @NonNull TextView tvTimeListed, @NonNull TextView tvWeightDetailActual,
      @NonNull TextView weight1, @NonNull TextView weight10, @NonNull TextView weight2,
      @NonNull TextView weight3, @NonNull TextView weight4, @NonNull TextView weight5,
      @NonNull TextView weight6, @NonNull TextView weight7, @NonNull TextView weight8,
      @NonNull TextView weight9, @NonNull EditText weightActual1, @NonNull EditText weightActual10,
      @NonNull EditText weightActual2, @NonNull EditText weightActual3,
      @NonNull EditText weightActual4, @NonNull EditText weightActual5,
      @NonNull EditText weightActual6, @NonNull EditText weightActual7,
      @NonNull EditText weightActual8, @NonNull EditText weightActual9,
      @NonNull HorizontalScrollView weightColumn, @NonNull LinearLayout weightLayout) {
    // Plain stores with no null checks here; non-null values are guaranteed only because bind
    // returns early by throwing before any null could reach this constructor.
    this.rootView = rootView;
    this.actionDetail = actionDetail;
    this.actualDataLl = actualDataLl;
    this.actualDataRowsLl = actualDataRowsLl;
    this.back = back;
    this.btnFill = btnFill;
    this.mainLl = mainLl;
    this.nameClientEnter = nameClientEnter;
    this.nameTitleDetail = nameTitleDetail;
    this.notesActual = notesActual;
    this.reps1 = reps1;
    this.reps10 = reps10;
    this.reps2 = reps2;
    this.reps3 = reps3;
    this.reps4 = reps4;
    this.reps5 = reps5;
    this.reps6 = reps6;
    this.reps7 = reps7;
    this.reps8 = reps8;
    this.reps9 = reps9;
    this.repsActual1 = repsActual1;
    this.repsActual10 = repsActual10;
    this.repsActual2 = repsActual2;
    this.repsActual3 = repsActual3;
    this.repsActual4 = repsActual4;
    this.repsActual5 = repsActual5;
    this.repsActual6 = repsActual6;
    this.repsActual7 = repsActual7;
    this.repsActual8 = repsActual8;
    this.repsActual9 = repsActual9;
    this.repsColumn = repsColumn;
    this.repsLayout = repsLayout;
    this.restActual = restActual;
    this.setsActual = setsActual;
    this.timeActual = timeActual;
    this.titleExerciseName = titleExerciseName;
    this.tvNotesActual = tvNotesActual;
    this.tvRepsDetailActual = tvRepsDetailActual;
    this.tvRestDetailActual = tvRestDetailActual;
    this.tvRestListed = tvRestListed;
    this.tvSetsDetailActual = tvSetsDetailActual;
    this.tvSetsListed = tvSetsListed;
    this.tvTimeDetailActual = tvTimeDetailActual;
    this.tvTimeListed = tvTimeListed;
    this.tvWeightDetailActual = tvWeightDetailActual;
    this.weight1 = weight1;
    this.weight10 = weight10;
    this.weight2 = weight2;
    this.weight3 = weight3;
    this.weight4 = weight4;
    this.weight5 = weight5;
    this.weight6 = weight6;
    this.weight7 = weight7;
    this.weight8 = weight8;
    this.weight9 = weight9;
    this.weightActual1 = weightActual1;
    this.weightActual10 = weightActual10;
    this.weightActual2 = weightActual2;
    this.weightActual3 = weightActual3;
    this.weightActual4 = weightActual4;
    this.weightActual5 = weightActual5;
    this.weightActual6 = weightActual6;
    this.weightActual7 = weightActual7;
    this.weightActual8 = weightActual8;
    this.weightActual9 = weightActual9;
    this.weightColumn = weightColumn;
    this.weightLayout = weightLayout;
  }

  /**
   * Returns the root that bind was given; callers pass this to setContentView or add it to a
   * container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so per LayoutInflater behaviour the root's layout_* attributes get no
   * parent LayoutParams; the caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityWorkoutSetActualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityWorkoutSetActualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's own root, not the parent.
    // Passing parent still lets the inflater build matching LayoutParams for it.
    View root = inflater.inflate(R.layout.activity_workout_set_actual, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind then throws for a missing view, the root has
      // already been added to parent.
      parent.addView(root);
    }
    // The caller gets either a fully bound instance or the exception thrown inside bind.
    return bind(root);
  }

  /**
   * Accepts any already inflated view, for example one from a fragment or a list row. The view
   * must be a LinearLayout whose subtree contains every id checked below.
   */
  @NonNull
  public static ActivityWorkoutSetActualBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    // id is reassigned just before each lookup, so after any break it still holds the id that
    // failed. For example, if reps_3 is absent, the lookups from action_detail through reps_2
    // succeed, id becomes R.id.reps_3, and the break skips the return so the error names reps_3.
    missingId: {
      id = R.id.action_detail;
      // findViewById searches the whole subtree under rootView at any depth, so these views may be
      // nested inside other layouts; only their presence matters, not where they sit.
      LinearLayout actionDetail = rootView.findViewById(id);
      if (actionDetail == null) {
        break missingId;
      }

      id = R.id.actual_data_ll;
      LinearLayout actualDataLl = rootView.findViewById(id);
      if (actualDataLl == null) {
        break missingId;
      }

      id = R.id.actual_data_rows_ll;
      LinearLayout actualDataRowsLl = rootView.findViewById(id);
      if (actualDataRowsLl == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btnFill;
      Button btnFill = rootView.findViewById(id);
      if (btnFill == null) {
        break missingId;
      }

      // This step does no lookup and no null check. A rootView that is not a LinearLayout fails
      // here with ClassCastException instead of the missing-view exception, even if every id is
      // present.
      LinearLayout mainLl = (LinearLayout) rootView;

      id = R.id.name_client_enter;
      LinearLayout nameClientEnter = rootView.findViewById(id);
      if (nameClientEnter == null) {
        break missingId;
      }

      id = R.id.name_title_detail;
      TextView nameTitleDetail = rootView.findViewById(id);
      if (nameTitleDetail == null) {
        break missingId;
      }

      id = R.id.notes_actual;
      EditText notesActual = rootView.findViewById(id);
      if (notesActual == null) {
        break missingId;
      }

      // Lookups follow the same name order as the fields, so reps_10 is checked right after
      // reps_1; when several views are missing, only the first in this sequence is reported.
      id = R.id.reps_1;
      TextView reps1 = rootView.findViewById(id);
      if (reps1 == null) {
        break missingId;
      }

      id = R.id.reps_10;
      TextView reps10 = rootView.findViewById(id);
      if (reps10 == null) {
        break missingId;
      }

      id = R.id.reps_2;
      TextView reps2 = rootView.findViewById(id);
      if (reps2 == null) {
        break missingId;
      }

      id = R.id.reps_3;
      TextView reps3 = rootView.findViewById(id);
      if (reps3 == null) {
        break missingId;
      }

      id = R.id.reps_4;
      TextView reps4 = rootView.findViewById(id);
      if (reps4 == null) {
        break missingId;
      }

      id = R.id.reps_5;
      TextView reps5 = rootView.findViewById(id);
      if (reps5 == null) {
        break missingId;
      }

      id = R.id.reps_6;
      TextView reps6 = rootView.findViewById(id);
      if (reps6 == null) {
        break missingId;
      }

      id = R.id.reps_7;
      TextView reps7 = rootView.findViewById(id);
      if (reps7 == null) {
        break missingId;
      }

      id = R.id.reps_8;
      TextView reps8 = rootView.findViewById(id);
      if (reps8 == null) {
        break missingId;
      }

      id = R.id.reps_9;
      TextView reps9 = rootView.findViewById(id);
      if (reps9 == null) {
        break missingId;
      }

      // The editable reps fields are checked only after all ten reps labels were found, so a
      // layout missing both kinds reports the label first.
      id = R.id.reps_actual1;
      EditText repsActual1 = rootView.findViewById(id);
      if (repsActual1 == null) {
        break missingId;
      }

      id = R.id.reps_actual10;
      EditText repsActual10 = rootView.findViewById(id);
      if (repsActual10 == null) {
        break missingId;
      }

      id = R.id.reps_actual2;
      EditText repsActual2 = rootView.findViewById(id);
      if (repsActual2 == null) {
        break missingId;
      }

      id = R.id.reps_actual3;
      EditText repsActual3 = rootView.findViewById(id);
      if (repsActual3 == null) {
        break missingId;
      }

      id = R.id.reps_actual4;
      EditText repsActual4 = rootView.findViewById(id);
      if (repsActual4 == null) {
        break missingId;
      }

      id = R.id.reps_actual5;
      EditText repsActual5 = rootView.findViewById(id);
      if (repsActual5 == null) {
        break missingId;
      }

      id = R.id.reps_actual6;
      EditText repsActual6 = rootView.findViewById(id);
      if (repsActual6 == null) {
        break missingId;
      }

      id = R.id.reps_actual7;
      EditText repsActual7 = rootView.findViewById(id);
      if (repsActual7 == null) {
        break missingId;
      }

      id = R.id.reps_actual8;
      EditText repsActual8 = rootView.findViewById(id);
      if (repsActual8 == null) {
        break missingId;
      }

      id = R.id.reps_actual9;
      EditText repsActual9 = rootView.findViewById(id);
      if (repsActual9 == null) {
        break missingId;
      }

      // The lookup checks only that the found view is assignable to HorizontalScrollView; a view
      // with this id but another class would make the implicit generic cast fail with
      // ClassCastException, not take the break.
      id = R.id.reps_column;
      HorizontalScrollView repsColumn = rootView.findViewById(id);
      if (repsColumn == null) {
        break missingId;
      }

      id = R.id.reps_layout;
      LinearLayout repsLayout = rootView.findViewById(id);
      if (repsLayout == null) {
        break missingId;
      }

      // The single-value inputs for rest, sets and time are required like the rest; removing one
      // from the layout makes every bind on this layout throw.
      id = R.id.rest_actual;
      EditText restActual = rootView.findViewById(id);
      if (restActual == null) {
        break missingId;
      }

      id = R.id.sets_actual;
      EditText setsActual = rootView.findViewById(id);
      if (setsActual == null) {
        break missingId;
      }

      id = R.id.time_actual;
      EditText timeActual = rootView.findViewById(id);
      if (timeActual == null) {
        break missingId;
      }

      // Plain TextViews are checked from here on, and any missing one breaks out the same way as
      // the views above.
      id = R.id.title_exercise_name;
      TextView titleExerciseName = rootView.findViewById(id);
      if (titleExerciseName == null) {
        break missingId;
      }

      id = R.id.tv_notes_actual;
      TextView tvNotesActual = rootView.findViewById(id);
      if (tvNotesActual == null) {
        break missingId;
      }

      id = R.id.tv_reps_detail_actual;
      TextView tvRepsDetailActual = rootView.findViewById(id);
      if (tvRepsDetailActual == null) {
        break missingId;
      }

      id = R.id.tv_rest_detail_actual;
      TextView tvRestDetailActual = rootView.findViewById(id);
      if (tvRestDetailActual == null) {
        break missingId;
      }

      id = R.id.tv_rest_listed;
      TextView tvRestListed = rootView.findViewById(id);
      if (tvRestListed == null) {
        break missingId;
      }

      id = R.id.tv_sets_detail_actual;
      TextView tvSetsDetailActual = rootView.findViewById(id);
      if (tvSetsDetailActual == null) {
        break missingId;
      }

      id = R.id.tv_sets_listed;
      TextView tvSetsListed = rootView.findViewById(id);
      if (tvSetsListed == null) {
        break missingId;
      }

      id = R.id.tv_time_detail_actual;
      TextView tvTimeDetailActual = rootView.findViewById(id);
      if (tvTimeDetailActual == null) {
        break missingId;
      }

      id = R.id.tv_time_listed;
      TextView tvTimeListed = rootView.findViewById(id);
      if (tvTimeListed == null) {
        break missingId;
      }

      id = R.id.tv_weight_detail_actual;
      TextView tvWeightDetailActual = rootView.findViewById(id);
      if (tvWeightDetailActual == null) {
        break missingId;
      }

      // The weight labels go through the same ten-step numbered sequence as the reps labels, again
      // with weight_10 checked right after weight_1.
      id = R.id.weight_1;
      TextView weight1 = rootView.findViewById(id);
      if (weight1 == null) {
        break missingId;
      }

      id = R.id.weight_10;
      TextView weight10 = rootView.findViewById(id);
      if (weight10 == null) {
        break missingId;
      }

      id = R.id.weight_2;
      TextView weight2 = rootView.findViewById(id);
      if (weight2 == null) {
        break missingId;
      }

      id = R.id.weight_3;
      TextView weight3 = rootView.findViewById(id);
      if (weight3 == null) {
        break missingId;
      }

      id = R.id.weight_4;
      TextView weight4 = rootView.findViewById(id);
      if (weight4 == null) {
        break missingId;
      }

      id = R.id.weight_5;
      TextView weight5 = rootView.findViewById(id);
      if (weight5 == null) {
        break missingId;
      }

      id = R.id.weight_6;
      TextView weight6 = rootView.findViewById(id);
      if (weight6 == null) {
        break missingId;
      }

      id = R.id.weight_7;
      TextView weight7 = rootView.findViewById(id);
      if (weight7 == null) {
        break missingId;
      }

      id = R.id.weight_8;
      TextView weight8 = rootView.findViewById(id);
      if (weight8 == null) {
        break missingId;
      }

      id = R.id.weight_9;
      TextView weight9 = rootView.findViewById(id);
      if (weight9 == null) {
        break missingId;
      }

      // Editable weight fields come after all weight labels and before the two weight containers,
      // matching the field order.
      id = R.id.weight_actual1;
      EditText weightActual1 = rootView.findViewById(id);
      if (weightActual1 == null) {
        break missingId;
      }

      id = R.id.weight_actual10;
      EditText weightActual10 = rootView.findViewById(id);
      if (weightActual10 == null) {
        break missingId;
      }

      id = R.id.weight_actual2;
      EditText weightActual2 = rootView.findViewById(id);
      if (weightActual2 == null) {
        break missingId;
      }

      id = R.id.weight_actual3;
      EditText weightActual3 = rootView.findViewById(id);
      if (weightActual3 == null) {
        break missingId;
      }

      id = R.id.weight_actual4;
      EditText weightActual4 = rootView.findViewById(id);
      if (weightActual4 == null) {
        break missingId;
      }

      id = R.id.weight_actual5;
      EditText weightActual5 = rootView.findViewById(id);
      if (weightActual5 == null) {
        break missingId;
      }

      id = R.id.weight_actual6;
      EditText weightActual6 = rootView.findViewById(id);
      if (weightActual6 == null) {
        break missingId;
      }

      id = R.id.weight_actual7;
      EditText weightActual7 = rootView.findViewById(id);
      if (weightActual7 == null) {
        break missingId;
      }

      id = R.id.weight_actual8;
      EditText weightActual8 = rootView.findViewById(id);
      if (weightActual8 == null) {
        break missingId;
      }

      id = R.id.weight_actual9;
      EditText weightActual9 = rootView.findViewById(id);
      if (weightActual9 == null) {
        break missingId;
      }

      // Scroll container for the weight side; it needs the same view type as the reps container.
      id = R.id.weight_column;
      HorizontalScrollView weightColumn = rootView.findViewById(id);
      if (weightColumn == null) {
        break missingId;
      }

      id = R.id.weight_layout;
      LinearLayout weightLayout = rootView.findViewById(id);
      if (weightLayout == null) {
        break missingId;
      }

      // Reached only if no break fired, so every local here is non-null. The root is cast again
      // for the rootView parameter and is the same object passed as mainLl.
      return new ActivityWorkoutSetActualBinding((LinearLayout) rootView, actionDetail,
          actualDataLl, actualDataRowsLl, back, btnFill, mainLl, nameClientEnter, nameTitleDetail,
          notesActual, reps1, reps10, reps2, reps3, reps4, reps5, reps6, reps7, reps8, reps9,
          repsActual1, repsActual10, repsActual2, repsActual3, repsActual4, repsActual5, repsActual6,
          repsActual7, repsActual8, repsActual9, repsColumn, repsLayout, restActual, setsActual,
          timeActual, titleExerciseName, tvNotesActual, tvRepsDetailActual, tvRestDetailActual,
          tvRestListed, tvSetsDetailActual, tvSetsListed, tvTimeDetailActual, tvTimeListed,
          tvWeightDetailActual, weight1, weight10, weight2, weight3, weight4, weight5, weight6,
          weight7, weight8, weight9, weightActual1, weightActual10, weightActual2, weightActual3,
          weightActual4, weightActual5, weightActual6, weightActual7, weightActual8, weightActual9,
          weightColumn, weightLayout);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get an unchecked exception and no binding, so a layout that lacks any listed id
    // cannot be bound at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
