/*
 * Shows a searchable list of exercises, where each row has a name, muscle group, equipment, level,
 * a tinted icon, a preview image that can be toggled, and a demo link that either plays in an
 * embedded YouTube player or opens externally. The full list from the constructor's ExercisesList
 * stays in exercisesLis, and filtereddatasList holds what is displayed. filterRecyclerView
 * rebuilds the displayed list from the full one and refreshes the view. Row taps go to the
 * ExerciseItemClicked listener, which the constructor takes from its ExerciseListActivity
 * argument. Each holder carries two flags so that the preview and demo panels open one at a time.
 */
package com.evberio.fitsw.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jaedongchicken.ytplayer.YoutubePlayerView;
import com.jaedongchicken.ytplayer.model.PlaybackQuality;
import com.jaedongchicken.ytplayer.model.YTParams;
import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.workout.ExerciseListActivity;
import com.evberio.fitsw.listeners.ExerciseItemClicked;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.exercise.ExercisesList;
import com.evberio.fitsw.utils.GlideApp;
import com.evberio.fitsw.utils.Utils;

import info.androidhive.fontawesome.FontTextView;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class ExerciseDetailAdapterSearchAdd extends RecyclerView.Adapter<ExerciseDetailAdapterSearchAdd.ViewHolder> {


    /**
     * Layout resource inflated for every row, fixed to the exercise row layout in the constructor.
     */
    private final int singleRow;
    /**
     * Rows currently displayed. getItemCount and onBindViewHolder read only this list, and
     * filterRecyclerView clears and refills it.
     */
    private List<ExercisesList.ExerciseDetail> filtereddatasList = new ArrayList<>();
    private final Context context;
    /**
     * Unfiltered source list. filterRecyclerView always restarts from its data, so an earlier
     * filter never narrows a later one.
     */
    private ExercisesList exercisesLis;
    private ExerciseItemClicked exercise_item_clicked;
    private boolean isClient = false;
    private User user = null;

    /**
     * Copies the data's items into the displayed list so that all exercises show before any filter
     * runs, and a null getData leaves the list empty. The user is kept for onBindViewHolder, which
     * reads its trainer and gym fields, so it must not be null.
     */
    public ExerciseDetailAdapterSearchAdd(ExerciseListActivity exerciseItemClicked, Context context, ExercisesList data, User user) {
        this.context = context;
        this.singleRow = R.layout.exercise_row_layout;
        exercisesLis = data;
        exercise_item_clicked = exerciseItemClicked;
        this.user = user;
        if (data.getData() != null) {
            this.filtereddatasList.addAll(data.getData());
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View layouteView = LayoutInflater.from(parent.getContext()).inflate(singleRow, parent, false);


        return new ViewHolder(layouteView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The position indexes the filtered list, not the full data, so it only matches the list
        // as it stood at the last notifyDataSetChanged.
        ExercisesList.ExerciseDetail exerciseDetail = filtereddatasList.get(position);

        final String previewLink = exerciseDetail.getImageLink();
        final String demoLink = exerciseDetail.getLink();
        // Holders are reused, so both toggle flags start closed on each bind to match the hidden
        // preview and player layouts set below.
        holder.previewClicked = false;
        holder.demoClicked = false;

        if (previewLink != null && previewLink.length() > 0) {
            // The image loads up front, but its layout stays hidden until the preview button is
            // pressed. A failed load shows the placeholder drawable.
            GlideApp.with(context).load(previewLink).error(R.drawable.no_image_placeholder).into(holder.previewGIV);
            holder.previewLayout.setVisibility(View.GONE);
            holder.previewBtn.setAlpha(1f);
        } else {
            holder.previewLayout.setVisibility(View.GONE);
            // Clearing the Glide target stops a recycled holder from showing the previous row's
            // image. The button drops to a quarter alpha because there is nothing to preview.
            GlideApp.with(context).clear(holder.previewGIV);
            holder.previewBtn.setAlpha(0.25f);
        }

        // Non-YouTube links hide the player and keep the button at full alpha; their click opens
        // them externally.
        if (demoLink == null || demoLink.equals("")) {
            holder.youtubeLayout.setVisibility(View.GONE);
            holder.youtubePV.setVisibility(View.GONE);
            holder.demoBtn.setAlpha(0.25f);
        } else {
            // A link counts as YouTube only if it contains one of these two prefixes. The player
            // is set up at bind time, but its wrapping layout stays hidden until the demo button
            // opens it.
            if (demoLink.contains("https://youtu.be/") || demoLink.contains("https://www.youtube.com/")) {
                create_Web_View(holder, exerciseDetail);
                holder.youtubeLayout.setVisibility(View.GONE);
                holder.youtubePV.setVisibility(View.VISIBLE);
                holder.demoBtn.setAlpha(1f);
            } else {
                holder.youtubeLayout.setVisibility(View.GONE);
                holder.youtubePV.setVisibility(View.GONE);
                holder.demoBtn.setAlpha(1f);
            }
        }
        
        holder.demoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(Utils.TAG(context),"onClick: " + demoLink);
                if (demoLink != null && (demoLink.contains("https://youtu.be/") || demoLink.contains("https://www.youtube.com/"))) {

                    boolean is_timebased_link = demoLink.contains("?t=");
                    if (is_timebased_link) {
                        attemptToOpen(demoLink);
                    } else {
                        if (!holder.demoClicked) {
                            holder.youtubeLayout.setVisibility(View.VISIBLE);
                            holder.demoClicked = true;
                            
                            // Opening the demo closes an open preview by running the preview
                            // button's own click, which hides its layout and sets its flag back to
                            // false.
                            if (holder.previewClicked) {
                                holder.previewBtn.callOnClick();
                            }
                            
                        } else {
                            holder.youtubeLayout.setVisibility(View.GONE);
                            holder.demoClicked = false;
                        }
                    }
                } else {
                    // Non-YouTube links go straight to attemptToOpen. With no link, the click only
                    // logs.
                    if (demoLink != null) {
                        attemptToOpen(demoLink);
                    }
                }
            }
        });
        
        holder.previewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(Utils.TAG(context),"onClick: " + previewLink);
                // Mirrors the demo toggle, so opening the preview closes the player when the demo
                // flag is set. The two callOnClick calls cannot loop, because each one only ever
                // reaches the other button's close branch.
                if (!holder.previewClicked) {
                    holder.previewLayout.setVisibility(View.VISIBLE);
                    holder.previewClicked = true;
                    if (holder.demoClicked) {
                        holder.demoBtn.callOnClick();
                    }
                } else {
                    holder.previewLayout.setVisibility(View.GONE);
                    holder.previewClicked = false;
                }
            }
        });

        holder._Exercise_Name.setText(exerciseDetail.getExerciseName());
        holder._Circle_Text.setText(exerciseDetail.getMuscleGroup());
        holder._Equipment.setText(exerciseDetail.getEquipment());
        holder._Exercise_Level.setText(exerciseDetail.getExerciseLevel());
        holder.setIsRecyclable(true);
        // The group colour string goes through Color.parseColor, so it must be in a form that
        // method accepts, such as "#FF5722", or binding throws IllegalArgumentException.
        set_back_ground_color(holder, exerciseDetail.getGroup_color());
        holder.detailBtn.setVisibility(View.GONE);
        holder.list_Item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time to read the filtered list and passes
                // that exercise to the listener.
                exercise_item_clicked.listItemClicked(filtereddatasList.get(position));
            }
        });
        // Trainer and gym each count only when the user's field equals "1". A user who is neither
        // sets isClient to true.
        boolean isTrainer = user.getDataNoArray().getTrainer() != null && user.getDataNoArray().getTrainer().equals("1");
        boolean isGym = user.getDataNoArray().getGym() != null && user.getDataNoArray().getGym().equals("1");
        if (!isTrainer && !isGym) {
            isClient = true;
        }
    }


    private void create_Web_View(ViewHolder holder, ExercisesList.ExerciseDetail exerciseDetail) {
        YTParams params = new YTParams();
        params.setVolume(50);
        params.setPlaybackQuality(PlaybackQuality.small);
        
        String demoLink = exerciseDetail.getLink();
        if (demoLink == null) {
            return;
        }
        String youTubeId = null;
        
        if (demoLink.contains("https://youtu.be/")) {
            youTubeId = demoLink.replace("https://youtu.be/", "");
            if (youTubeId.contains("?"))
                youTubeId = youTubeId.substring(0, youTubeId.indexOf("?"));
        }
        // Rewrites the edit?o=U&video_id= form into a watch?v= link so the next check can take the
        // id from it.
        if (demoLink.contains("edit?o=U&video_id="))
            demoLink = demoLink.replace("edit?o=U&video_id=", "watch?v=");
        if (demoLink.contains("https://www.youtube.com/watch?v=")) {
            youTubeId = demoLink.replace("https://www.youtube.com/watch?v=", "");
            if (youTubeId.contains("&"))
                youTubeId = demoLink.substring(demoLink.indexOf("=") + 1, demoLink.indexOf("&"));
        }

        // A later prefix match overrides an earlier one. The helper runs only if neither prefix
        // produced a non-empty id.
        if (youTubeId == null || youTubeId.equals("")) {
            youTubeId = Utils.extractYTId(demoLink);
        }
        
        if (youTubeId == null || youTubeId.equals("")) {
            return;
        }

        // Only readiness, errors and library log lines are logged. All other player events are
        // ignored.
        holder.youtubePV.initializeWithUrl(youTubeId, params,
                new YoutubePlayerView.YouTubeListener() {
                    @Override
                    public void onReady() {
                        Log.d("YoutubePlayer", "onReady: ");
                    }

                    @Override
                    public void onStateChange(YoutubePlayerView.STATE state) {
                    }

                    @Override
                    public void onPlaybackQualityChange(String arg) {
                    }

                    @Override
                    public void onPlaybackRateChange(String arg) {
                    }

                    @Override
                    public void onApiChange(String arg) {
                    }

                    @Override
                    public void onCurrentSecond(double second) {
                    }

                    @Override
                    public void onDuration(double duration) {
                    }

                    @Override
                    public void onError(String error) {
                        Log.d("YoutubePlayer", "onError: ");
                    }

                    @Override
                    public void logs(String log) {
                        Log.d("YoutubePlayer", "logs: " + log);
                    }
                });
        
    }

    /**
     * Opens the URL with whichever app handles ACTION_VIEW and skips an empty string. NEW_TASK is
     * set because the stored context may not be an Activity. Any exception, such as no app being
     * able to handle the URI, is swallowed, so the click simply does nothing.
     */
    private void attemptToOpen(String url) {
        try {
            if (!url.equals("")) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(browserIntent);
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Applies the parsed group colour as the icon's text colour. See onBindViewHolder for the
     * accepted string format.
     */
    private void set_back_ground_color(ViewHolder holder, String colour) {
        holder._Circle_Image.setTextColor(Color.parseColor(colour));
    }

    @Override
    public int getItemCount() {
        return filtereddatasList.size();
    }

    /**
     * Ids equal positions, so an exercise's id changes whenever filtering removes rows before it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so RecyclerView only gives a recycled holder back to the
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Caches the row's views. The two flags record whether the preview layout and the embedded
     * player layout are currently open.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView _Exercise_Name,_Circle_Text,_Equipment,_Exercise_Level;
        FontTextView _Circle_Image;
        ConstraintLayout list_Item;
        YoutubePlayerView youtubePV;
        GifImageView previewGIV;
        ImageButton previewBtn;
        ImageButton demoBtn;
        ImageButton detailBtn;
        LinearLayout youtubeLayout;
        LinearLayout previewLayout;
        
        boolean previewClicked = false;
        boolean demoClicked = false;
        
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            _Exercise_Name = itemView.findViewById(R.id.item_name);
            _Circle_Image = itemView.findViewById(R.id.circle_image);
            _Circle_Text = itemView.findViewById(R.id.name_type);
            _Equipment = itemView.findViewById(R.id.equipment_name);
            _Exercise_Level = itemView.findViewById(R.id.exercise_level);
            list_Item = itemView.findViewById(R.id.exercise_item);
            previewBtn = itemView.findViewById(R.id.exercise_preview_btn);
            demoBtn = itemView.findViewById(R.id.exercise_demo_btn);
            youtubePV = itemView.findViewById(R.id.youtubePV);
            previewGIV = itemView.findViewById(R.id.previewGIV);
            youtubeLayout = itemView.findViewById(R.id.youtube_layout);
            previewLayout = itemView.findViewById(R.id.preview_layout);
            detailBtn = itemView.findViewById(R.id.exercise_detail_btn);
        }
    }

    /**
     * Rebuilds the displayed list from the full data in two passes, then refreshes the whole view.
     * With isOnStartGetAll, the category lists are ignored and every exercise passes the first
     * pass. Otherwise, an exercise passes only when each non-empty category list has at least one
     * entry found in the matching field. The text pass then keeps exercises whose name, equipment,
     * muscle group or level contains the lower-cased text, and empty text skips that pass.
     */
    public void filterRecyclerView(String text, ArrayList<String> muscleGroupList, ArrayList<String> equipmentList, ArrayList<String> exercisesLevelList, boolean isOnStartGetAll) {
        Log.i("dhl", "filterRecyclerView of Exercise_Detail_Adapter called.");
        
        // Only the search text and the fields it is compared with are lower-cased. Category
        // entries are matched case-sensitively.
        text = text.toLowerCase();

        int partiallyMatchedExercise = 0;
        if (isOnStartGetAll) {
            
            this.filtereddatasList.clear();
            if (this.exercisesLis != null && this.exercisesLis.getData() != null) {
                this.filtereddatasList.addAll(this.exercisesLis.getData());
            }

        } else {
            Log.i("dhl", "In the block of else in Exercise_Detail_Adapter.");
            // Counts the empty category lists. The switch below turns that count into the number
            // of non-empty lists an exercise has to hit.
            if (muscleGroupList.isEmpty()) {
                partiallyMatchedExercise++;
            }
            if (exercisesLevelList.isEmpty()) {
                partiallyMatchedExercise++;
            }
            if (equipmentList.isEmpty()) {
                partiallyMatchedExercise++;
            }

            // an exercise has to match every non-empty filter list
            switch (partiallyMatchedExercise) {
                // Maps 0, 1, 2 and 3 empty lists to 3, 2, 1 and 0 required matches. For example,
                // muscle ["Chest"], empty equipment and level ["Beginner"] give one empty list and
                // a requirement of 2.
                case 0:
                    partiallyMatchedExercise = 3;
                    break;
                case 1:
                    partiallyMatchedExercise = 2;
                    break;
                case 2:
                    partiallyMatchedExercise = 1;
                    break;
                default:
                    partiallyMatchedExercise = 0;
                    break;
            }

            this.filtereddatasList.clear();
            
            if (this.exercisesLis != null && this.exercisesLis.getData() != null) {
                for (ExercisesList.ExerciseDetail exercise : this.exercisesLis.getData()) {
                    // Each field must be non-null here. Comma-space separators become spaces, and
                    // matching is by substring, so a filter entry also matches inside a longer
                    // value.
                    String muscleGroupList_ = exercise.getMuscleGroup().replace(", ", " ");
                    String equipmentList_ = exercise.getEquipment().replace(", ", " ");
                    String exerciseLevel_ = exercise.getExerciseLevel().replace(", ", " ");
                    int exMatch = 0;

                    // Each loop adds at most one, on its first hit, so exMatch can only count
                    // non-empty lists and the >= test passes only when every non-empty list hit.
                    // In the example, "Chest, Triceps" and "Beginner" give exMatch 2, so the
                    // exercise is kept.
                    for (int groups = 0; groups < muscleGroupList.size(); groups++) {
                        if (muscleGroupList_.contains(muscleGroupList.get(groups))) {
                            exMatch++;
                            break;
                        }
                    }
                    for (int equipments = 0; equipments < equipmentList.size(); equipments++) {
                        if (equipmentList_.contains(equipmentList.get(equipments))) {
                            exMatch++;
                            break;
                        }
                    }
                    for (int level = 0; level < exercisesLevelList.size(); level++) {
                        if (exerciseLevel_.contains(exercisesLevelList.get(level))) {
                            exMatch++;
                            break;
                        }
                    }
                    if (exMatch >= partiallyMatchedExercise) {
                        filtereddatasList.add(exercise);
                    }
                }
            }
        }

        if (text.length() != 0) {
            // Iterates over a copy because the list being refilled is the one that holds the first
            // pass's results.
            List<ExercisesList.ExerciseDetail> copy = new ArrayList<>(filtereddatasList);
            filtereddatasList.clear();

            for (ExercisesList.ExerciseDetail exercise : copy) {
                String exercise_name = exercise.getExerciseName();
                String equipment_name = exercise.getEquipment();
                String group_name = exercise.getMuscleGroup();
                String level = exercise.getExerciseLevel();
                if (exercise_name.toLowerCase().contains(text) || equipment_name.toLowerCase().contains(text)
                        || group_name.toLowerCase().contains(text) || level.toLowerCase().contains(text)) {
                    filtereddatasList.add(exercise);
                }
            }
        } 

        notifyDataSetChanged();

    }
}
