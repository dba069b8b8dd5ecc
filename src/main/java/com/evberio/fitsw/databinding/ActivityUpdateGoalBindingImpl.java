/*
 * Binds the update-goal screen's layout to an AddClientViewModel, with two-way binding on exactly
 * two text fields: etEmailUpdate and etPasswordUpdate show the model's editTextEmail and
 * editTextPassword LiveData, and typing in either writes back into that LiveData. The constructor
 * resolves all 84 views once through mapBindings, hands them to the superclass and schedules a
 * first full bind. Setting the model, or a change in either LiveData, sets bits in the shared
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits and
 * refreshes only the fields they cover, while the inverse listeners it installs on the first pass
 * carry edits from the views back to the model.
 */
package com.evberio.fitsw.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.evberio.fitsw.BR;
import com.evberio.fitsw.R;

/**
 * Keeps the model in the inherited mModel field. The listeners and executeBindings read that field
 * each time they run, so a model set later is used from the next edit or bind onward.
 */
public class ActivityUpdateGoalBindingImpl extends ActivityUpdateGoalBinding {

    /**
     * With no include table, included layouts are found as plain views and wrapped by their own
     * bind calls in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to fixed slots 12 through 83 in the array built by mapBindings. Slots 0 to
        // 11 are not listed here because mapBindings finds those views through their tags. A slot
        // number here must match the index read in the constructor, or that view is cast to the
        // wrong type.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topClientNote, 12);
        sViewsWithIds.put(R.id.stepSummaryLayout, 13);
        sViewsWithIds.put(R.id.activitySummaryLayout, 14);
        sViewsWithIds.put(R.id.caloriesSummaryLayout, 15);
        sViewsWithIds.put(R.id.heartRateSummaryLayout, 16);
        sViewsWithIds.put(R.id.weightSummaryLayout, 17);
        sViewsWithIds.put(R.id.bodyFatSummaryLayout, 18);
        sViewsWithIds.put(R.id.profile_goals, 19);
        sViewsWithIds.put(R.id.profile_frame_goals, 20);
        sViewsWithIds.put(R.id.profile_image, 21);
        sViewsWithIds.put(R.id.add_client_buttons, 22);
        sViewsWithIds.put(R.id.tv_client_account, 23);
        sViewsWithIds.put(R.id.client_account_switch, 24);
        sViewsWithIds.put(R.id.welcome_email, 25);
        sViewsWithIds.put(R.id.tv_email_client, 26);
        sViewsWithIds.put(R.id.email_client_switch, 27);
        sViewsWithIds.put(R.id.call_buttons, 28);
        sViewsWithIds.put(R.id.client_message, 29);
        sViewsWithIds.put(R.id.client_email, 30);
        sViewsWithIds.put(R.id.client_phone, 31);
        sViewsWithIds.put(R.id.sugnUPdateLL, 32);
        sViewsWithIds.put(R.id.clientLL, 33);
        sViewsWithIds.put(R.id.client_sign_up_date, 34);
        sViewsWithIds.put(R.id.client_last_login_date, 35);
        sViewsWithIds.put(R.id.email_pw_layout, 36);
        sViewsWithIds.put(R.id.tv_client_change_pw, 37);
        sViewsWithIds.put(R.id.et_display_name_update, 38);
        sViewsWithIds.put(R.id.date_ll, 39);
        sViewsWithIds.put(R.id.et_date_of_birth_update, 40);
        sViewsWithIds.put(R.id.et_phone_number, 41);
        sViewsWithIds.put(R.id.et_goals_update, 42);
        sViewsWithIds.put(R.id.et_likes_update, 43);
        sViewsWithIds.put(R.id.et_dislikes_update, 44);
        sViewsWithIds.put(R.id.et_injuries_update, 45);
        sViewsWithIds.put(R.id.tagAndNotesCL, 46);
        sViewsWithIds.put(R.id.tvTagsTitle, 47);
        sViewsWithIds.put(R.id.btnCollapseTags, 48);
        sViewsWithIds.put(R.id.groupTags, 49);
        sViewsWithIds.put(R.id.tagSpinner, 50);
        sViewsWithIds.put(R.id.tagChipGroup, 51);
        sViewsWithIds.put(R.id.tvNotesTitle, 52);
        sViewsWithIds.put(R.id.btnCollapseNotes, 53);
        sViewsWithIds.put(R.id.groupNotes, 54);
        sViewsWithIds.put(R.id.tvMostRecentLabel, 55);
        sViewsWithIds.put(R.id.btnViewAllNotes, 56);
        sViewsWithIds.put(R.id.btnAddNote, 57);
        sViewsWithIds.put(R.id.tvUploadsTitle, 58);
        sViewsWithIds.put(R.id.btnCollapseUploads, 59);
        sViewsWithIds.put(R.id.uploadsCL, 60);
        sViewsWithIds.put(R.id.tvOnlineParqLabel, 61);
        sViewsWithIds.put(R.id.btnCreateOnlineParq, 62);
        sViewsWithIds.put(R.id.btnHaveClientUpdate, 63);
        sViewsWithIds.put(R.id.barrierOnlineParq, 64);
        sViewsWithIds.put(R.id.tvContractLabel, 65);
        sViewsWithIds.put(R.id.btnUploadContract, 66);
        sViewsWithIds.put(R.id.progressContract, 67);
        sViewsWithIds.put(R.id.btnViewContract, 68);
        sViewsWithIds.put(R.id.barrierContract, 69);
        sViewsWithIds.put(R.id.tvOtherDocLabel, 70);
        sViewsWithIds.put(R.id.btnUploadOther, 71);
        sViewsWithIds.put(R.id.progressOther, 72);
        sViewsWithIds.put(R.id.btnViewOther, 73);
        sViewsWithIds.put(R.id.clientStatusCL, 74);
        sViewsWithIds.put(R.id.tvHealthDataTitle, 75);
        sViewsWithIds.put(R.id.btnCollapseHealth, 76);
        sViewsWithIds.put(R.id.healthDataGroup, 77);
        sViewsWithIds.put(R.id.tvNoData, 78);
        sViewsWithIds.put(R.id.tvClientAchievementsTitle, 79);
        sViewsWithIds.put(R.id.btnCollapseAchievements, 80);
        sViewsWithIds.put(R.id.achievementsRecycler, 81);
        sViewsWithIds.put(R.id.spinner_trainer_id, 82);
        sViewsWithIds.put(R.id.tick, 83);
    }

    /**
     * Runs when the email field's text changes, once setTextWatcher has installed it in the first
     * full bind. It copies the field's text into the model's editTextEmail.
     */
    private InverseBindingListener etEmailUpdateandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.editTextEmail.getValue()
            String modelEditTextEmailGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etEmailUpdate);
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.getEditTextEmail()
            androidx.lifecycle.MutableLiveData<java.lang.String> modelEditTextEmail = null;
            // model
            com.evberio.fitsw.viewmodel.validations.AddClientViewModel model = mModel;

            // If no model is bound, or the model returns no LiveData, the typed text is not stored
            // anywhere and stays only in the view.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelEditTextEmail = model.getEditTextEmail();

                // setValue must be called on the main thread, and the text watcher fires there.
                // The LiveData then notifies this binding, which sets bit 0x1 and rebinds the
                // email text. The adapter's setText ignores text equal to what is shown, so the
                // round trip ends there instead of looping.
                if (modelEditTextEmail != null) {
                    // read model.editTextEmail.setValue(inverse)
                    modelEditTextEmail.setValue(((java.lang.String) modelEditTextEmailGetValue));
                }
            }
        }
    };
    /**
     * Same steps as the email listener, but for etPasswordUpdate and editTextPassword. The
     * write-back comes back as bit 0x2 through onChangeModelEditTextPassword.
     */
    private InverseBindingListener etPasswordUpdateandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.editTextPassword.getValue()
            String modelEditTextPasswordGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPasswordUpdate);
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.getEditTextPassword()
            androidx.lifecycle.MutableLiveData<java.lang.String> modelEditTextPassword = null;
            // model
            com.evberio.fitsw.viewmodel.validations.AddClientViewModel model = mModel;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelEditTextPassword = model.getEditTextPassword();

                if (modelEditTextPassword != null) {
                    // read model.editTextPassword.setValue(inverse)
                    modelEditTextPassword.setValue(((java.lang.String) modelEditTextPasswordGetValue));
                }
            }
        }
    };
    /**
     * Holds the pending-change bits. 0x1 means editTextEmail changed, 0x2 means editTextPassword
     * changed, 0x4 means a new model was set, and 0x8 means a full bind. Every read and write
     * happens under synchronized(this) because changes can be flagged while a bind is running.
     */
    private long mDirtyFlags = -1L;
    /**
     * Binding for the included layout in slot 11, or null if that view is absent. Nothing is bound
     * into it from this class.
     */
    @Nullable
    private final LayoutBaseToolbarBinding mboundView1;

    public ActivityUpdateGoalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the view tree once and fills an 84-slot array, one slot per view known to the
        // layout. Missing views leave null slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 84, sIncludes, sViewsWithIds));
    }
    private ActivityUpdateGoalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 tells the base class to keep two observable slots, ids 0 and 1, for the two
        // LiveData fields. Each include is bound only if its slot is non-null, so a layout without
        // that view gets a null binding instead of a crash.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[81]
            , (android.widget.FrameLayout) bindings[6]
            , (bindings[14] != null) ? com.evberio.fitsw.databinding.LayoutActivitySummaryBinding.bind((android.view.View) bindings[14]) : null
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.constraintlayout.widget.Barrier) bindings[69]
            , (androidx.constraintlayout.widget.Barrier) bindings[64]
            , (android.widget.FrameLayout) bindings[10]
            , (bindings[18] != null) ? com.evberio.fitsw.databinding.LayoutStepSummaryBinding.bind((android.view.View) bindings[18]) : null
            , (android.widget.ImageButton) bindings[57]
            , (android.widget.ImageButton) bindings[80]
            , (android.widget.ImageButton) bindings[76]
            , (android.widget.ImageButton) bindings[53]
            , (android.widget.ImageButton) bindings[48]
            , (android.widget.ImageButton) bindings[59]
            , (android.widget.Button) bindings[62]
            , (android.widget.Button) bindings[63]
            , (android.widget.ImageButton) bindings[66]
            , (android.widget.ImageButton) bindings[71]
            , (android.widget.Button) bindings[56]
            , (android.widget.Button) bindings[68]
            , (android.widget.Button) bindings[73]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.FrameLayout) bindings[7]
            , (bindings[15] != null) ? com.evberio.fitsw.databinding.LayoutStepSummaryBinding.bind((android.view.View) bindings[15]) : null
            , (android.widget.Switch) bindings[24]
            , (android.widget.Button) bindings[30]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.TextView) bindings[35]
            , (android.widget.Button) bindings[29]
            , (android.widget.Button) bindings[31]
            , (android.widget.TextView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[74]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.Switch) bindings[27]
            , (android.widget.LinearLayout) bindings[36]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[40]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[44]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[38]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[2]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[42]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[45]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[43]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[3]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[41]
            , (androidx.constraintlayout.widget.Group) bindings[54]
            , (androidx.constraintlayout.widget.Group) bindings[49]
            , (androidx.constraintlayout.widget.Group) bindings[77]
            , (android.widget.FrameLayout) bindings[8]
            , (bindings[16] != null) ? com.evberio.fitsw.databinding.LayoutStepSummaryBinding.bind((android.view.View) bindings[16]) : null
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[21]
            , (android.widget.ProgressBar) bindings[67]
            , (android.widget.ProgressBar) bindings[72]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.Spinner) bindings[82]
            , (android.widget.FrameLayout) bindings[5]
            , (bindings[13] != null) ? com.evberio.fitsw.databinding.LayoutStepSummaryBinding.bind((android.view.View) bindings[13]) : null
            , (android.widget.RelativeLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (com.google.android.material.chip.ChipGroup) bindings[51]
            , (com.evberio.fitsw.customview.Spinner2) bindings[50]
            , (android.widget.Button) bindings[83]
            , (bindings[12] != null) ? com.evberio.fitsw.databinding.AdapterClientNoteBinding.bind((android.view.View) bindings[12]) : null
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[58]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[60]
            , (android.widget.FrameLayout) bindings[9]
            , (bindings[17] != null) ? com.evberio.fitsw.databinding.LayoutStepSummaryBinding.bind((android.view.View) bindings[17]) : null
            , (android.widget.LinearLayout) bindings[25]
            );
        // Clears the tags that mapBindings used to find these views, which frees them for other
        // uses after lookup.
        this.activityDataLayout.setTag(null);
        this.bodyFatDataLayout.setTag(null);
        this.caloriesDataLayout.setTag(null);
        this.conttent.setTag(null);
        this.etEmailUpdate.setTag(null);
        this.etPasswordUpdate.setTag(null);
        this.heartRateDataLayout.setTag(null);
        this.mboundView1 = (bindings[11] != null) ? com.evberio.fitsw.databinding.LayoutBaseToolbarBinding.bind((android.view.View) bindings[11]) : null;
        this.recentNoteCard.setTag(null);
        this.stepDataLayout.setTag(null);
        this.topLayout.setTag(null);
        this.weightDataLayout.setTag(null);
        // Links the root view to this binding so it can be found again from the view.
        setRootTag(root);
        // Starts the first pass with every field dirty, so text is set and the text watchers are
        // installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed. This is enough because bit 0x8 alone passes the 0xd,
                // 0xe and 0xf masks in executeBindings, so a full bind covers every bit it
                // replaces, including the all-ones starting value.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag is set, meaning some change has not yet reached the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted. It is the same id setModel passes to
        // notifyPropertyChanged, and any other id leaves the binding unchanged.
        if (3 == variableId) {
            setModel((com.evberio.fitsw.viewmodel.validations.AddClientViewModel) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for an unknown id so the caller knows the variable does not belong to
            // this layout.
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.evberio.fitsw.viewmodel.validations.AddClientViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x4 passes both the 0xd and 0xe masks. For example, flags 0x4 re-read and
            // re-register both LiveData fields and reset both texts, but skip the watcher setup
            // because 0x8 is clear.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        // Schedules executeBindings instead of running it now, so several changes in a row share
        // one bind.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for email and 1 for
        // password. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModelEditTextEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelEditTextPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelEditTextEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ModelEditTextEmail, int fieldId) {
        // LiveData reports each change as a whole-object change with BR._all. Returning true tells
        // the base class to schedule a rebind for the bit just set.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEditTextPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ModelEditTextPassword, int fieldId) {
        // Sets bit 0x2 only. The 0xd mask skips it, so a password change leaves the email field
        // alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them in one locked step. A change flagged while the views are
        // being updated then lands in a fresh mDirtyFlags and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String editTextEmailModelEditTextEmailGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelEditTextEmail = null;
        com.evberio.fitsw.viewmodel.validations.AddClientViewModel model = mModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelEditTextPassword = null;
        java.lang.String editTextPasswordModelEditTextPasswordGetValue = null;

        // 0xf is the union of all four bits. If none is set, no LiveData is read and the text
        // steps below are skipped too.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is email change, new model or full bind. Flags 0x2 fail this test because 0x2 &
            // 0xd is 0.
            if ((dirtyFlags & 0xdL) != 0) {
                if(model != null) {
                    // read model.editTextEmail
                    modelEditTextEmail = model.getEditTextEmail();
                }
                // Moves slot 0's observer to the current LiveData, dropping the previous model's
                // one. With a null model it is passed null, and the email value stays null, so the
                // field below is cleared.
                updateLiveDataRegistration(0, modelEditTextEmail);

                if (modelEditTextEmail != null) {
                    // read model.editTextEmail.getValue()
                    editTextEmailModelEditTextEmailGetValue = modelEditTextEmail.getValue();
                }
            }
            // 0xe is password change, new model or full bind. Flags 0x1 fail this test because 0x1
            // & 0xe is 0.
            if ((dirtyFlags & 0xeL) != 0) {
                if(model != null) {
                    // read model.editTextPassword
                    modelEditTextPassword = model.getEditTextPassword();
                }
                // Same re-registration for slot 1. Without it, a replacement model's password
                // LiveData would never notify this binding.
                updateLiveDataRegistration(1, modelEditTextPassword);

                if (modelEditTextPassword != null) {
                    // read model.editTextPassword.getValue()
                    editTextPasswordModelEditTextPasswordGetValue = modelEditTextPassword.getValue();
                }
            }
        }
        // Pushes the value read above, or null, into the email field under the same mask that
        // guarded the read, so a stale value is never written.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etEmailUpdate, editTextEmailModelEditTextEmailGetValue);
        }
        // Only a full bind installs the watchers. Later passes keep the existing ones instead of
        // adding another watcher per bind.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etEmailUpdate, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etEmailUpdateandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPasswordUpdate, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordUpdateandroidTextAttrChanged);
        }
        // Updates the password text under the 0xe mask, paired with the read above, so an
        // email-only change does not rewrite the password field.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPasswordUpdate, editTextPasswordModelEditTextPasswordGetValue);
        }
    }
}
