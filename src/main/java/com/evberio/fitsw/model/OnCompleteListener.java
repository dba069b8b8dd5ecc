package com.evberio.fitsw.model;

/**
 * Told when a flow (such as the feedback prompt) has finished.
 */
public interface OnCompleteListener {

    void onComplete();
}
