/*
 * Fetches classes for a date range and category, books and cancels them through
 * ClubReadyApiService, and keeps the result in one LiveData list. getClasses remembers its filters
 * in lastDate, lastToDate and lastCategory before any request, and the booking paths reuse them to
 * refresh after a successful reply. Every request goes through call, which counts loading, shows a
 * refusal's message as a Toast and logs failures.
 */
package com.evberio.fitsw.viewmodel.user

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evberio.fitsw.model.ClubReadyClass
import com.evberio.fitsw.model.User
import com.evberio.fitsw.model.revamped.ApiResponse
import com.evberio.fitsw.network.NetworkService
import com.evberio.fitsw.network.apiservice.ClubReadyApiService
import com.evberio.fitsw.viewmodel.BaseViewModel
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The club's classes of a day (MaxScheduleFragment), booking and cancelling. Each call returns the same list; after a
 * booking or a cancellation the last day asked for is read again, so the list shows the new state.
 */
class ClubReadyViewModel(application: Application) : BaseViewModel(application) {

    private val service: ClubReadyApiService = NetworkService.Factory.createApiService(ClubReadyApiService::class.java)
    private val classes = MutableLiveData<List<ClubReadyClass>>()
    private var lastDate: String? = null
    private var lastToDate: String? = null
    private var lastCategory: Int? = null

    fun getClasses(user: User?, date: String?, toDate: String?, categoryId: Int?): LiveData<List<ClubReadyClass>> {
        // These are stored even when the user or its data is null, so a refresh after booking uses
        // the filters last asked for.
        lastDate = date
        lastToDate = toDate
        lastCategory = categoryId
        // Without dataNoArray no request is made, and the returned LiveData keeps its current
        // list.
        user?.dataNoArray?.let {
            call(service.getClasses(it.email, it.accessToken, "getClasses", date, toDate, categoryId)) { reply ->
                reply.data?.let { list -> classes.value = list }
            }
        }
        // The same instance is returned every time, so repeated calls refresh one observed list.
        return classes
    }

    fun bookClass(user: User?, scheduleId: Int) {
        user?.dataNoArray?.let {
            call(service.bookClass(it.email, it.accessToken, "bookClass", scheduleId)) { reply ->
                reply.data?.Message?.let { message -> Toast.makeText(getApplication<Application>(), message, Toast.LENGTH_SHORT).show() }
                // This runs only when success was "1", because call passes nothing else to this
                // lambda. The Toast shows only when the reply carries a Message.
                getClasses(user, lastDate, lastToDate, lastCategory)
            }
        }
    }

    fun cancelBooking(user: User?, bookingId: Int?, scheduleId: Int) {
        user?.dataNoArray?.let {
            call(service.cancelBooking(it.email, it.accessToken, "cancelBooking", bookingId, scheduleId)) { reply ->
                reply.data?.Message?.let { message -> Toast.makeText(getApplication<Application>(), message, Toast.LENGTH_SHORT).show() }
                getClasses(user, lastDate, lastToDate, lastCategory)
            }
        }
    }

    /** Runs a call with the loading count held; a refusal shows its message, a failure is logged. */
    private fun <T> call(single: Single<ApiResponse<T>>, onSuccess: (ApiResponse<T>) -> Unit) {
        // Raised before subscribing and lowered once in onSuccess or onError, so the count returns
        // to its old value on either outcome.
        incrementLoading()
        single.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ApiResponse<T>> {
                override fun onSubscribe(d: Disposable) {
                    disposable.add(d)
                }

                override fun onSuccess(reply: ApiResponse<T>) {
                    decrementLoading()
                    // Any success value other than the string "1" counts as a refusal and skips
                    // onSuccess.
                    if (reply.success == "1") {
                        onSuccess(reply)
                    } else {
                        Toast.makeText(getApplication<Application>(), reply.message, Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onError(e: Throwable) {
                    decrementLoading()
                    logError(e)
                }
            })
    }
}
