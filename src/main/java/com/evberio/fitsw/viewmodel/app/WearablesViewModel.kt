/*
 * Reads a client's step, activity and health-reading lists from WearablesApiService, one request
 * per getter. The four health getters differ only in the type constant they hand to
 * readHealthData. Every request goes through load, which creates a fresh LiveData per call. Two
 * screens asking for the same data therefore get separate objects and separate requests, and
 * nothing is cached between calls.
 */
package com.evberio.fitsw.viewmodel.app

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evberio.fitsw.model.User
import com.evberio.fitsw.model.revamped.ApiResponse
import com.evberio.fitsw.model.revamped.wearables.ActivityData
import com.evberio.fitsw.model.revamped.wearables.HealthData
import com.evberio.fitsw.model.revamped.wearables.StepData
import com.evberio.fitsw.network.NetworkService
import com.evberio.fitsw.network.apiservice.UserApiService
import com.evberio.fitsw.network.apiservice.WearablesApiService
import com.evberio.fitsw.viewmodel.BaseViewModel
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * A client's health data as their trainer sees it (api/wearables/api.php): steps, activity and the readings of one
 * type each. Every getter returns a new LiveData that receives the list once the reply arrives (null on a failure).
 */
class WearablesViewModel(application: Application) : BaseViewModel(application) {
    private val wearablesApiService: WearablesApiService =
        NetworkService.Factory.createApiService(WearablesApiService::class.java)

    /**
     * user is a non-null Kotlin parameter here, and its email and access token go with every
     * request.
     */
    fun getClientStepData(user: User, clientId: String?): LiveData<List<StepData>> =
        load(wearablesApiService.readSteps(user.dataNoArray.email, user.dataNoArray.accessToken, "readSteps", clientId))

    fun getClientActivityData(user: User, clientId: String?): LiveData<List<ActivityData>> =
        load(wearablesApiService.readActivityData(user.dataNoArray.email, user.dataNoArray.accessToken,
            "readActivityData", clientId, UserApiService.ACTIVITY))

    fun getClientCaloriesData(user: User, clientId: String?) = readHealthData(user, clientId, UserApiService.CALORIES)

    fun getClientWeightData(user: User, clientId: String?) = readHealthData(user, clientId, UserApiService.WEIGHT)

    fun getClientHeartRateData(user: User, clientId: String?) = readHealthData(user, clientId, UserApiService.HEART_RATE)

    fun getClientBodyFatData(user: User, clientId: String?) = readHealthData(user, clientId, UserApiService.BODY_FAT)

    private fun readHealthData(user: User, clientId: String?, type: String): LiveData<List<HealthData>> =
        load(wearablesApiService.readHealthData(user.dataNoArray.email, user.dataNoArray.accessToken,
            "readHealthData", clientId, type))

    private fun <T> load(call: Single<ApiResponse<List<T>>>): LiveData<List<T>> {
        val result = MutableLiveData<List<T>>()
        // When checkReady() is false the LiveData is returned without a request and never receives
        // a value, which an observer cannot tell apart from a slow reply.
        if (!checkReady()) return result
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ApiResponse<List<T>>> {
                override fun onSubscribe(d: Disposable) {
                    // Only the subscription is registered; no loading count is raised or lowered
                    // in this class.
                    disposable.add(d)
                }

                override fun onSuccess(response: ApiResponse<List<T>>) {
                    // A reply not marked "1" becomes null, as does a "1" reply without data, so
                    // observers must treat a null list as the failure signal.
                    result.value = if (response.success == "1") response.data else null
                }

                override fun onError(e: Throwable) {
                    logError(e)
                    result.value = null
                }
            })
        return result
    }
}
