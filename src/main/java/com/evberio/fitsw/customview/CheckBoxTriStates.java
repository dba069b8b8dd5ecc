package com.evberio.fitsw.customview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.evberio.fitsw.R;

/**
 * A check box with an event's three completion states: OPEN (0, unchecked), COMPLETE (1, checked
 * green) and NOT_MET (2, checked red). A tap moves on to the next state and tells the listener;
 * setState only shows a state.
 */
public class CheckBoxTriStates extends AppCompatCheckBox {

    public static final int OPEN = 0;
    public static final int COMPLETE = 1;
    public static final int NOT_MET = 2;

    public interface CheckBoxTriStatesListener {
        void extraLogic(int newState);
    }

    private int state = OPEN;
    private CheckBoxTriStatesListener triStateListener;

    public CheckBoxTriStates(Context context) {
        super(context);
        updateButton();
    }

    public CheckBoxTriStates(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateButton();
    }

    public CheckBoxTriStates(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateButton();
    }


    /**
     * Values other than 1 and 2 show as OPEN.
     */
    public void setState(int state) {
        this.state = (state == COMPLETE || state == NOT_MET) ? state : OPEN;
        updateButton();
    }

    public void setTriStateListener(CheckBoxTriStatesListener listener) {
        this.triStateListener = listener;
    }

    /**
     * OPEN goes to COMPLETE, COMPLETE to NOT_MET, NOT_MET back to OPEN.
     */
    @Override
    public void toggle() {
        setState((state + 1) % 3);
        if (triStateListener != null) {
            triStateListener.extraLogic(state);
        }
    }

    private void updateButton() {
        super.setChecked(state != OPEN);
        if (state != OPEN) {
            int color = state == COMPLETE ? R.color.compliance_complete : R.color.compliance_notmet;
            CompoundButtonCompat.setButtonTintList(this,
                    ColorStateList.valueOf(ContextCompat.getColor(getContext(), color)));
        } else {
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }
}
