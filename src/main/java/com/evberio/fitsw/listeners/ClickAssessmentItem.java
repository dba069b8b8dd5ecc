package com.evberio.fitsw.listeners;

/**
 * A value of an assessment's progress chosen to be changed.
 */
public interface ClickAssessmentItem {

    void Row_Clicked(int position, String dateTime, String value, String statId, String notes);
}
