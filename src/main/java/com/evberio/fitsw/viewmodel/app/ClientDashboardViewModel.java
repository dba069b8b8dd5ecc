/*
 * Backs a client dashboard. Most fetch methods subscribe to a repository or NetworkService call on
 * the io scheduler and deliver on the main thread. A response with success "1" and non-null data
 * is published to its LiveData; anything else is only logged, and the previous value stays. Every
 * subscription is added to disposable, so onCleared cancels them all. The weekly, monthly and
 * range compliance fetches all write one complianceData, so the last one to succeed wins.
 * getUserDetails works differently: its result comes back through the IListDashboardFinshListner
 * callbacks, which set clientId and trainerPic.
 */
package com.evberio.fitsw.viewmodel.app;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evberio.fitsw.interactors.ListInteractor;
import com.evberio.fitsw.listeners.IListDashboardFinshListner;
import com.evberio.fitsw.model.GraphAssessment;
import com.evberio.fitsw.model.ListClientPicture;
import com.evberio.fitsw.model.ListDashboard;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.achievements.Achievement;
import com.evberio.fitsw.model.revamped.ApiResponse;
import com.evberio.fitsw.model.revamped.Compliance;
import com.evberio.fitsw.model.revamped.UserEvent;
import com.evberio.fitsw.model.revamped.events.MultiEventData;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.network.repository.AchievementsRepository;
import com.evberio.fitsw.network.repository.EventRepository;
import com.evberio.fitsw.network.repository.FitnessAnalyticsRepository;
import com.evberio.fitsw.viewmodel.BaseViewModel;

