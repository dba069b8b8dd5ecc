package com.evberio.fitsw.listeners;

import com.evberio.fitsw.model.AssessmentView;

/**
 * An assessment chosen in the assessment list.
 */
public interface ClickAssessment {

    void Row_Clicked(AssessmentView.AssessmentItem assessmentItem);
}
