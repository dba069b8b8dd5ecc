/*
 * Builds the program list row binding by collecting the root and seven id-tagged views into an
 * eight-slot array and passing slots 1 to 7 to the parent's fields. The layout has no expressions,
 * so the single dirty bit only records that the first pass is still due. The constructor's
 * invalidateAll sets it, and executeBindings clears it without writing to any view.
 */
package com.evberio.fitsw.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evberio.fitsw.R;

/**
 * Binds viewholder_program_list_row, which has no variables: the views are only looked up.
 */
public class ViewholderProgramListRowBindingImpl extends ViewholderProgramListRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the tagged root; the views are found by id in slots 1..7.
        sViewsWithIds = new SparseIntArray();
        // Each slot number here must match the position of its cast in the super call, or views
        // land in the wrong fields.
        sViewsWithIds.put(R.id.btnAdd, 1);
        sViewsWithIds.put(R.id.btnCategorySettings, 2);
        sViewsWithIds.put(R.id.btnExisting, 3);
        sViewsWithIds.put(R.id.programDescription, 4);
        sViewsWithIds.put(R.id.programRowDeleteBtn, 5);
        sViewsWithIds.put(R.id.programRowLength, 6);
        sViewsWithIds.put(R.id.programRowToolbar, 7);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ViewholderProgramListRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven ids above; for example, programRowToolbar is placed
        // in slot 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewholderProgramListRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow slot order; for example, slot 5 must hold an ImageButton, or
        // ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // The collected root's layout tag is cleared, and setRootTag then ties the root to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks a pending pass, so hasPendingBindings is true until executeBindings first runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound: the views are only looked up, so a pass just clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
