package com.evberio.fitsw.view;

import com.evberio.fitsw.model.GraphAssessment;

/**
 * Results of reading and changing an assessment's progress values.
 */
public interface IGraphProgressView {

    void ValidAssessment_graph(GraphAssessment graphAssessment);

    void inValidData(String message);

    void showProgress();

    void hideProgress();

    void noInternetConnection(String message);

    void onError(String message);
}
