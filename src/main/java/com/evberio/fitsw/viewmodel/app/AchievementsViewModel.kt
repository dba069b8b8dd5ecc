/*
 * Loads achievements through AchievementsRepository into one LiveData that every call returns, so
 * a screen can observe it before the reply arrives. A request runs only when there is a user and
 * checkReady passes; otherwise the existing LiveData comes back unchanged.
 */
package com.evberio.fitsw.viewmodel.app

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evberio.fitsw.model.User
import com.evberio.fitsw.model.achievements.Achievement
import com.evberio.fitsw.model.revamped.ApiResponse
import com.evberio.fitsw.network.repository.AchievementsRepository
import com.evberio.fitsw.viewmodel.BaseViewModel
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The achievements of the user, or of a client when clientId is given (AchievementsRepository).
 */
class AchievementsViewModel(application: Application) : BaseViewModel(application) {
    /**
     * This is created once per view model, so repeated calls replace its value rather than hand
     * out a new LiveData.
     */
    private val achievements = MutableLiveData<List<Achievement>>()

    fun getAllAchievements(user: User?, clientId: String?): LiveData<List<Achievement>> {
        if (user != null && checkReady()) {
            AchievementsRepository.getInstance().getAllAchievements(user, clientId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<ApiResponse<List<Achievement>>> {
                    override fun onSubscribe(d: Disposable) {
                        disposable.add(d)
                        // Each request raises the loading count once and lowers it once, in either
                        // onSuccess or onError.
                        incrementLoading()
                    }

                    override fun onSuccess(response: ApiResponse<List<Achievement>>) {
                        decrementLoading()
                        // A reply whose success is not "1", or that has no data, leaves the last
                        // list in place.
                        if (response.success == "1" && response.data != null) {
                            achievements.value = response.data
                        }
                    }

                    override fun onError(e: Throwable) {
                        decrementLoading()
                        logError(e)
                    }
                })
        }
        return achievements
    }
}
