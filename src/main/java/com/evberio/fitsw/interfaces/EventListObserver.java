package com.evberio.fitsw.interfaces;

/**
 * The select-several and delete-several actions of the legacy event list's menu.
 */
public interface EventListObserver {

    void onSelectMultiplePressed();

    void onDeleteMultiplePressed();
}
