/*
 * Binds the activity_show_workout_detail layout, whose root is a RelativeLayout, to five typed
 * child views. inflate builds the tree and passes its root to bind. bind requires every id and
 * throws on the first one it cannot find. Layout ids written in snake case, such as
 * name_client_detail, appear here as camel-case fields.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

public final class ActivityShowWorkoutDetailBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to RelativeLayout, and returned from getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton addAssessment;

    @NonNull
    public final LinearLayout linearlayoutLL;

    @NonNull
    public final LinearLayout nameClientDetail;

    @NonNull
    public final TextView nameDetail;

    @NonNull
    public final FrameLayout topLayout;

    /**
     * Reached only from bind once all five lookups have succeeded.
     */
    private ActivityShowWorkoutDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton addAssessment,
            @NonNull LinearLayout linearlayoutLL, @NonNull LinearLayout nameClientDetail,
            @NonNull TextView nameDetail, @NonNull FrameLayout topLayout) {
        this.rootView = rootView;
        this.addAssessment = addAssessment;
        this.linearlayoutLL = linearlayoutLL;
        this.nameClientDetail = nameClientDetail;
        this.nameDetail = nameDetail;
        this.topLayout = topLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityShowWorkoutDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShowWorkoutDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching supplies layout params and still returns the
        // layout root. Attaching, when asked, is a separate addView, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_show_workout_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShowWorkoutDetailBinding bind(@NonNull View rootView) {
        // Keeps the current id so the error path can report which lookup failed.
        int id;
        // Each failed lookup breaks out of this block, skipping the constructor. Only the first
        // missing view in this order is reported.
        missingId: {
            id = R.id.add_assessment;
            ImageButton addAssessment = rootView.findViewById(id);
            if (addAssessment == null) {
                break missingId;
            }

            id = R.id.linearlayoutLL;
            LinearLayout linearlayoutLL = rootView.findViewById(id);
            if (linearlayoutLL == null) {
                break missingId;
            }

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

            id = R.id.topLayout;
            FrameLayout topLayout = rootView.findViewById(id);
            if (topLayout == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout.
            return new ActivityShowWorkoutDetailBinding((RelativeLayout) rootView, addAssessment, linearlayoutLL,
                    nameClientDetail, nameDetail, topLayout);
        }
        // For example, a layout without add_assessment stops at the first lookup, and the message
        // names R.id.add_assessment by its package:id/name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
