/*
 * Reads and updates the per-type data-sharing permissions and triggers a purge, all through
 * UserRepository and one shared call helper. Every request needs a non-null user and a passing
 * checkReady. The helper counts loading, shows a refusal as a snackbar and logs failures. Read and
 * update replies both replace the permissions map, while the purge reply only reports success or
 * refusal.
 */
package com.evberio.fitsw.viewmodel.user;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.ApiResponse;
import com.evberio.fitsw.model.revamped.user.Permission;
import com.evberio.fitsw.network.repository.UserRepository;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.viewmodel.BaseViewModel;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.Map;

/**
 * Which Fit data types the client's trainer may see (by type, value 1 shared, 0 not), and the purge of the
 * data already shared.
 */
public class GoogleSettingsViewModel extends BaseViewModel {

    private final UserRepository userRepository = UserRepository.getInstance();
    private final MutableLiveData<Map<String, Permission>> permissions = new MutableLiveData<>();

    public GoogleSettingsViewModel(Application application) {
        super(application);
    }

    /**
     * Reads the permissions for the user; the reply of each later update replaces them.
     */
    public LiveData<Map<String, Permission>> getPermissions(User user) {
        // With a null user, or when checkReady fails, nothing is sent, yet the LiveData is still
        // returned with whatever map it last held.
        if (user != null && checkReady()) {
            call(userRepository.getDataPermissions(user), true);
        }
        return permissions;
    }

    public void updatePermissions(User user, String type, String value) {
        if (user != null && checkReady()) {
            // Sends a one-entry map, so a type X set to "0" posts just {X: "0"}; the reply's map
            // then replaces the stored one.
            call(userRepository.updateDataPermissions(user, Collections.singletonMap(type, value)), true);
        }
    }

    public void purgeData(User user) {
        if (user != null && checkReady()) {
            // Passing false keeps the purge reply's data out of permissions.
            call(userRepository.purgeData(user), false);
        }
    }

    @SuppressWarnings("unchecked")
    private void call(Single<? extends ApiResponse<?>> single, boolean isPermissions) {
        incrementLoading();
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApiResponse<?>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onSuccess(@NonNull ApiResponse<?> response) {
                        decrementLoading();
                        // Only the exact string "1" counts as success; a null success also lands
                        // in the snackbar branch.
                        if (!"1".equals(response.getSuccess())) {
                            Utils.showSnackbarShort(getApplication(), response.getMessage());
                        } else if (isPermissions && response.getData() != null) {
                            permissions.setValue((Map<String, Permission>) response.getData());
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
