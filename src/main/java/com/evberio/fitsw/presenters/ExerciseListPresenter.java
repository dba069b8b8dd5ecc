/*
 * Loads and deletes exercise library items. Both methods only build their request and pass it to
 * send, which checks connectivity, shows progress, runs the call on an I/O thread and routes the
 * reply to the view on the main thread.
 */
package com.evberio.fitsw.presenters;

import android.content.Context;

import com.evberio.fitsw.R;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.exercise.ExercisesList;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.utils.InternetConnectionDetector;
import com.evberio.fitsw.view.IExerciseListfragmentView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * The exercise library (exerFoodListAddEditDeleteMobWeb.php, selector exercise): the list, and the
 * delete of one item, whose reply is the list left. Success "1" goes to validExerciseDetailsList,
 * any other reply ("2": the list is empty) to inValidExerciseDetails.
 */
public class ExerciseListPresenter implements IExerciseListPresenter {

    private final IExerciseListfragmentView view;
    private final Context context;

    public ExerciseListPresenter(IExerciseListfragmentView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void Exercise_List_Detail(User user) {
        send(NetworkService.Factory.create("account")
                .exerciseListDetail(user.getDataNoArray().getEmail(), user.getDataNoArray().getAccessToken(),
                        "list", "exercise", "1", "android"));
    }

    /**
     * exerciseId and defaultItem go to the server unchanged; the reply is routed exactly like a
     * fresh list.
     */
    @Override
    public void deleteUserTaskItem(User user, String exerciseId, String defaultItem) {
        send(NetworkService.Factory.create("account")
                .exerciseListDetailItemDelete(user.getDataNoArray().getEmail(), user.getDataNoArray().getAccessToken(),
                        "delete", "exercise", exerciseId, defaultItem, "1", "android"));
    }

    /**
     * When offline, the view gets the no-connection text and the built request is never subscribed
     * to, so nothing is sent.
     */
    private void send(Observable<ExercisesList> call) {
        if (!new InternetConnectionDetector(context).isConnectingToInternet()) {
            view.noInternetConnection(context.getString(R.string.no_internet_connection));
            return;
        }
        view.showProgress();
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ExercisesList>() {
                    @Override
                    public void onNext(ExercisesList exercisesList) {
                        view.hideProgress();
                        // Only "1" is valid. After the last item is deleted the reply is "2", and
                        // it goes to inValidExerciseDetails with the whole body, so the empty-list
                        // case reaches the view through that callback; AddEditExercisePresenter
                        // treats "2" as valid.
                        if ("1".equals(exercisesList.getSuccess())) {
                            view.validExerciseDetailsList(exercisesList);
                        } else {
                            view.inValidExerciseDetails(exercisesList);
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
