/*
 * Wraps the inflated workout_detail_row layout in an object that holds a typed reference to each
 * view in it, so callers use fields instead of repeated lookups. Either inflate overload builds
 * the view tree and passes its root to bind. bind resolves every required id once, in a fixed
 * order, and hands the results to the private constructor, which only stores them. bind can also
 * be called directly on a row view that was inflated elsewhere. An instance keeps nothing but
 * these final references, and mainLl and getRoot() return the same ConstraintLayout.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.jaedongchicken.ytplayer.YoutubePlayerView;
import com.evberio.fitsw.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * The constructor is private, so instances come only from bind. Every field is final and set to a
 * found view, so a binding never refers to a partly resolved layout.
 */
public final class WorkoutDetailRowBinding implements ViewBinding {
  /**
   * Backs getRoot(). It is typed as ConstraintLayout because bind casts the root to that type
   * before it constructs the binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actualDataLl;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout completeCL;

  @NonNull
  public final CheckBox exerciseCompleteCheck;

  @NonNull
  public final ImageButton exerciseDetailDemoBtn;

  @NonNull
  public final ImageButton exerciseDetailPreviewBtn;

  @NonNull
  public final ConstraintLayout exerciseDetailRowContent;

  @NonNull
  public final ImageButton exerciseDetailViewHistoryBtn;

  @NonNull
  public final TextView exerciseName;

  /**
   * The guidelines are bound like any other view, so removing either one from the layout makes
   * bind throw.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ConstraintLayout linearLayout3;

  /**
   * This view is not looked up by id. bind casts the root view itself into this field, so it is
   * the same object as rootView and getRoot().
   */
  @NonNull
  public final ConstraintLayout mainLl;

  @NonNull
  public final LinearLayout noteActualL;

  @NonNull
  public final TextView noteDetail;

  @NonNull
  public final TextView noteDetailActual;

  @NonNull
  public final LinearLayout noteL;

  @NonNull
  public final LinearLayout previewLayout;

  @NonNull
  public final LinearLayout repsActualLL;

  @NonNull
  public final TextView repsDetail;

  @NonNull
  public final TextView repsDetailActual;

  @NonNull
  public final LinearLayout restActualLL;

  @NonNull
  public final TextView restDetail;

  @NonNull
  public final TextView restDetailActual;

  @NonNull
  public final TextView sDTitle;

  @NonNull
  public final LinearLayout setsActualLL;

  @NonNull
  public final TextView setsDetail;

  @NonNull
  public final TextView setsDetailActual;

  @NonNull
  public final LinearLayout timeActualLL;

  @NonNull
  public final TextView timeDetail;

  @NonNull
  public final TextView timeDetailActual;

  @NonNull
  public final RelativeLayout titleRowRL;

  @NonNull
  public final TextView tvActualData;

  @NonNull
  public final TextView tvRepsDetail;

  @NonNull
  public final TextView tvRepsDetailActual;

  @NonNull
  public final TextView tvRestDetail;

  @NonNull
  public final TextView tvRestDetailActual;

  @NonNull
  public final TextView tvSetsDetail;

  @NonNull
  public final TextView tvSetsDetailActual;

  @NonNull
  public final TextView tvShowActualData;

  @NonNull
  public final TextView tvTimeDetail;

  @NonNull
  public final TextView tvTimeDetailActual;

  @NonNull
  public final TextView tvWeightDetail;

  @NonNull
  public final TextView tvWeightDetailActual;

  /**
   * Declared as a plain View, so any view class placed under this id is accepted without a
   * ClassCastException.
   */
  @NonNull
  public final View viewSupersetBorder;

  @NonNull
  public final YoutubePlayerView webViewDetail;

  @NonNull
  public final LinearLayout webviewLayout;

  @NonNull
  public final LinearLayout weightActualLL;

  @NonNull
  public final TextView weightDetail;

  @NonNull
  public final TextView weightDetailActual;

  @NonNull
  public final GifImageView workoutDetailPreviewView;

