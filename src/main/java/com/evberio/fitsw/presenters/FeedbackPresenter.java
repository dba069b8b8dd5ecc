/*
 * Sends the user's feedback text to the mail service on an I/O thread and reports the reply on the
 * main thread. Only connectivity is checked before sending; no progress is shown or hidden.
 */
package com.evberio.fitsw.presenters;

import android.content.Context;

import com.evberio.fitsw.R;
import com.evberio.fitsw.model.FeedbackData;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.utils.InternetConnectionDetector;
import com.evberio.fitsw.view.IFeedbackView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends feedback: success "1" goes to onValidFeedback, any other reply to onInvalidFeedback with its message.
 */
public class FeedbackPresenter implements IFeedbackPresenter {

    private final IFeedbackView view;
    private final Context context;

    public FeedbackPresenter(IFeedbackView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * feedback is sent as given, with no length or empty check here. The two fixed values come as
     * "android" then "1", the reverse of the other calls in these presenters.
     */
    @Override
    public void sendFeedback(User user, String feedback) {
        // When offline, the view gets the no-connection text and nothing is sent.
        if (!new InternetConnectionDetector(context).isConnectingToInternet()) {
            view.noInternetConnection(context.getString(R.string.no_internet_connection));
            return;
        }
        NetworkService.Factory.create("mail")
                .sendFeedback(user.getDataNoArray().getEmail(), user.getDataNoArray().getAccessToken(), feedback,
                        "android", "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<FeedbackData>() {
                    @Override
                    public void onNext(FeedbackData feedbackData) {
                        if ("1".equals(feedbackData.getSuccess())) {
                            view.onValidFeedback(feedbackData);
                        } else {
                            view.onInvalidFeedback(feedbackData.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the exception's message, possibly null, reaches the view.
                        view.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
