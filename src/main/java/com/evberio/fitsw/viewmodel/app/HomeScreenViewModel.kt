/*
 * Backs the home screen by sending requests through four repositories and publishing successful
 * results as read-only LiveData. Each request runs on the io scheduler and delivers its callbacks
 * on the main thread. Each subscription is added to the shared disposable container from
 * BaseViewModel. A result is published only when the response's success field equals "1", and most
 * also need non-null data. Failures show a short snackbar, are only logged, or just clear the
 * loading flag, depending on the method. checkOnboarding is the entry point that can clear a
 * stored first-run flag and then start getUserPreferences.
 */
package com.evberio.fitsw.viewmodel.app

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evberio.fitsw.R
import com.evberio.fitsw.model.User
import com.evberio.fitsw.model.revamped.ApiResponse
import com.evberio.fitsw.model.revamped.InitData
import com.evberio.fitsw.model.revamped.OnboardingResult
import com.evberio.fitsw.model.revamped.events.MultiEventData
import com.evberio.fitsw.model.revamped.user.UserPreferences
import com.evberio.fitsw.network.repository.EventRepository
import com.evberio.fitsw.network.repository.InitRepository
import com.evberio.fitsw.network.repository.NewProgramRepository
import com.evberio.fitsw.network.repository.UserRepository
import com.evberio.fitsw.utils.Utils
import com.evberio.fitsw.viewmodel.BaseViewModel
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class HomeScreenViewModel(application: Application) : BaseViewModel(application) {

    private val settingsRepo = UserRepository.getInstance()
    private val programsRepo = NewProgramRepository.getInstance()
    private val eventRepository = EventRepository.getInstance()
    /**
     * Used as the object itself, while the other three repositories are obtained through
     * getInstance.
     */
    private val initDataRepo = InitRepository

    private val _initData = MutableLiveData<InitData>()
    val initData: LiveData<InitData> get() = _initData

    private val _onboardingResult = MutableLiveData<OnboardingResult>()
    val onboardingResult: LiveData<OnboardingResult> get() = _onboardingResult

    /**
     * Starts as false so observers get a value right away; only assignToSelf sets it to true, and
     * nothing in this class sets it back.
     */
    private val _isProgramChosen = MutableLiveData<Boolean>(false)
    val isProgramChosen: LiveData<Boolean> get() = _isProgramChosen

    private val _userPrefs = MutableLiveData<UserPreferences>()
    val userPrefs: LiveData<UserPreferences> get() = _userPrefs

    private val _multiEventData = MutableLiveData<MultiEventData>()
    val multiEventData: LiveData<MultiEventData> get() = _multiEventData

    /**
     * Returns true only when the stored "show_onboarding" flag is true or missing, a user is
     * present, and that user's dataNoArray has a gym other than "1". For example, gym "5" writes
     * the flag as false, fetches preferences and returns true. Gym "1", a null dataNoArray or a
     * null user returns false and leaves the flag as it was, so the same check runs again on the
     * next call.
     */
    fun checkOnboarding(): Boolean {
        val prefs = getApplication<Application>().getSharedPreferences(
            "com.fitsw.app_preferences",
            Context.MODE_PRIVATE
        )
        val usr = user
        if (prefs.getBoolean("show_onboarding", true) && usr != null) {
            val data = usr.dataNoArray
            if (data != null && data.gym != "1") {
                // apply() writes to disk in the background, but the in-memory preferences change
                // at once, so an immediate second call already reads false and returns false.
                prefs.edit().putBoolean("show_onboarding", false).apply()
                getUserPreferences()
                return true
            }
        }
        return false
    }

    fun fetchInitData() {
        Log.d("BaseViewModel", "fetchInitData: ")
        // Stops before any request is built when checkReady reports false; no error is shown in
        // that case.
        if (!checkReady()) return
        initDataRepo.getInitData(user!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ApiResponse<InitData>> {
                override fun onSubscribe(d: Disposable) { disposable.add(d) }
                override fun onSuccess(value: ApiResponse<InitData>) {
                    Log.d("BaseViewModel", "onSuccess: $value" )
                    // A response whose success is not "1", or whose data is null, is dropped
                    // without a snackbar, so initData keeps its previous value.
                    if (value.success == "1" && value.data != null) {
                        Log.d("BaseViewModel", "onSuccess: 1" )
                        _initData.value = value.data
                    }
                }
                override fun onError(e: Throwable) {
                    Log.e(
                        "BaseViewModel",
                        "onError: ",
                        e
                    )
                    Utils.showSnackbarShort(
                        getApplication(), getApplication<Application>().getString(
                            R.string.something_went_wrong
                        )
                    )
                }
            })
    }

    /**
     * Uses the user passed in rather than the view model's user, and skips the checkReady gate
     * that the other request methods use.
     */
    fun getTodaysEvents(user: User) {
        internetConnectionDetector.isConnectingToInternet()

        eventRepository
            .getTodaysEvents(user)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ApiResponse<MultiEventData>> {
                override fun onSubscribe(d: Disposable) {
                    disposable.add(d)
                }

                override fun onSuccess(value: ApiResponse<MultiEventData>) {
                    // Leaves the previous multiEventData in place when the response is
                    // unsuccessful, so observers keep showing the last events.
                    if (value.success == "1" && value.data != null) {
                        _multiEventData.value = value.data
                    } else {
                        Log.d("BaseViewModel", "onNext: empty Events")
                    }
                }

                // Only logs the message here; unlike the other requests, no snackbar is shown.
                override fun onError(e: Throwable) {
                    Log.e("BaseViewModel", "onError: " + e.message)
                }
            })
    }

    /**
     * A null programId returns before checkReady is consulted. A response whose success is not "1"
     * leaves isProgramChosen unchanged, with no error shown.
     */
    fun assignToSelf(programId: Int?, startDate: String) {
        if (programId == null) return
        if (!checkReady()) return

        programsRepo.assignProgramToSelf(user, programId, startDate)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ApiResponse<Any>> {
                override fun onSubscribe(d: Disposable) { disposable.add(d) }
                override fun onSuccess(value: ApiResponse<Any>) {
                    if (value.success == "1") {
                        _isProgramChosen.value = true
                    }
                }
                override fun onError(e: Throwable) {
                    Utils.showSnackbarShort(
                        getApplication(), getApplication<Application>().getString(
                            R.string.something_went_wrong
                        )
                    )
                }
            })
    }

    /**
     * Sends the chosen option ids. A successful result replaces onboardingResult, which
     * cancelAssignment later edits in place.
     */
    fun applyOnboarding(optionIds: List<Int>) {
        if (!checkReady()) return
        programsRepo.applyOnboarding(user, optionIds)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ApiResponse<OnboardingResult>> {
                override fun onSubscribe(d: Disposable) { disposable.add(d) }
                override fun onSuccess(value: ApiResponse<OnboardingResult>) {
                    if (value.success == "1" && value.data != null) {
                        _onboardingResult.value = value.data
                    }
                }
                override fun onError(e: Throwable) {
                    Log.e(
                        "BaseViewModel",
                        "onError: ",
                        e
                    )
                    Utils.showSnackbarShort(
                        getApplication(), getApplication<Application>().getString(
                            R.string.something_went_wrong
                        )
                    )
                }
            })
    }

    /**
     * assignmentId is passed on as given, including null, and the fixed third argument is
     * forwarded unchanged to deleteProgramAssignment.
     */
    fun cancelAssignment(assignmentId: Int?) {
        if (!checkReady()) return
        programsRepo.deleteProgramAssignment(user, assignmentId, 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ApiResponse<Any>> {
                override fun onSubscribe(d: Disposable) { disposable.add(d) }
                override fun onSuccess(value: ApiResponse<Any>) {
                   // Acts only when value.success is "1". It changes status on the current result object and
                   // then reassigns it so observers fire again. If no onboarding result has been
                   // loaded yet, this stays null.
                   if (value.success == "1") {
                       _onboardingResult.value = onboardingResult.value?.apply { status = "no_matches" }
                   }
                }
                override fun onError(e: Throwable) {
                    Utils.showSnackbarShort(
                        getApplication(), getApplication<Application>().getString(
                            R.string.something_went_wrong
                        )
                    )
                }
            })
    }

    /**
     * Called directly or from checkOnboarding. loadingData goes to 1 when the subscription starts
     * and back to 0 on every outcome, so it tracks the request while it is running.
     */
    fun getUserPreferences() {
        if (!checkReady()) return

        // observeOn comes before subscribeOn here, but for a Single subscribeOn still moves the
        // upstream subscription to the io scheduler wherever it appears, and observeOn still
        // delivers the callbacks on the main thread.
        settingsRepo.getUserPreferences(user)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : SingleObserver<ApiResponse<UserPreferences>> {
                override fun onSubscribe(d: Disposable) {
                    disposable.add(d)
                    loadingData.value = 1
                }

                override fun onSuccess(value: ApiResponse<UserPreferences>) {
                    if (value.success == "1" && value.data != null) {
                        _userPrefs.value = value.data
                    }
                    // Reset outside the success check, so a response whose success is not "1"
                    // still ends the loading state even though userPrefs is not updated.
                    loadingData.value = 0
                }

                override fun onError(e: Throwable) {
                    // The error is neither logged nor shown; the only visible effect is that
                    // loading stops.
                    loadingData.value = 0
                }
            })
    }
}
