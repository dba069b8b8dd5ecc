/*
 * Binds the exercises of one group into rows. Each entry's id is looked up in the workout's
 * exercise map or its cardio map, depending on the entry type. A resolved exercise fills a title
 * row (name, preview image, demo and history buttons, completion checkbox) and then two
 * five-column blocks, planned values and recorded results. The columns are relabelled for cardio,
 * so one layout serves both kinds. The results block starts collapsed and its toggle is shown only
 * when some result field has content. User actions go to the shared ExerciseListClickListener, and
 * demo links open in a browser as a fallback. Per-row toggle state lives on the ViewHolder and is
 * reset on each bind.
 */
package com.evberio.fitsw.adapter.events;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubePlayer;
import com.evberio.fitsw.R;
import com.evberio.fitsw.databinding.AdapterWorkoutExercisesBinding;
import com.evberio.fitsw.model.revamped.Exercise;
import com.evberio.fitsw.model.revamped.ExerciseGroup;
import com.evberio.fitsw.model.revamped.ExercisePair;
import com.evberio.fitsw.model.revamped.Workout;
import com.evberio.fitsw.utils.GlideApp;
import com.evberio.fitsw.utils.Utils;

public class WorkoutIndividualExerciseAdapter extends RecyclerView.Adapter<WorkoutIndividualExerciseAdapter.ViewHolder> {
  
  private static final String TAG = "WorkoutIndividualExerci";
  
  protected Workout workout;
  protected ExerciseGroup exerciseGroup;
  protected Context context;
  
  protected WorkoutDetailsExerciseAdapter.ExerciseListClickListener listener;
  
  public static final int RC_YT_INIT = 1212;
  protected YouTubePlayer mYoutubePlayer;
  
  protected FrameLayout lastLoaded;
  protected boolean supersetActions = false;
  
