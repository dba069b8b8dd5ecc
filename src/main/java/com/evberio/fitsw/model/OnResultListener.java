package com.evberio.fitsw.model;

/**
 * Result of an asynchronous call: its value on success, nothing on failure.
 */
public interface OnResultListener<T> {

    void onSuccess(T result);

    void onFailure();
}
