/*
 * Sends the assessment screen's three calls to the mail service. Each first runs isConnected,
 * which tells the view itself when offline, then shows progress. Listing and editing both return
 * an AssessmentView and share load, so they reach the same callbacks; submitting returns an
 * EnterAssessment and has its own observer. Every reply or failure hides progress before the view
 * is told.
 */
package com.evberio.fitsw.presenters;

import android.content.Context;

import com.evberio.fitsw.R;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.utils.InternetConnectionDetector;
import com.evberio.fitsw.model.AssessmentView;
import com.evberio.fitsw.model.EnterAssessment;
import com.evberio.fitsw.view.IAssessment_View;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Lists or edits metrics (success "1" goes to ValidDetails) and submits progress values (ValidAssessment_submitt);
 * any other reply goes to inValidData with its message.
 */
public class AssessmentListViewPresenter implements IAssessmentListViewPresenter {

    private final IAssessment_View view;
    private final Context context;

    public AssessmentListViewPresenter(IAssessment_View view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * flag goes last, after the fixed edit action. A finished edit reaches ValidDetails just as a
     * fresh list does, so the callback alone does not tell the two apart.
     */
    @Override
    public void send_value_of_assessment_edit(User user, String clientId, String flag, String name, String description,
                                              String assessmentId) {
        if (!isConnected()) {
            return;
        }
        view.showProgress();
        load(NetworkService.Factory.create("mail")
                .assessmentListEdit(user.getDataNoArray().getEmail(), user.getDataNoArray().getAccessToken(), clientId,
                        name, description, assessmentId, "1", "android", "edit", flag));
    }

    /**
     * clientId and flag pass through unchanged around the fixed list action.
     */
    @Override
    public void get_assessment_list(User user, String clientId, String flag) {
        if (!isConnected()) {
            return;
        }
        view.showProgress();
        load(NetworkService.Factory.create("mail")
                .assessmentList(user.getDataNoArray().getEmail(), user.getDataNoArray().getAccessToken(), clientId,
                        "1", "android", "list", flag));
    }

    /**
     * date, dataString and notes are sent as given, with no checks here; unlike list and edit, no
     * action selector is sent for a submit.
     */
    @Override
    public void send_value_of_assessment(User user, String clientId, String date, String dataString, String notes) {
        if (!isConnected()) {
            return;
        }
        view.showProgress();
        NetworkService.Factory.create("mail")
                .assessmentListSubmit(user.getDataNoArray().getEmail(), user.getDataNoArray().getAccessToken(), clientId,
                        date, dataString, notes, "1", "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<EnterAssessment>() {
                    @Override
                    public void onNext(EnterAssessment enterAssessment) {
                        view.hideProgress();
                        if ("1".equals(enterAssessment.getSuccess())) {
                            view.ValidAssessment_submitt(enterAssessment);
                        } else {
                            view.inValidData(enterAssessment.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideProgress();
                        view.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Returns false after showing the no-connection text, so a caller returns at once and neither
     * shows progress nor sends anything.
     */
    private boolean isConnected() {
        if (!new InternetConnectionDetector(context).isConnectingToInternet()) {
            view.noInternetConnection(context.getString(R.string.no_internet_connection));
            return false;
        }
        return true;
    }

    /**
     * Subscribes to a call built by either caller above, with the network on an I/O thread and the
     * reply on the main thread. Only success "1" is valid; any other code sends the server's
     * message to inValidData.
     */
    private void load(Observable<AssessmentView> call) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<AssessmentView>() {
                    @Override
                    public void onNext(AssessmentView assessmentView) {
                        view.hideProgress();
                        if ("1".equals(assessmentView.getSuccess())) {
                            view.ValidDetails(assessmentView);
                        } else {
                            view.inValidData(assessmentView.getMessage());
                        }
                    }

                    // A failed request gives no message from the server, so the exception's own
                    // message, possibly null, goes to onError.
                    @Override
                    public void onError(Throwable e) {
                        view.hideProgress();
                        view.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
