/*
 * Gives typed access to the views of the activity_settings_push_notifications layout: a nested
 * ConstraintLayout, five SwitchCompat toggles, their five TextViews and a FrameLayout. The inflate
 * overloads build the view tree and hand its root to bind. bind finds the twelve required ids in
 * order and throws on the first one it cannot find, so a returned instance always has every field
 * set. Beyond holding these references, the binding reads or changes no switch state.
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

public final class ActivitySettingsPushNotificationsBinding implements ViewBinding {
    /**
     * Returned by getRoot and typed as ConstraintLayout, so bind casts the incoming view to that
     * type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clientPermissionsLL;

    @NonNull
    public final SwitchCompat switchClassSignUps;

    @NonNull
    public final SwitchCompat switchCompletedEvents;

    @NonNull
    public final SwitchCompat switchMessages;

    @NonNull
    public final SwitchCompat switchNewEvents;

    @NonNull
    public final SwitchCompat switchNewProgressPictures;

    @NonNull
    public final FrameLayout topLayout;

    @NonNull
    public final TextView tvClassSignUps;

    @NonNull
    public final TextView tvCompletedEvents;

    @NonNull
    public final TextView tvMessages;

    @NonNull
    public final TextView tvNewEvents;

    @NonNull
    public final TextView tvNewProgressPicutres;

    private ActivitySettingsPushNotificationsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clientPermissionsLL, @NonNull SwitchCompat switchClassSignUps,
            @NonNull SwitchCompat switchCompletedEvents, @NonNull SwitchCompat switchMessages,
            @NonNull SwitchCompat switchNewEvents, @NonNull SwitchCompat switchNewProgressPictures,
            @NonNull FrameLayout topLayout, @NonNull TextView tvClassSignUps, @NonNull TextView tvCompletedEvents,
            @NonNull TextView tvMessages, @NonNull TextView tvNewEvents, @NonNull TextView tvNewProgressPicutres) {
        this.rootView = rootView;
        this.clientPermissionsLL = clientPermissionsLL;
        this.switchClassSignUps = switchClassSignUps;
        this.switchCompletedEvents = switchCompletedEvents;
        this.switchMessages = switchMessages;
        this.switchNewEvents = switchNewEvents;
        this.switchNewProgressPictures = switchNewProgressPictures;
        this.topLayout = topLayout;
        this.tvClassSignUps = tvClassSignUps;
        this.tvCompletedEvents = tvCompletedEvents;
        this.tvMessages = tvMessages;
        this.tvNewEvents = tvNewEvents;
        this.tvNewProgressPicutres = tvNewProgressPicutres;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for the three-argument form with no parent and no attaching.
     */
    @NonNull
    public static ActivitySettingsPushNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because it receives addView.
     */
    @NonNull
    public static ActivitySettingsPushNotificationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create layout params suited to it. With
        // attachToRoot false, the result is the new layout root that bind expects, not the parent.
        View root = inflater.inflate(R.layout.activity_settings_push_notifications, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can also be called directly on a root inflated elsewhere, as long as that root is a
     * ConstraintLayout containing all twelve ids.
     */
    @NonNull
    public static ActivitySettingsPushNotificationsBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it identifies the view that was not found.
        int id;
        // A labeled block used as an early exit. The first null lookup skips every remaining
        // search and the constructor call, and jumps to the error path after the block.
        missingId: {
            id = R.id.clientPermissionsLL;
            ConstraintLayout clientPermissionsLL = rootView.findViewById(id);
            if (clientPermissionsLL == null) {
                break missingId;
            }

            id = R.id.switchClassSignUps;
            SwitchCompat switchClassSignUps = rootView.findViewById(id);
            if (switchClassSignUps == null) {
                break missingId;
            }

            id = R.id.switchCompletedEvents;
            SwitchCompat switchCompletedEvents = rootView.findViewById(id);
            if (switchCompletedEvents == null) {
                break missingId;
            }

            id = R.id.switchMessages;
            SwitchCompat switchMessages = rootView.findViewById(id);
            if (switchMessages == null) {
                break missingId;
            }

            id = R.id.switchNewEvents;
            SwitchCompat switchNewEvents = rootView.findViewById(id);
            if (switchNewEvents == null) {
                break missingId;
            }

            id = R.id.switchNewProgressPictures;
            SwitchCompat switchNewProgressPictures = rootView.findViewById(id);
            if (switchNewProgressPictures == null) {
                break missingId;
            }

            id = R.id.topLayout;
            FrameLayout topLayout = rootView.findViewById(id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.tvClassSignUps;
            TextView tvClassSignUps = rootView.findViewById(id);
            if (tvClassSignUps == null) {
                break missingId;
            }

            id = R.id.tvCompletedEvents;
            TextView tvCompletedEvents = rootView.findViewById(id);
            if (tvCompletedEvents == null) {
                break missingId;
            }

            id = R.id.tvMessages;
            TextView tvMessages = rootView.findViewById(id);
            if (tvMessages == null) {
                break missingId;
            }

            id = R.id.tvNewEvents;
            TextView tvNewEvents = rootView.findViewById(id);
            if (tvNewEvents == null) {
                break missingId;
            }

            id = R.id.tvNewProgressPicutres;
            TextView tvNewProgressPicutres = rootView.findViewById(id);
            if (tvNewProgressPicutres == null) {
                break missingId;
            }

            // Runs only if no lookup broke out. A root of another layout type fails the cast with
            // ClassCastException instead of the NullPointerException below.
            return new ActivitySettingsPushNotificationsBinding((ConstraintLayout) rootView, clientPermissionsLL,
                    switchClassSignUps, switchCompletedEvents, switchMessages, switchNewEvents,
                    switchNewProgressPictures, topLayout, tvClassSignUps, tvCompletedEvents, tvMessages, tvNewEvents,
                    tvNewProgressPicutres);
        }
        // getResourceName gives the package:id/name form of the missing id, which makes the
        // message readable rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
