/*
 * Shows the first step of a program form: name, length and notes fields with validators, in a
 * create mode and an edit mode. In create mode the build button checks every field, builds a
 * Program, asks ProgramViewModel to create it and passes the program with its new id to the host
 * ProgramCreatorPresenter. In edit mode the fields are prefilled from the shared MutableLiveData
 * program, and listeners write each change back into it with postValue. The program reference is
 * also kept in ProgramDataStoreViewModel so that onCreate can read it back when the fragment is
 * rebuilt through the no-argument constructor, and the edit flag is carried through the saved
 * instance state.
 */
package com.evberio.fitsw.fragment.programs;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.program.ProgramEditActivity;
import com.evberio.fitsw.interfaces.IValidator;
import com.evberio.fitsw.interfaces.ProgramCreatorPresenter;
import com.evberio.fitsw.model.program.Program;
import com.evberio.fitsw.model.program.ProgramDataStoreViewModel;
import com.evberio.fitsw.model.program.ProgramViewModel;
import com.evberio.fitsw.model.program.ProgramViewModelFactory;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.utils.formvalidators.BaseFormValidator;
import com.evberio.fitsw.utils.formvalidators.FormValidator;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

public class FirstProgramCreationFormFragment extends Fragment {
    private Button buildProgramBtn;
    private TextInputLayout nameInputLayout, lengthInputLayout, notesInputLayout;
    /**
     * One validator per checked field (name, then length), added in onViewCreated; notes have no
     * validator.
     */
    private List<BaseFormValidator> formValidatorList = new ArrayList<>();
    /**
     * Shared program being edited; null in create mode unless onCreate recovers one from the data
     * store.
     */
    private MutableLiveData<Program> programToEdit;
    private ProgramDataStoreViewModel dataStoreModel;
    /**
     * Set by the constructor when a program is given, restored from KEY_IS_EDITING after
     * recreation, and cleared in onCreate when no program can be found.
     */
    private boolean isEditingAProgram = false;
    private static final String KEY_IS_EDITING = "is_editing_a_program";

    public FirstProgramCreationFormFragment(MutableLiveData<Program> programToEdit) {
        if (programToEdit != null) {
            this.programToEdit = programToEdit;
            isEditingAProgram = true;
        }
    }
    /**
     * Used when the framework recreates the fragment; programToEdit stays null here, so onCreate
     * has to recover it from the view model.
     */
    public FirstProgramCreationFormFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the stored program outlives configuration changes of this
        // fragment but is not shared with other fragments.
        dataStoreModel = new ViewModelProvider(this).get(ProgramDataStoreViewModel.class);
        if (savedInstanceState != null) {
            // The saved flag replaces the constructor's value; the current value is only the
            // fallback when the key is absent.
            isEditingAProgram = savedInstanceState.getBoolean(KEY_IS_EDITING, isEditingAProgram);
        }

        if (programToEdit == null) {
            Log.d(Utils.TAG(getContext()), "onCreate FirstProgramCreationForm: getting program from viewmodel");
            programToEdit = dataStoreModel.getProgram();
            if (programToEdit == null) {
                Log.d(Utils.TAG(getContext()), "onCreate FirstProgramCreationForm: program was null in viewmodel");
                Utils.showSnackbarShort(getContext(), getContext().getString(R.string.something_went_wrong));
                // Dropping to create mode stops onViewCreated from prefilling and attaching
                // listeners against a null program.
                isEditingAProgram = false;
            }
        }

        else {
            Log.d(Utils.TAG(getContext()), "onCreate FirstProgramCreationForm: setting program in viewmodel");
            // Stores the constructor's program so a later recreation can find it through the
            // no-argument path above.
            dataStoreModel.setProgram(programToEdit);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.start_program_creation_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        nameInputLayout = view.findViewById(R.id.program_name_input_layout);
        formValidatorList.add(new FormValidator(nameInputLayout, "This Field is Required!", basicValidator));

        lengthInputLayout = view.findViewById(R.id.program_length_input_layout);
        formValidatorList.add(new FormValidator(lengthInputLayout, "Please choose a number from 0 - 365", new IValidator<Editable>() {
            @Override
            public boolean validated(Editable data) {
                //Handle for 0 edge case
                int length = data.length();
                // Empty text is rejected before parsing, because Integer.parseInt("") would throw
                // NumberFormatException.
                if (length > 0) {
                    Integer i = Integer.parseInt(data.toString());
                    // Accepts 1 to 365 inclusive: "0" gives false, "30" gives true, "366" gives
                    // false.
                    return (i > 0 && i <= 365);
                }
                else return false;

            }
        }));

        notesInputLayout = view.findViewById(R.id.program_notes_input_layout);

        // Create mode shows the build button and hides the auto-save note; edit mode hides the
        // button since edits are written straight into the shared program.
        if (!isEditingAProgram) {
            buildProgramBtn = view.findViewById(R.id.start_building_btn);
            view.findViewById(R.id.program_auto_save_text).setVisibility(View.GONE);
            buildProgramBtn.setOnClickListener(v -> {

                startBuildingClicked();

            });
        }

        else {
            view.findViewById(R.id.start_building_btn).setVisibility(View.GONE);
        }

        // Prefill runs before the watchers are attached, so setting the text does not fire
        // afterTextChanged and post the unchanged values back.
        if (isEditingAProgram) {
            prefillFormWithProgramData();
            addTextWatchersToForm();
        }

    }

