/*
 * Shared base for view models. It holds a loading counter as LiveData, a PublishSubject of error
 * messages, a connectivity detector, a CompositeDisposable and the User cached from PrefManager.
 * The constructor subscribes to the application's refresh stream so that each emission re-reads
 * the user from preferences. That subscription goes into disposable, which onCleared clears along
 * with anything else subclasses add to it.
 */
package com.evberio.fitsw.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.evberio.fitsw.R;
import com.evberio.fitsw.application.FitswApplication;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.utils.InternetConnectionDetector;
import com.evberio.fitsw.utils.PrefManager;
import com.evberio.fitsw.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

public abstract class BaseViewModel extends AndroidViewModel {

    protected static final String TAG = "BaseViewModel";

    /**
     * Counts operations in progress, starting at 0; isLoading reports true for any value of 1 or
     * more.
     */
    protected MutableLiveData<Integer> loadingData = new MutableLiveData<>(0);

    /**
     * Hot subject: only observers subscribed at the moment of emission receive a message, and
     * nothing is replayed to later subscribers.
     */
    protected PublishSubject<String> errorMessages = PublishSubject.create();

    protected InternetConnectionDetector internetConnectionDetector;
    public CompositeDisposable disposable;
    public User user;
    protected FitswApplication fitswApplication;

    public BaseViewModel(Application application) {
        super(application);
        internetConnectionDetector = new InternetConnectionDetector(getApplication());
        disposable = new CompositeDisposable();
        user = PrefManager.getInstance(getApplication()).getUser();
        fitswApplication = (FitswApplication) application;
        // Refresh events are delivered on the main thread, so user is reassigned there; the
        // emitted string itself is ignored.
        fitswApplication
                .getRefreshObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(String _value) {
                        user = PrefManager.getInstance(application).getUser();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //stub
                    }

                    @Override
                    public void onComplete() {
                        //stub
                    }
                });
    }

    public LiveData<Integer> getLoadingData() {
        return loadingData;
    }

    /**
     * A null value counts as 0, so the first call yields 1. LiveData.setValue must run on the main
     * thread, so callers must be on it.
     */
    public void incrementLoading() {
        Integer integer = loadingData.getValue();
        if (integer == null) {
            loadingData.setValue(1);
        } else {
            loadingData.setValue(integer + 1);
        }
    }

    /**
     * Clamped at zero: from 0 or null the value stays 0, so extra decrements cannot drive it
     * negative; from 2 it becomes 1.
     */
    public void decrementLoading() {
        Integer integer = loadingData.getValue();
        if (integer == null || integer <= 0) {
            loadingData.setValue(0);
        } else {
            loadingData.setValue(integer - 1);
        }
    }

    public boolean isLoading() {
        if (loadingData.getValue() == null) {
            return false;
        } else {
            return loadingData.getValue() >= 1;
        }
    }

    public Observable<String> getErrorMessages() {
        return errorMessages;
    }

    /**
     * Reloads the user from preferences only if none is cached, then needs both a user and a
     * connection; returns false if either is missing.
     */
    protected boolean checkReady() {
        if (user == null) {
            user = PrefManager.getInstance(getApplication()).getUser();
        }
        return (user != null) && (internetConnectionDetector.isConnectingToInternet());
    }

    /**
     * Logs with the concrete subclass name but shows the user only a generic snackbar, never the
     * throwable's message.
     */
    public void logError(Throwable throwable) {
        Log.e(TAG, getClass().toString() + " logError: ", throwable);
        Utils.showSnackbarShort(
                getApplication(),
                getApplication().getString(R.string.something_went_wrong)
        );

    }

    /**
     * clear() disposes every subscription added to disposable but leaves the container usable; the
     * counter is reset so no stale loading value remains.
     */
    @Override
    protected void onCleared() {
        loadingData.setValue(0);
        disposable.clear();
        super.onCleared();
    }
}
