/*
 * Gives typed access to the general settings layout: a LinearLayout, a RelativeLayout, a Spinner2,
 * a FrameLayout and a TextView. inflate creates the view tree and passes it to bind, and bind can
 * also take an existing tree. bind checks five ids in a fixed order and either returns a holder
 * with all of them set or throws a NullPointerException naming the first missing one.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;
import com.evberio.fitsw.customview.Spinner2;

public final class ActivitySettingsGeneralBinding implements ViewBinding {
    /**
     * The tree root given to bind, cast to ConstraintLayout and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout deviceSettingsLL;

    @NonNull
    public final RelativeLayout measurementUnitsRL;

    /**
     * The view under R.id.spinnerUnits is assigned to a Spinner2 local in bind, so the layout must
     * declare Spinner2 or a subclass there or a ClassCastException is thrown.
     */
    @NonNull
    public final Spinner2 spinnerUnits;

    @NonNull
    public final FrameLayout topLayout;

    @NonNull
    public final TextView tvUnitsLabel;

    /**
     * Private; bind passes only views it has already checked for null.
     */
    private ActivitySettingsGeneralBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout deviceSettingsLL, @NonNull RelativeLayout measurementUnitsRL,
            @NonNull Spinner2 spinnerUnits, @NonNull FrameLayout topLayout,
            @NonNull TextView tvUnitsLabel) {
        this.rootView = rootView;
        this.deviceSettingsLL = deviceSettingsLL;
        this.measurementUnitsRL = measurementUnitsRL;
        this.spinnerUnits = spinnerUnits;
        this.topLayout = topLayout;
        this.tvUnitsLabel = tvUnitsLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and does not attach, so the root has no parent layout params yet.
     */
    @NonNull
    public static ActivitySettingsGeneralBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static ActivitySettingsGeneralBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, the inflater returns the layout root instead of the parent, which is the
        // view bind needs; attaching is left to the addView below.
        View root = inflater.inflate(R.layout.activity_settings_general, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingsGeneralBinding bind(@NonNull View rootView) {
        // Leaves the block at the first view that is not found, with its id kept for the error.
        int id;
        missingId: {
            id = R.id.deviceSettingsLL;
            LinearLayout deviceSettingsLL = rootView.findViewById(id);
            if (deviceSettingsLL == null) {
                break missingId;
            }

            id = R.id.measurementUnitsRL;
            RelativeLayout measurementUnitsRL = rootView.findViewById(id);
            if (measurementUnitsRL == null) {
                break missingId;
            }

            id = R.id.spinnerUnits;
            Spinner2 spinnerUnits = rootView.findViewById(id);
            if (spinnerUnits == null) {
                break missingId;
            }

            id = R.id.topLayout;
            FrameLayout topLayout = rootView.findViewById(id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.tvUnitsLabel;
            TextView tvUnitsLabel = rootView.findViewById(id);
            if (tvUnitsLabel == null) {
                break missingId;
            }

            // Reached only after all five views were found; the cast requires the layout root to
            // be a ConstraintLayout.
            return new ActivitySettingsGeneralBinding((ConstraintLayout) rootView, deviceSettingsLL,
                    measurementUnitsRL, spinnerUnits, topLayout, tvUnitsLabel);
        }
        // id holds the first id whose lookup returned null, for example R.id.spinnerUnits if only
        // that view is absent, and getResourceName turns it into the name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
