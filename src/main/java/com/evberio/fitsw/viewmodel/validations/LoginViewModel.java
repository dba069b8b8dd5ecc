package com.evberio.fitsw.viewmodel.validations;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the login form's email and password, two-way bound to etLogin and etPassword. Both stay
 * null until the user types, so the focus hints in LoginActivity show nothing for untouched fields.
 */
public class LoginViewModel extends ViewModel {

    private final MutableLiveData<String> editTextEmail = new MutableLiveData<>();
    private final MutableLiveData<String> editTextPassword = new MutableLiveData<>();

    public MutableLiveData<String> getEditTextEmail() {
        return editTextEmail;
    }

    public MutableLiveData<String> getEditTextPassword() {
        return editTextPassword;
    }
}
