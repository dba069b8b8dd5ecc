package com.evberio.fitsw.interfaces;

/**
 * Checks a form field's value.
 */
public interface IValidator<T> {

    boolean validated(T data);
}
