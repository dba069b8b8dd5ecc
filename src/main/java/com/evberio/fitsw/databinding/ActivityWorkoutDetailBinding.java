/*
 * Binds the views of the workout detail screen's layout to typed, final fields, so callers can
 * reach them without repeated lookups. A caller gets an instance from one of the inflate
 * overloads, which inflate the layout resource and pass its root to bind, or calls bind directly
 * on a view tree it already holds. bind looks up each required child by resource id in a fixed
 * order. It then either builds the binding through the private constructor or throws a
 * NullPointerException naming the first id it could not find. Once built, every field holds a
 * non-null view from that one tree and never changes.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

/**
 * Holds only references into one inflated view tree and does no work after construction.
 */
public final class ActivityWorkoutDetailBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to RelativeLayout; it is the same object as mainLayout and is
     * what getRoot returns.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * One public final field per looked-up view, named after its resource id in camel case, for
     * example add_assessment becomes addAssessment; each is non-null once the binding exists.
     */
    @NonNull
    public final ImageButton addAssessment;

    @NonNull
    public final TextView copyWorkout;

    @NonNull
    public final LinearLayout dateEmail;

    @NonNull
    public final TextView dateOfDiet;

    @NonNull
    public final LinearLayout dietInfo;

    @NonNull
    public final TextView dietName;

    @NonNull
    public final TextView intervalTextWork;

    @NonNull
    public final RecyclerView listDetail;

    @NonNull
    public final ImageView mailIconDetail;

    /**
     * Not looked up by id: bind sets it to the root view itself, so it and rootView refer to one
     * object.
     */
    @NonNull
    public final RelativeLayout mainLayout;

    @NonNull
    public final LinearLayout nameClientDetail;

    @NonNull
    public final TextView nameDetail;

    @NonNull
    public final Button publishOrDeaftbt;

    @NonNull
    public final TextView setsRemainingWork;

    @NonNull
    public final TextView slideCompleteWork;

    @NonNull
    public final TextView slideNotmetWork;

    @NonNull
    public final TextView slideOpenWork;

    @NonNull
    public final TextView status;

    @NonNull
    public final LinearLayout timerBoxWork;

    @NonNull
    public final TextView timerChronoWork;

    @NonNull
    public final ImageView timerClearWork;

    @NonNull
    public final ImageView timerIcon;

    @NonNull
    public final ImageView timerPauseWork;

    @NonNull
    public final FrameLayout topLayout;

    @NonNull
    public final TextView tvEventLink;

    @NonNull
    public final TextView tvWorkoutDietName;

    @NonNull
    public final LinearLayout workoutDietName;

    /**
     * Private, so the only way to build an instance is through bind, which has already checked
     * that every argument is non-null; the constructor itself checks nothing.
     */
    private ActivityWorkoutDetailBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageButton addAssessment, @NonNull TextView copyWorkout,
            @NonNull LinearLayout dateEmail, @NonNull TextView dateOfDiet,
            @NonNull LinearLayout dietInfo, @NonNull TextView dietName,
            @NonNull TextView intervalTextWork, @NonNull RecyclerView listDetail,
            @NonNull ImageView mailIconDetail, @NonNull RelativeLayout mainLayout,
            @NonNull LinearLayout nameClientDetail, @NonNull TextView nameDetail,
            @NonNull Button publishOrDeaftbt, @NonNull TextView setsRemainingWork,
            @NonNull TextView slideCompleteWork, @NonNull TextView slideNotmetWork,
            @NonNull TextView slideOpenWork, @NonNull TextView status,
            @NonNull LinearLayout timerBoxWork, @NonNull TextView timerChronoWork,
            @NonNull ImageView timerClearWork, @NonNull ImageView timerIcon,
            @NonNull ImageView timerPauseWork, @NonNull FrameLayout topLayout,
            @NonNull TextView tvEventLink, @NonNull TextView tvWorkoutDietName,
            @NonNull LinearLayout workoutDietName) {
        this.rootView = rootView;
        this.addAssessment = addAssessment;
        this.copyWorkout = copyWorkout;
        this.dateEmail = dateEmail;
        this.dateOfDiet = dateOfDiet;
        this.dietInfo = dietInfo;
        this.dietName = dietName;
        this.intervalTextWork = intervalTextWork;
        this.listDetail = listDetail;
        this.mailIconDetail = mailIconDetail;
        this.mainLayout = mainLayout;
        this.nameClientDetail = nameClientDetail;
        this.nameDetail = nameDetail;
        this.publishOrDeaftbt = publishOrDeaftbt;
        this.setsRemainingWork = setsRemainingWork;
        this.slideCompleteWork = slideCompleteWork;
        this.slideNotmetWork = slideNotmetWork;
        this.slideOpenWork = slideOpenWork;
        this.status = status;
        this.timerBoxWork = timerBoxWork;
        this.timerChronoWork = timerChronoWork;
        this.timerClearWork = timerClearWork;
        this.timerIcon = timerIcon;
        this.timerPauseWork = timerPauseWork;
        this.topLayout = topLayout;
        this.tvEventLink = tvEventLink;
        this.tvWorkoutDietName = tvWorkoutDietName;
        this.workoutDietName = workoutDietName;
    }

    /**
     * Satisfies ViewBinding by returning the bound root, which a caller can pass to an Activity's
     * setContentView.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and attaches nothing, so the root's layout_ attributes from the XML
     * are not turned into layout params.
     */
    @NonNull
    public static ActivityWorkoutDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the view is added to it with
     * addView.
     */
    @NonNull
    public static ActivityWorkoutDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, because with true LayoutInflater
        // would return the parent rather than the layout's own root, and bind would then search
        // and cast the wrong view. Passing parent still lets the inflater build layout params
        // suited to it.
        View root = inflater.inflate(R.layout.activity_workout_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a required id is missing, the exception comes after
        // the view has already been added to parent.
        return bind(root);
    }

    /**
     * findViewById searches rootView and its descendants, so extra views in the tree are ignored
     * and only missing ones matter; the root itself must be a RelativeLayout.
     */
    @NonNull
    public static ActivityWorkoutDetailBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the id of the first missing one is reported.
        int id;
        // The labelled block lets each failed lookup jump straight past the return to the throw
        // below; the block cannot end any other way because its last statement returns.
        missingId: {
            // id is updated before every lookup, so at the moment of a break it names the view
            // just found missing. If both status and timer_icon are absent, for example, the check
            // on status comes first and its id is the one reported.
            id = R.id.add_assessment;
            ImageButton addAssessment = rootView.findViewById(id);
            if (addAssessment == null) {
                break missingId;
            }

            id = R.id.copy_workout;
            TextView copyWorkout = rootView.findViewById(id);
            if (copyWorkout == null) {
                break missingId;
            }

            id = R.id.date_email;
            LinearLayout dateEmail = rootView.findViewById(id);
            if (dateEmail == null) {
                break missingId;
            }

            id = R.id.date_of_diet;
            TextView dateOfDiet = rootView.findViewById(id);
            if (dateOfDiet == null) {
                break missingId;
            }

            id = R.id.diet_info;
            LinearLayout dietInfo = rootView.findViewById(id);
            if (dietInfo == null) {
                break missingId;
            }

            id = R.id.diet_name;
            TextView dietName = rootView.findViewById(id);
            if (dietName == null) {
                break missingId;
            }

            id = R.id.interval_text_work;
            TextView intervalTextWork = rootView.findViewById(id);
            if (intervalTextWork == null) {
                break missingId;
            }

            id = R.id.list_detail;
            RecyclerView listDetail = rootView.findViewById(id);
            if (listDetail == null) {
                break missingId;
            }

            id = R.id.mail_icon_detail;
            ImageView mailIconDetail = rootView.findViewById(id);
            if (mailIconDetail == null) {
                break missingId;
            }

            // The main layout is the root itself, so it needs no lookup and no null check; if the
            // root is not a RelativeLayout, this cast throws ClassCastException instead of the
            // NullPointerException below.
            RelativeLayout mainLayout = (RelativeLayout) rootView;

            id = R.id.name_client_detail;
            LinearLayout nameClientDetail = rootView.findViewById(id);
            if (nameClientDetail == null) {
                break missingId;
            }

            id = R.id.name_detail;
            TextView nameDetail = rootView.findViewById(id);
            if (nameDetail == null) {
                break missingId;
            }

            id = R.id.publish_or_deaftbt;
            Button publishOrDeaftbt = rootView.findViewById(id);
            if (publishOrDeaftbt == null) {
                break missingId;
            }

            id = R.id.sets_remaining_work;
            TextView setsRemainingWork = rootView.findViewById(id);
            if (setsRemainingWork == null) {
                break missingId;
            }

            id = R.id.slide_complete_work;
            TextView slideCompleteWork = rootView.findViewById(id);
            if (slideCompleteWork == null) {
                break missingId;
            }

            id = R.id.slide_notmet_work;
            TextView slideNotmetWork = rootView.findViewById(id);
            if (slideNotmetWork == null) {
                break missingId;
            }

            id = R.id.slide_open_work;
            TextView slideOpenWork = rootView.findViewById(id);
            if (slideOpenWork == null) {
                break missingId;
            }

            id = R.id.status;
            TextView status = rootView.findViewById(id);
            if (status == null) {
                break missingId;
            }

            id = R.id.timer_box_work;
            LinearLayout timerBoxWork = rootView.findViewById(id);
            if (timerBoxWork == null) {
                break missingId;
            }

            id = R.id.timer_chrono_work;
            TextView timerChronoWork = rootView.findViewById(id);
            if (timerChronoWork == null) {
                break missingId;
            }

            id = R.id.timer_clear_work;
            ImageView timerClearWork = rootView.findViewById(id);
            if (timerClearWork == null) {
                break missingId;
            }

            id = R.id.timer_icon;
            ImageView timerIcon = rootView.findViewById(id);
            if (timerIcon == null) {
                break missingId;
            }

            id = R.id.timer_pause_work;
            ImageView timerPauseWork = rootView.findViewById(id);
            if (timerPauseWork == null) {
                break missingId;
            }

            id = R.id.topLayout;
            FrameLayout topLayout = rootView.findViewById(id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.tvEventLink;
            TextView tvEventLink = rootView.findViewById(id);
            if (tvEventLink == null) {
                break missingId;
            }

            id = R.id.tv_workout_diet_name;
            TextView tvWorkoutDietName = rootView.findViewById(id);
            if (tvWorkoutDietName == null) {
                break missingId;
            }

            id = R.id.workout_diet_name;
            LinearLayout workoutDietName = rootView.findViewById(id);
            if (workoutDietName == null) {
                break missingId;
            }

            // Reached only when all twenty-six lookups succeeded, so every argument is non-null;
            // the root is cast again for the rootView parameter, making it the same object as
            // mainLayout.
            return new ActivityWorkoutDetailBinding((RelativeLayout) rootView, addAssessment,
                    copyWorkout, dateEmail, dateOfDiet, dietInfo, dietName, intervalTextWork,
                    listDetail, mailIconDetail, mainLayout, nameClientDetail, nameDetail,
                    publishOrDeaftbt, setsRemainingWork, slideCompleteWork, slideNotmetWork,
                    slideOpenWork, status, timerBoxWork, timerChronoWork, timerClearWork, timerIcon,
                    timerPauseWork, topLayout, tvEventLink, tvWorkoutDietName, workoutDietName);
        }
        // Only reached through a break, so id still holds the first id that failed. The message
        // gives the resource name rather than the raw number, for example
        // "com.evberio.fitsw:id/status".
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so bind and both inflate overloads need no throws
        // clause, and their callers receive it unless they catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
