/*
 * Gives typed access to the device settings layout: a LinearLayout, a RelativeLayout, a
 * FrameLayout and four TextViews. inflate creates the view tree and passes it to bind, and bind
 * can also be called on an existing tree. bind checks seven ids in order and throws a
 * NullPointerException naming the first one it cannot find. Several fields are read from
 * snake_case ids, so field names and id names do not always match.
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

public final class ActivitySettingsDeviceBinding implements ViewBinding {
    /**
     * The root passed to bind; getRoot returns this same view, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout deviceSettingsLL;

    /**
     * Read from R.id.message_sound_box, whose spelling differs from the field name; the only link
     * between the two is the lookup in bind.
     */
    @NonNull
    public final RelativeLayout messageSoundBox;

    @NonNull
    public final FrameLayout topLayout;

    @NonNull
    public final TextView tvMessageSoundLabel;

    /**
     * Filled from R.id.tv_message_sound_name, and the two timer fields below are filled from
     * tv_timer_sound and tv_timer_sound_name; a change to these ids only needs to be made in bind.
     */
    @NonNull
    public final TextView tvMessageSoundName;

    @NonNull
    public final TextView tvTimerSound;

    @NonNull
    public final TextView tvTimerSoundName;

    /**
     * Only bind calls this, after checking each view for null.
     */
    private ActivitySettingsDeviceBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout deviceSettingsLL, @NonNull RelativeLayout messageSoundBox,
            @NonNull FrameLayout topLayout, @NonNull TextView tvMessageSoundLabel,
            @NonNull TextView tvMessageSoundName, @NonNull TextView tvTimerSound,
            @NonNull TextView tvTimerSoundName) {
        this.rootView = rootView;
        this.deviceSettingsLL = deviceSettingsLL;
        this.messageSoundBox = messageSoundBox;
        this.topLayout = topLayout;
        this.tvMessageSoundLabel = tvMessageSoundLabel;
        this.tvMessageSoundName = tvMessageSoundName;
        this.tvTimerSound = tvTimerSound;
        this.tvTimerSoundName = tvTimerSoundName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root has no parent layout params yet.
     */
    @NonNull
    public static ActivitySettingsDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Requires a non-null parent whenever attachToParent is true, because addView is called on it.
     */
    @NonNull
    public static ActivitySettingsDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflated layout root as the return value; the addView below
        // attaches it when asked.
        View root = inflater.inflate(R.layout.activity_settings_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingsDeviceBinding bind(@NonNull View rootView) {
        // Leaves the block at the first view that is not found, with its id kept for the error.
        int id;
        missingId: {
            id = R.id.deviceSettingsLL;
            LinearLayout deviceSettingsLL = rootView.findViewById(id);
            if (deviceSettingsLL == null) {
                break missingId;
            }

            // A view under this id that is not a RelativeLayout makes the assignment throw
            // ClassCastException before the null check.
            id = R.id.message_sound_box;
            RelativeLayout messageSoundBox = rootView.findViewById(id);
            if (messageSoundBox == null) {
                break missingId;
            }

            id = R.id.topLayout;
            FrameLayout topLayout = rootView.findViewById(id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.tvMessageSoundLabel;
            TextView tvMessageSoundLabel = rootView.findViewById(id);
            if (tvMessageSoundLabel == null) {
                break missingId;
            }

            id = R.id.tv_message_sound_name;
            TextView tvMessageSoundName = rootView.findViewById(id);
            if (tvMessageSoundName == null) {
                break missingId;
            }

            id = R.id.tv_timer_sound;
            TextView tvTimerSound = rootView.findViewById(id);
            if (tvTimerSound == null) {
                break missingId;
            }

            id = R.id.tv_timer_sound_name;
            TextView tvTimerSoundName = rootView.findViewById(id);
            if (tvTimerSoundName == null) {
                break missingId;
            }

            // All seven lookups succeeded at this point; the cast requires the layout root to be a
            // ConstraintLayout.
            return new ActivitySettingsDeviceBinding((ConstraintLayout) rootView, deviceSettingsLL,
                    messageSoundBox, topLayout, tvMessageSoundLabel, tvMessageSoundName,
                    tvTimerSound, tvTimerSoundName);
        }
        // id is the one that came back null; for example, a missing tv_timer_sound stops the
        // checks before tv_timer_sound_name is looked up, and its name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
