/*
 * Binds the views of the activity_settings_onboarding layout to typed final fields so callers
 * reach them without their own lookups. Callers either use one of the inflate overloads, which end
 * in bind, or pass an already inflated root straight to bind. bind searches the root's subtree for
 * each of the fifteen required ids in a fixed order and builds the holder only when all are found;
 * otherwise it throws, naming the first id it could not find. The instance keeps nothing but these
 * references, and getRoot returns the root for the caller to display.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.evberio.fitsw.R;

public final class ActivitySettingsOnboardingBinding implements ViewBinding {
    /**
     * The same view object bind received. It stays private and is reached through getRoot, while
     * each child view is a public final field set once in the constructor.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnResetClientLink;

    @NonNull
    public final Button btnResetTrainerLink;

    @NonNull
    public final EditText etClientWelcomeLink;

    @NonNull
    public final EditText etTrainerWelcomeLink;

    /**
     * A ConstraintLayout Group: changing its visibility applies to every view it references in the
     * layout, so that set can be shown or hidden with one call.
     */
    @NonNull
    public final Group groupTrainerLink;

    @NonNull
    public final FrameLayout topLayout;

    @NonNull
    public final TextView tvClientCurrentLabel;

    @NonNull
    public final TextView tvClientCurrentLink;

    @NonNull
    public final TextView tvClientWelcomeLabel;

    @NonNull
    public final TextView tvTrainerCurrentLabel;

    @NonNull
    public final TextView tvTrainerCurrentLink;

    @NonNull
    public final TextView tvTrainerWelcomeLabel;

    @NonNull
    public final TextView tvWelcomeDesc;

    @NonNull
    public final TextView tvWelcomeLabel;

    @NonNull
    public final ConstraintLayout welcomeVideoCL;

    /**
     * Private so that instances come only from bind, which has already checked that every argument
     * is non-null.
     */
    private ActivitySettingsOnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnResetClientLink,
            @NonNull Button btnResetTrainerLink, @NonNull EditText etClientWelcomeLink,
            @NonNull EditText etTrainerWelcomeLink, @NonNull Group groupTrainerLink,
            @NonNull FrameLayout topLayout, @NonNull TextView tvClientCurrentLabel,
            @NonNull TextView tvClientCurrentLink, @NonNull TextView tvClientWelcomeLabel,
            @NonNull TextView tvTrainerCurrentLabel, @NonNull TextView tvTrainerCurrentLink,
            @NonNull TextView tvTrainerWelcomeLabel, @NonNull TextView tvWelcomeDesc,
            @NonNull TextView tvWelcomeLabel, @NonNull ConstraintLayout welcomeVideoCL) {
        this.rootView = rootView;
        this.btnResetClientLink = btnResetClientLink;
        this.btnResetTrainerLink = btnResetTrainerLink;
        this.etClientWelcomeLink = etClientWelcomeLink;
        this.etTrainerWelcomeLink = etTrainerWelcomeLink;
        this.groupTrainerLink = groupTrainerLink;
        this.topLayout = topLayout;
        this.tvClientCurrentLabel = tvClientCurrentLabel;
        this.tvClientCurrentLink = tvClientCurrentLink;
        this.tvClientWelcomeLabel = tvClientWelcomeLabel;
        this.tvTrainerCurrentLabel = tvTrainerCurrentLabel;
        this.tvTrainerCurrentLink = tvTrainerCurrentLink;
        this.tvTrainerWelcomeLabel = tvTrainerWelcomeLabel;
        this.tvWelcomeDesc = tvWelcomeDesc;
        this.tvWelcomeLabel = tvWelcomeLabel;
        this.welcomeVideoCL = welcomeVideoCL;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere; the caller must place it.
     */
    @NonNull
    public static ActivitySettingsOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing true for attachToParent requires a non-null parent, because addView is called on it.
     */
    @NonNull
    public static ActivitySettingsOnboardingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching. The parent still lets the inflater build
        // matching layout params, and the call returns the layout root rather than the parent,
        // which is what bind needs. The add is done separately below.
        View root = inflater.inflate(R.layout.activity_settings_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds these ids, including one inflated elsewhere. The root
     * itself must be a ConstraintLayout because of the cast in the return.
     */
    @NonNull
    public static ActivitySettingsOnboardingBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. When a lookup misses, the break leaves it set,
        // so the error below names exactly that id.
        int id;
        // Each null result breaks out of this labeled block at once, so later ids are never
        // searched and only the first missing view in this order is reported.
        missingId: {
            id = R.id.btnResetClientLink;
            Button btnResetClientLink = rootView.findViewById(id);
            if (btnResetClientLink == null) {
                break missingId;
            }

            id = R.id.btnResetTrainerLink;
            Button btnResetTrainerLink = rootView.findViewById(id);
            if (btnResetTrainerLink == null) {
                break missingId;
            }

            id = R.id.etClientWelcomeLink;
            EditText etClientWelcomeLink = rootView.findViewById(id);
            if (etClientWelcomeLink == null) {
                break missingId;
            }

            id = R.id.etTrainerWelcomeLink;
            EditText etTrainerWelcomeLink = rootView.findViewById(id);
            if (etTrainerWelcomeLink == null) {
                break missingId;
            }

            id = R.id.groupTrainerLink;
            Group groupTrainerLink = rootView.findViewById(id);
            if (groupTrainerLink == null) {
                break missingId;
            }

            id = R.id.topLayout;
            FrameLayout topLayout = rootView.findViewById(id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.tvClientCurrentLabel;
            TextView tvClientCurrentLabel = rootView.findViewById(id);
            if (tvClientCurrentLabel == null) {
                break missingId;
            }

            id = R.id.tvClientCurrentLink;
            TextView tvClientCurrentLink = rootView.findViewById(id);
            if (tvClientCurrentLink == null) {
                break missingId;
            }

            id = R.id.tvClientWelcomeLabel;
            TextView tvClientWelcomeLabel = rootView.findViewById(id);
            if (tvClientWelcomeLabel == null) {
                break missingId;
            }

            id = R.id.tvTrainerCurrentLabel;
            TextView tvTrainerCurrentLabel = rootView.findViewById(id);
            if (tvTrainerCurrentLabel == null) {
                break missingId;
            }

            id = R.id.tvTrainerCurrentLink;
            TextView tvTrainerCurrentLink = rootView.findViewById(id);
            if (tvTrainerCurrentLink == null) {
                break missingId;
            }

            id = R.id.tvTrainerWelcomeLabel;
            TextView tvTrainerWelcomeLabel = rootView.findViewById(id);
            if (tvTrainerWelcomeLabel == null) {
                break missingId;
            }

            id = R.id.tvWelcomeDesc;
            TextView tvWelcomeDesc = rootView.findViewById(id);
            if (tvWelcomeDesc == null) {
                break missingId;
            }

            id = R.id.tvWelcomeLabel;
            TextView tvWelcomeLabel = rootView.findViewById(id);
            if (tvWelcomeLabel == null) {
                break missingId;
            }

            id = R.id.welcomeVideoCL;
            ConstraintLayout welcomeVideoCL = rootView.findViewById(id);
            if (welcomeVideoCL == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeeded. The cast throws ClassCastException
            // if the root is not a ConstraintLayout.
            return new ActivitySettingsOnboardingBinding((ConstraintLayout) rootView, btnResetClientLink,
                    btnResetTrainerLink, etClientWelcomeLink, etTrainerWelcomeLink, groupTrainerLink, topLayout,
                    tvClientCurrentLabel, tvClientCurrentLink, tvClientWelcomeLabel, tvTrainerCurrentLabel,
                    tvTrainerCurrentLink, tvTrainerWelcomeLabel, tvWelcomeDesc, tvWelcomeLabel, welcomeVideoCL);
        }
        // Turns the numeric id into its full resource name for the message. For example, if
        // tvClientCurrentLink is the first absent view, id still holds R.id.tvClientCurrentLink,
        // and the message ends with that entry's package:id/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