import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClientDashboardViewModel extends BaseViewModel implements IListDashboardFinshListner {

    private static final String TAG = "ClientDashboardViewMode";

    /**
     * Set in onValidDetails from the first dashboard entry's client ID number; it stays unset if
     * the list is empty or that value is null.
     */
    private MutableLiveData<String> clientId = new MutableLiveData<>();

    private MutableLiveData<String> trainerPic = new MutableLiveData<>();

    private MutableLiveData<List<ListClientPicture.ClientPicture>> clientPictures = new MutableLiveData<>();

    /**
     * Seeded with an empty MultiEventData in the constructor, so observers receive a non-null
     * value before the first fetch completes.
     */
    private MutableLiveData<MultiEventData> multiEventData = new MutableLiveData<>();

    private MutableLiveData<List<Achievement>> achievements = new MutableLiveData<>();

    /**
     * Seeded in the constructor with a GraphAssessment whose data list is empty, so observers
     * never see null graph data.
     */
    private MutableLiveData<GraphAssessment> progressData = new MutableLiveData<>();

    /**
     * Starts as an empty map. Each successful compliance fetch replaces it whole rather than
     * merging keys.
     */
    private MutableLiveData<Map<String, Compliance>> complianceData = new MutableLiveData<>(new HashMap<>());
    private AchievementsRepository achievementsRepository;
    private FitnessAnalyticsRepository fitnessAnalyticsRepository;

    public LiveData<Map<String, Compliance>> getComplianceDataLiveData() {
        return complianceData;
    }

    public LiveData<String> getClientIdLiveData() {
        return clientId;
    }

    public LiveData<List<ListClientPicture.ClientPicture>> getClientPicturesLiveData() {
        return clientPictures;
    }

    public LiveData<MultiEventData> getMultiEventDataLiveData() {
        return multiEventData;
    }

    public LiveData<List<Achievement>> getAchievementsLiveData() {
        return achievements;
    }

    public LiveData<GraphAssessment> getProgressDataLiveData() {
        return progressData;
    }

    private EventRepository eventRepository;

    /**
     * Takes the singleton repositories and seeds the default LiveData values before any fetch
     * runs.
     */
    public ClientDashboardViewModel(Application application) {
        super(application);
        disposable = new CompositeDisposable();
        eventRepository = EventRepository.getInstance();
        achievementsRepository = AchievementsRepository.getInstance();
        fitnessAnalyticsRepository = FitnessAnalyticsRepository.getInstance();
        multiEventData.setValue(new MultiEventData());
        GraphAssessment graphAssessment = new GraphAssessment();
        graphAssessment.setData(new ArrayList<>());
        progressData.setValue(graphAssessment);
    }

    /**
     * Loads today's events. On an accepted response it replaces multiEventData and resets loading
     * to 0. A rejected response only logs, leaving both the previous events and the counter as
     * they were.
     */
    public void getTodaysEvents(User user) {
        internetConnectionDetector.isConnectingToInternet();

        eventRepository
                .getTodaysEvents(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse<MultiEventData>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(@NonNull ApiResponse<MultiEventData> multiEventDataApiResponse) {
                        // equals is called on getSuccess(), so this check requires the response to
                        // carry a non-null success field.
                        if (multiEventDataApiResponse.getSuccess().equals("1") && multiEventDataApiResponse.getData() != null) {
                            multiEventData.setValue(multiEventDataApiResponse.getData());
                            loadingData.setValue(0);
                        } else {
                            Log.d(TAG, "onNext: empty Events");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        loadingData.setValue(0);
                    }
                });

    }

    /**
     * Passes null as the repository's second argument. Success publishes the list without touching
     * loadingData; only onError resets it to 0.
     */
    public void getAllAchievements(User user) {
        achievementsRepository
                .getAllAchievements(user, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse<List<Achievement>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(@NonNull ApiResponse<List<Achievement>> listApiResponse) {
                        if (listApiResponse.getSuccess().equals("1") && listApiResponse.getData() != null) {
                            achievements.setValue(listApiResponse.getData());
                        } else {
                            Log.d(TAG, "onNext: empty Events");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        loadingData.setValue(0);
                    }
                });
    }

    /**
     * Logs the raw success flag and data before checking them, then replaces complianceData only
     * when the response is accepted.
     */
    public void getWeeklyCompliance(User user) {
        fitnessAnalyticsRepository
                .getWeeklyCompliance(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse<Map<String, Compliance>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(ApiResponse<Map<String, Compliance>> response) {
                        Log.d(TAG, "onSuccess: " + response.getSuccess() + " data " + response.getData());
                        if (response.getSuccess().equals("1") && response.getData() != null) {
                            Log.d(TAG, "onSuccess: compliance retrieved");
                            complianceData.setValue(response.getData());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        loadingData.setValue(0);
                    }
                });

    }

    /**
     * Same flow as the weekly fetch but with the monthly call and no diagnostic log; it writes the
     * same complianceData.
     */
    public void getMonthlyCompliance(User user) {
        fitnessAnalyticsRepository
                .getMonthlyCompliance(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse<Map<String, Compliance>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(ApiResponse<Map<String, Compliance>> response) {
                        if (response.getSuccess().equals("1") && response.getData() != null) {
                            complianceData.setValue(response.getData());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        loadingData.setValue(0);
                    }
                });

    }

    /**
     * startDate and endDate are forwarded as given, without parsing or any ordering check.
     */
    public void getComplianceInRange(User user, String startDate, String endDate) {
        fitnessAnalyticsRepository
                .getComplianceInRange(user, startDate, endDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse<Map<String, Compliance>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(ApiResponse<Map<String, Compliance>> response) {
                        if (response.getSuccess().equals("1") && response.getData() != null) {
                            complianceData.setValue(response.getData());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        loadingData.setValue(0);
                    }
                });

    }

    /**
     * Does not subscribe; it returns the Single so the caller decides threading and disposal. The
     * only parameter is "complete" with value as a decimal string, e.g. 1 becomes "1", sent with
     * the event's type and id.
     */
    public Single<ApiResponse<Object>> setCompletion(User user, UserEvent event, int value) {
        HashMap<String, String> params = new HashMap<>();
        params.put("complete", Integer.toString(value));
        return eventRepository.updateEvent(user, event.getEventType(), params, event.getEvent_id());
    }

    /**
     * Sets loading to 1 directly instead of incrementing it. Email and access token come from the
     * user's data, and typeId is passed along with the fixed "1" and "android" arguments.
     */
    public void getProgressData(User user, String typeId) {
        loadingData.setValue(1);
        NetworkService.Factory.create("general")
                .graphListDetail(user.getDataNoArray().getEmail(), user.getDataNoArray().getAccessToken(), typeId, "1", "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GraphAssessment>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        ClientDashboardViewModel.this.disposable.add(d);
                    }

                    @Override
                    public void onNext(GraphAssessment graphAssessment) {
                        if (graphAssessment.getSuccess().equals("1") && graphAssessment.getData() != null) {
                            progressData.setValue(graphAssessment);
                        } else {
                            Log.d(TAG, "onNext: empty ProgressData");
                        }

                        // Reached for both accepted and rejected responses, so loading ends either
                        // way.
                        loadingData.setValue(0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        loadingData.setValue(0);
                    }

                    // Nothing to do here: each GraphAssessment response is fully handled in
                    // onNext.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Returns nothing itself. ListInteractor reports back through onValidDetails, onInvalidDetails
     * or onError on this model, and each of those resets loading to 0. The remaining arguments are
     * fixed strings.
     */
    public void getUserDetails(User user, Context context) {
        internetConnectionDetector.isConnectingToInternet();
        loadingData.setValue(1);
        ListInteractor listInteractor = new ListInteractor();

        /*Dahsboard details webservice call*/
        listInteractor.callWebserviceToGetUserListDetail(this, user, context, "0",
                "0", "0", "",
                "0", "0");
    }

    public LiveData<String> getTrainerPic() {
        return trainerPic;
    }

    /**
     * Only clears the loading flag; the error text is discarded.
     */
    @Override
    public void onError(String error) {
        loadingData.setValue(0);
    }

    /**
     * Loading is cleared first, so it ends even when the response is rejected. Only index 0 is
     * read: with three entries, clientId comes from the first.
     */
    @Override
    public void onValidDetails(ListDashboard dashboard) {
        loadingData.setValue(0);

        if (dashboard.getSuccess().equals("1") && dashboard.getData() != null) {
            List<ListDashboard.ListDashboard_Detail> listDashboard_details = dashboard.getData();
            if (listDashboard_details.size() > 0) {
                if (listDashboard_details.get(0).getClientIDNumber() != null) {
                    String clientIdNumber = listDashboard_details.get(0).getClientIDNumber();
                    clientId.setValue(clientIdNumber);
                }
            }

            // trainerPic changes only when both the user data and its profile picture are
            // non-null; otherwise the previous value is kept.
            if (dashboard.getUserData() != null) {
                if (dashboard.getUserData().getTrainerProfilePic() != null) {
                    trainerPic.setValue(dashboard.getUserData().getTrainerProfilePic());
                }
            }
        }
    }

    /**
     * Logs and clears loading; the error text is not used.
     */
    @Override
    public void onInvalidDetails(String error) {
        Log.d(TAG, "onNext: invalid list details");
        loadingData.setValue(0);
    }

    /**
     * Offline, nothing happens at all, not even a loading change. subscribeOn applies to the
     * upstream subscription wherever it sits in the chain, so the request still runs on io, while
     * observeOn puts the callbacks on the main thread.
     */
    public void getPictures(User user, String clientId) {
        if (internetConnectionDetector.isConnectingToInternet()) {
            loadingData.setValue(1);

            NetworkService
                    .Factory
                    .create("mail")
                    .getClientPictures(
                            user.getDataNoArray().getEmail(),
                            user.getDataNoArray().getAccessToken(),
                            clientId,
                            "1",
                            "android"
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(new Observer<ListClientPicture>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(ListClientPicture listClientPicture) {
                            if (listClientPicture.getSuccess().equals("1") && listClientPicture.getData() != null) {
                                clientPictures.setValue(listClientPicture.getData());
                            } else {
                                Log.d(TAG, "onNext: empty Pictures");
                            }
                            // Runs for both accepted and rejected responses, so loading always
                            // ends after a reply.
                            loadingData.setValue(0);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e(TAG, "onError: " + e.getMessage());
                            loadingData.setValue(0);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
