/*
 * Stores in app preferences the state that decides when to ask for feedback, and starts the Play
 * in-app review. initialize must run first, because the manager and preferences are lateinit and
 * throw if read before it. Callers count interactions with registerInteraction and show the prompt
 * through launchFeedbackFlow at most once per 30-day window. launchReviewFlow requests a
 * ReviewInfo and then launches the review with it.
 */
package com.evberio.fitsw.utils

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.fragment.app.FragmentManager
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.evberio.fitsw.fragment.app.FeedbackPromptDialogFragment
import com.evberio.fitsw.model.OnCompleteListener
import java.util.Date
import kotlin.jvm.JvmStatic

object ReviewsUtil {

    private lateinit var manager: ReviewManager
    private lateinit var appPrefs: SharedPreferences
    private const val INTERACTIONS = "review_interactions";
    private const val REQUIRED_INTERACTIONS = 15
    private const val TAG = "ReviewsUtil"

    private const val DAYS_BETWEEN_PROMPTS = 30
    private const val LAST_SHOWN = "last_shown_feedback_dialog"
    private const val SHOULD_SHOW = "should_show_feedback_dialog"

    /**
     * True only if the prompt is still enabled and more than DAYS_BETWEEN_PROMPTS whole days have
     * passed since it was last shown. 86400000 is milliseconds per day and the division truncates,
     * so 30.9 days counts as 30 and fails. With no stored time the start is 0, so the first check
     * passes.
     */
    private fun shouldShow(): Boolean {
        val currentTime: Long = Date().time
        val value = appPrefs.getBoolean(SHOULD_SHOW, true)
        val daysAgo = (currentTime - getLastShown()) / 86400000
        Log.d(TAG, "shouldShow: $value last shown: $daysAgo")
        return value && daysAgo > DAYS_BETWEEN_PROMPTS
    }

    fun setShouldShow(show: Boolean) {
        appPrefs.edit().putBoolean(SHOULD_SHOW, show).apply()
    }

    fun getLastShown(): Long {
        return appPrefs.getLong(LAST_SHOWN, 0)
    }

    fun setLastShown() {
        val currentTime: Date = Date()
        appPrefs.edit().putLong(LAST_SHOWN, currentTime.time).apply()
    }


    @JvmStatic
    fun initialize(context: Context) {
        manager = ReviewManagerFactory.create(context)
        appPrefs = context.getSharedPreferences(
            "com.fitsw.app_preferences",
            Context.MODE_PRIVATE
        )
    }

    @JvmStatic
    fun launchFeedbackFlow(
        fragmentManager: FragmentManager,
        onResultListener: OnCompleteListener?
    ) {
        Log.d(TAG, "launchFeedbackFlow: ")
        if (shouldShow()) {
            val dialog = FeedbackPromptDialogFragment()
            onResultListener?.let { dialog.addOnResultListener(it) }
            dialog.show(fragmentManager, "feedback_prompt")
            // The timestamp is written as soon as the dialog is shown, not when the user answers,
            // so the next prompt waits a full window either way.
            setLastShown()
        } else {
            // When the prompt is skipped, the listener completes at once, so callers continue the
            // same way.
            onResultListener?.onComplete()
        }

    }

    @JvmStatic
    fun launchReviewFlow(activity: Activity, onCompleteListener: com.google.android.play.core.tasks.OnCompleteListener<Void>?) {
        Log.d(TAG, "launchReviewFlow: ")
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                Log.d(TAG, "launchReviewFlow: success")
                val reviewInfo: ReviewInfo = task.result
                manager.launchReviewFlow(activity, reviewInfo)
                    .apply {
                        // The listener is attached only to the launch task, so it is not called
                        // when the request itself fails.
                        onCompleteListener?.let { this.addOnCompleteListener(it) }
                    }
            } else {
                // There was some problem, log or handle the error code.
                Log.e(TAG, "launchReviewFlow: error: ${task.exception}" )
            }
        }
    }

    @JvmStatic
    fun getInteractions(): Int {
        return appPrefs.getInt(INTERACTIONS, 0)
    }

    @JvmStatic
    fun registerInteraction(): Boolean {
        val interactions = getInteractions() + 1
        Log.d(TAG, "registerInteraction: $interactions")
        appPrefs
            .also {
                it.edit().putInt(INTERACTIONS, interactions).apply()
            }
        // The counter is never reset here, so from 15 onward every call returns true. For example,
        // 14 stored gives 15 and true.
        return interactions >= REQUIRED_INTERACTIONS
    }
}
