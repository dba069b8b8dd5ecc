/*
 * Sends a request to delete a batch of events of one type for the current user and reports the
 * outcome through an optional callback. The repository call runs on the IO scheduler and its
 * result is delivered on the main thread, so the callback can touch the UI directly.
 */
package com.evberio.fitsw.viewmodel.events

import android.app.Application
import com.evberio.fitsw.model.OnResultListener
import com.evberio.fitsw.model.revamped.ApiResponse
import com.evberio.fitsw.network.repository.EventRepository
import com.evberio.fitsw.viewmodel.BaseViewModel
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class EventsListViewModel(application: Application) : BaseViewModel(application) {

    val eventsRepository = EventRepository.getInstance()

    fun deleteEvents(eventIds: List<String>, eventType: String, callback: OnResultListener<List<String>>? = null){
        if(!checkReady()) return

        eventsRepository.deleteEvents(user, eventType, eventIds)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: SingleObserver<ApiResponse<List<String>>> {
                override fun onSubscribe(d: Disposable) {
                    disposable.add(d)
                }

                override fun onSuccess(t: ApiResponse<List<String>>) {
                    // Only a response whose success field equals the string "1" counts as success.
                    // Any other value, or a thrown error, ends in onFailure, so exactly one
                    // callback method runs for each completed request.
                    if(t.success=="1"){
                        callback?.onSuccess(t.data)
                    }else{
                        callback?.onFailure()
                    }
                }

                override fun onError(e: Throwable) {
                    callback?.onFailure()
                    logError(e)
                }
            })
    }
}
