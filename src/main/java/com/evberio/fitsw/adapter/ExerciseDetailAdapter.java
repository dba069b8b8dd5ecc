/*
 * Shows a list of exercises in a RecyclerView. Each row has a name, equipment, muscle group, a
 * colored level, an optional YouTube player or external link, and an optional image preview. The
 * adapter keeps the full ExercisesList from the constructor and a separate filtered list, which
 * every row lookup and the item count read. filterRecyclerView rebuilds the filtered list from the
 * full data and then redraws the whole view. Detail taps go to the fragment passed in, which is
 * also the ExerciseItemClicked listener; setSelected reports add and delete selections to it and
 * records highlighted holders so clearSelectedItems can reset them.
 */
package com.evberio.fitsw.adapter;

import android.annotation.SuppressLint;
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
import com.evberio.fitsw.fragment.workout.WorkoutExerciseFragment;
import com.evberio.fitsw.listeners.ExerciseItemClicked;
import com.evberio.fitsw.model.exercise.ExercisesList;
import com.evberio.fitsw.utils.GlideApp;
import com.evberio.fitsw.utils.Utils;

import info.androidhive.fontawesome.FontTextView;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class ExerciseDetailAdapter extends RecyclerView.Adapter<ExerciseDetailAdapter.ViewHolder> {
    private final Context context;
    /**
     * Layout resource inflated for every row; fixed in the constructor.
     */
    private final int singleRow;
    private boolean longPressing = false;
    ExercisesList exercisesLis;
    WorkoutExerciseFragment workoutFragment;
    ExerciseItemClicked exercise_item_clicked;
    /**
     * Rows currently shown: positions given to onBindViewHolder and the count from getItemCount
     * refer to this list, not to exercisesLis.
     */
    private ArrayList<ExercisesList.ExerciseDetail> filtereddatasList = new ArrayList<>();
    /**
     * Holders highlighted by setSelected; clearSelectedItems walks this list to reset their look.
     */
    private List<ViewHolder> holderList = new ArrayList<>();
    /**
     * When true, the detail button is hidden and its click does nothing.
     */
    boolean isClient = false;

    public ExerciseDetailAdapter(WorkoutExerciseFragment _workoutFragment, Context context, ExercisesList exerciseList, boolean isClientCreatingWorkout) {
        this.context = context;
        this.singleRow = R.layout.exercise_row_layout;
        this.workoutFragment = _workoutFragment;
        this.exercisesLis = exerciseList;
        // Assigning the fragment here requires WorkoutExerciseFragment to implement
        // ExerciseItemClicked.
        this.exercise_item_clicked = workoutFragment;

        // With no data, the filtered list stays empty and the adapter reports zero rows.
        if (exerciseList.getData() != null) {
            // Initial filtereddatasList with a copy of all data
            filtereddatasList.addAll(exerciseList.getData());
        }
        this.isClient = isClientCreatingWorkout;

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(singleRow, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        ExercisesList.ExerciseDetail _detail = filtereddatasList.get(position);
        String previewLink = _detail.getImageLink();
        String demoLink = _detail.getLink();
        // The flags here and the panels below are reset on every bind, so a recycled holder starts
        // collapsed and does not keep another row's open state.
        holder.previewClicked = false;
        holder.demoClicked = false;
        if (previewLink != null && previewLink.length() > 0) {
            GlideApp.with(context).load(previewLink).error(R.drawable.no_image_placeholder).into(holder.previewGIV);
            holder.previewLayout.setVisibility(View.GONE);
            // The image loads right away, but its panel stays hidden until the preview button is
            // tapped; full opacity marks the button as usable.
            holder.previewBtn.setAlpha((float) 1.0);
        } else {
            holder.previewLayout.setVisibility(View.GONE);
            // Clearing the Glide target keeps a recycled holder from showing the previous row's
            // image; 0.25 alpha dims the button.
            GlideApp.with(context).clear(holder.previewGIV);
            holder.previewBtn.setAlpha((float) 0.25);
        }
        // A non-empty link that is not a YouTube URL hides the player panel. Tapping demo sends
        // that link to attemptToOpen.
        if (demoLink != null && !demoLink.equals("")) {
            // Only links containing one of these two prefixes get the inline player. youtubePV is
            // made visible while youtubeLayout stays hidden until demo is tapped, and
            // create_Web_View initializes the player again on each such bind.
            if (demoLink.contains("https://youtu.be/") || demoLink.contains("https://www.youtube.com/")) {
                create_Web_View(holder, _detail);
                holder.youtubeLayout.setVisibility(View.GONE);
                holder.youtubePV.setVisibility(View.VISIBLE);
                holder.demoBtn.setAlpha((float) 1.0);
            } else {
                holder.youtubeLayout.setVisibility(View.GONE);
                holder.youtubePV.setVisibility(View.GONE);
                holder.demoBtn.setAlpha((float) 1.0);
            }

        } else {
            holder.youtubeLayout.setVisibility(View.GONE);
            holder.youtubePV.setVisibility(View.GONE);
            holder.demoBtn.setAlpha((float) 0.25);
        }

        holder.demoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(Utils.TAG(context), "onClick: " + demoLink);
                // The same YouTube test decides here between toggling the inline panel and opening
                // the link outside the app.
                if (demoLink != null && (demoLink.contains("https://youtu.be/") || demoLink.contains("https://www.youtube.com/"))) {

                    if (demoLink.contains("?t=")) {
                        // timestamped YouTube links are opened externally
                        attemptToOpen(demoLink);
                    } else {
                        // Opening the demo panel while the preview is open triggers the preview
                        // click, which takes its else branch and closes it, so at most one panel
                        // is open.
                        if (!holder.demoClicked) {
                            holder.youtubeLayout.setVisibility(View.VISIBLE);
                            holder.demoClicked = true;
                            if (holder.previewClicked)
                                holder.previewBtn.callOnClick();
                        } else {
                            holder.youtubeLayout.setVisibility(View.GONE);
                            holder.demoClicked = false;
                        }
                    }


                } else {
                    if (demoLink != null)
                        attemptToOpen(demoLink);
                }
            }
        });

        holder.previewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(Utils.TAG(context), "onClick: " + previewLink);
                // Mirrors the demo toggle. demoClicked can only be true for a YouTube link without
                // "?t=", so demoBtn.callOnClick runs the demo listener's closing branch.
                if (!holder.previewClicked) {
                    holder.previewLayout.setVisibility(View.VISIBLE);
                    holder.previewClicked = true;
                    if (holder.demoClicked)
                        holder.demoBtn.callOnClick();
                } else {
                    holder.previewLayout.setVisibility(View.GONE);
                    holder.previewClicked = false;
                }
            }
        });

        holder._Exercise_Name.setText(_detail.getExerciseName());
        // " |" is appended as a visual separator after the equipment text.
        holder._Equipment.setText(_detail.getEquipment() + " |");
        holder._Circle_Text.setText(_detail.getMuscleGroup());
        holder._Exercise_Level.setText(_detail.getExerciseLevel());

        String txt_level_id = _detail.getExerciseLevelID();
        // Level ids "1", "2" and "3" map to green, yellow and red; any other id leaves the text
        // color unchanged. The id must be non-null for equals to run.
        if(txt_level_id.equals("1"))
            holder._Exercise_Level.setTextColor(context.getResources().getColor(R.color.green));
        else if(txt_level_id.equals("2"))
            holder._Exercise_Level.setTextColor(context.getResources().getColor(R.color.yellow));
        else if(txt_level_id.equals("3"))
            holder._Exercise_Level.setTextColor(context.getResources().getColor(R.color.red));


        String color_group = _detail.getGroup_color();
        set_back_ground_color(holder, color_group);

        if(isClient){
            holder.detailBtn.setVisibility(View.GONE);
        }
        //creating click listener of the exercise detail button
        holder.detailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!isClient) {
                    // Passes the item at the bound position of the filtered list to the fragment.
                    // The isClient check keeps clients from triggering it even though the button
                    // is already hidden for them.
                    exercise_item_clicked.listItemClicked(filtereddatasList.get(position));
                }
            }

        });

        //applying font style on list items
        Utils.FONTS(context, holder._Exercise_Name);
        Utils.FONTS(context, holder._Equipment);
        Utils.FONTS(context, holder._Circle_Text);
        Utils.FONTS(context, holder._Exercise_Level);

    }

    /**
     * Pulls a YouTube video id out of the row's link and initializes the row's player with it at
     * volume 50 and small playback quality.
     */
    private void create_Web_View(ViewHolder holder, ExercisesList.ExerciseDetail _detail) {
        YTParams params = new YTParams();
        params.setVolume(50);
        params.setPlaybackQuality(PlaybackQuality.small);

        String _demoLink = _detail.getLink();
        if (_demoLink == null) return;

        String _url = null;
        if (_demoLink.contains("https://youtu.be/")) {
            _url = _demoLink.replace("https://youtu.be/", "");
            if (_url.contains("?")) _url = _url.substring(0, _url.indexOf("?"));
        }
        if (_demoLink.contains("edit?o=U&video_id=")) {
            _demoLink = _demoLink.replace("edit?o=U&video_id=", "watch?v=");
        }
        if (_demoLink.contains("https://www.youtube.com/watch?v=")) {
            _url = _demoLink.replace("https://www.youtube.com/watch?v=", "");
            if (_url.contains("&")) _url = _demoLink.substring(_demoLink.indexOf("=") + 1, _demoLink.indexOf("&"));

        }


        // A link that neither branch handled, or that left an empty id, is passed to
        // Utils.extractYTId.
        if (_url == null || _url.equals("")) {
            _url = Utils.extractYTId(_demoLink);
        }

        // With no id, the player is not initialized.
        if (_url != null && !_url.equals("")) {
            // The listener only logs readiness, errors and log messages; the other callbacks do
            // nothing.
            holder.youtubePV.initializeWithUrl(_url, params, new YoutubePlayerView.YouTubeListener() {
                @Override
                public void onReady() {
                    Log.d("YoutubePlayer", "onReady: ");
                }

                @Override
                public void onStateChange(YoutubePlayerView.STATE state) {
                }

                @Override
                public void onPlaybackQualityChange(String s) {
                }

                @Override
                public void onPlaybackRateChange(String s) {
                }

                @Override
                public void onError(String s) {
                    Log.d("YoutubePlayer", "onError: ");
                }

                @Override
                public void onApiChange(String s) {
                }

                @Override
                public void onCurrentSecond(double v) {
                }

                @Override
                public void onDuration(double v) {
                }

                @Override
                public void logs(String s) {
                    Log.d("YoutubePlayer", "logs: " + s);
                }
            });
        }

    }

    /**
     * Opens the link with whatever app handles ACTION_VIEW for it. FLAG_ACTIVITY_NEW_TASK lets the
     * start succeed when the context is not an Activity. An empty link returns early, and any
     * exception from parsing or starting, such as no app being able to handle the URI, is
     * swallowed, so the tap does nothing.
     */
    private void attemptToOpen(final String link) {
        try {
            if (link.equals("")) return;
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } catch (Exception e) {
        }
    }


    private void set_back_ground_color(ExerciseDetailAdapter.ViewHolder holder, String color_levels){
        // Color.parseColor accepts strings such as "#RRGGBB" or color names and throws
        // IllegalArgumentException for anything it cannot parse.
        holder._Circle_Image.setTextColor(Color.parseColor(color_levels));
    }
    public void setLongPressing(boolean longPressing) {
        this.longPressing = longPressing;
    }

    /**
     * Deselects every holder recorded by setSelected and sets its background back to white.
     */
    public void clearSelectedItems() {
        for (int i = 0; i < holderList.size(); i++) {
            holderList.get(i).list_Item.setSelected(false);
            holderList.get(i).list_Item.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }

    /**
     * Flips the row's selected state and paints it pressed-blue or white. It tells the listener
     * "add" or "delete" for pos with an empty ExerciseDetail and adds or removes the holder in
     * holderList to match.
     */
    private void setSelected(ViewHolder holder, int pos) {
        boolean isVisible;
        isVisible = !holder.list_Item.isSelected();
        holder.list_Item.setSelected(isVisible);
        int colorId = isVisible ? R.color.blue_btn_bg_pressed_color : R.color.white;
        holder.list_Item.setBackgroundColor(context.getResources().getColor(colorId));
        if (isVisible) {
            exercise_item_clicked.listItemClickedSelect(pos, "add", new ExercisesList.ExerciseDetail());
            holderList.add(holder);

        } else {
            exercise_item_clicked.listItemClickedSelect(pos, "delete", new ExercisesList.ExerciseDetail());
            holderList.remove(holder);
        }
    }


    @Override
    public long getItemId(int position) {
        // Ids equal positions in the filtered list, so an exercise's id can change after each
        // filter.
        return position;
    }

    @Override
    public int getItemCount() {
        return filtereddatasList.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void filterRecyclerView(String query, ArrayList<String> muscle_groups, ArrayList<String> equipments, ArrayList<String> levels, boolean show_all) {
        Log.i("dhl", "filterRecyclerView of Exercise_Detail_Adapter called.");
        query = query.toLowerCase(); //lower case getquerystring
        if (show_all) {
            filtereddatasList.clear();
            if (exercisesLis != null && exercisesLis.getData() != null)
                filtereddatasList.addAll(exercisesLis.getData());
        } else {
            int equal_to = 3;
            Log.i("dhl", "In the block of else in Exercise_Detail_Adapter.");
            // is_that counts the empty categories, and the switch below sets equal_to to 3 minus
            // that count, which is the number of non-empty categories.
            int is_that = 0;

            if (muscle_groups.isEmpty()) {
                is_that += 1;
            }
            if (levels.isEmpty()) {
                is_that += 1;
            }
            if (equipments.isEmpty()) {
                is_that += 1;
            }

            // an item must match every non-empty filter category
            switch (is_that) {
                // With muscle groups and levels chosen and no equipment, is_that is 1 and equal_to
                // is 2; with all three empty, equal_to is 0 and every item passes.
                case 0:
                    equal_to = 3;
                    break;
                case 1:
                    equal_to = 2;
                    break;
                case 2:
                    equal_to = 1;
                    break;
                case 3:
                    equal_to = 0;
                    break;
            }


            filtereddatasList.clear();
            if (exercisesLis != null && exercisesLis.getData() != null) {

                for (ExercisesList.ExerciseDetail input : exercisesLis.getData()) {
                    int found_det = 0;

                    String is_muscle = input.getMuscleGroup();
                    String is_equipment = input.getEquipment();
                    String is_level = input.getExerciseLevel();

                    // ", " is turned into a space, then each filter value is tested as a
                    // case-sensitive substring. For example, "Chest, Triceps" becomes "Chest
                    // Triceps", which the value "Triceps" matches.
                    is_muscle = is_muscle.replace(", ", " ");
                    is_equipment = is_equipment.replace(", ", " ");
                    is_level = is_level.replace(", ", " ");

                    // Each category adds at most 1 because of the break, and empty categories add
                    // nothing. So found_det reaches equal_to only when every chosen category has a
                    // match.
                    for (int i = 0; i < muscle_groups.size(); i++) {
                        if (is_muscle.contains(muscle_groups.get(i))) {
                            found_det += 1;
                            break;
                        }
                    }
                    for (int i = 0; i < equipments.size(); i++) {
                        if (is_equipment.contains(equipments.get(i))) {
                            found_det += 1;
                            break;
                        }
                    }
                    for (int i = 0; i < levels.size(); i++) {
                        if (is_level.contains(levels.get(i))) {
                            found_det += 1;
                            break;
                        }
                    }
                    if (found_det >= equal_to) {
                        filtereddatasList.add(input);
                    }
                }

            }

        }
        // The query stage works on the first stage's result, copied aside before the list is
        // cleared. The lower-cased query is matched against the lower-cased name, equipment,
        // muscle group and level text of each item.
        if(query.length()!=0){
            final List<ExercisesList.ExerciseDetail> newToLoad = new ArrayList<>();

            newToLoad.addAll(filtereddatasList);

            filtereddatasList.clear();

            for (int i = 0; i < newToLoad.size(); i++) {
                ExercisesList.ExerciseDetail _det = newToLoad.get(i);
                String muscle_grp = _det.getExerciseName();
                String equipment_grp = _det.getEquipment();
                String level_grp = _det.getMuscleGroup();
                String freq_grp = _det.getExerciseLevel();


                if (muscle_grp.toLowerCase().contains(query) || equipment_grp.toLowerCase().contains(query) || level_grp.toLowerCase().contains(query) || freq_grp.toLowerCase().contains(query)) {
                    filtereddatasList.add(_det);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Holds the row's views and two flags recording whether the preview and demo panels are open;
     * onBindViewHolder resets both flags.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView _Exercise_Name;
        FontTextView _Circle_Image;
        TextView _Circle_Text;
        TextView _Equipment;
        TextView _Exercise_Level;
        ConstraintLayout list_Item;
        LinearLayout youtubeLayout;
        LinearLayout previewLayout;
        YoutubePlayerView youtubePV;
        GifImageView previewGIV;
        ImageButton demoBtn;
        ImageButton previewBtn;
        ImageButton detailBtn;
        boolean previewClicked = false;
        boolean demoClicked = false;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            youtubeLayout = itemView.findViewById(R.id.youtube_layout);
            previewLayout = itemView.findViewById(R.id.preview_layout);
            youtubePV = itemView.findViewById(R.id.youtubePV);
            previewGIV = itemView.findViewById(R.id.previewGIV);
            _Exercise_Name = itemView.findViewById(R.id.item_name);
            _Circle_Image = itemView.findViewById(R.id.circle_image);
            _Circle_Text = itemView.findViewById(R.id.name_type);
            _Equipment = itemView.findViewById(R.id.equipment_name);
            _Exercise_Level = itemView.findViewById(R.id.exercise_level);
            list_Item = itemView.findViewById(R.id.exercise_item);
            demoBtn = itemView.findViewById(R.id.exercise_demo_btn);
            previewBtn = itemView.findViewById(R.id.exercise_preview_btn);
            detailBtn = itemView.findViewById(R.id.exercise_detail_btn);
        }
    }
}
