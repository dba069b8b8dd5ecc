/*
 * Fetches the user's profile, sending the device's time-zone ID, and returns it to the view
 * together with the caller's action string. No progress indicator is shown. Being offline, a
 * refusal and a transport failure all end in inValidDetails, so the view handles a single failure
 * path. The request runs on an IO thread and its reply is delivered on the main thread.
 */
package com.evberio.fitsw.presenters;

import android.content.Context;

import com.evberio.fitsw.R;
import com.evberio.fitsw.model.ProfileData;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.utils.InternetConnectionDetector;
import com.evberio.fitsw.view.IProfilefragmentView;

import java.util.TimeZone;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Reads the signed-in user's profile with the same call as FitswApplication's permission refresh: success "1" goes to
 * validDetailsList with the action, any other reply or failure to inValidDetails.
 */
public class ProfilePrsenter implements IProfilePresenter {

    private final IProfilefragmentView view;
    private final Context context;

    public ProfilePrsenter(IProfilefragmentView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void ProfileofUser(User user, String action) {
        // Being offline is reported through inValidDetails with the localized text, the same
        // callback that server refusals use.
        if (!new InternetConnectionDetector(context).isConnectingToInternet()) {
            view.inValidDetails(context.getString(R.string.no_internet_connection));
            return;
        }
        // TimeZone.getDefault().getID() gives an ID such as "Europe/Paris". It is read on each
        // call, so a changed device zone is picked up.
        NetworkService.Factory.create("account")
                .userProfileDetail(user.getDataNoArray().getEmail(), user.getDataNoArray().getAccessToken(), "1",
                        "android", "1", TimeZone.getDefault().getID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ProfileData>() {
                    @Override
                    public void onNext(ProfileData profileData) {
                        if ("1".equals(profileData.getSuccess())) {
                            // The action is captured from the call and returned unchanged, so one
                            // view can tell which request a reply answers.
                            view.validDetailsList(profileData, action);
                        } else {
                            view.inValidDetails(profileData.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures also go to inValidDetails; the message may be null.
                        view.inValidDetails(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
