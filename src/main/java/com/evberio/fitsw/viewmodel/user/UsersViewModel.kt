/*
 * Loads the client list and the tag list into two LiveData values and applies tag changes through
 * UserRepository. Reads go through load, which counts loading and stores data only on success "1"
 * with non-null data. Changes go through change, which is not counted in loading and, on any
 * reply, reloads both lists by calling queryTags and queryClients. Each query and tag method
 * returns at once if checkReady fails.
 */
package com.evberio.fitsw.viewmodel.user

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evberio.fitsw.R
import com.evberio.fitsw.model.revamped.ApiResponse
import com.evberio.fitsw.model.revamped.user.AccountTag
import com.evberio.fitsw.model.revamped.user.ExternalUser
import com.evberio.fitsw.network.repository.UserRepository
import com.evberio.fitsw.utils.Utils
import com.evberio.fitsw.viewmodel.BaseViewModel
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The account's clients, with their compliance, and the account's tags (the trainer's client list and the tag
 * editor it hosts). Creating, recolouring or deleting a tag reloads the tags and the clients that carry them.
 */
class UsersViewModel(application: Application) : BaseViewModel(application) {
    private val userRepository: UserRepository = UserRepository.getInstance()
    private val _clients = MutableLiveData<List<ExternalUser>>()
    /**
     * Exposed read-only; only this class posts to _clients and _tags.
     */
    val clients: LiveData<List<ExternalUser>>
        get() = _clients
    private val _tags = MutableLiveData<List<AccountTag>>()
    val tags: LiveData<List<AccountTag>>
        get() = _tags

    fun queryClients() {
        if (!checkReady()) return
        // A successful reply replaces the whole list rather than merging into it.
        load(userRepository.getClientList(user, 1, null, null)) { _clients.value = it }
    }

    fun queryTags() {
        if (!checkReady()) return
        load(userRepository.getAllTags(user)) { _tags.value = it }
    }

    fun createTag(name: String) {
        if (!checkReady()) return
        // The tags and clients are reloaded after the reply, so the new tag appears only once the
        // server has it.
        change(userRepository.createTag(user, name))
    }

    fun updateColor(tagId: Int, color: String) {
        if (!checkReady()) return
        change(userRepository.updateTagColor(user, tagId, color))
    }

    fun deleteTag(tagId: Int) {
        if (!checkReady()) return
        change(userRepository.deleteTag(user, tagId))
    }

    /**
     * A reply without success "1" or data leaves the previous value in place.
     */
    private fun <T> load(call: Single<ApiResponse<T>>, onData: (T) -> Unit) {
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ApiResponse<T>> {
                override fun onSubscribe(d: Disposable) {
                    disposable.add(d)
                    // Counted inside onSubscribe, so the increment happens on subscription and is
                    // matched by one decrement in onSuccess or onError.
                    incrementLoading()
                }

                override fun onSuccess(response: ApiResponse<T>) {
                    decrementLoading()
                    val data = response.data
                    if (response.success == "1" && data != null) onData(data)
                }

                override fun onError(e: Throwable) {
                    decrementLoading()
                    logError(e)
                }
            })
    }

    /**
     * A refused change shows the server's message; the tags and clients are reloaded either way.
     */
    private fun <T> change(call: Single<ApiResponse<T>>) {
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ApiResponse<T>> {
                override fun onSubscribe(d: Disposable) {
                    disposable.add(d)
                }

                override fun onSuccess(response: ApiResponse<T>) {
                    // A null message falls back to the something_went_wrong string.
                    if (response.success != "1") {
                        Utils.showSnackbar(getApplication<Application>(), response.message
                            ?: getApplication<Application>().getString(R.string.something_went_wrong))
                    }
                    // This is reached on a refused change too, so both lists are re-read from the
                    // server. Each reload runs checkReady again and takes its own loading count.
                    queryTags()
                    queryClients()
                }

                // A transport failure is only logged: no reload happens, and no loading count was
                // taken.
                override fun onError(e: Throwable) {
                    logError(e)
                }
            })
    }
}
