package com.evberio.fitsw.presenters;

import android.content.Context;

import com.evberio.fitsw.R;
import com.evberio.fitsw.model.ClientOpenCompleteDashboard;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.utils.InternetConnectionDetector;
import com.evberio.fitsw.view.IOpenCompleteTaskView;

import java.util.TimeZone;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads a client's (or all clients', or the favorites') events of one kind and state from
 * viewEventsWebServices.php, deletes one (eventDeleteMobWeb.php) or changes its state
 * (eventCompleteMobWeb.php); each reply is the refreshed list. A list with events goes to
 * validTaskDetails with the action ("Get", "Delete" or "Update"), an empty list or a refusal to
 * inValidTaskDetails with the server's message.
 */
public class WorkoutOpenCompletePresenter implements IWorkoutOpenCompletePresenter {

    private final IOpenCompleteTaskView view;
    private final Context context;

    public WorkoutOpenCompletePresenter(IOpenCompleteTaskView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void listDetailofUser(User user, String clientId, String openComplete, String eventType,
                                 String showEventDetails) {
        if (user == null) {
            return;
        }
        load(NetworkService.Factory.create("general").userTaskOpenComplete(user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(), clientId, openComplete, eventType, showEventDetails, "1",
                "android", TimeZone.getDefault().getID()), "Get");
    }

    @Override
    public void deleteUserWorkOutItem(User user, String clientId, String openComplete, String eventId,
                                      String eventType, String recurrence) {
        if (user == null) {
            return;
        }
        load(NetworkService.Factory.create("general").userTaskOpenCompleteDelete(user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(), clientId, openComplete, eventId, eventType, "1", "android",
                recurrence), "Delete");
    }

    @Override
    public void UpdateUserWorkOutItem(User user, String clientId, String openComplete, String eventType,
                                      String eventId, String complete) {
        if (user == null) {
            return;
        }
        load(NetworkService.Factory.create("general").userTaskOpenCompleteUpdate(user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(), clientId, openComplete, eventType, eventId, complete, "1",
                "android"), "Update");
    }

    private void load(Observable<ClientOpenCompleteDashboard> call, String action) {
        if (!new InternetConnectionDetector(context).isConnectingToInternet()) {
            view.noInternetConnection(context.getString(R.string.no_internet_connection));
            return;
        }
        view.showProgress();
        // One thread sends the calls in turn, so each reply (the whole list) arrives after the
        // ones before it and the list shown last is the server's latest, e.g. after a series delete.
        call.subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ClientOpenCompleteDashboard>() {
                    @Override
                    public void onNext(ClientOpenCompleteDashboard dashboard) {
                        view.hideProgress();
                        if ("1".equals(dashboard.getSuccess()) && dashboard.getData() != null
                                && !dashboard.getData().isEmpty()) {
                            view.validTaskDetails(dashboard, action);
                        } else {
                            view.inValidTaskDetails(dashboard.getMessage());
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
