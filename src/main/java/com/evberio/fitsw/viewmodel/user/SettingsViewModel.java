/*
 * Loads the user preferences once in the constructor and applies each preference change through
 * UserRepository, keeping the results in two LiveData values. Preference updates edit the
 * UserPreferences object already held, in place. The welcome-link query, update and delete each
 * replace welcomeLinksData with the reply. All requests go through call, which counts loading,
 * passes data on only for success "1", shows other replies as a snackbar and logs failures.
 */
package com.evberio.fitsw.viewmodel.user;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.ApiResponse;
import com.evberio.fitsw.model.revamped.WelcomeLinksData;
import com.evberio.fitsw.model.revamped.user.PushNotificationSetting;
import com.evberio.fitsw.model.revamped.user.UserPreferences;
import com.evberio.fitsw.network.repository.UserRepository;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.viewmodel.BaseViewModel;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * The account's preferences (units, push notification types, edit permissions, automated e-mails), read once
 * when the model is made, and the welcome-video links. Each change is sent at once; a refusal shows the
 * server's message.
 */
public class SettingsViewModel extends BaseViewModel {

    private final UserRepository userRepository = UserRepository.getInstance();
    private final MutableLiveData<UserPreferences> userPreferences = new MutableLiveData<>();
    private final MutableLiveData<WelcomeLinksData> welcomeLinksData = new MutableLiveData<>();

    public SettingsViewModel(Application application) {
        super(application);
        // Uses the inherited user, not a parameter. If checkReady fails here, userPreferences
        // stays without a value, as no other method reads the preferences.
        if (checkReady()) {
            call(userRepository.getUserPreferences(user), userPreferences::setValue);
        }
    }

    public LiveData<UserPreferences> getUserPreferences() {
        return userPreferences;
    }

    public LiveData<WelcomeLinksData> getWelcomeLinksData() {
        return welcomeLinksData;
    }

    public void updateMeasurementSystem(User user, String measurementSystem) {
        if (user == null || !checkReady()) {
            return;
        }
        // The reply's data is ignored. After a success the requested system is written into the
        // held preferences; if none were loaded, the change exists only on the server. No new
        // value is posted to the LiveData.
        call(userRepository.updateMeasurementSystem(user, measurementSystem), value -> {
            UserPreferences prefs = userPreferences.getValue();
            if (prefs != null) {
                prefs.setMeasurement_system(measurementSystem);
            }
        });
    }

    /**
     * The reply holds every notification type; the stored preferences take it.
     */
    public void updatePushNotificationSettings(User user, String type, String allowEmit) {
        if (user == null || !checkReady()) {
            return;
        }
        // Replaces the whole notification map with the reply's, so types the request did not touch
        // are refreshed too.
        call(userRepository.updatePushNotificationSettings(user, type, allowEmit), (Map<String, PushNotificationSetting> settings) -> {
            UserPreferences prefs = userPreferences.getValue();
            if (prefs != null) {
                prefs.setNotification_settings(settings);
            }
        });
    }

    public void queryWelcomeLinks() {
        if (checkReady()) {
            // Welcome-link requests use the inherited user and need only checkReady to pass.
            call(userRepository.getWelcomeLinks(user), welcomeLinksData::setValue);
        }
    }

    /**
     * accountType: "trainer" or "client".
     */
    public void updateWelcomeLinks(String accountType, String link) {
        if (checkReady()) {
            // Update and delete both take the reply as the new welcome links, so the LiveData
            // holds the server's full set after each.
            call(userRepository.updateWelcomeLink(user, accountType, link), welcomeLinksData::setValue);
        }
    }

    public void deleteWelcomeLinks(String accountType) {
        if (checkReady()) {
            call(userRepository.deleteWelcomeLink(user, accountType), welcomeLinksData::setValue);
        }
    }

    /**
     * Runs the call, counted in loadingData; success "1" hands the data on, any other reply shows its message.
     */
    private <T> void call(Single<ApiResponse<T>> single, Consumer<T> onData) {
        incrementLoading();
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse<T>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(@NonNull ApiResponse<T> response) {
                        decrementLoading();
                        // Data is passed on even when it is null, and setValue then stores null.
                        if ("1".equals(response.getSuccess())) {
                            // Consumer.accept declares Exception, so a throwing consumer is caught
                            // and logged here; loading has already been lowered above.
                            try {
                                onData.accept(response.getData());
                            } catch (Exception e) {
                                logError(e);
                            }
                        } else {
                            Utils.showSnackbarShort(getApplication(), response.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        decrementLoading();
                        logError(e);
                    }
                });
    }
}
