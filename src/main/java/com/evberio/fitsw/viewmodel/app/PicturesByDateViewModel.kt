/*
 * Fetches one client's dated picture groups and publishes them in a single LiveData that every
 * call returns. The request runs on the io scheduler and reports on the main thread. The loading
 * count goes up on subscribe and down once, on completion or on error.
 */
package com.evberio.fitsw.viewmodel.app

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evberio.fitsw.model.User
import com.evberio.fitsw.model.pictures.DatedPicturesList
import com.evberio.fitsw.model.revamped.ApiResponse
import com.evberio.fitsw.network.NetworkService
import com.evberio.fitsw.viewmodel.BaseViewModel
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * A client's progress pictures grouped by the date they were taken (picturesGetMobWeb.php).
 */
class PicturesByDateViewModel(application: Application) : BaseViewModel(application) {
    private val pictures = MutableLiveData<List<DatedPicturesList>>()

    fun getPictures(user: User?, clientId: String?): LiveData<List<DatedPicturesList>> {
        if (user != null && checkReady()) {
            NetworkService.Factory.create("mail")
                .getClientPicturesByDate(user.dataNoArray.email, user.dataNoArray.accessToken, clientId,
                    "getClientPicturesByDate", "1", "android")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ApiResponse<List<DatedPicturesList>>> {
                    override fun onSubscribe(d: Disposable) {
                        disposable.add(d)
                        incrementLoading()
                    }

                    override fun onNext(response: ApiResponse<List<DatedPicturesList>>) {
                        // A reply not marked "1", or one without data, is ignored: the list keeps
                        // its previous value and no message is pushed.
                        if (response.success == "1" && response.data != null) {
                            pictures.value = response.data
                        }
                    }

                    // onError and onComplete are the two ways the stream ends and only one of them
                    // runs, so each decrements the count once while onNext leaves it alone.
                    override fun onError(e: Throwable) {
                        decrementLoading()
                        logError(e)
                    }

                    override fun onComplete() {
                        decrementLoading()
                    }
                })
        }
        return pictures
    }
}
