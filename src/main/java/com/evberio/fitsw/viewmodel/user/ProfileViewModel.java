/*
 * Holds a client's profile data for the screen and fetches or updates it through the
 * UserRepository singleton. Both requests return early unless the inherited checkReady() passes.
 * They run on the io scheduler, deliver on the main thread, add their subscription to the
 * inherited disposable container and send failures to logError. Only a query writes to
 * clientProfileData, which callers watch through the read-only LiveData getter; an update's
 * response is only logged.
 */
package com.evberio.fitsw.viewmodel.user;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evberio.fitsw.model.revamped.ApiResponse;
import com.evberio.fitsw.model.revamped.user.ClientProfileData;
import com.evberio.fitsw.network.repository.UserRepository;
import com.evberio.fitsw.viewmodel.BaseViewModel;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ProfileViewModel extends BaseViewModel {
    /**
     * Stays empty until a query succeeds; a later failed or unsuccessful query keeps the earlier
     * value.
     */
    MutableLiveData<ClientProfileData> clientProfileData = new MutableLiveData<>();
    UserRepository userRepository = UserRepository.getInstance();

    public ProfileViewModel(Application application) {
        super(application);
    }

    public LiveData<ClientProfileData> getClientProfileData() {
        return clientProfileData;
    }

    /**
     * Sends fields as given for userId, together with the inherited user. A successful result is
     * only logged, so the shown profile changes only when queryClientProfileData runs again.
     */
    public void updateClientProfileData(String userId, Map<String, String> fields) {
        if (!checkReady()) {
            return;
        }
        userRepository.updateClientProfileData(user, userId, fields).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ApiResponse<ClientProfileData>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable.add(d);
            }

            @Override
            public void onSuccess(ApiResponse<ClientProfileData> response) {
                // Both checks must pass before data's toString is called.
                if (response.getSuccess().equals("1") && response.getData() != null) {
                    Log.d("BaseViewModel", "onSuccess: " + response.getData().toString());
                }
            }

            @Override
            public void onError(Throwable e) {
                logError(e);
            }
        });
    }

    /**
     * The result fills clientProfileData only when success is "1" and data is non-null; other
     * responses are ignored.
     */
    public void queryClientProfileData(String userId) {
        if (!checkReady()) {
            return;
        }
        userRepository.getClientProfileData(user, userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ApiResponse<ClientProfileData>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable.add(d);
            }

            @Override
            public void onSuccess(ApiResponse<ClientProfileData> response) {
                // observeOn delivers this callback on the main thread, so setValue can be used
                // here.
                if (response.getSuccess().equals("1") && response.getData() != null) {
                    clientProfileData.setValue(response.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                logError(e);
            }
        });
    }
}
