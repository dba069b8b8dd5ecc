/*
 * Binds the activity_trainer_dashboard layout, a RelativeLayout root holding text fields, buttons,
 * image views and layout containers, to typed public fields. It follows the usual flow: inflate
 * creates the tree, and bind looks up each required child and either builds the holder or throws
 * for the first id it cannot find. Of the twenty-four fields, twenty-three come from id lookups.
 * The remaining one, conttent, is the root itself cast to RelativeLayout. Several fields use types
 * from outside the platform: MaterialEditText for the editable profile fields and the Facebook
 * login SDK's ProfilePictureView.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.login.widget.ProfilePictureView;
import com.evberio.fitsw.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ActivityTrainerDashboardBinding implements ViewBinding {
    /**
     * The root given to bind. getRoot returns it, and it is the same object stored in conttent.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView androidGoals;

    @NonNull
    public final LinearLayout callButtons;

    @NonNull
    public final Button clientEmail;

    @NonNull
    public final Button clientMessage;

    @NonNull
    public final Button clientPhone;

    /**
     * Not found by id: bind assigns the cast root here, so it always equals rootView and never
     * fails a lookup.
     */
    @NonNull
    public final RelativeLayout conttent;

    /**
     * The et fields are MaterialEditText instances, so any code that reads or writes them goes
     * through that library's EditText subclass.
     */
    @NonNull
    public final MaterialEditText etBio;

    @NonNull
    public final MaterialEditText etCertifications;

    @NonNull
    public final MaterialEditText etDisplayNameUpdate;

    @NonNull
    public final MaterialEditText etEmailUpdate;

    @NonNull
    public final MaterialEditText etPasswordUpdate;

    @NonNull
    public final MaterialEditText etPhoneNumber;

    @NonNull
    public final MaterialEditText etSpecialty;

    /**
     * A ProfilePictureView from the Facebook login SDK, not a plain ImageView. It is looked up and
     * typed like the other views.
     */
    @NonNull
    public final ProfilePictureView fbProfilePictureGoals;

    @NonNull
    public final TextView loginEmail;

    @NonNull
    public final ImageView mask;

    @NonNull
    public final LinearLayout passwordEditLl;

    @NonNull
    public final FrameLayout profileFrameGoals;

    @NonNull
    public final LinearLayout profileGoals;

    @NonNull
    public final ImageView profilePicture;

    @NonNull
    public final FrameLayout topLayout;

    @NonNull
    public final TextView trainerId;

    @NonNull
    public final LinearLayout trainerInfoLl;

    @NonNull
    public final TextView tvTrainerChangePw;

    /**
     * Private, so instances are built only by bind. By then all twenty-three looked-up views are
     * non-null and conttent is the root.
     */
    private ActivityTrainerDashboardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView androidGoals,
            @NonNull LinearLayout callButtons, @NonNull Button clientEmail, @NonNull Button clientMessage,
            @NonNull Button clientPhone, @NonNull RelativeLayout conttent, @NonNull MaterialEditText etBio,
            @NonNull MaterialEditText etCertifications, @NonNull MaterialEditText etDisplayNameUpdate,
            @NonNull MaterialEditText etEmailUpdate, @NonNull MaterialEditText etPasswordUpdate,
            @NonNull MaterialEditText etPhoneNumber, @NonNull MaterialEditText etSpecialty,
            @NonNull ProfilePictureView fbProfilePictureGoals, @NonNull TextView loginEmail,
            @NonNull ImageView mask, @NonNull LinearLayout passwordEditLl,
            @NonNull FrameLayout profileFrameGoals, @NonNull LinearLayout profileGoals,
            @NonNull ImageView profilePicture, @NonNull FrameLayout topLayout, @NonNull TextView trainerId,
            @NonNull LinearLayout trainerInfoLl, @NonNull TextView tvTrainerChangePw) {
        this.rootView = rootView;
        this.androidGoals = androidGoals;
        this.callButtons = callButtons;
        this.clientEmail = clientEmail;
        this.clientMessage = clientMessage;
        this.clientPhone = clientPhone;
        this.conttent = conttent;
        this.etBio = etBio;
        this.etCertifications = etCertifications;
        this.etDisplayNameUpdate = etDisplayNameUpdate;
        this.etEmailUpdate = etEmailUpdate;
        this.etPasswordUpdate = etPasswordUpdate;
        this.etPhoneNumber = etPhoneNumber;
        this.etSpecialty = etSpecialty;
        this.fbProfilePictureGoals = fbProfilePictureGoals;
        this.loginEmail = loginEmail;
        this.mask = mask;
        this.passwordEditLl = passwordEditLl;
        this.profileFrameGoals = profileFrameGoals;
        this.profileGoals = profileGoals;
        this.profilePicture = profilePicture;
        this.topLayout = topLayout;
        this.trainerId = trainerId;
        this.trainerInfoLl = trainerInfoLl;
        this.tvTrainerChangePw = tvTrainerChangePw;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent: the root is neither given parent-based layout params nor attached.
     */
    @NonNull
    public static ActivityTrainerDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing true for attachToParent needs a non-null parent, since addView is called on it.
     */
    @NonNull
    public static ActivityTrainerDashboardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand below, so this call returns the layout root for bind rather
        // than the parent. The parent argument still supplies matching layout params.
        View root = inflater.inflate(R.layout.activity_trainer_dashboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any RelativeLayout root whose subtree holds all twenty-three ids. Both the conttent
     * step and the return cast the root, so a different root type throws ClassCastException.
     */
    @NonNull
    public static ActivityTrainerDashboardBinding bind(@NonNull View rootView) {
        // Set just before each lookup. After a break it still holds the id of the view that was
        // missing.
        int id;
        // Labeled block: a null from any lookup breaks straight to the error path, and searches
        // after that point are skipped.
        missingId: {
            id = R.id.android_goals;
            ImageView androidGoals = rootView.findViewById(id);
            if (androidGoals == null) {
                break missingId;
            }

            id = R.id.call_buttons;
            LinearLayout callButtons = rootView.findViewById(id);
            if (callButtons == null) {
                break missingId;
            }

            id = R.id.client_email;
            Button clientEmail = rootView.findViewById(id);
            if (clientEmail == null) {
                break missingId;
            }

            id = R.id.client_message;
            Button clientMessage = rootView.findViewById(id);
            if (clientMessage == null) {
                break missingId;
            }

            id = R.id.client_phone;
            Button clientPhone = rootView.findViewById(id);
            if (clientPhone == null) {
                break missingId;
            }

            // The root is cast at this point rather than searched for. If it is not a
            // RelativeLayout, ClassCastException is thrown here, before the remaining lookups run.
            RelativeLayout conttent = (RelativeLayout) rootView;

            id = R.id.et_bio;
            MaterialEditText etBio = rootView.findViewById(id);
            if (etBio == null) {
                break missingId;
            }

            id = R.id.et_certifications;
            MaterialEditText etCertifications = rootView.findViewById(id);
            if (etCertifications == null) {
                break missingId;
            }

            id = R.id.et_display_name_update;
            MaterialEditText etDisplayNameUpdate = rootView.findViewById(id);
            if (etDisplayNameUpdate == null) {
                break missingId;
            }

            id = R.id.et_email_update;
            MaterialEditText etEmailUpdate = rootView.findViewById(id);
            if (etEmailUpdate == null) {
                break missingId;
            }

            id = R.id.et_password_update;
            MaterialEditText etPasswordUpdate = rootView.findViewById(id);
            if (etPasswordUpdate == null) {
                break missingId;
            }

            id = R.id.et_phone_number;
            MaterialEditText etPhoneNumber = rootView.findViewById(id);
            if (etPhoneNumber == null) {
                break missingId;
            }

            id = R.id.et_specialty;
            MaterialEditText etSpecialty = rootView.findViewById(id);
            if (etSpecialty == null) {
                break missingId;
            }

            id = R.id.fb_profile_picture_goals;
            ProfilePictureView fbProfilePictureGoals = rootView.findViewById(id);
            if (fbProfilePictureGoals == null) {
                break missingId;
            }

            id = R.id.login_email;
            TextView loginEmail = rootView.findViewById(id);
            if (loginEmail == null) {
                break missingId;
            }

            id = R.id.mask;
            ImageView mask = rootView.findViewById(id);
            if (mask == null) {
                break missingId;
            }

            id = R.id.password_edit_ll;
            LinearLayout passwordEditLl = rootView.findViewById(id);
            if (passwordEditLl == null) {
                break missingId;
            }

            id = R.id.profile_frame_goals;
            FrameLayout profileFrameGoals = rootView.findViewById(id);
            if (profileFrameGoals == null) {
                break missingId;
            }

            id = R.id.profile_goals;
            LinearLayout profileGoals = rootView.findViewById(id);
            if (profileGoals == null) {
                break missingId;
            }

            id = R.id.profile_picture;
            ImageView profilePicture = rootView.findViewById(id);
            if (profilePicture == null) {
                break missingId;
            }

            id = R.id.topLayout;
            FrameLayout topLayout = rootView.findViewById(id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.trainer_id;
            TextView trainerId = rootView.findViewById(id);
            if (trainerId == null) {
                break missingId;
            }

            id = R.id.trainer_info_ll;
            LinearLayout trainerInfoLl = rootView.findViewById(id);
            if (trainerInfoLl == null) {
                break missingId;
            }

            id = R.id.tv_trainer_change_pw;
            TextView tvTrainerChangePw = rootView.findViewById(id);
            if (tvTrainerChangePw == null) {
                break missingId;
            }

            // Reached only after every lookup in the block succeeded. conttent and the first
            // argument are the same root object.
            return new ActivityTrainerDashboardBinding((RelativeLayout) rootView, androidGoals, callButtons,
                    clientEmail, clientMessage, clientPhone, conttent, etBio, etCertifications,
                    etDisplayNameUpdate, etEmailUpdate, etPasswordUpdate, etPhoneNumber, etSpecialty,
                    fbProfilePictureGoals, loginEmail, mask, passwordEditLl, profileFrameGoals, profileGoals,
                    profilePicture, topLayout, trainerId, trainerInfoLl, tvTrainerChangePw);
        }
        // Converts the remaining id into its package:id/name resource name. For example, a layout
        // missing tv_trainer_change_pw passes all earlier lookups and reports that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
