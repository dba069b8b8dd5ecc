/*
 * Loads the notification feed and the reaction options from NotificationsApiService into two
 * LiveData fields, and sends reactions whose reply replaces the feed. Every request goes through
 * load. It subscribes on the io scheduler and delivers on the main thread. It keeps the base
 * loading count balanced. It either writes a good reply into the given LiveData or pushes a
 * message to errorMessages. The getters return the same LiveData on each call, so a screen can
 * observe it once and call again to refresh.
 */
package com.evberio.fitsw.viewmodel.app

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evberio.fitsw.R
import com.evberio.fitsw.model.User
import com.evberio.fitsw.model.notifications.Notification
import com.evberio.fitsw.model.notifications.ReactionOption
import com.evberio.fitsw.model.revamped.ApiResponse
import com.evberio.fitsw.network.NetworkService
import com.evberio.fitsw.network.apiservice.NotificationsApiService
import com.evberio.fitsw.viewmodel.BaseViewModel
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The notification feed: the notifications, the reaction options, and a reaction to one notification, after which
 * the feed comes back with the new counts. A refused call is reported through the error messages.
 */
class NotificationsFeedViewModel(application: Application) : BaseViewModel(application) {
    private val service: NotificationsApiService =
        NetworkService.Factory.createApiService(NotificationsApiService::class.java)
    private val notifications = MutableLiveData<List<Notification>>()
    private val reactionOptions = MutableLiveData<List<ReactionOption>>()

    /**
     * A null user sends nothing, and the LiveData comes back still holding whatever it last held.
     */
    fun getNotifications(user: User?): LiveData<List<Notification>> {
        user?.let {
            load(service.getNotifications(it.dataNoArray.email, it.dataNoArray.accessToken, "getNotifications"), notifications)
        }
        return notifications
    }

    fun getReactionOptions(user: User?): LiveData<List<ReactionOption>> {
        user?.let {
            load(service.getReactionOptions(it.dataNoArray.email, it.dataNoArray.accessToken, "getReactionOptions"), reactionOptions)
        }
        return reactionOptions
    }

    /**
     * The reply is read as the new notification list and written into the LiveData that
     * getNotifications returns, so feed observers see the new counts without another fetch.
     */
    fun reactToEvent(user: User?, notificationId: String?, reaction: String, type: String?) {
        user?.let {
            load(service.reactToNotification(it.dataNoArray.email, it.dataNoArray.accessToken, "reactToNotification",
                notificationId, reaction, type), notifications)
        }
    }

    private fun <T> load(call: Single<ApiResponse<T>>, target: MutableLiveData<T>) {
        // When checkReady() is false no request is made and the target keeps its value.
        if (!checkReady()) return
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ApiResponse<T>> {
                override fun onSubscribe(d: Disposable) {
                    disposable.add(d)
                    incrementLoading()
                }

                override fun onSuccess(response: ApiResponse<T>) {
                    decrementLoading()
                    // Both checks are needed: a reply marked "1" but with no data counts as
                    // refused and shows the server message, or the generic text when that message
                    // is null.
                    if (response.success == "1" && response.data != null) {
                        target.value = response.data
                    } else {
                        errorMessages.onNext(response.message ?: getApplication<Application>().getString(R.string.something_went_wrong))
                    }
                }

                override fun onError(e: Throwable) {
                    decrementLoading()
                    errorMessages.onNext(getApplication<Application>().getString(R.string.something_went_wrong))
                }
            })
    }
}
