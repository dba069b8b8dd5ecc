/*
 * Keeps the login e-mail and password fields in sync with a LoginViewModel in both directions.
 * Setting the model, or a change in either observed LiveData, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears the flags under the lock, re-reads only
 * the affected LiveData, re-registers them as observed fields 0 and 1, and writes their values
 * into etLogin and etPassword. In the other direction, text watchers installed on a full rebind
 * call the inverse listeners, which store the typed text in the model's MutableLiveData.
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
 * Binds activity_login to a LoginViewModel: etLogin and etPassword are two-way linked to the
 * model's editTextEmail and editTextPassword. The other views are only looked up.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts need nested bindings here.
        sIncludes = null;
        // Slots 0..2 are the root and the two bound fields (tags); the rest are found by id.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the bindings[] indices read in the constructor: bt_login is slot
        // 3, which becomes btLogin.
        sViewsWithIds.put(R.id.bt_login, 3);
        sViewsWithIds.put(R.id.forgot_password_link, 4);
        sViewsWithIds.put(R.id.fb_login, 5);
        sViewsWithIds.put(R.id.sign_up, 6);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener etLoginandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.editTextEmail.getValue()
            String modelEditTextEmailGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etLogin);
            com.evberio.fitsw.viewmodel.validations.LoginViewModel model = mModel;
            // With no model, or a null LiveData, the typed text is dropped rather than stored.
            if (model != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> modelEditTextEmail = model.getEditTextEmail();
                if (modelEditTextEmail != null) {
                    // setValue makes the LiveData notify this binding through onFieldChange, and
                    // the rebind writes the same text back; TextViewBindingAdapter.setText leaves
                    // the view alone when the text is unchanged, which stops the loop and keeps
                    // the cursor in place.
                    modelEditTextEmail.setValue(modelEditTextEmailGetValue);
                }
            }
        }
    };
    private InverseBindingListener etPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.editTextPassword.getValue()
            String modelEditTextPasswordGetValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            com.evberio.fitsw.viewmodel.validations.LoginViewModel model = mModel;
            if (model != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> modelEditTextPassword = model.getEditTextPassword();
                if (modelEditTextPassword != null) {
                    // Same round trip as the e-mail listener, through observed field 1 and dirty
                    // bit 0x2.
                    modelEditTextPassword.setValue(modelEditTextPasswordGetValue);
                }
            }
        }
    };
    // dirty flag: 0x1 email, 0x2 password, 0x4 model, 0x8 rebind all
    private long mDirtyFlags = -1L;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 7-slot array: the tagged views in slots 0 to
        // 2, the id-mapped ones in slots 3 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed fields: local id 0 is the email LiveData, 1 the password LiveData.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags mapBindings used to find these views, so the views no longer carry them.
        this.etLogin.setTag(null);
        this.etPassword.setTag(null);
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so DataBindingUtil.getBinding can later return it
        // from that view.
        setRootTag(root);
        // Replaces the initial all-ones value with 0x8 and requests a rebind, so the first
        // executeBindings reads both LiveData, registers them and installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough, because 0x8 alone enters every branch of
                // executeBindings: both 0xd and 0xe include it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.model is known here; any other id returns false so the caller knows nothing was
        // applied.
        if (BR.model == variableId) {
            setModel((com.evberio.fitsw.viewmodel.validations.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.evberio.fitsw.viewmodel.validations.LoginViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x4 alone enters both the 0xd and 0xe branches, so a new model re-reads and
            // re-registers both LiveData and refreshes both fields, but does not reinstall the
            // watchers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the first argument of updateLiveDataRegistration; a true return tells
        // ViewDataBinding to schedule executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeModelEditTextEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelEditTextPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelEditTextEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ModelEditTextEmail, int fieldId) {
        // A LiveData change arrives with BR._all as the field id; only then is the bit set and a
        // rebind requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEditTextPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ModelEditTextPassword, int fieldId) {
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
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a change arriving during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelEditTextEmailGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelEditTextEmail = null;
        com.evberio.fitsw.viewmodel.validations.LoginViewModel model = mModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelEditTextPassword = null;
        java.lang.String modelEditTextPasswordGetValue = null;

        // True when any of the four bits 0x1, 0x2, 0x4 or 0x8 is set.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd: email, model or rebind-all
            if ((dirtyFlags & 0xdL) != 0) {
                if (model != null) {
                    modelEditTextEmail = model.getEditTextEmail();
                }
                // Runs even when modelEditTextEmail is null, so observation always follows the
                // LiveData of the current model.
                updateLiveDataRegistration(0, modelEditTextEmail);

                if (modelEditTextEmail != null) {
                    modelEditTextEmailGetValue = modelEditTextEmail.getValue();
                }
            }
            // 0xe: password, model or rebind-all
            if ((dirtyFlags & 0xeL) != 0) {
                if (model != null) {
                    modelEditTextPassword = model.getEditTextPassword();
                }
                // Same re-registration for the password LiveData, as observed field 1.
                updateLiveDataRegistration(1, modelEditTextPassword);

                if (modelEditTextPassword != null) {
                    modelEditTextPasswordGetValue = modelEditTextPassword.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Example: after a password-only change the flags are 0x2, and 0x2 & 0xd is 0, so the
            // e-mail field is not rewritten.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLogin, modelEditTextEmailGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Installed only on a full rebind, since the watchers depend on no model value; the
            // null before, on and after callbacks leave only the inverse listener active.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLogin, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etLoginandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Uses the value read under the same 0xe mask, so the field is written only when the
            // password LiveData or the model may have changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, modelEditTextPasswordGetValue);
        }
    }
}
