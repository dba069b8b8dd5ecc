/*
 * Loads either the whole client list or one client's details, and feeds both kinds of reply into
 * the same IListDashboardfragmentView callbacks. Each public method builds its request and hands
 * it to load, which holds the connectivity check, the progress display and the subscription that
 * the two share. As a result, the view cannot tell which call produced a given reply. Each request
 * carries the device's default time zone id, such as "Europe/Berlin", read when the call is made.
 */
package com.evberio.fitsw.presenters;

import android.content.Context;

import com.evberio.fitsw.R;
import com.evberio.fitsw.model.ListDashboard;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.utils.InternetConnectionDetector;
import com.evberio.fitsw.view.IListDashboardfragmentView;

import java.util.TimeZone;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the trainer's clients, or one client, from clientListMobWeb.php and hands the reply to the view: a reply with
 * success "1" goes to validDetailsList, any other to inValidDetails with the server's message.
 */
public class ListDashboardPresenter implements IListDashboardPresenter {

    private final IListDashboardfragmentView view;
    private final Context context;

    public ListDashboardPresenter(IListDashboardfragmentView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void listDetailofUser(User user, String includeFavorites, String includeAllClients, String includeDefaults,
                                 String excludeClientID, String getMessages) {
        // A null user returns silently: no progress is shown and the view gets no callback, not
        // even the no-connection message, because the check in load is never reached.
        if (user == null) {
            return;
        }
        // The request is built before load checks connectivity, and load subscribes to it only
        // when a connection is present.
        load(NetworkService.Factory.create("general").userListDetail(user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(), includeFavorites, includeAllClients, includeDefaults,
                excludeClientID, getMessages, "1", "1", "android", TimeZone.getDefault().getID()));
    }

    @Override
    public void getClientDetails(User user, String clientId) {
        if (user == null) {
            return;
        }
        // The reply has the same ListDashboard type as the list call, so a single client's details
        // also arrive through validDetailsList.
        load(NetworkService.Factory.create("general").getClientDetails(user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(), clientId, "1", "android", TimeZone.getDefault().getID()));
    }

    /**
     * Shared by both loaders, so the connectivity, threading and routing rules below apply the
     * same way to the list and the single-client request.
     */
    private void load(Observable<ListDashboard> call) {
        if (!new InternetConnectionDetector(context).isConnectingToInternet()) {
            view.noInternetConnection(context.getString(R.string.no_internet_connection));
            return;
        }
        view.showProgress();
        // The network work runs on the io scheduler, and the callbacks are moved to the main
        // thread so they can touch the view.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ListDashboard>() {
                    @Override
                    public void onNext(ListDashboard listDashboard) {
                        view.hideProgress();
                        if ("1".equals(listDashboard.getSuccess())) {
                            view.validDetailsList(listDashboard);
                        } else {
                            view.inValidDetails(listDashboard.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideProgress();
                        // The raw exception message is passed on and may be null, unlike the
                        // server-message path above.
                        view.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
