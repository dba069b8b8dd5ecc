package com.evberio.fitsw.view;

import com.evberio.fitsw.model.PARQData;

/**
 * Results of the PAR-Q calls: the answers, questions and notices read, an answer saved, or a failure with the server's
 * message.
 */
public interface IPARQView {

    void onParqData(PARQData parqData);

    void onParqSaved();

    void showProgress();

    void hideProgress();

    void onError(String message);
}