  /**
   * The views are passed in field-declaration order and matched by position. Many parameters share
   * a type, such as TextView or LinearLayout, so swapping two arguments still compiles but wires
   * the wrong view to a field. The constructor does no checks of its own and relies on bind to
   * pass only found views.
   */
  private WorkoutDetailRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actualDataLl, @NonNull CardView cardView,
      @NonNull ConstraintLayout completeCL, @NonNull CheckBox exerciseCompleteCheck,
      @NonNull ImageButton exerciseDetailDemoBtn, @NonNull ImageButton exerciseDetailPreviewBtn,
      @NonNull ConstraintLayout exerciseDetailRowContent,
      @NonNull ImageButton exerciseDetailViewHistoryBtn, @NonNull TextView exerciseName,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull LinearLayout linearLayout,
      @NonNull ConstraintLayout linearLayout3, @NonNull ConstraintLayout mainLl,
      @NonNull LinearLayout noteActualL, @NonNull TextView noteDetail,
      @NonNull TextView noteDetailActual, @NonNull LinearLayout noteL,
      @NonNull LinearLayout previewLayout, @NonNull LinearLayout repsActualLL,
      @NonNull TextView repsDetail, @NonNull TextView repsDetailActual,
      @NonNull LinearLayout restActualLL, @NonNull TextView restDetail,
      @NonNull TextView restDetailActual, @NonNull TextView sDTitle,
      @NonNull LinearLayout setsActualLL, @NonNull TextView setsDetail,
      @NonNull TextView setsDetailActual, @NonNull LinearLayout timeActualLL,
      @NonNull TextView timeDetail, @NonNull TextView timeDetailActual,
      @NonNull RelativeLayout titleRowRL, @NonNull TextView tvActualData,
      @NonNull TextView tvRepsDetail, @NonNull TextView tvRepsDetailActual,
      @NonNull TextView tvRestDetail, @NonNull TextView tvRestDetailActual,
      @NonNull TextView tvSetsDetail, @NonNull TextView tvSetsDetailActual,
      @NonNull TextView tvShowActualData, @NonNull TextView tvTimeDetail,
      @NonNull TextView tvTimeDetailActual, @NonNull TextView tvWeightDetail,
      @NonNull TextView tvWeightDetailActual, @NonNull View viewSupersetBorder,
      @NonNull YoutubePlayerView webViewDetail, @NonNull LinearLayout webviewLayout,
      @NonNull LinearLayout weightActualLL, @NonNull TextView weightDetail,
      @NonNull TextView weightDetailActual, @NonNull GifImageView workoutDetailPreviewView) {
    // These lines only assign references, so the binding points at the live inflated views, and
    // later changes to them show through the fields.
    this.rootView = rootView;
    this.actualDataLl = actualDataLl;
    this.cardView = cardView;
    this.completeCL = completeCL;
    this.exerciseCompleteCheck = exerciseCompleteCheck;
    this.exerciseDetailDemoBtn = exerciseDetailDemoBtn;
    this.exerciseDetailPreviewBtn = exerciseDetailPreviewBtn;
    this.exerciseDetailRowContent = exerciseDetailRowContent;
    this.exerciseDetailViewHistoryBtn = exerciseDetailViewHistoryBtn;
    this.exerciseName = exerciseName;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.linearLayout = linearLayout;
    this.linearLayout3 = linearLayout3;
    this.mainLl = mainLl;
    this.noteActualL = noteActualL;
    this.noteDetail = noteDetail;
    this.noteDetailActual = noteDetailActual;
    this.noteL = noteL;
    this.previewLayout = previewLayout;
    this.repsActualLL = repsActualLL;
    this.repsDetail = repsDetail;
    this.repsDetailActual = repsDetailActual;
    this.restActualLL = restActualLL;
    this.restDetail = restDetail;
    this.restDetailActual = restDetailActual;
    this.sDTitle = sDTitle;
    this.setsActualLL = setsActualLL;
    this.setsDetail = setsDetail;
    this.setsDetailActual = setsDetailActual;
    this.timeActualLL = timeActualLL;
    this.timeDetail = timeDetail;
    this.timeDetailActual = timeDetailActual;
    this.titleRowRL = titleRowRL;
    this.tvActualData = tvActualData;
    this.tvRepsDetail = tvRepsDetail;
    this.tvRepsDetailActual = tvRepsDetailActual;
    this.tvRestDetail = tvRestDetail;
    this.tvRestDetailActual = tvRestDetailActual;
    this.tvSetsDetail = tvSetsDetail;
    this.tvSetsDetailActual = tvSetsDetailActual;
    this.tvShowActualData = tvShowActualData;
    this.tvTimeDetail = tvTimeDetail;
    this.tvTimeDetailActual = tvTimeDetailActual;
    this.tvWeightDetail = tvWeightDetail;
    this.tvWeightDetailActual = tvWeightDetailActual;
    this.viewSupersetBorder = viewSupersetBorder;
    this.webViewDetail = webViewDetail;
    this.webviewLayout = webviewLayout;
    this.weightActualLL = weightActualLL;
    this.weightDetail = weightDetail;
    this.weightDetailActual = weightDetailActual;
    this.workoutDetailPreviewView = workoutDetailPreviewView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the root of the inflated tree, and every other field holds this view or one of its
    // descendants.
    return rootView;
  }

  /**
   * For a detached row: the parent is null and attachToParent is false. The root's layout_*
   * attributes from the XML are therefore not turned into layout params until the row is added to
   * a container.
   */
  @NonNull
  public static WorkoutDetailRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkoutDetailRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The inflater uses parent only to build layout params, and
    // it returns the inflated root rather than parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.workout_detail_row, parent, false);
    // With attachToParent true the parent must be non-null. For example, inflate(inflater, null,
    // true) inflates the layout and then throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. If a required view is missing, the exception comes
    // after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Ids are resolved in a fixed order, and the method stops at the first one that is absent. If
   * both completeCL and exercise_name were missing, only completeCL would be reported.
   * findViewById searches rootView and its descendants. If a view is found under an id but has
   * another class, the assignment throws ClassCastException instead of the NullPointerException
   * below.
   */
  @NonNull
  public static WorkoutDetailRowBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // The block ends in a return, so control reaches the code after it only through a break.
    missingId: {
      // id is reassigned before each lookup. On a break it still names the view that was not
      // found, and that is the value turned into a name after the block.
      id = R.id.actual_data_ll;
      ConstraintLayout actualDataLl = rootView.findViewById(id);
      if (actualDataLl == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.completeCL;
      ConstraintLayout completeCL = rootView.findViewById(id);
      if (completeCL == null) {
        break missingId;
      }

      id = R.id.exerciseCompleteCheck;
      CheckBox exerciseCompleteCheck = rootView.findViewById(id);
      if (exerciseCompleteCheck == null) {
        break missingId;
      }

      id = R.id.exercise_detail_demo_btn;
      ImageButton exerciseDetailDemoBtn = rootView.findViewById(id);
      if (exerciseDetailDemoBtn == null) {
        break missingId;
      }

      id = R.id.exercise_detail_preview_btn;
      ImageButton exerciseDetailPreviewBtn = rootView.findViewById(id);
      if (exerciseDetailPreviewBtn == null) {
        break missingId;
      }

      id = R.id.exercise_detail_row_content;
      ConstraintLayout exerciseDetailRowContent = rootView.findViewById(id);
      if (exerciseDetailRowContent == null) {
        break missingId;
      }

      id = R.id.exercise_detail_view_history_btn;
      ImageButton exerciseDetailViewHistoryBtn = rootView.findViewById(id);
      if (exerciseDetailViewHistoryBtn == null) {
        break missingId;
      }

      id = R.id.exercise_name;
      TextView exerciseName = rootView.findViewById(id);
      if (exerciseName == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = rootView.findViewById(id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      ConstraintLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      // The root itself has no null check. The cast throws ClassCastException when bind is given a
      // root that is not a ConstraintLayout, and by then the thirteen ids above have already been
      // found.
      ConstraintLayout mainLl = (ConstraintLayout) rootView;

      id = R.id.note_actual_l;
      LinearLayout noteActualL = rootView.findViewById(id);
      if (noteActualL == null) {
        break missingId;
      }

      id = R.id.note_detail;
      TextView noteDetail = rootView.findViewById(id);
      if (noteDetail == null) {
        break missingId;
      }

      id = R.id.note_detail_actual;
      TextView noteDetailActual = rootView.findViewById(id);
      if (noteDetailActual == null) {
        break missingId;
      }

      id = R.id.note_l;
      LinearLayout noteL = rootView.findViewById(id);
      if (noteL == null) {
        break missingId;
      }

      id = R.id.preview_layout;
      LinearLayout previewLayout = rootView.findViewById(id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.repsActualLL;
      LinearLayout repsActualLL = rootView.findViewById(id);
      if (repsActualLL == null) {
        break missingId;
      }

      id = R.id.reps_detail;
      TextView repsDetail = rootView.findViewById(id);
      if (repsDetail == null) {
        break missingId;
      }

      id = R.id.reps_detail_actual;
      TextView repsDetailActual = rootView.findViewById(id);
      if (repsDetailActual == null) {
        break missingId;
      }

      id = R.id.restActualLL;
      LinearLayout restActualLL = rootView.findViewById(id);
      if (restActualLL == null) {
        break missingId;
      }

      id = R.id.rest_detail;
      TextView restDetail = rootView.findViewById(id);
      if (restDetail == null) {
        break missingId;
      }

      id = R.id.rest_detail_actual;
      TextView restDetailActual = rootView.findViewById(id);
      if (restDetailActual == null) {
        break missingId;
      }

      id = R.id.s_d_title;
      TextView sDTitle = rootView.findViewById(id);
      if (sDTitle == null) {
        break missingId;
      }

      id = R.id.setsActualLL;
      LinearLayout setsActualLL = rootView.findViewById(id);
      if (setsActualLL == null) {
        break missingId;
      }

      id = R.id.sets_detail;
      TextView setsDetail = rootView.findViewById(id);
      if (setsDetail == null) {
        break missingId;
      }

      id = R.id.sets_detail_actual;
      TextView setsDetailActual = rootView.findViewById(id);
      if (setsDetailActual == null) {
        break missingId;
      }

      id = R.id.timeActualLL;
      LinearLayout timeActualLL = rootView.findViewById(id);
      if (timeActualLL == null) {
        break missingId;
      }

      id = R.id.time_detail;
      TextView timeDetail = rootView.findViewById(id);
      if (timeDetail == null) {
        break missingId;
      }

      id = R.id.time_detail_actual;
      TextView timeDetailActual = rootView.findViewById(id);
      if (timeDetailActual == null) {
        break missingId;
      }

      id = R.id.titleRowRL;
      RelativeLayout titleRowRL = rootView.findViewById(id);
      if (titleRowRL == null) {
        break missingId;
      }

      id = R.id.tv_actual_data;
      TextView tvActualData = rootView.findViewById(id);
      if (tvActualData == null) {
        break missingId;
      }

      id = R.id.tv_reps_detail;
      TextView tvRepsDetail = rootView.findViewById(id);
      if (tvRepsDetail == null) {
        break missingId;
      }

      id = R.id.tv_reps_detail_actual;
      TextView tvRepsDetailActual = rootView.findViewById(id);
      if (tvRepsDetailActual == null) {
        break missingId;
      }

      id = R.id.tv_rest_detail;
      TextView tvRestDetail = rootView.findViewById(id);
      if (tvRestDetail == null) {
        break missingId;
      }

      id = R.id.tv_rest_detail_actual;
      TextView tvRestDetailActual = rootView.findViewById(id);
      if (tvRestDetailActual == null) {
        break missingId;
      }

      id = R.id.tv_sets_detail;
      TextView tvSetsDetail = rootView.findViewById(id);
      if (tvSetsDetail == null) {
        break missingId;
      }

      id = R.id.tv_sets_detail_actual;
      TextView tvSetsDetailActual = rootView.findViewById(id);
      if (tvSetsDetailActual == null) {
        break missingId;
      }

      id = R.id.tv_show_actual_data;
      TextView tvShowActualData = rootView.findViewById(id);
      if (tvShowActualData == null) {
        break missingId;
      }

      id = R.id.tv_time_detail;
      TextView tvTimeDetail = rootView.findViewById(id);
      if (tvTimeDetail == null) {
        break missingId;
      }

      id = R.id.tv_time_detail_actual;
      TextView tvTimeDetailActual = rootView.findViewById(id);
      if (tvTimeDetailActual == null) {
        break missingId;
      }

      id = R.id.tv_weight_detail;
      TextView tvWeightDetail = rootView.findViewById(id);
      if (tvWeightDetail == null) {
        break missingId;
      }

      id = R.id.tv_weight_detail_actual;
      TextView tvWeightDetailActual = rootView.findViewById(id);
      if (tvWeightDetailActual == null) {
        break missingId;
      }

      id = R.id.view_superset_border;
      View viewSupersetBorder = rootView.findViewById(id);
      if (viewSupersetBorder == null) {
        break missingId;
      }

      id = R.id.web_view_detail;
      YoutubePlayerView webViewDetail = rootView.findViewById(id);
      if (webViewDetail == null) {
        break missingId;
      }

      id = R.id.webview_layout;
      LinearLayout webviewLayout = rootView.findViewById(id);
      if (webviewLayout == null) {
        break missingId;
      }

      id = R.id.weightActualLL;
      LinearLayout weightActualLL = rootView.findViewById(id);
      if (weightActualLL == null) {
        break missingId;
      }

      id = R.id.weight_detail;
      TextView weightDetail = rootView.findViewById(id);
      if (weightDetail == null) {
        break missingId;
      }

      id = R.id.weight_detail_actual;
      TextView weightDetailActual = rootView.findViewById(id);
      if (weightDetailActual == null) {
        break missingId;
      }

      id = R.id.workout_detail_preview_view;
      GifImageView workoutDetailPreviewView = rootView.findViewById(id);
      if (workoutDetailPreviewView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the rootView field,
      // so rootView and mainLl hold the same instance. The arguments must follow the constructor's
      // parameter order exactly.
      return new WorkoutDetailRowBinding((ConstraintLayout) rootView, actualDataLl, cardView,
          completeCL, exerciseCompleteCheck, exerciseDetailDemoBtn, exerciseDetailPreviewBtn,
          exerciseDetailRowContent, exerciseDetailViewHistoryBtn, exerciseName, guideline1,
          guideline2, linearLayout, linearLayout3, mainLl, noteActualL, noteDetail, noteDetailActual,
          noteL, previewLayout, repsActualLL, repsDetail, repsDetailActual, restActualLL,
          restDetail, restDetailActual, sDTitle, setsActualLL, setsDetail, setsDetailActual,
          timeActualLL, timeDetail, timeDetailActual, titleRowRL, tvActualData, tvRepsDetail,
          tvRepsDetailActual, tvRestDetail, tvRestDetailActual, tvSetsDetail, tvSetsDetailActual,
          tvShowActualData, tvTimeDetail, tvTimeDetailActual, tvWeightDetail, tvWeightDetailActual,
          viewSupersetBorder, webViewDetail, webviewLayout, weightActualLL, weightDetail,
          weightDetailActual, workoutDetailPreviewView);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, a
    // missing exercise name view gives a message ending in ":id/exercise_name".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps the @NonNull result honest, so callers never
    // get a row with unresolved fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