  public WorkoutIndividualExerciseAdapter(Context context, Workout workout, ExerciseGroup exerciseGroup, WorkoutDetailsExerciseAdapter.ExerciseListClickListener listener, boolean supersetActions) {
    this.context = context;
    this.workout = workout;
    this.exerciseGroup = exerciseGroup;
    this.listener = listener;
    this.supersetActions = supersetActions;
  }
  
  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    AdapterWorkoutExercisesBinding binding =
        AdapterWorkoutExercisesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    return new ViewHolder(binding);
  }
  
  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    // The entry's type decides which map is searched. An unknown type or an id missing from that
    // map leaves exercise null, and then nothing but the row's clickability is rebound.
    ExercisePair pair = exerciseGroup.getExercise_ids().get(position);
    String id = pair.getId();
    Exercise exercise = null;
    if (pair.getTypeEnum() == ExercisePair.TypeEnum.EXERCISE) {
      exercise = workout.getExerciseMap().get(id);
    } else if (pair.getTypeEnum() == ExercisePair.TypeEnum.CARDIO) {
      exercise = workout.getCardioMap().get(id);
    }
    if (exercise != null) {
      setupTitleRow(exercise, holder, position);
      if (exercise.getType().equalsIgnoreCase("exercise")) {
        // A nonzero superset value hides the sets column. For superset groups the outer card shows
        // the group's set count instead.
        if (exercise.getSuperset() != 0) {
          holder.binding.tvSetsLabel.setVisibility(View.GONE);
          holder.binding.sets.setVisibility(View.GONE);
        } else {
          holder.binding.tvSetsLabel.setVisibility(View.VISIBLE);
          holder.binding.sets.setVisibility(View.VISIBLE);
        }
        holder.binding.tvSetsLabel.setText(context.getString(R.string.sets));
        holder.binding.tvRepsLabel.setText(context.getString(R.string.reps));
        holder.binding.tvWeightLabel.setText(context.getString(R.string.weight));
        holder.binding.tvRestLabel.setText(context.getString(R.string.rest));
        holder.binding.tvTimeLabel.setText(context.getString(R.string.time));
        
        holder.binding.sets.setText(Utils.stringValue(exercise.getSets()));
        // Strips the first and last characters of the list's string form, so a reps list printing
        // as [10, 8, 6] shows as "10, 8, 6".
        holder.binding.reps.setText(exercise.getReps().toString().substring(1, exercise.getReps().toString().length() - 1));
        holder.binding.weight.setText(exercise.getWeights().toString().substring(1, exercise.getWeights().toString().length() - 1));
        holder.binding.rest.setText(exercise.getRest());
        holder.binding.time.setText(exercise.getTime());
      } else if (exercise.getType().equalsIgnoreCase("cardio")) {
        // Cardio reuses the five strength columns: the sets slot shows rest, reps shows time,
        // weight shows distance, rest shows resistance and time shows incline. Sets is forced
        // visible because a recycled strength row may have hidden it.
        holder.binding.tvSetsLabel.setVisibility(View.VISIBLE);
        holder.binding.sets.setVisibility(View.VISIBLE);
        holder.binding.tvSetsLabel.setText(context.getString(R.string.rest));
        holder.binding.tvRepsLabel.setText(context.getString(R.string.time));
        holder.binding.tvWeightLabel.setText(context.getString(R.string.distance));
        holder.binding.tvRestLabel.setText(context.getString(R.string.resist));
        holder.binding.tvTimeLabel.setText(context.getString(R.string.incline));
        
        holder.binding.sets.setText(exercise.getRest());
        holder.binding.reps.setText(exercise.getTime());
        holder.binding.weight.setText(exercise.getDistance());
        holder.binding.rest.setText(exercise.getResistance());
        holder.binding.time.setText(exercise.getIncline());
      }
      holder.binding.noteDetail.setText(exercise.getNotes());
  
      // The notes line takes no space unless the text is non-null and non-empty.
      if (exercise.getNotes() != null && !exercise.getNotes().isEmpty()) {
        holder.binding.noteDetail.setVisibility(View.VISIBLE);
    
      } else {
        holder.binding.noteDetail.setVisibility(View.GONE);
    
      }
      // The anonymous listener can only capture an effectively final variable, and exercise is
      // reassigned above.
      Exercise finalExercise = exercise;
      holder.binding.tvEnterResults.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          listener.onEnterResultsClicked(finalExercise);
        }
      });
  
      // A recycled holder may have been left expanded, so the flag and the two views below are
      // reset together to the collapsed state.
      holder.resultsVisible = false;
  
      
      if (!resultsToShow(exercise)) {
        holder.binding.showHideGroup.setVisibility(View.GONE);
      } else {
        holder.binding.showHideGroup.setVisibility(View.VISIBLE);
        
      }
  
      holder.binding.actualDataLL.setVisibility(View.GONE);
      holder.binding.space.setVisibility(View.GONE);
      // The toggle flips actualDataLL and the spacer as a pair and records the new state on the
      // holder, so the next click reverses it.
      holder.binding.tvShowHideResults.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (holder.resultsVisible) {
            holder.binding.actualDataLL.setVisibility(View.GONE);
            holder.binding.space.setVisibility(View.GONE);
            holder.resultsVisible = false;
          } else {
            holder.binding.actualDataLL.setVisibility(View.VISIBLE);
            holder.binding.space.setVisibility(View.VISIBLE);
            holder.resultsVisible = true;
          }
        }
      });
  
      if (exercise.getType().equalsIgnoreCase("exercise")) {
        holder.binding.tvSetsActualLabel.setText(context.getString(R.string.sets));
        holder.binding.tvRepsActualLabel.setText(context.getString(R.string.reps));
        holder.binding.tvWeightActualLabel.setText(context.getString(R.string.weight));
        holder.binding.tvRestActualLabel.setText(context.getString(R.string.rest));
        holder.binding.tvTimeActualLabel.setText(context.getString(R.string.time));
        holder.binding.setsActual.setText(Utils.stringValue(exercise.getSetsResult()));
        // The same bracket stripping as the planned values, applied to the recorded reps and
        // weights.
        holder.binding.repsActual.setText(exercise.getRepsResult().toString().substring(1, exercise.getRepsResult().toString().length() - 1));
        holder.binding.weightActual.setText(exercise.getWeightsResult().toString().substring(1,
                                                                                            exercise.getWeightsResult().toString().length() - 1));
        holder.binding.restActual.setText(exercise.getRestResult());
        holder.binding.timeActual.setText(exercise.getTimeResult());
      } else if (exercise.getType().equalsIgnoreCase("cardio")) {
        holder.binding.tvSetsActualLabel.setText(context.getString(R.string.rest));
        holder.binding.tvRepsActualLabel.setText(context.getString(R.string.time));
        holder.binding.tvWeightActualLabel.setText(context.getString(R.string.distance));
        holder.binding.tvRestActualLabel.setText(context.getString(R.string.resist));
        holder.binding.tvTimeActualLabel.setText(context.getString(R.string.incline));
        
        
        holder.binding.setsActual.setText(exercise.getRestResult());
        holder.binding.repsActual.setText(exercise.getTimeResult());
        holder.binding.weightActual.setText(exercise.getDistanceResult());
        holder.binding.restActual.setText(exercise.getResistanceResult());
        holder.binding.timeActual.setText(exercise.getInclineResult());
      }
      holder.binding.tvActualNote.setText(exercise.getNotesResult());
      // The recorded note is shown only when it is non-null and non-empty, like the planned notes.
      if (exercise.getNotesResult() != null && !exercise.getNotesResult().isEmpty()) {
        holder.binding.tvActualNote.setVisibility(View.VISIBLE);
    
      } else {
        holder.binding.tvActualNote.setVisibility(View.GONE);
      }
  
    }
    // This runs whether or not the exercise resolved, so the row container never handles taps
    // itself; only the inner buttons and the checkbox do.
    holder.binding.exerciseCL.setClickable(false);
  }
  
  /**
   * Fills the title row and wires its buttons. The holder's preview and demo flags are reset first
   * because the holder may be recycled from another exercise.
   */
  private void setupTitleRow(Exercise exercise, ViewHolder holder, int position) {
    holder.binding.exerciseName.setText(exercise.getName());
    String preview = exercise.getPreview_src();
    String demo = exercise.getDemo_link();
    
    holder.previewClicked = false;
    holder.demoClicked = false;
    if (preview != null && preview.length() > 0) {
      if (!preview.contains("https://") && !preview.contains("http://")) {
        preview = "https://" + preview;
      }
      
      // The image loads right away but its layout stays hidden until the preview button is
      // pressed; a failed load shows the placeholder drawable.
      GlideApp.with(context).load(preview).error(R.drawable.no_image_placeholder).into(holder.binding.previewGIV);
      holder.binding.previewLayout.setVisibility(View.GONE);
      holder.binding.btnPreview.setAlpha(1f);
    } else {
      holder.binding.previewLayout.setVisibility(View.GONE);
      // Clearing the Glide target cancels any pending load into the recycled view and removes the
      // previous exercise's image.
      GlideApp.with(context).clear(holder.binding.previewGIV);
      holder.binding.btnPreview.setAlpha(0.25f);
    }
  
  
    // dim the demo button when there is no demo link
    if (demo == null || demo.isEmpty()) {
      holder.binding.btnDemo.setAlpha(0.25f);
    } else {
      holder.binding.btnDemo.setAlpha(1f);
    }
  
    // A YouTube id takes priority and is handed to the listener. If that call throws
    // ActivityNotFoundException, the demo link is opened instead. With no id, a non-empty demo
    // link is opened, and with neither nothing happens. The id is read when the button is clicked,
    // not when the row is bound.
    holder.binding.btnDemo.setOnClickListener(view -> {
      Log.d(Utils.TAG(context), "onClick: " + demo + exercise.getYoutube_id());
      if (exercise.getYoutube_id() != null && !exercise.getYoutube_id().isEmpty()) {
        try {
          listener.onDemoClicked(exercise);
        } catch (ActivityNotFoundException e) {
          attemptToOpen(demo);
        }
      } else if (demo != null && !demo.isEmpty()) {
        Log.d(TAG, "onClick: " + "opening link");
        attemptToOpen(demo);
      } // no demo supplied take no action
      
    });
    // Toggles the preview layout. When opening it while demoClicked is set, the demo button's
    // click handler runs as well.
    holder.binding.btnPreview.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (!holder.previewClicked) {
          holder.binding.previewLayout.setVisibility(View.VISIBLE);
          holder.previewClicked = true;
          
          if (holder.demoClicked) {
            holder.binding.btnDemo.callOnClick();
          }
        } else {
          holder.binding.previewLayout.setVisibility(View.GONE);
          holder.previewClicked = false;
          
        }
      }
    });
    holder.binding.btnViewHistory.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        listener.onHistoryClicked(exercise);
      }
    });
    // The listener is detached before checking the box so the programmatic change does not call
    // onCompleteChecked. The box is checked exactly when complete is 1.
    holder.binding.exerciseCompleteCheck.setOnCheckedChangeListener(null);
    // The listener was removed just before this line, so this change does not trigger it.
    holder.binding.exerciseCompleteCheck.setChecked(exercise.getComplete() == 1);
    holder.binding.exerciseCompleteCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton b, boolean checked) {
        // Position is captured at bind time, so it is the index this row had when it was last
        // bound.
        listener.onCompleteChecked(exercise, position, checked);
      }
    });
  }
  
  
  /**
   * Each line can only turn show to true, never back to false, so the result is true if any single
   * field has content. A set count counts when it is non-null, even zero; lists must be non-empty,
   * and strings must be non-null and non-empty. For example, all fields null except a recorded
   * note gives true.
   */
  private boolean resultsToShow(Exercise exercise) {
    boolean show;
  
    show = exercise.getSetsResult() != null;
    show = exercise.getRepsResult() != null && exercise.getRepsResult().size() > 0 ? true : show;
    show = exercise.getWeightsResult() != null && exercise.getWeightsResult().size() > 0 ? true : show;
    show = exercise.getTimeResult() != null && !exercise.getTimeResult().isEmpty() ? true : show;
    show = exercise.getRestResult() != null && !exercise.getRestResult().isEmpty() ? true : show;
  
    // cardio results
    show = exercise.getDistanceResult() != null && !exercise.getDistanceResult().isEmpty() ? true : show;
    show = exercise.getInclineResult() != null && !exercise.getInclineResult().isEmpty() ? true : show;
    show = exercise.getResistanceResult() != null && !exercise.getResistanceResult().isEmpty() ? true : show;
  
    // notes
    show = exercise.getNotesResult() != null && !exercise.getNotesResult().isEmpty() ? true : show;
    return show;
    
  }
  
  /**
   * Null or empty links are ignored. Any exception from building or starting the intent, including
   * a missing browser, is caught and reported with a short snackbar and an error log.
   */
  private void attemptToOpen(String demo_link) {
    try {
      if (demo_link != null && !demo_link.equals("")) {
        String url = demo_link;
        if (!demo_link.contains("http://") && !demo_link.contains("https://") && !demo_link.contains("http")) {
          url = "https://" + demo_link;
        }
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, and this adapter holds a general Context.
        browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(browserIntent);
      }
    } catch (Exception e) {
      Utils.showSnackbarShort(context, context.getString(com.evberio.fitsw.R.string.something_went_wrong));
      Log.e(Utils.TAG(context), "attemptToOpen: ", e);
    }
  }
  
  
  @Override
  public int getItemCount() {
    // Counts every entry in the group, including any whose id fails to resolve and so binds as an
    // empty row.
    return exerciseGroup.getExercise_ids().size();
  }
  
  /**
   * Besides the binding, holds per-row toggle flags; resultsVisible and previewClicked are flipped
   * by the click handlers and reset on each bind.
   */
  class ViewHolder extends RecyclerView.ViewHolder {
    
    AdapterWorkoutExercisesBinding binding;
    boolean resultsVisible = false;
    boolean demoClicked = false;
    boolean demoLoaded = false;
    boolean previewClicked = false;
    
    public ViewHolder(AdapterWorkoutExercisesBinding binding) {
      super(binding.getRoot());
      
      this.binding = binding;
     
    }
    
  }
}
