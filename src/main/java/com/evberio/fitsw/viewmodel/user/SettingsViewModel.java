package com.evberio.fitsw.viewmodel.user;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evberio.fitsw.model.revamped.ApiResponse;
import com.evberio.fitsw.model.revamped.user.UserPreferences;
import com.evberio.fitsw.network.repository.UserRepository;
import com.evberio.fitsw.viewmodel.BaseViewModel;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The user's preferences (edit permissions, settings), loaded from the server on first use.
 */
public class SettingsViewModel extends BaseViewModel {

    private MutableLiveData<UserPreferences> userPreferences;

    public SettingsViewModel(Application application) {
        super(application);
    }

    public LiveData<UserPreferences> getUserPreferences() {
        if (userPreferences == null) {
            userPreferences = new MutableLiveData<>();
            loadUserPreferences();
        }
        return userPreferences;
    }

    private void loadUserPreferences() {
        if (!checkReady()) {
            return;
        }
        UserRepository.getInstance().getUserPreferences(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse<UserPreferences>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                        incrementLoading();
                    }

                    @Override
                    public void onSuccess(ApiResponse<UserPreferences> response) {
                        decrementLoading();
                        if ("1".equals(response.getSuccess())) {
                            userPreferences.setValue(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        decrementLoading();
                        logError(e);
                    }
                });
    }
}
