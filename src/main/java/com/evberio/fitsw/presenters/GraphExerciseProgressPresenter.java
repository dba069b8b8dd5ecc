/*
 * Fetches graph data for one client's exercise progress and routes the reply to an
 * IGraphExerciseProgressView. listExerciseDetailsGraph checks connectivity, shows progress, and
 * then runs the request on the io scheduler. The single reply is delivered on the main thread,
 * where progress is hidden before either the graph data or the failure reaches the view. The view
 * and context are fixed at construction and shared by every call, and each call starts its own
 * subscription.
 */
package com.evberio.fitsw.presenters;

import android.content.Context;

import com.evberio.fitsw.R;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.exercise.ExerciseProgressGraphAssessment;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.utils.InternetConnectionDetector;
import com.evberio.fitsw.view.IGraphExerciseProgressView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * A client's expected and actual sets of each exercise (exerciseProgressDataMobWeb.php); an empty
 * exercise id asks for every exercise. Success "1" goes to ValidAssessment_graph, any other reply to inValidData.
 */
public class GraphExerciseProgressPresenter implements IGraphExerciseProgress {

    private final IGraphExerciseProgressView view;
    private final Context context;

    public GraphExerciseProgressPresenter(IGraphExerciseProgressView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void listExerciseDetailsGraph(User user, String clientId, String exerciseId) {
        // With no connection, the view gets only the localized message and no request is made, so
        // no showProgress is left waiting for a hideProgress.
        if (!new InternetConnectionDetector(context).isConnectingToInternet()) {
            view.noInternetConnection(context.getString(R.string.no_internet_connection));
            return;
        }
        view.showProgress();
        // The user's email and access token go first, and the caller's clientId and exerciseId
        // pass through unchanged around fixed flag values.
        NetworkService.Factory.create("exercise")
                .graphExerciseProgressDetails(user.getDataNoArray().getEmail(), user.getDataNoArray().getAccessToken(),
                        clientId, "1", "android", "get", exerciseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ExerciseProgressGraphAssessment>() {
                    @Override
                    public void onNext(ExerciseProgressGraphAssessment data) {
                        view.hideProgress();
                        if ("1".equals(data.getSuccess())) {
                            view.ValidAssessment_graph(data);
                        } else {
                            // The failure path passes the success code itself, not the server's
                            // message as GraphProgressPresenter does.
                            view.inValidData(data.getSuccess());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideProgress();
                        // Transport and parse failures arrive here instead of in onNext, and the
                        // exception message, which may be null, is passed on as it is.
                        view.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
