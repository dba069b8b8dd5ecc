/*
 * Reads and updates a trainer's profile, loads the country list and uploads a new profile picture.
 * Each public method builds its request and passes it to run with the view callback for a
 * successful reply and a flag for showing progress. run does the connectivity check, the threading
 * and the success-flag dispatch for all four. The checks and texts use the context given to the
 * constructor.
 */
package com.evberio.fitsw.presenters;

import android.content.Context;

import com.evberio.fitsw.R;
import com.evberio.fitsw.model.ProfileTrainerData;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.utils.InternetConnectionDetector;
import com.evberio.fitsw.view.IProfileTrainer_View;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Success "1" goes to the view's call for the request (validData with the action, validCountryData,
 * on_profile_pic_updated), any other reply to invalidData with its message.
 */
public class ProfileTrainerPresenter implements IProfileTrainerPresenter {

    private final IProfileTrainer_View view;
    private final Context context;

    public ProfileTrainerPresenter(IProfileTrainer_View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void sendProfileTrainerData(User user, Context context, String field, String value, String trainerIDCode, String action) {
        // The field and value are sent as given, with the trainer ID code; a successful reply
        // reaches validData with the caller's action.
        run(NetworkService.Factory.create("general").sendProfileTrainerData(user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(), "1", field, value, trainerIDCode, "android"),
                data -> view.validData(data, action), true);
    }

    @Override
    public void getProfileTrainerData(User user, Context context, String action) {
        run(NetworkService.Factory.create("general").getProfileTrainerData(user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(), "1", "1", "1", "android"),
                data -> view.validData(data, action), true);
    }

    @Override
    public void getCountryList(User user, Context context) {
        // The progress flag is false, so the country list loads without a spinner; its reply still
        // calls hideProgress.
        run(NetworkService.Factory.create("country").getCountryList(user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(), "1", "1", "android"),
                data -> view.validCountryData(data, "country"), false);
    }

    @Override
    public void new_profile_img_selected(File image, User user, String userId) {
        MediaType text = MediaType.parse("text/plain");
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", image.getName(),
                RequestBody.create(MediaType.parse("image/*"), image));
        // A null userId is sent as an empty text part rather than being handed to
        // RequestBody.create; a successful reply reaches on_profile_pic_updated through the method
        // reference.
        run(NetworkService.Factory.create("general").userProfileUpdatePicture(
                RequestBody.create(text, user.getDataNoArray().getEmail()),
                RequestBody.create(text, user.getDataNoArray().getAccessToken()),
                RequestBody.create(text, "1"),
                RequestBody.create(text, "profile_pic"),
                RequestBody.create(text, userId == null ? "" : userId),
                RequestBody.create(text, ""),
                part, RequestBody.create(text, "android")),
                view::on_profile_pic_updated, true);
    }

    /**
     * When offline, returns early with noInternetConnection and sends nothing. Otherwise it
     * subscribes on an IO thread and reports on the main thread. Nothing is retried.
     */
    private void run(Observable<ProfileTrainerData> call, Consumer<ProfileTrainerData> onValid, boolean progress) {
        if (!new InternetConnectionDetector(context).isConnectingToInternet()) {
            view.noInternetConnection(context.getString(R.string.no_internet_connection));
            return;
        }
        // Only showProgress depends on the flag; hideProgress below runs on every reply and every
        // failure.
        if (progress) {
            view.showProgress();
        }
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ProfileTrainerData>() {
                    @Override
                    public void onNext(ProfileTrainerData data) {
                        view.hideProgress();
                        // A null or any other success flag goes to invalidData with the server's
                        // message.
                        if ("1".equals(data.getSuccess())) {
                            try {
                                // Consumer.accept is declared to throw Exception. A failure inside
                                // the view callback is therefore caught here and reported through
                                // onError instead of escaping onNext.
                                onValid.accept(data);
                            } catch (Exception e) {
                                view.onError(e.getMessage());
                            }
                        } else {
                            view.invalidData(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideProgress();
                        // The exception's message may be null and is passed on as it is.
                        view.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
