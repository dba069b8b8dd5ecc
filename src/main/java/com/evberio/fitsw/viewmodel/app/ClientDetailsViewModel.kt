/*
 * Backs a client details screen by running account requests through the shared repositories and
 * publishing the results as LiveData or listener callbacks. Every public method first calls
 * checkReady() and stops, or reports failure to its listener, when that returns false. Each
 * request does its work on the io scheduler and delivers its result on the main thread. Its
 * Disposable goes into the inherited disposable container. A response counts as usable only when
 * its success field equals "1" and its data is non-null; the exception is the PAR-Q email request,
 * which treats any response body as success.
 */
package com.evberio.fitsw.viewmodel.app

import android.app.Application
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.evberio.fitsw.R
import com.evberio.fitsw.model.OnResultListener
import com.evberio.fitsw.model.SignedUrlData
import com.evberio.fitsw.model.achievements.Achievement
import com.evberio.fitsw.model.revamped.ApiResponse
import com.evberio.fitsw.model.revamped.user.AccountTag
import com.evberio.fitsw.model.revamped.user.ClientProfileData
import com.evberio.fitsw.network.repository.AchievementsRepository
import com.evberio.fitsw.network.repository.MiscRepository
import com.evberio.fitsw.network.repository.UploadsRepository
import com.evberio.fitsw.network.repository.UserRepository
import com.evberio.fitsw.utils.Utils
import com.evberio.fitsw.viewmodel.BaseViewModel

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File

import okhttp3.ResponseBody

class ClientDetailsViewModel(application: Application) : BaseViewModel(application) {
    private var achievementsRepository = AchievementsRepository.getInstance()
    private val userRepository: UserRepository = UserRepository.getInstance()
    private val miscRepository: MiscRepository = MiscRepository.getInstance()
    private val uploadsRepository: UploadsRepository = UploadsRepository
    /**
     * Starts as an empty list and is exposed only through the return value of getAllAchievements,
     * so observers see that list until a request succeeds.
     */
    private val achievements = MutableLiveData<List<Achievement>>(emptyList())
    /**
     * Holds every tag returned by getAllTags, whereas _clientTags holds only the tags attached to
     * the client passed to queryClientTags.
     */
    private val _tags = MutableLiveData<List<AccountTag>>(emptyList())
    val tags: LiveData<List<AccountTag>>
        get() = _tags
    private val _clientTags = MutableLiveData<List<AccountTag>>(emptyList())
    val clientTags: LiveData<List<AccountTag>>
        get() = _clientTags
    /**
     * Has no initial value, so observers receive nothing until updateFileS3 or uploadFile gets a
     * successful response.
     */
    private val _clientProfileData = MutableLiveData<ClientProfileData>()
    val clientProfileData: LiveData<ClientProfileData>
        get() = _clientProfileData

    /**
     * Returns the same LiveData on every call, even when checkReady() fails, so callers can
     * observe it at once and get the list when the request lands.
     */
    fun getAllAchievements(clientId: String?): LiveData<List<Achievement>> {
        if (checkReady()) {
            achievementsRepository.getAllAchievements(user, clientId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<ApiResponse<List<Achievement>>> {
                    override fun onSubscribe(d: Disposable) {
                        disposable.add(d)
                    }

                    override fun onSuccess(response: ApiResponse<List<Achievement>>) {
                        // A response whose success is not "1", or whose data is null, leaves the
                        // previous list in place and shows no message.
                        if (response.success == "1" && response.data != null) {
                            achievements.value = response.data
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Only failures reported to onError reach errorMessages; these go out as
                        // the generic something_went_wrong text.
                        errorMessages.onNext(getApplication<Application>().getString(R.string.something_went_wrong))
                    }
                })
        }
        return achievements
    }

    fun queryAllTags() {
        if (!checkReady()) return
        userRepository.getAllTags(user).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<ApiResponse<List<AccountTag>>> {
            override fun onSubscribe(d: Disposable) {
                disposable.add(d)
                // loadingData is 1 while the request runs and goes back to 0 on both success and
                // error.
                loadingData.value = 1
            }

            override fun onSuccess(t: ApiResponse<List<AccountTag>>) {
                if (t.success == "1" && t.data != null) {
                    _tags.value = t.data
                }
                loadingData.value = 0
            }

            override fun onError(e: Throwable) {
                logError(e)
                loadingData.value = 0
            }
        })
    }

    fun queryClientTags(clientId: String) {
        if (!checkReady()) return

        // Uses the same loading flag and success check as queryAllTags, but writes to _clientTags.
        userRepository.getClientTags(user, clientId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<ApiResponse<List<AccountTag>>> {
            override fun onSubscribe(d: Disposable) {
                disposable.add(d)
                loadingData.value = 1
            }

            override fun onSuccess(t: ApiResponse<List<AccountTag>>) {
                if (t.success == "1" && t.data != null) {
                    _clientTags.value = t.data
                }
                loadingData.value = 0
            }

            override fun onError(e: Throwable) {
                logError(e)
                loadingData.value = 0
            }
        })
    }

    fun addTagToClient(clientId: String, tagName: String) {
        if (!checkReady()) return

        userRepository.addTagToClient(user, tagName, clientId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ApiResponse<AccountTag>> {
                override fun onSubscribe(d: Disposable) {
                    disposable.add(d)
                }

                override fun onSuccess(t: ApiResponse<AccountTag>) {
                    // Reloads the client's tags for any response delivered here without reading
                    // its success field, so _clientTags shows the tag list as it is after the add.
                    queryClientTags(clientId)
                }

                override fun onError(e: Throwable) {
                    logError(e)
                }
            })
    }

