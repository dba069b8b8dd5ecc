/*
 * Keeps a client's latest note and full note list in two LiveData, and sends note changes through
 * ClientNotesApiService. The getters record the client id and start a load. Add, update and delete
 * go through send, which reloads from the stored clientId after any answer. notesShown decides
 * whether the full list is reloaded as well, so a screen that shows only the latest note triggers
 * one reload request per change.
 */
package com.evberio.fitsw.viewmodel.app

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evberio.fitsw.R
import com.evberio.fitsw.model.User
import com.evberio.fitsw.model.notes.ClientNote
import com.evberio.fitsw.model.revamped.ApiResponse
import com.evberio.fitsw.network.NetworkService
import com.evberio.fitsw.network.apiservice.ClientNotesApiService
import com.evberio.fitsw.utils.Utils
import com.evberio.fitsw.viewmodel.BaseViewModel
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * A client's notes: the latest one (client details card) and all of them (ClientNotesActivity). Adding, editing or
 * deleting a note reloads both for the client it belongs to.
 */
class ClientNotesViewModel(application: Application) : BaseViewModel(application) {
    /**
     * One service instance serves every call of this view model.
     */
    private val notesApiService: ClientNotesApiService =
        NetworkService.Factory.createApiService(ClientNotesApiService::class.java)
    /**
     * This is nullable because a success reply without data clears the latest note.
     */
    private val mostRecent = MutableLiveData<ClientNote?>()
    private val notes = MutableLiveData<List<ClientNote>>()
    /**
     * Both getters and addNote set this. updateNote and deleteNote keep whichever client was set
     * last, and their reloads use it.
     */
    private var clientId: String? = null
    /**
     * getNotesLiveData turns this on, and nothing turns it off.
     */
    private var notesShown = false

    fun getMostRecentLiveData(user: User, clientId: String?): LiveData<ClientNote?> {
        // The id is stored before the query because queryMostRecent reads the field, not a
        // parameter.
        this.clientId = clientId
        queryMostRecent(user)
        return mostRecent
    }

    fun getNotesLiveData(user: User, clientId: String?): LiveData<List<ClientNote>> {
        this.clientId = clientId
        notesShown = true
        queryNotes(user)
        return notes
    }

    fun addNote(user: User, clientId: String?, text: String, dateCreated: String) {
        // The id is recorded so that the reload after the answer targets the client the note was
        // added to.
        this.clientId = clientId
        send(user, notesApiService.addClientNote(user.dataNoArray.email, user.dataNoArray.accessToken,
            "addClientNote", clientId, text, dateCreated))
    }

    fun updateNote(user: User, note: ClientNote, text: String) {
        send(user, notesApiService.updateClientNote(user.dataNoArray.email, user.dataNoArray.accessToken,
            "updateClientNote", note.note_id, text))
    }

    fun deleteNote(user: User, note: ClientNote?) {
        // A null note sends nothing and triggers no reload.
        if (note == null) return
        send(user, notesApiService.deleteClientNote(user.dataNoArray.email, user.dataNoArray.accessToken,
            "deleteClientNote", note.note_id))
    }

    private fun queryMostRecent(user: User) {
        if (!checkReady()) return
        notesApiService.getMostRecentNote(user.dataNoArray.email, user.dataNoArray.accessToken,
            "getMostRecentNote", clientId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ApiResponse<ClientNote>> {
                // This load does not touch the loading count, unlike queryNotes.
                override fun onSubscribe(d: Disposable) {
                    disposable.add(d)
                }

                override fun onSuccess(response: ApiResponse<ClientNote>) {
                    if (response.success == "1") mostRecent.value = response.data
                }

                override fun onError(e: Throwable) {
                    logError(e)
                }
            })
    }

    private fun queryNotes(user: User) {
        if (!checkReady()) return
        notesApiService.getClientNotes(user.dataNoArray.email, user.dataNoArray.accessToken, "getClientNotes", clientId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ApiResponse<List<ClientNote>>> {
                override fun onSubscribe(d: Disposable) {
                    disposable.add(d)
                    incrementLoading()
                }

                override fun onSuccess(response: ApiResponse<List<ClientNote>>) {
                    decrementLoading()
                    // Here the data must be non-null, so a reply without data keeps the previous
                    // list.
                    if (response.success == "1" && response.data != null) notes.value = response.data
                }

                override fun onError(e: Throwable) {
                    decrementLoading()
                    logError(e)
                }
            })
    }

    /**
     * A refused change shows the server's message; every answer reloads the latest note, and the full list once it
     * has been asked for.
     */
    private fun <T> send(user: User, call: Single<ApiResponse<T>>) {
        // When not ready, the change is dropped and nothing reloads.
        if (!checkReady()) return
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ApiResponse<T>> {
                override fun onSubscribe(d: Disposable) {
                    disposable.add(d)
                }

                override fun onSuccess(response: ApiResponse<T>) {
                    // The fallback text is used when the server sends no message.
                    if (response.success != "1") {
                        Utils.showSnackbar(getApplication<Application>(), response.message
                            ?: getApplication<Application>().getString(R.string.something_went_wrong))
                    }
                    queryMostRecent(user)
                    // Example: after getNotesLiveData and then addNote, one answer triggers two
                    // requests; when only the latest note has been asked for, it triggers one.
                    if (notesShown) queryNotes(user)
                }

                override fun onError(e: Throwable) {
                    // A failed request shows nothing and skips both reloads.
                    logError(e)
                }
            })
    }
}
