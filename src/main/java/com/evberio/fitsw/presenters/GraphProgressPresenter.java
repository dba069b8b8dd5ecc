/*
 * Sends one edit or delete of a client's progress value and reports the server's verdict to an
 * IGraphProgressView. The single method checks connectivity, shows progress, and subscribes to the
 * request on the io scheduler. It observes on the main thread, so every view callback runs on the
 * UI thread. Either outcome hides progress first, then passes the parsed reply or the error text
 * to the view.
 */
package com.evberio.fitsw.presenters;

import android.content.Context;

import com.evberio.fitsw.R;
import com.evberio.fitsw.model.GraphAssessment;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.utils.InternetConnectionDetector;
import com.evberio.fitsw.view.IGraphProgressView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends an edited or deleted progress value: success "1" goes to ValidAssessment_graph, any other reply to
 * inValidData with its message.
 */
public class GraphProgressPresenter implements IGraphProgress {

    private final IGraphProgressView view;
    private final Context context;

    public GraphProgressPresenter(IGraphProgressView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void update_item_from_graph(User user, String clientId, String operation, String statId, String metricName,
                                       String metricId, String date, String value, String notes, String mobile) {
        // A missing connection ends the call before showProgress, so the view never shows a
        // spinner that nothing will hide.
        if (!new InternetConnectionDetector(context).isConnectingToInternet()) {
            view.noInternetConnection(context.getString(R.string.no_internet_connection));
            return;
        }
        view.showProgress();
        // The caller's nine strings follow the user's email and token in the order received, and
        // only the trailing platform tag is added here.
        NetworkService.Factory.create("general")
                .graphListUpdate(user.getDataNoArray().getEmail(), user.getDataNoArray().getAccessToken(), clientId,
                        operation, statId, metricName, metricId, date, value, notes, mobile, "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<GraphAssessment>() {
                    @Override
                    public void onNext(GraphAssessment graphAssessment) {
                        view.hideProgress();
                        if ("1".equals(graphAssessment.getSuccess())) {
                            view.ValidAssessment_graph(graphAssessment);
                        } else {
                            // The reply object is dropped on failure, so the view sees only the
                            // server's message text.
                            view.inValidData(graphAssessment.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideProgress();
                        // The raw exception message is passed on and may be null.
                        view.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
