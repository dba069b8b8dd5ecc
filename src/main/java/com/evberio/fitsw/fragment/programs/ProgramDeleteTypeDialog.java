/*
 * Asks the user how far a deletion should reach, for one of four kinds of target given by Type.
 * onCreate picks the label pair for the two action buttons from string resources by type and
 * routes all three buttons to onClick. The "future" button reports option 1 and the "all" button
 * option 0 to the listener together with the type; any click, cancel included, then dismisses the
 * dialog. show stretches the window to the parent's width.
 */
package com.evberio.fitsw.fragment.programs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evberio.fitsw.R;
import com.evberio.fitsw.databinding.DialogProgramDeleteTypeBinding;

public class ProgramDeleteTypeDialog extends Dialog implements View.OnClickListener {


    /**
     * Selects which pair of button labels is shown and is passed back unchanged to the listener.
     */
    public enum Type {
        SINGLE_ASSIGNMENT,
        ALL_ASSIGNMENTS,
        CLIENT_ENROLLMENT,
        ENTIRE_PROGRAM
    }

    private DialogProgramDeleteTypeBinding binding;
    private Type type;
    private ProgramDeleteTypeListener listener;

    public ProgramDeleteTypeDialog(@NonNull Context context, Type type, ProgramDeleteTypeListener listener) {
        super(context);
        this.type = type;
        this.listener = listener;
    }

    public ProgramDeleteTypeDialog(@NonNull Context context, int themeResId, Type type, ProgramDeleteTypeListener listener) {
        super(context, themeResId);
        this.type = type;
        this.listener = listener;
    }

    /**
     * Same as the other constructors, plus control over cancelling via back or outside touch and a
     * cancel callback.
     */
    public ProgramDeleteTypeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener, Type type, ProgramDeleteTypeListener optionListener) {
        super(context, cancelable, cancelListener);
        this.type = type;
        this.listener = optionListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogProgramDeleteTypeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String futureText = "";
        String allText = "";

        // type must be non-null; a switch on a null enum throws NullPointerException.
        switch (type) {
            case SINGLE_ASSIGNMENT:
                futureText = getContext().getString(R.string.delete_single_assignment_future);
                allText = getContext().getString(R.string.delete_single_assignment_all);
                break;

            case ALL_ASSIGNMENTS:
                futureText = getContext().getString(R.string.delete_all_assignments_future);
                allText = getContext().getString(R.string.delete_all_assignments_all);
                break;

            case CLIENT_ENROLLMENT:
                futureText = getContext().getString(R.string.delete_client_enrollment_future);
                allText = getContext().getString(R.string.delete_client_enrollment_all);
                break;

            case ENTIRE_PROGRAM:
                futureText = getContext().getString(R.string.delete_program_future);
                allText = getContext().getString(R.string.delete_program_all);
                break;

        }

        // Buttons get their labels only after the switch, so both texts match the same type.
        binding.btnFuture.setText(futureText);
        binding.btnAll.setText(allText);

        binding.btnFuture.setOnClickListener(this);
        binding.btnAll.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnFuture) {
            // Option 1 stands for the "future" choice and 0 for "all"; listeners must use these
            // same numbers.
            listener.onOptionSelected(1, type);
        }

        else if (id == R.id.btnAll) {
            listener.onOptionSelected(0, type);
        }

        // The cancel button falls through to here, so it dismisses without calling the listener.
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        // Set the dialog to fill the parent width and wrap content height
        Window window = getWindow();
        // getWindow() may be null, so the resize is skipped rather than throwing.
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Receives 1 for the future option or 0 for the all option, along with the dialog's type.
     */
    interface ProgramDeleteTypeListener {
        void onOptionSelected(int option, Type type);
    }
}
