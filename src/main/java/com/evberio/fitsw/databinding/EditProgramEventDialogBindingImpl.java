/*
 * Implements the event dialog binding. It wires three buttons to click callbacks, shows the
 * model's translated event type in textView10, and writes edits of that text back to the model in
 * English. Setters record which variable changed as bits in mDirtyFlags and request a rebind;
 * executeBindings later copies and clears those bits and touches only the affected views. The
 * model is also observed in slot 0, so its own change notifications mark it dirty again. Clicks
 * read mHandler, mEvent and mModel when they happen, so values set later take effect without
 * rewiring listeners.
 */
package com.evberio.fitsw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evberio.fitsw.R;

public class EditProgramEventDialogBindingImpl extends EditProgramEventDialogBinding implements com.evberio.fitsw.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views without binding expressions to slots in the bindings array, for
        // example toolbar2 to slot 5 and cancel_event_dialog_btn to slot 10. Slots 0 to 4 hold the
        // root and the views that carry expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar2, 5);
        sViewsWithIds.put(R.id.event_type_spinner, 6);
        sViewsWithIds.put(R.id.textView5, 7);
        sViewsWithIds.put(R.id.spinner2, 8);
        sViewsWithIds.put(R.id.ivEventInfo, 9);
        sViewsWithIds.put(R.id.cancel_event_dialog_btn, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public EditProgramEventDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, slots 0 to 10, matching the highest index mapped
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private EditProgramEventDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed local fields. Each view is then taken by slot, e.g.
        // textView10 from slot 1 and saveEventBtn from slot 4.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Spinner) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.Button) bindings[4]
            , (android.widget.Spinner) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        // Clears the tags that located these views, leaving the tag free on each bound view and on
        // the root.
        this.deleteAllEventsBtn.setTag(null);
        this.deleteEventProgram.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.saveEventBtn.setTag(null);
        this.textView10.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.evberio.fitsw.generated.callback.OnClickListener(this, 3);
        mCallback2 = new com.evberio.fitsw.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.evberio.fitsw.generated.callback.OnClickListener(this, 1);
        // Sets only flag 3 so the first executeBindings wires listeners and the text watcher,
        // replacing the all-ones starting value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is flag 3, which has no variable behind it and marks a full bind. Since 0x8
                // & 0x9 is 0x8, non-zero, the text is set as well.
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
        // Ids 3, 2 and 1 select model, handler and event. Any other id returns false, telling the
        // caller the variable does not belong to this layout.
        if (3 == variableId) {
            setModel((com.evberio.fitsw.fragment.programs.EditProgramEventDialog.DialogEditViewModel) variable);
        }
        else if (2 == variableId) {
            setHandler((com.evberio.fitsw.fragment.programs.EditProgramEventDialog.SubmitHandler) variable);
        }
        else if (1 == variableId) {
            setEvent((com.evberio.fitsw.model.program.ProgramEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.evberio.fitsw.fragment.programs.EditProgramEventDialog.DialogEditViewModel Model) {
        // Registers the new model in observed slot 0 in place of whatever was there, so its
        // property changes reach onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings re-read the event string and set textView10
            // again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setHandler(@Nullable com.evberio.fitsw.fragment.programs.EditProgramEventDialog.SubmitHandler Handler) {
        // Handler and event are not observed. Their bits (0x2, 0x4) are tested by no block in
        // executeBindings, because clicks read the fields directly.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setEvent(@Nullable com.evberio.fitsw.model.program.ProgramEvent Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the model, is observed. Any other slot returns false, so no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.evberio.fitsw.fragment.programs.EditProgramEventDialog.DialogEditViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.evberio.fitsw.fragment.programs.EditProgramEventDialog.DialogEditViewModel Model, int fieldId) {
        // Only fieldId 0 marks the model dirty and returns true. Any other field id returns false
        // and leaves the text unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter that runs during this pass sets
        // fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so the whole pass works from one consistent set
        // of values.
        com.evberio.fitsw.fragment.programs.EditProgramEventDialog.DialogEditViewModel model = mModel;
        com.evberio.fitsw.fragment.programs.EditProgramEventDialog.SubmitHandler handler = mHandler;
        com.evberio.fitsw.model.program.ProgramEvent event = mEvent;
        java.lang.String eventStringJavaLangStringModel = null;
        java.lang.String modelTranslateEventTypeEventStringJavaLangString = null;

        // 0x9 combines the model bit 0x1 with the full-bind bit 0x8, so the text is recomputed on
        // a model change or a full bind.
        if ((dirtyFlags & 0x9L) != 0) {



                // With a null model both strings stay null, and textView10 is then given null
                // text.
                if (model != null) {
                    // read model.eventString
                    eventStringJavaLangStringModel = model.getEventString();
                }


                if (model != null) {
                    // read model.translateEventType(model.eventString)
                    modelTranslateEventTypeEventStringJavaLangString = model.translateEventType(eventStringJavaLangStringModel);
                }
        }
        // Runs only on a full bind: the listeners and the watcher are fixed objects, so one wiring
        // suffices.
        if ((dirtyFlags & 0x8L) != 0) {

            this.deleteAllEventsBtn.setOnClickListener(mCallback1);
            this.deleteEventProgram.setOnClickListener(mCallback2);
            this.saveEventBtn.setOnClickListener(mCallback3);
            // Only the after-change callback is supplied, textView10androidTextAttrChanged, which
            // pushes typed edits back into the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textView10, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textView10androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView10, modelTranslateEventTypeEventStringJavaLangString);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads the fields at click time. A handler set after binding therefore still
        // receives clicks, and a null handler makes the click do nothing.
        switch(sourceId) {
            case 1: {
                // handler
                com.evberio.fitsw.fragment.programs.EditProgramEventDialog.SubmitHandler handler = mHandler;
                // event
                com.evberio.fitsw.model.program.ProgramEvent event = mEvent;


                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    // Delete all and delete (case 2) pass only the event, which may be null.
                    handler.deleteAllClicked(event);
                }
                break;
            }
            case 2: {
                // handler
                com.evberio.fitsw.fragment.programs.EditProgramEventDialog.SubmitHandler handler = mHandler;
                // event
                com.evberio.fitsw.model.program.ProgramEvent event = mEvent;


                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    handler.deleteClicked(event);
                }
                break;
            }
            case 3: {
                // model
                com.evberio.fitsw.fragment.programs.EditProgramEventDialog.DialogEditViewModel model = mModel;
                // handler
                com.evberio.fitsw.fragment.programs.EditProgramEventDialog.SubmitHandler handler = mHandler;
                // event
                com.evberio.fitsw.model.program.ProgramEvent event = mEvent;


                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    // Save is the only click that also passes the model, possibly null, alongside
                    // the event.
                    handler.saveClicked(event, model);
                }
                break;
            }
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener textView10androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs after textView10's text changes. The view shows the translated type, while
        // backToEnglish converts it before it is stored, so the model keeps the English string. If
        // the model is null, the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of model.translateEventType(model.eventString)
            //         is model.setEventString(model.backToEnglish(translatedEvent))
            // Note that this is a TwoWay binding, and it has a setter on model.eventString, as well as a getter
            java.lang.String translatedEvent = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textView10);
            // model
            com.evberio.fitsw.fragment.programs.EditProgramEventDialog.DialogEditViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                model.setEventString(model.backToEnglish(translatedEvent));
            }
        }
    };
    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): handler
        flag 2 (0x4L): event
        flag 3 (0x8L): null
    flag mapping end*/
}
