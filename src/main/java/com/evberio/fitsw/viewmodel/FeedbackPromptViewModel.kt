/*
 * Runs a two-button feedback prompt as a small state machine keyed by currentMessage, which holds
 * one of three string resource ids. The button handlers read that state, log the first answer to
 * Firebase Analytics and move on through setMessage, which also relabels both buttons. Observers
 * watch message, positive, negative and finished. When finished turns true, shouldSubmit tells
 * whether the user chose to go on. sendFeedback posts text through the mail network service and
 * reports the result in a snackbar.
 */
package com.evberio.fitsw.viewmodel

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.analytics.FirebaseAnalytics
import com.evberio.fitsw.R
import com.evberio.fitsw.model.FeedbackData
import com.evberio.fitsw.network.NetworkService
import com.evberio.fitsw.utils.ReviewsUtil
import com.evberio.fitsw.utils.Utils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class FeedbackPromptViewModel(application: Application): BaseViewModel(application) {
    val app = application

    /**
     * Starts on the ORIGINAL text to match currentMessage below; the handlers branch on
     * currentMessage, not on this text, so the two must stay in step.
     */
    private val _message = MutableLiveData(app.getString(ORIGINAL))
    val message: LiveData<String> = _message

    private val _positive = MutableLiveData(app.getString(R.string.awesome_exclamation))
    val positive = _positive as LiveData<String>

    private val _negative = MutableLiveData(app.getString(R.string.could_be_better))
    val negative = _negative as LiveData<String>

    private val _finished = MutableLiveData(false)
    val finished = _finished as LiveData<Boolean>

    /**
     * Holds a string resource id, not text; the button methods act only on ORIGINAL, THANK_YOU and
     * HOW_TO_IMPROVE.
     */
    var currentMessage = ORIGINAL
    /**
     * Meant to be read once finished turns true: it is true after Done or Submit and false after
     * Cancel in the how-to-improve step.
     */
    var shouldSubmit = true

    var mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(app)

    /**
     * From ORIGINAL, logs a positive answer. With an activity it starts the review flow, passing
     * setMessage(THANK_YOU) as its callback; without one it moves to THANK_YOU at once. From
     * THANK_YOU or HOW_TO_IMPROVE the button acts as Done or Submit and ends the prompt.
     */
    fun onPositiveButtonPressed(activity: Activity?) {
        when(currentMessage) {
            ORIGINAL -> {
                logResponse(POSITIVE)
                activity?.let { ReviewsUtil.launchReviewFlow(it) { setMessage(THANK_YOU) } } ?: setMessage(THANK_YOU)
            }
            THANK_YOU, HOW_TO_IMPROVE -> {
                shouldSubmit = true
                _finished.value = true
            }
        }
    }

    /**
     * From ORIGINAL, logs a negative answer, shows the how-to-improve step and calls
     * ReviewsUtil.setShouldShow(false). From HOW_TO_IMPROVE it acts as Cancel. In THANK_YOU it
     * does nothing, which matches that step's blank negative label.
     */
    fun onNegativeButtonPressed() {
        when(currentMessage) {
            ORIGINAL -> {
                logResponse(NEGATIVE)
                setMessage(HOW_TO_IMPROVE)
                ReviewsUtil.setShouldShow(false)
            }
            HOW_TO_IMPROVE -> {
                shouldSubmit = false
                _finished.value = true
            }
        }
    }

    /**
     * Updates the state and the shown text together. Button labels change only for THANK_YOU and
     * HOW_TO_IMPROVE, so setting ORIGINAL keeps whatever labels are current.
     */
    fun setMessage(@StringRes promptId: Int) {
        currentMessage = promptId
        _message.value = app.getString(promptId)
        when(currentMessage) {
            THANK_YOU -> {
                _positive.value = app.getString(R.string.done)
                // Blank label, because presses of the negative button are ignored in this state.
                _negative.value = ""
            }
            HOW_TO_IMPROVE -> {
                _positive.value = app.getString(R.string.submit)
                _negative.value = app.getString(R.string.cancel)
            }
        }
    }

    fun sendFeedback(feedback: String) {
        // When checkReady returns false, nothing is sent and no snackbar is shown.
        if(checkReady()) {
            NetworkService.Factory.create("mail").sendFeedback(
                user.getDataNoArray().email,
                user.getDataNoArray().accessToken,
                feedback,
                "android", "1"
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : Observer<FeedbackData> {
                    override fun onSubscribe(d: Disposable) {
                        // Tracked in the inherited disposable container.
                        disposable.add(d)
                    }

                    override fun onNext(value: FeedbackData) {
                        // The server reports success as the string "1"; any other value shows the
                        // generic error.
                        if (value.success == "1") {
                            // Records sent_feedback = true in the app-private preferences file
                            // named after the package; apply writes it in the background.
                            getApplication<Application>().getSharedPreferences(
                                getApplication<Application>().packageName,
                                Context.MODE_PRIVATE
                            ).edit()
                                .putBoolean(
                                    "sent_feedback",
                                    true
                                )
                                .apply()
                            Utils.showSnackbar(
                                getApplication(),
                                getApplication<Application>().getString(
                                    R.string.feedback_sent
                                )
                            )
                        } else {
                            Utils.showSnackbar(
                                getApplication(),
                                getApplication<Application>().getString(
                                    R.string.something_went_wrong
                                )
                            )
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Network or parsing failures show the same generic message as an
                        // unsuccessful reply.
                        Log.e("Throwable", "Throwable$e")
                        Utils.showSnackbar(
                            getApplication(),
                            getApplication<Application>().getString(
                                R.string.something_went_wrong
                            )
                        )
                    }

                    override fun onComplete() {
                        Log.v(Utils.TAG, "OnComplete")
                    }
                })
        }
    }

    /**
     * The event name is the type passed in, POSITIVE or NEGATIVE from the button handlers, and
     * every event carries the same method parameter.
     */
    fun logResponse(type: String) {
        val bundle = Bundle()
        bundle.putString("method", "android_feedback_prompt")
        mFirebaseAnalytics.logEvent(type, bundle)
    }

    companion object {
        /**
         * The three prompt states are string resource ids, so each one is also the text to show.
         */
        @StringRes
        const val THANK_YOU = R.string.feedback_prompt_2
        @StringRes
        const val ORIGINAL = R.string.feedback_prompt_1
        @StringRes
        const val HOW_TO_IMPROVE = R.string.feedback_prompt_3

        const val POSITIVE = "feedback_positive"
        const val NEGATIVE = "feedback_negative"
    }
}
