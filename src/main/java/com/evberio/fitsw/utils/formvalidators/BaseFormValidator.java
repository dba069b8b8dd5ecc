package com.evberio.fitsw.utils.formvalidators;

/**
 * One checked form field.
 */
public interface BaseFormValidator {

    boolean isValid();

    void showError();
}
