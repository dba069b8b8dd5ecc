/*
 * Holds typed references to the views of the client permissions settings layout: two containers,
 * seven SwitchCompat toggles and eight TextViews. A caller either calls inflate, which builds the
 * view tree from the layout resource and passes its root to bind, or calls bind directly on a tree
 * that already exists. bind resolves every required id in a fixed order and returns a holder only
 * when all of them are found, so no field of a returned instance is null. A missing id ends in a
 * NullPointerException naming that id, and a root that is not a ConstraintLayout fails the cast in
 * bind.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

public final class ActivitySettingsClientPermissionsBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to ConstraintLayout; it is private and reached only through
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up under R.id.clientPermissionsLL and typed as ConstraintLayout here, while the
     * reminders binding reads an id of the same name from its own layout as a LinearLayout; each
     * layout must match its own binding's type.
     */
    @NonNull
    public final ConstraintLayout clientPermissionsLL;

    /**
     * The switch fields are plain references: this class sets no checked state or listeners on
     * them, so all of that is up to the caller.
     */
    @NonNull
    public final SwitchCompat switchEditAssessmentList;

    @NonNull
    public final SwitchCompat switchEditAssessmentProgress;

    @NonNull
    public final SwitchCompat switchEditNutrition;

    @NonNull
    public final SwitchCompat switchEditTask;

    @NonNull
    public final SwitchCompat switchEditWorkout;

    @NonNull
    public final SwitchCompat switchExerciseList;

    @NonNull
    public final SwitchCompat switchFoodList;

    @NonNull
    public final FrameLayout topLayout;

    @NonNull
    public final TextView tvClientsMayLabel;

    @NonNull
    public final TextView tvEditAssessmentList;

    @NonNull
    public final TextView tvEditAssessmentProgress;

    @NonNull
    public final TextView tvEditNutrition;

    @NonNull
    public final TextView tvEditTask;

    @NonNull
    public final TextView tvEditWorkout;

    @NonNull
    public final TextView tvExerciseList;

    @NonNull
    public final TextView tvFoodList;

    /**
     * Private, so bind is the only way to get an instance, and bind passes in only views it has
     * already checked for null.
     */
    private ActivitySettingsClientPermissionsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clientPermissionsLL, @NonNull SwitchCompat switchEditAssessmentList,
            @NonNull SwitchCompat switchEditAssessmentProgress,
            @NonNull SwitchCompat switchEditNutrition, @NonNull SwitchCompat switchEditTask,
            @NonNull SwitchCompat switchEditWorkout, @NonNull SwitchCompat switchExerciseList,
            @NonNull SwitchCompat switchFoodList, @NonNull FrameLayout topLayout,
            @NonNull TextView tvClientsMayLabel, @NonNull TextView tvEditAssessmentList,
            @NonNull TextView tvEditAssessmentProgress, @NonNull TextView tvEditNutrition,
            @NonNull TextView tvEditTask, @NonNull TextView tvEditWorkout,
            @NonNull TextView tvExerciseList, @NonNull TextView tvFoodList) {
        this.rootView = rootView;
        this.clientPermissionsLL = clientPermissionsLL;
        this.switchEditAssessmentList = switchEditAssessmentList;
        this.switchEditAssessmentProgress = switchEditAssessmentProgress;
        this.switchEditNutrition = switchEditNutrition;
        this.switchEditTask = switchEditTask;
        this.switchEditWorkout = switchEditWorkout;
        this.switchExerciseList = switchExerciseList;
        this.switchFoodList = switchFoodList;
        this.topLayout = topLayout;
        this.tvClientsMayLabel = tvClientsMayLabel;
        this.tvEditAssessmentList = tvEditAssessmentList;
        this.tvEditAssessmentProgress = tvEditAssessmentProgress;
        this.tvEditNutrition = tvEditNutrition;
        this.tvEditTask = tvEditTask;
        this.tvEditWorkout = tvEditWorkout;
        this.tvExerciseList = tvExerciseList;
        this.tvFoodList = tvFoodList;
    }

    /**
     * Returns the same ConstraintLayout that was given to bind, so adding it to a parent moves
     * this exact tree.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * parent until the caller adds it somewhere.
     */
    @NonNull
    public static ActivitySettingsClientPermissionsBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, because addView is
     * called on it.
     */
    @NonNull
    public static ActivitySettingsClientPermissionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed even when attaching, so the parent only supplies layout params here and
        // the addView below does the attaching; with false the inflater returns the layout's own
        // root rather than the parent, which is the view bind expects.
        View root = inflater.inflate(R.layout.activity_settings_client_permissions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a view is missing the exception is thrown after the
        // tree has already been added to the parent.
        return bind(root);
    }

    @NonNull
    public static ActivitySettingsClientPermissionsBinding bind(@NonNull View rootView) {
        // Leaves the block at the first view that is not found, with its id kept for the error.
        int id;
        missingId: {
            id = R.id.clientPermissionsLL;
            // findViewById checks rootView itself and then its descendants, so a view with this id
            // anywhere in the tree matches; if the id appears more than once, the first view the
            // search reaches is returned.
            ConstraintLayout clientPermissionsLL = rootView.findViewById(id);
            if (clientPermissionsLL == null) {
                break missingId;
            }

            id = R.id.switchEditAssessmentList;
            // The declared type of the local sets the expected class: if the view under this id is
            // not a SwitchCompat or a subclass, the assignment throws ClassCastException instead
            // of taking the missing-id path.
            SwitchCompat switchEditAssessmentList = rootView.findViewById(id);
            if (switchEditAssessmentList == null) {
                break missingId;
            }

            id = R.id.switchEditAssessmentProgress;
            SwitchCompat switchEditAssessmentProgress = rootView.findViewById(id);
            if (switchEditAssessmentProgress == null) {
                break missingId;
            }

            id = R.id.switchEditNutrition;
            SwitchCompat switchEditNutrition = rootView.findViewById(id);
            if (switchEditNutrition == null) {
                break missingId;
            }

            id = R.id.switchEditTask;
            SwitchCompat switchEditTask = rootView.findViewById(id);
            if (switchEditTask == null) {
                break missingId;
            }

            id = R.id.switchEditWorkout;
            SwitchCompat switchEditWorkout = rootView.findViewById(id);
            if (switchEditWorkout == null) {
                break missingId;
            }

            id = R.id.switchExerciseList;
            SwitchCompat switchExerciseList = rootView.findViewById(id);
            if (switchExerciseList == null) {
                break missingId;
            }

            id = R.id.switchFoodList;
            SwitchCompat switchFoodList = rootView.findViewById(id);
            if (switchFoodList == null) {
                break missingId;
            }

            id = R.id.topLayout;
            FrameLayout topLayout = rootView.findViewById(id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.tvClientsMayLabel;
            TextView tvClientsMayLabel = rootView.findViewById(id);
            if (tvClientsMayLabel == null) {
                break missingId;
            }

            id = R.id.tvEditAssessmentList;
            TextView tvEditAssessmentList = rootView.findViewById(id);
            if (tvEditAssessmentList == null) {
                break missingId;
            }

            id = R.id.tvEditAssessmentProgress;
            TextView tvEditAssessmentProgress = rootView.findViewById(id);
            if (tvEditAssessmentProgress == null) {
                break missingId;
            }

            id = R.id.tvEditNutrition;
            TextView tvEditNutrition = rootView.findViewById(id);
            if (tvEditNutrition == null) {
                break missingId;
            }

            id = R.id.tvEditTask;
            TextView tvEditTask = rootView.findViewById(id);
            if (tvEditTask == null) {
                break missingId;
            }

            id = R.id.tvEditWorkout;
            TextView tvEditWorkout = rootView.findViewById(id);
            if (tvEditWorkout == null) {
                break missingId;
            }

            id = R.id.tvExerciseList;
            TextView tvExerciseList = rootView.findViewById(id);
            if (tvExerciseList == null) {
                break missingId;
            }

            id = R.id.tvFoodList;
            TextView tvFoodList = rootView.findViewById(id);
            if (tvFoodList == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeeded; the cast throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new ActivitySettingsClientPermissionsBinding((ConstraintLayout) rootView,
                    clientPermissionsLL, switchEditAssessmentList, switchEditAssessmentProgress,
                    switchEditNutrition, switchEditTask, switchEditWorkout, switchExerciseList,
                    switchFoodList, topLayout, tvClientsMayLabel, tvEditAssessmentList,
                    tvEditAssessmentProgress, tvEditNutrition, tvEditTask, tvEditWorkout,
                    tvExerciseList, tvFoodList);
        }
        // id still holds the last id tried, which is the one whose lookup returned null. For
        // example, if tvEditTask and tvFoodList are both absent, the checks stop at tvEditTask and
        // that name is reported; getResourceName returns the full package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as a NullPointerException, so a caller that wants to recover from a missing
        // view has to catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