    private void prefillFormWithProgramData() {
        // Needs programToEdit to hold a non-null value; getValue() returning null would throw
        // here.
        nameInputLayout.getEditText().setText(programToEdit.getValue().getName());
        lengthInputLayout.getEditText().setText(String.valueOf(programToEdit.getValue().getLength()));
        notesInputLayout.getEditText().setText(programToEdit.getValue().getNotes());
    }

    /**
     * Assigned as a field initializer at construction, so it is ready before onViewCreated hands
     * it to the name validator.
     */
    private IValidator<Editable> basicValidator = data -> data.length() != 0;

    private void startBuildingClicked() {
        boolean proceed = true;
        // No early break: every invalid field shows its error at once, not just the first one.
        for (BaseFormValidator v : formValidatorList) {
            if (!v.isValid()) {
                v.showError();
                proceed = false;
            }
        }

        if (proceed) {
            final Program program = new Program();
            program.setName(nameInputLayout.getEditText().getText().toString());
            // Reached only after the length validator passed, so the text is a non-empty number in
            // range.
            program.setLength(Integer.parseInt(lengthInputLayout.getEditText().getText().toString()));
            program.setNotes(notesInputLayout.getEditText().getText().toString());
            ViewModelProvider.Factory factory = new ProgramViewModelFactory(getContext());
            ProgramViewModel model = new ViewModelProvider(this, factory).get(ProgramViewModel.class);
            model.createProgram(program).observe(getViewLifecycleOwner(), integer -> {
               // A negative result means creation failed; for example 12 sets program id 12 and
               // moves on, while -1 shows the error snackbar, as does a host activity that is not
               // a ProgramCreatorPresenter.
               if (integer > -1 && getActivity() instanceof ProgramCreatorPresenter) {
                   program.setId(integer);
                   ((ProgramCreatorPresenter) getActivity()).navigateToNextForm(program);
               }

               else {
                   Utils.showSnackbar(getContext(), "Error Creating Program");
               }
            });

        }
    }

    /**
     * Lets the host read the form without saving: returns a new Program when all validators pass,
     * or null when any field is invalid or a field cannot be read.
     */
    public Program getNewProgramFromForm() {
        Program program = null;
        boolean proceed = true;
        for (BaseFormValidator v : formValidatorList) {
            if (!v.isValid()) {
                v.showError();
                proceed = false;
            }
        }

        if (proceed) {
            program = new Program();
            try {
                program.setName(nameInputLayout.getEditText().getText().toString());
                program.setLength(Integer.parseInt(lengthInputLayout.getEditText().getText().toString()));
                program.setNotes(notesInputLayout.getEditText().getText().toString());
            }

            catch (NullPointerException e) {
                // getEditText() returns null for a layout without an EditText; that case yields a
                // null program instead of a crash.
                program = null;
            }

        }

        return program;
    }

    private void addTextWatchersToForm() {
        // Length is committed on focus loss, not per keystroke, so intermediate values such as "1"
        // while typing "120" are never checked against existing events.
        lengthInputLayout.getEditText().setOnFocusChangeListener((view, hasFocus) -> {
           if (!hasFocus) {
               Program program = programToEdit.getValue();
               Editable editable = lengthInputLayout.getEditText().getText();

               if (editable.length() > 0) {
                   int newProgramLength = Integer.parseInt(editable.toString());
                   // Assumes the host is a ProgramEditActivity; if shortening would drop events,
                   // for example events on day 40 with a new length of 30, the program is left
                   // unchanged and an error is shown.
                   if (((ProgramEditActivity) getActivity()).programWillLoseEvents(program, newProgramLength)) {
                       String message = "You have events that are past the Program Length of " + newProgramLength + " days that you are trying to set. Delete these events before reducing Program Length to " + newProgramLength + " days";
                       MaterialDialog dialog = new MaterialDialog(getContext());
                       dialog.setMessage(message);
                       dialog.setPositiveButton("OK", v -> dialog.dismiss());
                       dialog.show();
                       lengthInputLayout.setError("New length is too short");
                   }

                   else {
                       // postValue delivers the update to observers on the main thread later, not
                       // synchronously.
                       program.setLength(newProgramLength);
                       programToEdit.postValue(program);
                   }

               }
           }
        });

        nameInputLayout.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Program currentValue = programToEdit.getValue();
                // An empty name is not written back, so clearing the field keeps the last
                // non-empty name in the program.
                if (s.length() > 0) {
                    currentValue.setName(s.toString());
                    programToEdit.postValue(currentValue);
                }
            }
        });

        notesInputLayout.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Program currentValue = programToEdit.getValue();
                // Unlike the name, notes are written even when empty.
                currentValue.setNotes(s.toString());
                programToEdit.postValue(currentValue);
            }
        });

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the flag so onCreate can restore the mode after recreation.
        outState.putBoolean(KEY_IS_EDITING, isEditingAProgram);
    }

    @Override
    public void onDestroy() {
        Log.d("FirstProgramCreation", "onDestroy: ");
        super.onDestroy();
    }
}
