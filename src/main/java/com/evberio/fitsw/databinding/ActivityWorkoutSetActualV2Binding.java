/*
 * Binds the views of the activity_workout_set_actual_v2 layout to typed final fields, so callers
 * reach them without their own findViewById calls. Callers either inflate the layout through one
 * of the two inflate methods or pass an already inflated tree to bind. Every path ends in bind,
 * which looks up each required id under the root and builds an instance only when all of them are
 * found. A layout lacking one of these ids makes bind throw instead of returning a partial
 * binding, so the fields stay non-null for the life of the object. The binding holds only view
 * references and no other state.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

/**
 * Instances come only from bind, because the constructor is private; each one holds the root plus
 * one reference per required view, fixed at construction.
 */
public final class ActivityWorkoutSetActualV2Binding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; bind casts the view it is given to
     * RelativeLayout to fill this, so the layout's top element must be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Like every public view field here, this is final and non-null: bind reaches the constructor
     * only after the lookup for each of them has returned a view.
     */
    @NonNull
    public final Button btnFill;

    @NonNull
    public final LinearLayout cardioResistInclineLL;

    @NonNull
    public final EditText distanceActual;

    /**
     * Typed CardView: findViewById casts to the declared type of the receiving local in bind, so
     * if the layout element with this id is another class, the assignment there throws
     * ClassCastException.
     */
    @NonNull
    public final CardView distanceLL;

    @NonNull
    public final RelativeLayout fillRL;

    @NonNull
    public final EditText inclineActual;

    @NonNull
    public final EditText notesActual;

    @NonNull
    public final LinearLayout notesLL;

    /**
     * Not a separate lookup: bind sets this to the root view itself, so this field and getRoot
     * return the same object.
     */
    @NonNull
    public final RelativeLayout parent;

    @NonNull
    public final RecyclerView recyclerReps;

    @NonNull
    public final RecyclerView recyclerWeight;

    @NonNull
    public final LinearLayout regularExerciseLL;

    @NonNull
    public final RelativeLayout regularExerciseRL;

    @NonNull
    public final LinearLayout regularExerciseRepsWeightLL;

    @NonNull
    public final HorizontalScrollView repsScrollView;

    @NonNull
    public final EditText resistActual;

    @NonNull
    public final EditText restActual;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final EditText setsActual;

    @NonNull
    public final CardView setsLL;

    @NonNull
    public final EditText timeActual;

    @NonNull
    public final FrameLayout topLayout;

    @NonNull
    public final TextView tvAutomaticallySaved;

    @NonNull
    public final TextView tvDistanceLabel;

    @NonNull
    public final TextView tvDistancePlanned;

    @NonNull
    public final TextView tvInclineLabel;

    @NonNull
    public final TextView tvInclinePlanned;

    @NonNull
    public final TextView tvNotesActual;

    @NonNull
    public final TextView tvRepsLabel;

    @NonNull
    public final TextView tvResistLabel;

    @NonNull
    public final TextView tvResistPlanned;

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
    public final TextView tvTitleExerciseName;

    @NonNull
    public final TextView tvWeightLabel;

    @NonNull
    public final HorizontalScrollView weightScrollView;

    /**
     * Stores the given references as they are, with no null or type checks; the annotations rely
     * on bind having already checked each one.
     */
    private ActivityWorkoutSetActualV2Binding(@NonNull RelativeLayout rootView, @NonNull Button btnFill,
            @NonNull LinearLayout cardioResistInclineLL, @NonNull EditText distanceActual,
            @NonNull CardView distanceLL, @NonNull RelativeLayout fillRL, @NonNull EditText inclineActual,
            @NonNull EditText notesActual, @NonNull LinearLayout notesLL, @NonNull RelativeLayout parent,
            @NonNull RecyclerView recyclerReps, @NonNull RecyclerView recyclerWeight,
            @NonNull LinearLayout regularExerciseLL, @NonNull RelativeLayout regularExerciseRL,
            @NonNull LinearLayout regularExerciseRepsWeightLL, @NonNull HorizontalScrollView repsScrollView,
            @NonNull EditText resistActual, @NonNull EditText restActual, @NonNull ScrollView scrollView,
            @NonNull EditText setsActual, @NonNull CardView setsLL, @NonNull EditText timeActual,
            @NonNull FrameLayout topLayout, @NonNull TextView tvAutomaticallySaved,
            @NonNull TextView tvDistanceLabel, @NonNull TextView tvDistancePlanned,
            @NonNull TextView tvInclineLabel, @NonNull TextView tvInclinePlanned, @NonNull TextView tvNotesActual,
            @NonNull TextView tvRepsLabel, @NonNull TextView tvResistLabel, @NonNull TextView tvResistPlanned,
            @NonNull TextView tvRestDetailActual, @NonNull TextView tvRestListed,
            @NonNull TextView tvSetsDetailActual, @NonNull TextView tvSetsListed,
            @NonNull TextView tvTimeDetailActual, @NonNull TextView tvTimeListed,
            @NonNull TextView tvTitleExerciseName, @NonNull TextView tvWeightLabel,
            @NonNull HorizontalScrollView weightScrollView) {
        this.rootView = rootView;
        this.btnFill = btnFill;
        this.cardioResistInclineLL = cardioResistInclineLL;
        this.distanceActual = distanceActual;
        this.distanceLL = distanceLL;
        this.fillRL = fillRL;
        this.inclineActual = inclineActual;
        this.notesActual = notesActual;
        this.notesLL = notesLL;
        this.parent = parent;
        this.recyclerReps = recyclerReps;
        this.recyclerWeight = recyclerWeight;
        this.regularExerciseLL = regularExerciseLL;
        this.regularExerciseRL = regularExerciseRL;
        this.regularExerciseRepsWeightLL = regularExerciseRepsWeightLL;
        this.repsScrollView = repsScrollView;
        this.resistActual = resistActual;
        this.restActual = restActual;
        this.scrollView = scrollView;
        this.setsActual = setsActual;
        this.setsLL = setsLL;
        this.timeActual = timeActual;
        this.topLayout = topLayout;
        this.tvAutomaticallySaved = tvAutomaticallySaved;
        this.tvDistanceLabel = tvDistanceLabel;
        this.tvDistancePlanned = tvDistancePlanned;
        this.tvInclineLabel = tvInclineLabel;
        this.tvInclinePlanned = tvInclinePlanned;
        this.tvNotesActual = tvNotesActual;
        this.tvRepsLabel = tvRepsLabel;
        this.tvResistLabel = tvResistLabel;
        this.tvResistPlanned = tvResistPlanned;
        this.tvRestDetailActual = tvRestDetailActual;
        this.tvRestListed = tvRestListed;
        this.tvSetsDetailActual = tvSetsDetailActual;
        this.tvSetsListed = tvSetsListed;
        this.tvTimeDetailActual = tvTimeDetailActual;
        this.tvTimeListed = tvTimeListed;
        this.tvTitleExerciseName = tvTitleExerciseName;
        this.tvWeightLabel = tvWeightLabel;
        this.weightScrollView = weightScrollView;
    }

    /**
     * Returns the root stored at construction, the same RelativeLayout that the parent field
     * holds.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment; with a null parent, LayoutInflater builds no
     * layout params for the root, so the root's layout_ attributes are not applied until it is
     * added to a container.
     */
    @NonNull
    public static ActivityWorkoutSetActualV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout against parent and, if asked, attaches it afterwards; either way the
     * returned binding comes from bind on the new root.
     */
    @NonNull
    public static ActivityWorkoutSetActualV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout's own root rather than parent, which
        // bind needs; parent is still used to build the root's layout params.
        View root = inflater.inflate(R.layout.activity_workout_set_actual_v2, parent, false);
        if (attachToParent) {
            // Attachment is done by hand after inflation, and parent must be non-null whenever
            // attachToParent is true, since addView is called on it directly.
            parent.addView(root);
        }
        // A required id missing from the freshly inflated layout surfaces here as the exception
        // thrown by bind.
        return bind(root);
    }

    /**
     * Walks the required ids in a fixed order and stops at the first one that findViewById cannot
     * find under rootView; views after it are not looked up, so the error names only the first
     * gap. rootView can be any view whose subtree holds all the ids, but it must itself be a
     * RelativeLayout.
     */
    @NonNull
    public static ActivityWorkoutSetActualV2Binding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Every break jumps past the return at the end of this block to the throw below it;
        // reaching the return means all lookups succeeded.
        missingId: {
            id = R.id.btnFill;
            Button btnFill = rootView.findViewById(id);
            if (btnFill == null) {
                break missingId;
            }

            id = R.id.cardioResistInclineLL;
            LinearLayout cardioResistInclineLL = rootView.findViewById(id);
            if (cardioResistInclineLL == null) {
                break missingId;
            }

            // Resource ids mix snake_case and camelCase, and the snake_case ones map to camelCase
            // fields (here distance_actual to distanceActual, later tv_notes_actual to
            // tvNotesActual), so searching for a field name does not always find its id.
            id = R.id.distance_actual;
            EditText distanceActual = rootView.findViewById(id);
            if (distanceActual == null) {
                break missingId;
            }

            id = R.id.distanceLL;
            CardView distanceLL = rootView.findViewById(id);
            if (distanceLL == null) {
                break missingId;
            }

            id = R.id.fillRL;
            RelativeLayout fillRL = rootView.findViewById(id);
            if (fillRL == null) {
                break missingId;
            }

            id = R.id.incline_actual;
            EditText inclineActual = rootView.findViewById(id);
            if (inclineActual == null) {
                break missingId;
            }

            id = R.id.notes_actual;
            EditText notesActual = rootView.findViewById(id);
            if (notesActual == null) {
                break missingId;
            }

            id = R.id.notesLL;
            LinearLayout notesLL = rootView.findViewById(id);
            if (notesLL == null) {
                break missingId;
            }

            // The root is not looked up by id but cast directly; if it is not a RelativeLayout
            // this throws ClassCastException rather than the missing-view exception, and only
            // after the eight lookups before it have succeeded.
            RelativeLayout parent = (RelativeLayout) rootView;

            id = R.id.recyclerReps;
            RecyclerView recyclerReps = rootView.findViewById(id);
            if (recyclerReps == null) {
                break missingId;
            }

            id = R.id.recyclerWeight;
            RecyclerView recyclerWeight = rootView.findViewById(id);
            if (recyclerWeight == null) {
                break missingId;
            }

            id = R.id.regularExerciseLL;
            LinearLayout regularExerciseLL = rootView.findViewById(id);
            if (regularExerciseLL == null) {
                break missingId;
            }

            id = R.id.regularExerciseRL;
            RelativeLayout regularExerciseRL = rootView.findViewById(id);
            if (regularExerciseRL == null) {
                break missingId;
            }

            id = R.id.regularExerciseRepsWeightLL;
            LinearLayout regularExerciseRepsWeightLL = rootView.findViewById(id);
            if (regularExerciseRepsWeightLL == null) {
                break missingId;
            }

            id = R.id.repsScrollView;
            HorizontalScrollView repsScrollView = rootView.findViewById(id);
            if (repsScrollView == null) {
                break missingId;
            }

            id = R.id.resist_actual;
            EditText resistActual = rootView.findViewById(id);
            if (resistActual == null) {
                break missingId;
            }

            id = R.id.rest_actual;
            EditText restActual = rootView.findViewById(id);
            if (restActual == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.sets_actual;
            EditText setsActual = rootView.findViewById(id);
            if (setsActual == null) {
                break missingId;
            }

            id = R.id.setsLL;
            CardView setsLL = rootView.findViewById(id);
            if (setsLL == null) {
                break missingId;
            }

            id = R.id.time_actual;
            EditText timeActual = rootView.findViewById(id);
            if (timeActual == null) {
                break missingId;
            }

            id = R.id.topLayout;
            FrameLayout topLayout = rootView.findViewById(id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.tvAutomaticallySaved;
            TextView tvAutomaticallySaved = rootView.findViewById(id);
            if (tvAutomaticallySaved == null) {
                break missingId;
            }

            id = R.id.tvDistanceLabel;
            TextView tvDistanceLabel = rootView.findViewById(id);
            if (tvDistanceLabel == null) {
                break missingId;
            }

            id = R.id.tvDistancePlanned;
            TextView tvDistancePlanned = rootView.findViewById(id);
            if (tvDistancePlanned == null) {
                break missingId;
            }

            id = R.id.tvInclineLabel;
            TextView tvInclineLabel = rootView.findViewById(id);
            if (tvInclineLabel == null) {
                break missingId;
            }

            id = R.id.tvInclinePlanned;
            TextView tvInclinePlanned = rootView.findViewById(id);
            if (tvInclinePlanned == null) {
                break missingId;
            }

            id = R.id.tv_notes_actual;
            TextView tvNotesActual = rootView.findViewById(id);
            if (tvNotesActual == null) {
                break missingId;
            }

            id = R.id.tvRepsLabel;
            TextView tvRepsLabel = rootView.findViewById(id);
            if (tvRepsLabel == null) {
                break missingId;
            }

            id = R.id.tvResistLabel;
            TextView tvResistLabel = rootView.findViewById(id);
            if (tvResistLabel == null) {
                break missingId;
            }

            id = R.id.tvResistPlanned;
            TextView tvResistPlanned = rootView.findViewById(id);
            if (tvResistPlanned == null) {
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

            id = R.id.tvTitleExerciseName;
            TextView tvTitleExerciseName = rootView.findViewById(id);
            if (tvTitleExerciseName == null) {
                break missingId;
            }

            id = R.id.tvWeightLabel;
            TextView tvWeightLabel = rootView.findViewById(id);
            if (tvWeightLabel == null) {
                break missingId;
            }

            // Last required lookup; reaching the return after it means all 39 id lookups found a
            // view.
            id = R.id.weightScrollView;
            HorizontalScrollView weightScrollView = rootView.findViewById(id);
            if (weightScrollView == null) {
                break missingId;
            }

            // rootView goes in twice in effect, once as the root and once as parent. The argument
            // order must match the constructor's parameter list exactly, because many neighbouring
            // parameters share a type (runs of TextView and EditText) and a swap would still
            // compile.
            return new ActivityWorkoutSetActualV2Binding((RelativeLayout) rootView, btnFill, cardioResistInclineLL,
                    distanceActual, distanceLL, fillRL, inclineActual, notesActual, notesLL, parent, recyclerReps,
                    recyclerWeight, regularExerciseLL, regularExerciseRL, regularExerciseRepsWeightLL, repsScrollView,
                    resistActual, restActual, scrollView, setsActual, setsLL, timeActual, topLayout,
                    tvAutomaticallySaved, tvDistanceLabel, tvDistancePlanned, tvInclineLabel, tvInclinePlanned,
                    tvNotesActual, tvRepsLabel, tvResistLabel, tvResistPlanned, tvRestDetailActual, tvRestListed,
                    tvSetsDetailActual, tvSetsListed, tvTimeDetailActual, tvTimeListed, tvTitleExerciseName,
                    tvWeightLabel, weightScrollView);
        }
        // id is definitely assigned here because every break follows an assignment to it.
        // getResourceName turns it into the full package:type/entry name; for example, if only
        // recyclerWeight is absent, id still holds R.id.recyclerWeight and the message ends in
        // id/recyclerWeight.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException with the resolved name appended, so
        // the failure points at bind rather than at a later use of a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
