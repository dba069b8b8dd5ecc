/*
 * Manages the gym's trainer list. Three requests answer with the list itself and share load.
 * Adding a trainer answers with a plain response and then reloads the list. load checks
 * connectivity, shows progress, runs the request on an IO thread and delivers the reply on the
 * main thread. A successful add starts getTrainerList from its reply, so before the refreshed list
 * arrives the view sees progress hidden, a second connectivity check and progress shown again.
 */
package com.evberio.fitsw.presenters;

import android.content.Context;

import com.evberio.fitsw.R;
import com.evberio.fitsw.model.GenericWebResponse;
import com.evberio.fitsw.model.TrainerDashboard;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.utils.InternetConnectionDetector;
import com.evberio.fitsw.view.ITrainerListFragmentView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the gym's trainers (all of them, or those a client can be assigned to), adds or deletes one; every call answers
 * with the trainer list: success "1" goes to validDetailsList, any other reply to inValidDetails with its message.
 */
public class TrainerListPresenter implements ITrainerListPresenter {

    private final ITrainerListFragmentView view;
    private final Context context;

    public TrainerListPresenter(ITrainerListFragmentView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void getTrainerList(User user) {
        // The list is scoped by the signed-in user's id number, as well as by the email and token.
        load(NetworkService.Factory.create("general").gymListDetail(user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(), "1", user.getDataNoArray().getUserIdNumber(), "android"));
    }

    @Override
    public void getAssignableTrainers(User user) {
        load(NetworkService.Factory.create("general").getAssignableTrainers(user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(), "1", "1", "android"));
    }

    @Override
    public void deleteTrainer(User user, String trainerId) {
        // The trainerId is sent with the "delete" action. The reply is the list after the
        // deletion, and load hands it to validDetailsList as for a plain load.
        load(NetworkService.Factory.create("general").deleteTrainer(user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(), trainerId, "1", "delete", "android"));
    }

    /**
     * A saved trainer answers with the refreshed trainer list; a refusal goes to inValidDetails with its message.
     */
    @Override
    public void addTrainer(User user, String loginEmail, String password, String name, String contactEmail, String phone,
                           String bio, String specialty, String certifications) {
        // When offline, nothing is sent and no progress is shown.
        if (!new InternetConnectionDetector(context).isConnectingToInternet()) {
            view.noInternetConnection(context.getString(R.string.no_internet_connection));
            return;
        }
        view.showProgress();
        // The new trainer's login, password, contact data and profile text are sent as given with
        // the "add" action; nothing is validated here.
        NetworkService.Factory.create("general")
                .addEditTrainer(user.getDataNoArray().getEmail(), user.getDataNoArray().getAccessToken(), loginEmail,
                        password, name, contactEmail, phone, bio, specialty, certifications, "add", "", "1", "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<GenericWebResponse>() {
                    @Override
                    public void onNext(GenericWebResponse response) {
                        // Progress for the add ends here, before any reload starts.
                        view.hideProgress();
                        if ("1".equals(response.getSuccess())) {
                            // The reload runs its own connectivity check and progress. If the
                            // device has gone offline in between, the view gets
                            // noInternetConnection even though the trainer was saved.
                            getTrainerList(user);
                        } else {
                            view.inValidDetails(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideProgress();
                        // A failure of the add itself goes to onError rather than inValidDetails,
                        // and no reload follows.
                        view.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Used by every request whose reply is a TrainerDashboard. Each call subscribes anew on the IO
     * scheduler, and nothing here orders the replies of two quick calls.
     */
    private void load(Observable<TrainerDashboard> call) {
        if (!new InternetConnectionDetector(context).isConnectingToInternet()) {
            view.noInternetConnection(context.getString(R.string.no_internet_connection));
            return;
        }
        view.showProgress();
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<TrainerDashboard>() {
                    @Override
                    public void onNext(TrainerDashboard trainerDashboard) {
                        view.hideProgress();
                        // A null success flag goes to inValidDetails, because the comparison
                        // starts from the literal.
                        if ("1".equals(trainerDashboard.getSuccess())) {
                            view.validDetailsList(trainerDashboard);
                        } else {
                            view.inValidDetails(trainerDashboard.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideProgress();
                        // The exception's message may be null.
                        view.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
