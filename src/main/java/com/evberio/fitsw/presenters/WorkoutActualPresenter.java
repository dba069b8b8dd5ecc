/*
 * Sends one actual value for an exercise in a workout and reports the outcome to the view. The
 * exercise is identified by its type, its id and the workout id. No progress indicator is shown.
 * The view hears back only through validData, invalidData, onError or noInternetConnection.
 */
package com.evberio.fitsw.presenters;

import android.content.Context;

import com.evberio.fitsw.R;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.WorkoutActualData;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.utils.InternetConnectionDetector;
import com.evberio.fitsw.view.IWorkoutActualView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Saves one actual result of a workout's exercise (workoutResultTrackingMobWeb.php, one field/value
 * pair a call): success "1" goes to validData, any other reply to invalidData with the server's message.
 */
public class WorkoutActualPresenter implements IWorkoutActualPresenter {

    private final IWorkoutActualView view;
    private final Context context;

    public WorkoutActualPresenter(IWorkoutActualView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void sendActualWorkoutData(User user, Context context, String field, String value, String exerciseType,
                                      String exerciseId, String workoutId) {
        // The check and its message use the presenter's own context, not the context argument.
        if (!new InternetConnectionDetector(this.context).isConnectingToInternet()) {
            view.noInternetConnection(this.context.getString(R.string.no_internet_connection));
            return;
        }
        // Runs on an IO thread and reports on the main thread. Saving several fields takes several
        // calls, and nothing here orders their replies.
        NetworkService.Factory.create("event")
                .sendActualWorkoutData(user.getDataNoArray().getEmail(), user.getDataNoArray().getAccessToken(), "1",
                        field, value, exerciseType, exerciseId, workoutId, "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<WorkoutActualData>() {
                    @Override
                    public void onNext(WorkoutActualData data) {
                        // A null or any other success flag goes to invalidData with the server's
                        // message.
                        if ("1".equals(data.getSuccess())) {
                            view.validData(data);
                        } else {
                            view.invalidData(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception's message may be null and reaches the view as it is.
                        view.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
