/*
 * Runs the exercise form's two server calls on an I/O thread and hands each reply to the view on
 * the main thread. Both calls check connectivity first, then show progress; every reply or failure
 * hides progress again before the view hears the result, and onComplete does nothing.
 */
package com.evberio.fitsw.presenters;

import android.content.Context;

import com.evberio.fitsw.R;
import com.evberio.fitsw.model.GetExerciseType;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.exercise.ExercisesList;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.utils.InternetConnectionDetector;
import com.evberio.fitsw.view.IAddExerciseActivityView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * The exercise form's calls: the muscle groups, levels and equipment
 * (muscleGroupListAddEditDeleteMobWeb.php), and the delete of the exercise, whose reply is the list
 * left ("2" when it is empty).
 */
public class AddEditExercisePresenter implements IAddEditExercisePresenter {

    /**
     * Receives the reply callbacks on the main thread, and the offline message on the caller's
     * thread.
     */
    private final IAddExerciseActivityView view;
    private final Context context;

    public AddEditExercisePresenter(IAddExerciseActivityView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Returns true when there is no connection, after already telling the view, so callers only
     * return; in that case no request is sent and progress is never shown.
     */
    private boolean offline() {
        if (new InternetConnectionDetector(context).isConnectingToInternet()) {
            return false;
        }
        view.noInternetConnection(context.getString(R.string.no_internet_connection));
        return true;
    }

    /**
     * operation goes to the server and is also handed back with the reply, so the view can tell
     * which list request answered. Only success "1" counts as valid; otherwise the server's
     * message goes to inValidDetailsGet.
     */
    @Override
    public void get_all_exercise_group_name(User user, String operation) {
        if (offline()) {
            return;
        }
        view.showProgress();
        NetworkService.Factory.create("account")
                .getExerciseGroupDetail(user.getDataNoArray().getEmail(), user.getDataNoArray().getAccessToken(),
                        "1", "android", operation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<GetExerciseType>() {
                    @Override
                    public void onNext(GetExerciseType exerciseType) {
                        view.hideProgress();
                        if ("1".equals(exerciseType.getSuccess())) {
                            view.validListDetailsGet(exerciseType, operation);
                        } else {
                            view.inValidDetailsGet(exerciseType.getMessage());
                        }
                    }

                    // A transport or parse failure: progress is hidden and only the exception's
                    // message, possibly null, reaches the view.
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
     * exerciseId and defaultItem go to the server unchanged, after the fixed delete and exercise
     * selectors.
     */
    @Override
    public void deleteUserTaskItem(User user, String exerciseId, String defaultItem) {
        if (offline()) {
            return;
        }
        view.showProgress();
        NetworkService.Factory.create("account")
                .exerciseListDetailItemDelete(user.getDataNoArray().getEmail(), user.getDataNoArray().getAccessToken(),
                        "delete", "exercise", exerciseId, defaultItem, "1", "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ExercisesList>() {
                    @Override
                    public void onNext(ExercisesList exercisesList) {
                        view.hideProgress();
                        // Both "1" and "2" are valid here, so deleting the last exercise still
                        // reaches validExerciseDetailsList with an empty list;
                        // ExerciseListPresenter's delete routes "2" to inValidExerciseDetails
                        // instead.
                        if ("1".equals(exercisesList.getSuccess()) || "2".equals(exercisesList.getSuccess())) {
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
