/*
 * Checks connectivity first, then sends the user's email and access token with the caller's flags
 * to the "general" service. The request runs on an IO thread and the reply is delivered on the
 * main thread, so listener methods can touch views directly. The Disposable returned by
 * subscribeWith is not kept, so the call runs to its end.
 */
package com.evberio.fitsw.interactors;

import android.content.Context;

import com.evberio.fitsw.R;
import com.evberio.fitsw.listeners.IListDashboardFinshListner;
import com.evberio.fitsw.model.ListDashboard;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.utils.InternetConnectionDetector;

import java.util.TimeZone;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Fetches the user's client list (clientListMobWeb.php) for a listener: success "1" goes to onValidDetails, any other
 * reply to onInvalidDetails with its message, a failed call or no connection to onError.
 */
public class ListInteractor {

    /**
     * The six String flags go to userListDetail in the order given, followed by the fixed "1",
     * "android" and the device's time-zone id. user.getDataNoArray() must be non-null, because its
     * email and access token are read directly.
     */
    public void callWebserviceToGetUserListDetail(IListDashboardFinshListner listener, User user, Context context,
                                                  String includeFavorites, String includeAllClients,
                                                  String includeDefaults, String excludeClientID,
                                                  String getMessages, String additionalData) {
        // With no connection there is no network call, and the listener gets a localized message
        // through onError, the same method used for a failed call.
        if (!new InternetConnectionDetector(context).isConnectingToInternet()) {
            listener.onError(context.getString(R.string.no_internet_connection));
            return;
        }
        NetworkService.Factory.create("general")
                .userListDetail(user.getDataNoArray().getEmail(), user.getDataNoArray().getAccessToken(),
                        includeFavorites, includeAllClients, includeDefaults, excludeClientID, getMessages,
                        additionalData, "1", "android", TimeZone.getDefault().getID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ListDashboard>() {
                    @Override
                    public void onNext(ListDashboard listDashboard) {
                        // Putting the constant first makes a reply without a success value go to
                        // onInvalidDetails rather than throw.
                        if ("1".equals(listDashboard.getSuccess())) {
                            listener.onValidDetails(listDashboard);
                        } else {
                            listener.onInvalidDetails(listDashboard.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message of a Throwable can be null, so listeners may receive null
                        // here.
                        listener.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
