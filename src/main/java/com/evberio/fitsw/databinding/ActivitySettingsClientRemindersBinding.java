/*
 * Binds the client reminders settings layout to typed fields: a LinearLayout, a FrameLayout, four
 * SwitchCompat toggles, four TextViews under et ids and four under tv ids. inflate builds the tree
 * from the layout resource and hands its root to bind, and bind can also be called on a tree that
 * already exists. bind looks up fourteen ids in the order written and either returns a holder with
 * every field filled or throws a NullPointerException with the resource name of the first absent
 * id. The holder only stores references and sets no text, checked state or listeners.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

public final class ActivitySettingsClientRemindersBinding implements ViewBinding {
    /**
     * The tree root given to bind, cast to ConstraintLayout and exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Shares its id name with the container in the permissions layout, but is read here as a
     * LinearLayout; if this layout's view under that id is of another type, the assignment in bind
     * throws ClassCastException.
     */
    @NonNull
    public final LinearLayout clientPermissionsLL;

    /**
     * The four et fields are declared as TextView, so the views under these ids can be any
     * TextView, including subclasses, and callers only get TextView methods through them.
     */
    @NonNull
    public final TextView etNutritionTime;

    @NonNull
    public final TextView etSimplifiedNutritionTime;

    @NonNull
    public final TextView etTaskTime;

    @NonNull
    public final TextView etWorkoutTime;

    @NonNull
    public final SwitchCompat switchNutrition;

    @NonNull
    public final SwitchCompat switchSimplifiedNutrition;

    @NonNull
    public final SwitchCompat switchTask;

    @NonNull
    public final SwitchCompat switchWorkout;

    @NonNull
    public final FrameLayout topLayout;

    @NonNull
    public final TextView tvNutrition;

    @NonNull
    public final TextView tvSimplifiedNutrition;

    @NonNull
    public final TextView tvTask;

    @NonNull
    public final TextView tvWorkout;

    /**
     * Private constructor; every argument comes from bind after its null check, which is why each
     * field can be marked NonNull.
     */
    private ActivitySettingsClientRemindersBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout clientPermissionsLL, @NonNull TextView etNutritionTime,
            @NonNull TextView etSimplifiedNutritionTime, @NonNull TextView etTaskTime,
            @NonNull TextView etWorkoutTime, @NonNull SwitchCompat switchNutrition,
            @NonNull SwitchCompat switchSimplifiedNutrition, @NonNull SwitchCompat switchTask,
            @NonNull SwitchCompat switchWorkout, @NonNull FrameLayout topLayout,
            @NonNull TextView tvNutrition, @NonNull TextView tvSimplifiedNutrition,
            @NonNull TextView tvTask, @NonNull TextView tvWorkout) {
        this.rootView = rootView;
        this.clientPermissionsLL = clientPermissionsLL;
        this.etNutritionTime = etNutritionTime;
        this.etSimplifiedNutritionTime = etSimplifiedNutritionTime;
        this.etTaskTime = etTaskTime;
        this.etWorkoutTime = etWorkoutTime;
        this.switchNutrition = switchNutrition;
        this.switchSimplifiedNutrition = switchSimplifiedNutrition;
        this.switchTask = switchTask;
        this.switchWorkout = switchWorkout;
        this.topLayout = topLayout;
        this.tvNutrition = tvNutrition;
        this.tvSimplifiedNutrition = tvSimplifiedNutrition;
        this.tvTask = tvTask;
        this.tvWorkout = tvWorkout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and does not attach, leaving the root without parent layout params until the
     * caller places it.
     */
    @NonNull
    public static ActivitySettingsClientRemindersBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since the method calls addView on it.
     */
    @NonNull
    public static ActivitySettingsClientRemindersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps the returned view as the layout root, not the parent;
        // attaching is then done by the explicit addView so bind still receives that root.
        View root = inflater.inflate(R.layout.activity_settings_client_reminders, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingsClientRemindersBinding bind(@NonNull View rootView) {
        // Leaves the block at the first view that is not found, with its id kept for the error.
        int id;
        // The lookups run from top to bottom and stop at the first null, so this order decides
        // which id the error names.
        missingId: {
            id = R.id.clientPermissionsLL;
            LinearLayout clientPermissionsLL = rootView.findViewById(id);
            if (clientPermissionsLL == null) {
                break missingId;
            }

            id = R.id.etNutritionTime;
            TextView etNutritionTime = rootView.findViewById(id);
            if (etNutritionTime == null) {
                break missingId;
            }

            id = R.id.etSimplifiedNutritionTime;
            TextView etSimplifiedNutritionTime = rootView.findViewById(id);
            if (etSimplifiedNutritionTime == null) {
                break missingId;
            }

            id = R.id.etTaskTime;
            TextView etTaskTime = rootView.findViewById(id);
            if (etTaskTime == null) {
                break missingId;
            }

            id = R.id.etWorkoutTime;
            TextView etWorkoutTime = rootView.findViewById(id);
            if (etWorkoutTime == null) {
                break missingId;
            }

            id = R.id.switchNutrition;
            SwitchCompat switchNutrition = rootView.findViewById(id);
            if (switchNutrition == null) {
                break missingId;
            }

            id = R.id.switchSimplifiedNutrition;
            SwitchCompat switchSimplifiedNutrition = rootView.findViewById(id);
            if (switchSimplifiedNutrition == null) {
                break missingId;
            }

            id = R.id.switchTask;
            SwitchCompat switchTask = rootView.findViewById(id);
            if (switchTask == null) {
                break missingId;
            }

            id = R.id.switchWorkout;
            SwitchCompat switchWorkout = rootView.findViewById(id);
            if (switchWorkout == null) {
                break missingId;
            }

            id = R.id.topLayout;
            FrameLayout topLayout = rootView.findViewById(id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.tvNutrition;
            TextView tvNutrition = rootView.findViewById(id);
            if (tvNutrition == null) {
                break missingId;
            }

            id = R.id.tvSimplifiedNutrition;
            TextView tvSimplifiedNutrition = rootView.findViewById(id);
            if (tvSimplifiedNutrition == null) {
                break missingId;
            }

            id = R.id.tvTask;
            TextView tvTask = rootView.findViewById(id);
            if (tvTask == null) {
                break missingId;
            }

            id = R.id.tvWorkout;
            TextView tvWorkout = rootView.findViewById(id);
            if (tvWorkout == null) {
                break missingId;
            }

            // Reached only after all fourteen views were found; the cast requires the layout root
            // to be a ConstraintLayout.
            return new ActivitySettingsClientRemindersBinding((ConstraintLayout) rootView,
                    clientPermissionsLL, etNutritionTime, etSimplifiedNutritionTime, etTaskTime,
                    etWorkoutTime, switchNutrition, switchSimplifiedNutrition, switchTask,
                    switchWorkout, topLayout, tvNutrition, tvSimplifiedNutrition, tvTask, tvWorkout
            );
        }
        // If, say, only etTaskTime is missing, id equals R.id.etTaskTime here and getResourceName
        // turns it into the readable name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
