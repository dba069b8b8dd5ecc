/*
 * Binds one input layout to a validation rule and its message; a form calls isValid on each field
 * and showError on a failing one, because isValid alone never sets an error.
 */
package com.evberio.fitsw.utils.formvalidators;

import android.text.Editable;
import android.widget.EditText;

import com.evberio.fitsw.interfaces.IValidator;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Checks the text of a TextInputLayout with an IValidator. showError puts errorMessage on the
 * layout; a check that passes clears it.
 */
public class FormValidator implements BaseFormValidator {

    private final TextInputLayout inputLayout;
    private final String errorMessage;
    private final IValidator<Editable> validator;

    public FormValidator(TextInputLayout inputLayout, String errorMessage, IValidator<Editable> validator) {
        this.inputLayout = inputLayout;
        this.errorMessage = errorMessage;
        this.validator = validator;
    }

    @Override
    public boolean isValid() {
        EditText editText = inputLayout.getEditText();
        // A layout without an EditText counts as invalid rather than throwing.
        boolean valid = editText != null && validator.validated(editText.getText());
        // Only a pass touches the layout here, clearing an error left by an earlier showError.
        if (valid) {
            inputLayout.setError(null);
        }
        return valid;
    }

    @Override
    public void showError() {
        inputLayout.setError(errorMessage);
    }
}
