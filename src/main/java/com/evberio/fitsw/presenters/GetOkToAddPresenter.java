/*
 * Asks the event service whether another event of a given type may be added, and passes the answer
 * to the view. A connectivity check comes first, then progress, then the request on an I/O thread
 * with the reply handled on the main thread.
 */
package com.evberio.fitsw.presenters;

import android.content.Context;

import com.evberio.fitsw.R;
import com.evberio.fitsw.model.GetOkToAddData;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.utils.InternetConnectionDetector;
import com.evberio.fitsw.view.IGetOkToAddView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * The plan check before an event is added (checkIfOkToAdd.php): success "1" goes to onValidLimit,
 * any other reply to onInvalidLimit with the server's message.
 */
public class GetOkToAddPresenter implements IGetOkToAddPresenter {

    private final IGetOkToAddView view;
    private final Context context;

    public GetOkToAddPresenter(IGetOkToAddView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * eventType goes to the server unchanged; this presenter neither checks nor keeps it.
     */
    @Override
    public void getOkToAdd(User user, String eventType) {
        // When offline, the view gets the no-connection text; progress is never shown and nothing
        // is sent.
        if (!new InternetConnectionDetector(context).isConnectingToInternet()) {
            view.noInternetConnection(context.getString(R.string.no_internet_connection));
            return;
        }
        view.showProgress();
        NetworkService.Factory.create("event")
                .getOkToAdd(user.getDataNoArray().getEmail(), user.getDataNoArray().getAccessToken(), "1",
                        "android", eventType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<GetOkToAddData>() {
                    @Override
                    public void onNext(GetOkToAddData data) {
                        view.hideProgress();
                        // Success "1" passes the whole reply to onValidLimit, so the view gets all
                        // its fields; every other code goes to onInvalidLimit.
                        if ("1".equals(data.getSuccess())) {
                            view.onValidLimit(data);
                        } else {
                            view.onInvalidLimit(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Progress is hidden on failure too, before the exception's message is
                        // passed on.
                        view.hideProgress();
                        view.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
