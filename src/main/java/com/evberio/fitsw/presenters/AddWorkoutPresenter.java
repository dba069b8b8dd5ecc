/*
 * Fetches the exercise library for the workout screen: a connectivity check that reports to the
 * view and stops, then progress, then the request on an I/O thread with the reply handled on the
 * main thread.
 */
package com.evberio.fitsw.presenters;

import android.content.Context;

import com.evberio.fitsw.R;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.exercise.ExercisesList;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.utils.InternetConnectionDetector;
import com.evberio.fitsw.view.IAddWorkoutView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * The exercises a workout can take (exerFoodListAddEditDeleteMobWeb.php, selector exercise). A
 * reply with a list, empty ones ("2") included, goes to validListDetailsGet with the caller's action
 * type; any other reply to inValidDetailsGet.
 */
public class AddWorkoutPresenter implements IAddWorkoutPresenter {

    private final IAddWorkoutView view;
    private final Context context;

    public AddWorkoutPresenter(IAddWorkoutView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * actionType is never sent; it only travels back to the view with the list so the view knows
     * what the list is for.
     */
    @Override
    public void getAllExerciseGroupName(User user, String actionType) {
        if (!new InternetConnectionDetector(context).isConnectingToInternet()) {
            view.noInternetConnection(context.getString(R.string.no_internet_connection));
            return;
        }
        // Progress is shown only once online, and hidden again in both onNext and onError.
        view.showProgress();
        NetworkService.Factory.create("account")
                .exerciseListDetail(user.getDataNoArray().getEmail(), user.getDataNoArray().getAccessToken(),
                        "list", "exercise", "1", "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ExercisesList>() {
                    @Override
                    public void onNext(ExercisesList exercisesList) {
                        view.hideProgress();
                        // Valid needs a data list and a success other than "0", so "1", "2" and
                        // any other code with data pass. For example, success "2" with an empty
                        // list still reaches validListDetailsGet; a null list or "0" gets a local
                        // error text, not the server's message.
                        if (exercisesList.getData() != null && !"0".equals(exercisesList.getSuccess())) {
                            view.validListDetailsGet(exercisesList, actionType);
                        } else {
                            view.inValidDetailsGet(context.getString(R.string.something_went_wrong));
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
