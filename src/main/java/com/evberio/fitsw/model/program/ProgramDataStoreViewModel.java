package com.evberio.fitsw.model.program;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Keeps the program being created for the screens of the program creation flow; null until one
 * of them sets it.
 */
public class ProgramDataStoreViewModel extends ViewModel {

    private MutableLiveData<Program> program;

    public MutableLiveData<Program> getProgram() {
        return program;
    }

    public void setProgram(MutableLiveData<Program> program) {
        this.program = program;
    }
}
