/*
 * ViewModelProvider factory that ignores the requested class and always builds a ProgramViewModel
 * over a new ProgramFactory made from the stored Context. Request only ProgramViewModel from a
 * provider that uses it; any other class makes the unchecked cast fail at the caller.
 */
package com.evberio.fitsw.model.program;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Makes ProgramViewModels backed by the programs repository (ProgramFactory).
 */
public class ProgramViewModelFactory implements ViewModelProvider.Factory {

    private final Context context;

    public ProgramViewModelFactory(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new ProgramViewModel(new ProgramFactory(context));
    }
}
