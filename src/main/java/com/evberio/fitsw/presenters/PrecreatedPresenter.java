/*
 * Asks the server for the pre-created exercises on behalf of the signed-in user and hands the
 * reply to the view. Connectivity is checked first. A progress indicator then brackets the
 * request, which runs on an IO thread and reports on the main thread. There the success flag
 * decides between the valid and the invalid view call.
 */
package com.evberio.fitsw.presenters;

import android.content.Context;

import com.evberio.fitsw.R;
import com.evberio.fitsw.model.PrecreatedData;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.utils.InternetConnectionDetector;
import com.evberio.fitsw.view.IPrecreatedView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Adds the pre-created exercises to the user's library (exerFoodListAddEditDeleteMobWeb.php).
 * Success "1" goes to onValidData, any other reply to onInvalidData with the server's message.
 */
public class PrecreatedPresenter implements IPrecreatedPresenter {

    private final IPrecreatedView view;
    private final Context context;

    public PrecreatedPresenter(IPrecreatedView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void getPrecreatedExercises(User user) {
        // Checked before showProgress, so an offline device gets only the no-internet message and
        // never a spinner that nothing would hide.
        if (!new InternetConnectionDetector(context).isConnectingToInternet()) {
            view.noInternetConnection(context.getString(R.string.no_internet_connection));
            return;
        }
        view.showProgress();
        // Only the email and access token come from the user; the other arguments are fixed
        // literals sent on every call.
        NetworkService.Factory.create("account")
                .getPrecreatedExercises(user.getDataNoArray().getEmail(), user.getDataNoArray().getAccessToken(),
                        "1", "getPrecreated", "exercise", "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<PrecreatedData>() {
                    @Override
                    public void onNext(PrecreatedData data) {
                        // Hidden first in both onNext and onError, so the spinner closes whichever
                        // way the call ends.
                        view.hideProgress();
                        // Comparing from the literal side sends a null success flag to
                        // onInvalidData instead of throwing.
                        if ("1".equals(data.getSuccess())) {
                            view.onValidData(data);
                        } else {
                            view.onInvalidData(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideProgress();
                        // The exception's message may be null and is passed to the view as it is.
                        view.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
