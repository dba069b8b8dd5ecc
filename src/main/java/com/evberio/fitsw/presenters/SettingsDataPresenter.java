/*
 * Sends one settings field and its value, with the trainer ID code, and reports the outcome to the
 * view. The request runs on an IO thread, bracketed by showProgress and hideProgress, and its
 * reply arrives on the main thread. A success leads to two view calls in a fixed order; a refusal
 * or failure leads to one.
 */
package com.evberio.fitsw.presenters;

import android.content.Context;

import com.evberio.fitsw.R;
import com.evberio.fitsw.model.SettingsData;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.utils.InternetConnectionDetector;
import com.evberio.fitsw.view.ISettingsDataView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Writes one settings field (settingsMobWeb.php): success "1" goes to validData and validResponse with the field,
 * any other reply to invalidData with its message.
 */
public class SettingsDataPresenter {

    private final ISettingsDataView view;
    private final Context context;

    public SettingsDataPresenter(ISettingsDataView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void sendSettingsDataField(User user, Context context, String field, String value, String trainerIDCode) {
        // Uses the context argument, which shadows the field, for both the check and the message
        // text.
        if (!new InternetConnectionDetector(context).isConnectingToInternet()) {
            view.noInternetConnection(context.getString(R.string.no_internet_connection));
            return;
        }
        // Shown only once the check passes, so the offline path leaves no spinner to hide.
        view.showProgress();
        NetworkService.Factory.create("general")
                .sendSettingsField(user.getDataNoArray().getEmail(), user.getDataNoArray().getAccessToken(), "1", field,
                        value, trainerIDCode, "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<SettingsData>() {
                    @Override
                    public void onNext(SettingsData settingsData) {
                        view.hideProgress();
                        if ("1".equals(settingsData.getSuccess())) {
                            // validData receives the whole reply before validResponse receives its
                            // message and the field name, so the view can tell which setting the
                            // message belongs to.
                            view.validData(settingsData);
                            view.validResponse(settingsData.getMessage(), field);
                        } else {
                            // A null success flag also lands here, because the comparison starts
                            // from the literal.
                            view.invalidData(settingsData.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideProgress();
                        // Transport failures go to onError rather than invalidData; the message
                        // may be null.
                        view.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
