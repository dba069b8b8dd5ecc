/*
 * Callbacks for reporting an EnterAssessment submission and AssessmentView details, along with
 * error, invalid-data, no-connection and progress show/hide signals.
 */
package com.evberio.fitsw.view;

import com.evberio.fitsw.model.AssessmentView;
import com.evberio.fitsw.model.EnterAssessment;

public interface IAssessment_View {

    void onError(String message);

    void ValidAssessment_submitt(EnterAssessment assessment);

    void ValidDetails(AssessmentView assessment);

    void inValidData(String message);

    void showProgress();

    void hideProgress();

    void noInternetConnection(String message);

}
