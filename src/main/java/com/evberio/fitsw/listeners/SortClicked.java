package com.evberio.fitsw.listeners;

/**
 * The sort order or the date filter chosen for the legacy event list.
 */
public interface SortClicked {

    void sortClicked(int mode);

    void specificDateClicked(String oldDate);
}
