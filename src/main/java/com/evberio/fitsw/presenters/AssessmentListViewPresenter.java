package com.evberio.fitsw.presenters;

import android.content.Context;

import com.evberio.fitsw.R;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.utils.InternetConnectionDetector;
import com.evberio.fitsw.model.AssessmentView;
import com.evberio.fitsw.view.IAssessment_View;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Edits a metric: success "1" goes to ValidDetails, any other reply to inValidData with its message.
 */
public class AssessmentListViewPresenter implements IAssessmentListViewPresenter {

    private final IAssessment_View view;
    private final Context context;

    public AssessmentListViewPresenter(IAssessment_View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void send_value_of_assessment_edit(User user, String clientId, String flag, String name, String description,
                                              String assessmentId) {
        if (!new InternetConnectionDetector(context).isConnectingToInternet()) {
            view.noInternetConnection(context.getString(R.string.no_internet_connection));
            return;
        }
        view.showProgress();
        NetworkService.Factory.create("mail")
                .assessmentListEdit(user.getDataNoArray().getEmail(), user.getDataNoArray().getAccessToken(), clientId,
                        name, description, assessmentId, "1", "android", "edit", flag)
                .subscribeOn(Schedulers.io())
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
