package com.evberio.fitsw.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 *  Spinner added to deal with onItemSelectedListener Logic
 */

public class Spinner2 extends AppCompatSpinner {
    public Spinner2(Context context) {
        super(context);
    }

    public Spinner2(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public Spinner2(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    /**
     * Both overloads are overridden, so reselecting the current item through either one still
     * reaches the listener.
     */
    @Override
    public void setSelection(int position, boolean animate) {
        // Compared before super.setSelection, because afterwards the selected position already
        // equals position and this test would always be true.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        if (sameSelected && getOnItemSelectedListener() != null) {
            // Spinner does not call the OnItemSelectedListener if the same item is selected, so do it manually now
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }

    @Override
    public void setSelection(int position) {
        // As in the two-argument overload, this comparison has to come before the super call.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position);
        if (sameSelected && getOnItemSelectedListener() != null) {
            // Spinner does not call the OnItemSelectedListener if the same item is selected, so do it manually now
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }
}
