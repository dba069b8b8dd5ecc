/*
 * Binds the seven required child views of the adapter_add_list layout, whose root is a
 * LinearLayout, to final fields. Both inflate methods inflate without attaching, optionally add
 * the root to parent, and hand it to bind. bind looks up each id in order and builds the binding
 * only if all of them are found; otherwise it throws with the name of the first missing id.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

import info.androidhive.fontawesome.FontTextView;

public final class AdapterAddListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as FontTextView, so the layout element with id circle_image must be that class or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final FontTextView circleImage;

    @NonNull
    public final TextView equipmentName;

    @NonNull
    public final LinearLayout exerciseItem;

    @NonNull
    public final TextView exerciseLevel;

    @NonNull
    public final ImageView imageViewVideo;

    @NonNull
    public final TextView itemName;

    @NonNull
    public final TextView nameType;

    private AdapterAddListBinding(@NonNull LinearLayout rootView, @NonNull FontTextView circleImage,
            @NonNull TextView equipmentName, @NonNull LinearLayout exerciseItem, @NonNull TextView exerciseLevel,
            @NonNull ImageView imageViewVideo, @NonNull TextView itemName, @NonNull TextView nameType) {
        this.rootView = rootView;
        this.circleImage = circleImage;
        this.equipmentName = equipmentName;
        this.exerciseItem = exerciseItem;
        this.exerciseLevel = exerciseLevel;
        this.imageViewVideo = imageViewVideo;
        this.itemName = itemName;
        this.nameType = nameType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterAddListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterAddListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the layout's own root as the return value; attachment follows
        // separately, and parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.adapter_add_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is cast to LinearLayout only at the return, after all seven lookups succeed, so a
     * root of another type fails there with ClassCastException instead of the missing-view
     * exception.
     */
    @NonNull
    public static AdapterAddListBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.circle_image;
            FontTextView circleImage = rootView.findViewById(id);
            if (circleImage == null) {
                break missingId;
            }

            id = R.id.equipment_name;
            TextView equipmentName = rootView.findViewById(id);
            if (equipmentName == null) {
                break missingId;
            }

            id = R.id.exercise_item;
            LinearLayout exerciseItem = rootView.findViewById(id);
            if (exerciseItem == null) {
                break missingId;
            }

            id = R.id.exercise_level;
            TextView exerciseLevel = rootView.findViewById(id);
            if (exerciseLevel == null) {
                break missingId;
            }

            id = R.id.imageViewVideo;
            ImageView imageViewVideo = rootView.findViewById(id);
            if (imageViewVideo == null) {
                break missingId;
            }

            id = R.id.item_name;
            TextView itemName = rootView.findViewById(id);
            if (itemName == null) {
                break missingId;
            }

            id = R.id.name_type;
            TextView nameType = rootView.findViewById(id);
            if (nameType == null) {
                break missingId;
            }

            return new AdapterAddListBinding((LinearLayout) rootView, circleImage, equipmentName, exerciseItem,
                    exerciseLevel, imageViewVideo, itemName, nameType);
        }
        // For example, with exercise_level absent, the lookups for circle_image, equipment_name
        // and exercise_item succeed, id is left at R.id.exercise_level, and the message ends in
        // id/exercise_level.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