    fun removeTagFromClient(clientId: String, tagId: Int) {
        if (!checkReady()) return

        userRepository.removeTagFromClient(user, clientId, tagId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ApiResponse<Any>> {
                override fun onSubscribe(d: Disposable) {
                    disposable.add(d)
                }

                override fun onSuccess(t: ApiResponse<Any>) {
                    // Refreshes the client's tags in the same way after a removal, again without
                    // checking the response's success field.
                    queryClientTags(clientId)
                }

                override fun onError(e: Throwable) {
                    logError(e)
                }
            })
    }

    /**
     * Reports back through the listener instead of LiveData: onSuccess gets the SignedUrlData, and
     * onFailure is called when the check fails, the response is unusable or the request errors.
     */
    fun getSignedUrl(extension: String, listener: OnResultListener<SignedUrlData>) {
        if (!checkReady()) {
            listener.onFailure()
            return
        }
        // observeOn is placed before subscribeOn here, but in RxJava subscribeOn applies wherever
        // it sits, so the request still runs on io and the callbacks still run on the main thread.
        UploadsRepository.getSignedUrl(user, extension).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe(object : SingleObserver<ApiResponse<SignedUrlData>> {
                override fun onSubscribe(d: Disposable) {
                    disposable.add(d)
                }

                override fun onSuccess(signedUrlDataApiResponse: ApiResponse<SignedUrlData>) {
                    if (signedUrlDataApiResponse.success == "1" && signedUrlDataApiResponse.data != null) {
                        listener.onSuccess(signedUrlDataApiResponse.data)
                    } else {
                        listener.onFailure()
                    }
                }

                override fun onError(e: Throwable) {
                    Log.d("BaseViewModel", "onError: getsignedurl")
                    logError(e)
                    listener.onFailure()
                }
            })
    }

    fun uploadFileToS3(file: File, mimeType: String, listener: OnResultListener<SignedUrlData>) {
        if (!checkReady()) {
            listener.onFailure()
            return
        }
        // The repository does the upload and notifies the listener directly, so this class adds
        // only the readiness check.
        uploadsRepository.uploadFileToS3(user, file, mimeType, listener)
    }

    /**
     * When newPath is null, no request is made and nothing is reported.
     */
    fun updateFileS3(clientId: String?, uploadType: String, newPath: String?, oldPath: String?) {
        if (!checkReady()) return

        if (newPath != null) {
            // The map keeps insertion order. For example, uploadType "new_contract" with newPath
            // "a.pdf" and oldPath "b.pdf" gives {new_contract=a.pdf, using_s3=1,
            // old_contract=b.pdf}. Any other uploadType sends only its own key and using_s3, and a
            // null oldPath is still stored as a null value.
            val map = LinkedHashMap<String, String?>()
            map[uploadType] = newPath
            map["using_s3"] = "1"
            // Replacing a contract or PAR-Q also sends the path of the file being replaced
            when (uploadType) {
                "new_contract" -> map["old_contract"] = oldPath
                "new_par_q" -> map["old_par_q"] = oldPath
            }
            userRepository.updateClientProfileData(user, clientId, map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<ApiResponse<ClientProfileData>> {
                    override fun onSubscribe(d: Disposable) {
                        disposable.add(d)
                    }

                    override fun onSuccess(objectApiResponse: ApiResponse<ClientProfileData>) {
                        if (objectApiResponse.success == "1" && objectApiResponse.data != null) {
                            Log.d("BaseViewModel", "onSuccess: " + objectApiResponse.data)
                            // Only this path shows a short success snackbar before the new profile
                            // data is published.
                            Utils.showSnackbarShort(fitswApplication, fitswApplication.getString(R.string.success))
                            _clientProfileData.value = objectApiResponse.data
                        } else {
                            // Shows the server's message when one is present and falls back to the
                            // generic error text otherwise.
                            Utils.showSnackbar(getApplication<Application>(), objectApiResponse.message ?: getApplication<Application>().getString(R.string.something_went_wrong))
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Network errors are only logged, with no snackbar, so the user sees no
                        // feedback.
                        logError(e)
                    }
                })
        }
    }

    /**
     * A null file ends the call silently, like a failed readiness check.
     */
    fun uploadFile(clientId: String, uploadType: String, oldPath: String, file: File?) {
        if (!checkReady() || file == null) return

        // Unlike updateFileS3, this sends the file itself together with uploadType and oldPath,
        // and shows no success snackbar.
        userRepository.updateClientProfileData(user, clientId, uploadType, oldPath, file).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<ApiResponse<ClientProfileData>> {
                override fun onSubscribe(d: Disposable) {
                    disposable.add(d)
                }

                override fun onSuccess(t: ApiResponse<ClientProfileData>) {
                    if (t.success == "1" && t.data != null) {
                        Log.d("BaseViewModel", "onSuccess: " + t.data)
                        _clientProfileData.value = t.data
                    } else {
                        Utils.showSnackbar(getApplication<Application>(), t.message ?: getApplication<Application>().getString(R.string.something_went_wrong))
                    }
                }

                override fun onError(e: Throwable) {
                    logError(e)
                }
            })
    }

    fun emailClientParqRequest(clientId: String?, clientName: String?, clientEmail: String?) {
        // A null clientId stops the request, but clientName and clientEmail are passed on even
        // when null.
        if (!checkReady() || clientId == null) return

        miscRepository.emailClientParqRequest(user, clientId, clientName, clientEmail).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ResponseBody> {
                override fun onSubscribe(d: Disposable) {
                    disposable.add(d)
                }

                // The response body is never read, so any reply that reaches onSuccess shows the
                // message_sent snackbar.
                override fun onSuccess(t: ResponseBody) {
                    Utils.showSnackbarShort(getApplication<Application>(), getApplication<Application>().getString(R.string.message_sent))
                }

                override fun onError(e: Throwable) {
                    logError(e)
                }
            })
    }
}
