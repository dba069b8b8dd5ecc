/*
 * Exposes the help center links as LiveData that is loaded once, on first read. It also offers two
 * one-off calls: one turns onboarding off and one sends feedback. The links and feedback calls
 * raise and lower the loading count; disableOnboarding neither tracks loading nor reports its
 * result.
 */
package com.evberio.fitsw.viewmodel.app

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evberio.fitsw.R
import com.evberio.fitsw.model.FeedbackData
import com.evberio.fitsw.model.User
import com.evberio.fitsw.model.revamped.ApiResponse
import com.evberio.fitsw.model.revamped.HelpCenterLinks
import com.evberio.fitsw.network.NetworkService
import com.evberio.fitsw.network.apiservice.UserApiService
import com.evberio.fitsw.utils.Utils
import com.evberio.fitsw.viewmodel.BaseViewModel
import io.reactivex.Observer
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The help center: its links (welcome video, help, FAQ) and onboarding flag from api/user/api.php, turning the
 * onboarding video off once played, and feedback through feedbackMobWeb.php.
 */
class HelpCenterViewModel(application: Application) : BaseViewModel(application) {
    private val service: UserApiService = NetworkService.Factory.createApiService(UserApiService::class.java)

    /**
     * This is lazy, so the request runs only on the first read of links. If the user is missing or
     * checkReady fails at that moment, the LiveData stays empty and is never retried.
     */
    val links: LiveData<HelpCenterLinks> by lazy {
        MutableLiveData<HelpCenterLinks>().also { loadLinks(it) }
    }

    private fun loadLinks(target: MutableLiveData<HelpCenterLinks>) {
        // The user is copied to a local so the null check and the calls below see one value.
        val current = user
        if (current == null || !checkReady()) return
        service.getHelpCenterLinks(current.dataNoArray.email, current.dataNoArray.accessToken, "getHelpCenterLinks")
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ApiResponse<HelpCenterLinks>> {
                override fun onSubscribe(d: Disposable) {
                    disposable.add(d)
                    incrementLoading()
                }

                override fun onSuccess(response: ApiResponse<HelpCenterLinks>) {
                    decrementLoading()
                    // A success reply sets the value even when the data is null.
                    if (response.success == "1") target.value = response.data
                }

                override fun onError(e: Throwable) {
                    decrementLoading()
                    logError(e)
                }
            })
    }

    fun disableOnboarding(user: User?) {
        if (user == null || !checkReady()) return
        service.disableOnboarding(user.dataNoArray.email, user.dataNoArray.accessToken, "disableOnboarding")
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ApiResponse<Any>> {
                override fun onSubscribe(d: Disposable) {
                    disposable.add(d)
                }

                // The reply is ignored, so the caller learns nothing of success or refusal.
                override fun onSuccess(response: ApiResponse<Any>) {}

                override fun onError(e: Throwable) {
                    // The error is logged under TAG through Log.e rather than through logError.
                    Log.e(TAG, "disableOnboarding", e)
                }
            })
    }

    /**
     * Without a user, or when checkReady fails, the feedback is dropped silently.
     */
    fun sendFeedback(user: User?, feedback: String) {
        if (user == null || !checkReady()) return
        // Feedback goes through the service that NetworkService.Factory.create returns for "mail",
        // not through the UserApiService above.
        NetworkService.Factory.create("mail")
            .sendFeedback(user.dataNoArray.email, user.dataNoArray.accessToken, feedback, "android", "1")
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<FeedbackData> {
                // This is an Observer rather than a SingleObserver, so the count drops in
                // onComplete or onError and stays raised until the stream ends.
                override fun onSubscribe(d: Disposable) {
                    disposable.add(d)
                    incrementLoading()
                }

                override fun onNext(value: FeedbackData) {
                    // Each emitted reply shows feedback_sent when success is "1" and
                    // something_went_wrong otherwise.
                    Utils.showSnackbar(getApplication(), getApplication<Application>().getString(
                        if (value.success == "1") R.string.feedback_sent else R.string.something_went_wrong))
                }

                override fun onError(e: Throwable) {
                    decrementLoading()
                    logError(e)
                }

                override fun onComplete() {
                    decrementLoading()
                }
            })
    }
}
