/*
 * Registers the device's push token with the account service for the signed-in user. It shows no
 * progress and checks no connectivity; the result reaches the view only through the three
 * callbacks and is also logged.
 */
package com.evberio.fitsw.presenters;

import android.content.Context;
import android.util.Log;

import com.evberio.fitsw.model.User;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.view.IFcwTokenView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends the FCM registration token the same way NotificationMessageService.sendFCMToken does, and
 * reports each outcome to the view: a reply of "1", any other reply, or a failed request.
 */
public class FcwTokenPresenter implements IFCWTokenPresenter {

    private static final String TAG = "FcwTokenPresenter";

    private final IFcwTokenView view;

    /**
     * @param fromHomeScreen true from the home screen, false from the login screen. Both get the
     *                       same callbacks.
     */
    public FcwTokenPresenter(IFcwTokenView view, Context context, boolean fromHomeScreen) {
        this.view = view;
    }

    @Override
    public void sendFCMToken(User user, String token) {
        // Without a user or its data nothing is sent and no callback fires, so the view may never
        // hear back.
        if (user != null && user.getDataNoArray() != null) {
            // check for brand name not appName
            String brandName = "com.evberio.fitsw.mypersonaltrainer".replace("com.evberio.fitsw.", "");
            if (brandName.equals("cscoaching"))
                brandName = "janeDoeCoaching";

            // brandName is the literal minus its package prefix, here mypersonaltrainer, and it is
            // sent last after the token and the fixed values. subscribeOn applies to the
            // subscription wherever it stands in the chain, so the request still runs on an I/O
            // thread and the callbacks on the main thread.
            NetworkService.Factory.create("account")
                    .enablePushNotification(user.getDataNoArray().getEmail(),
                            user.getDataNoArray().getAccessToken(),
                            token, "1", "android", brandName)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(new DisposableObserver<User>() {
                        @Override
                        public void onNext(User res) {
                            Log.i(TAG, "sendFCMToken " + res.getSuccess());
                            // Only "1" reaches onFcwTokenSent, with the whole reply.
                            if (res.getSuccess().equals("1")) {
                                view.onFcwTokenSent(res);
                            } else {
                                view.onInvalidFcwTokenSent(res.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e(TAG, "sendFCMToken Throwable " + e);
                            // Concatenation turns a null message into the text null, so onFtwError
                            // always receives a non-null string.
                            view.onFtwError("" + e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            Log.v(TAG, "sendFCMToken OnComplete");
                        }
                    });
        }
    }
}
