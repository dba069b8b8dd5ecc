/*
 * Drives the messaging screens. It fetches chats, scheduled messages, clients and tags, sends
 * messages and uploads images through the messaging, uploads and user repositories, and hands
 * results back as LiveData or through OnResultListener callbacks. Every Rx request runs on the io
 * scheduler, delivers its callbacks on the Android main thread and adds its Disposable to the
 * shared disposable container. Every public method calls checkReady() before any request and stops
 * when it is false, telling the listener onFailure where there is one. lastClientId ties the calls
 * together: loadMessages sets it, and the send methods use it to reload the open conversation.
 */
package com.evberio.fitsw.viewmodel.app

import android.app.Application
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evberio.fitsw.R
import com.evberio.fitsw.model.ListDashboard
import com.evberio.fitsw.model.OnResultListener
import com.evberio.fitsw.model.ScheduledMessage
import com.evberio.fitsw.model.SignedUrlData
import com.evberio.fitsw.model.revamped.ApiResponse
import com.evberio.fitsw.model.revamped.ChatData
import com.evberio.fitsw.model.revamped.RecipientsData
import com.evberio.fitsw.model.revamped.user.AccountTag
import com.evberio.fitsw.model.revamped.user.ExternalUser
import com.evberio.fitsw.network.repository.MessagingRepository
import com.evberio.fitsw.network.repository.UploadsRepository
import com.evberio.fitsw.network.repository.UserRepository
import com.evberio.fitsw.utils.Utils
import com.evberio.fitsw.viewmodel.BaseViewModel
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each LiveData pair below keeps the mutable holder private, so observers can read the public view
 * but only this class can write it.
 */
class MessengerViewModel(application: Application) : BaseViewModel(application) {
    /**
     * These hold repository objects. All network calls go through them, or through
     * UploadsRepository directly.
     */
    val repository = MessagingRepository
    val uploadsRepository = UploadsRepository
    val userRepository = UserRepository.getInstance()

    /**
     * Each list starts empty rather than null, so observers receive an empty list before the first
     * response arrives.
     */
    private val _scheduledMessages = MutableLiveData<List<ScheduledMessage>>(listOf())
    val scheduledMessages: LiveData<List<ScheduledMessage>> = _scheduledMessages

    private val _messages = MutableLiveData<List<ChatData>>(arrayListOf())
    val messages: LiveData<List<ChatData>> = _messages

    private val _clients = MutableLiveData<List<ExternalUser>>(arrayListOf())
    val clients: LiveData<List<ExternalUser>> = _clients

    private val _tags = MutableLiveData<List<AccountTag>>(arrayListOf())
    val tags: LiveData<List<AccountTag>> = _tags

    /**
     * Holds the conversation most recently passed to loadMessages. A change of value clears the
     * shown messages, and a reply for any other id is dropped. The send methods reload this id
     * after sending, and skip the reload while it is null.
     */
    var lastClientId: String? = null

    /**
     * Fetches one page of a conversation and merges it into messages. limit and offset are passed
     * to the repository unchanged and may be null. The send methods call this with limit 40 and
     * offset 0 to pick up newly sent messages.
     */
    fun loadMessages(clientId: String, limit: Int?, offset: Int?) {
        if (!checkReady()) {
            return
        }
        // Opening a different client empties the list at once, so messages from the previous
        // conversation are never shown or merged into the new one.
        if (lastClientId != clientId) {
            _messages.value = arrayListOf()
        }
        lastClientId = clientId
       repository.getChat(
           user,
           clientId, limit, offset
       ).subscribeOn(
           Schedulers.io()
       ).observeOn(
           AndroidSchedulers.mainThread()
       ).subscribe(
           object : SingleObserver<ApiResponse<List<ChatData>>> {
               // loadingData goes to 1 when the request starts and back to 0 on success or error.
               override fun onSubscribe(d: Disposable) {
                    disposable.add(d)
                   loadingData.value = 1
               }

               override fun onSuccess(t: ApiResponse<List<ChatData>>) {
                   val body = t.data
                   // Replies that fail, carry no data or belong to a conversation no longer open
                   // are ignored. For example, open client A, then switch to B before A's page
                   // arrives: lastClientId is now B, so A's page is discarded.
                   if (t.success == "1" && body != null && clientId == lastClientId) {
                       // Merge the received messages into the current ones, skipping duplicates
                       val list = arrayListOf<ChatData>()
                       // Received pages are added to what is already shown, not swapped in, so the
                       // list only grows while the same conversation stays open. For example, shown [A 10:00,
                       // C 10:05] plus received [B 10:02, C] gives [A, B, C].
                       messages.value?.let {
                           list.addAll(it)
                       }
                       for (data in body) {
                           Log.d(TAG, "onSuccess: ${data.message}")
                           // Duplicates are found with List.contains, so this depends on how
                           // ChatData defines equality.
                           if (!list.contains(data)) {
                               Log.d(TAG, "onSuccess: not found in list, adding $data")
                               list.add(data)
                           }
                       }
                       // The merged list is reordered by dateTime, so pages that arrive out of
                       // order still show chronologically.
                       if (list.size > 1) {
                           list.sortBy { it.dateTime }
                       }
                       _messages.value = list
                   }
                   // Reached for ignored replies too, so the loading state always clears once a
                   // reply arrives.
                   loadingData.value = 0
               }

               override fun onError(e: Throwable) {
                    logError(e)
                   loadingData.value = 0
               }
           }
       )
    }

    /**
     * Sends a message with an empty recipient list, the "sendToRecipients" action and tag
     * filtering off, so the server decides who receives it. Success and error both reload the open
     * conversation's first 40 messages.
     */
    fun sendToRecipients(message: String) {
        if (!checkReady()) {
            return
        }
        repository.sendMessageMultiple(
            user, message, listOf(), "sendToRecipients", 0, null
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.Observer<ApiResponse<RecipientsData>> {
                override fun onSubscribe(d: Disposable) {
                     disposable.add(d)
                }

                // The reply's contents are not inspected. The reload runs whatever the success
                // field says.
                override fun onNext(t: ApiResponse<RecipientsData>) {
                    lastClientId?.let { loadMessages(it, 40, 0) }
                }

                override fun onError(e: Throwable) {
                    lastClientId?.let { loadMessages(it, 40, 0) }
                    logError(e)
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * Replaces scheduledMessages with the server's list. On a failed reply the old list stays as
     * it is. On error a short snackbar is shown instead.
     */
    fun loadScheduledMessages() {
        if (!checkReady()) {
            return
        }
        repository.getScheduledMessages(user)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ApiResponse<List<ScheduledMessage>>> {
                override fun onSubscribe(d: Disposable) {
                     disposable.add(d)
                }

                override fun onSuccess(t: ApiResponse<List<ScheduledMessage>>) {
                    val body = t.data
                    if (t.success == "1" && body != null) {
                        _scheduledMessages.value = body
                    }
                }

                override fun onError(e: Throwable) {
                    Log.e(TAG, "onError: ${e.message}")
                    Utils.showSnackbarShort(
                        getApplication(),
                        getApplication<Application>().getString(R.string.something_went_wrong)
                    )
                }
            }
            )
    }

    /**
     * Deletes one scheduled message, then refetches the whole list instead of removing the item
     * locally.
     */
    fun deleteScheduledMessage(messageId: Int) {
        if (!checkReady()) return
        repository.deleteScheduledMessage(user!!, messageId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ApiResponse<Any>> {
                override fun onSubscribe(d: Disposable) {
                     disposable.add(d)
                }

                // Any delivered reply triggers the refetch, whatever its success field.
                override fun onSuccess(t: ApiResponse<Any>) {
                    loadScheduledMessages()
                }

                override fun onError(e: Throwable) {
                    Log.e(TAG, "onError: ${e.message}")
                    Utils.showSnackbarShort(
                        getApplication(),
                        getApplication<Application>().getString(R.string.something_went_wrong)
                    )
                }
            }
            )
    }

    /**
     * Edits a scheduled message. It takes the same recipient, tag and flag arguments as
     * scheduleMessage and prepares them the same way, adding only the messageId.
     */
    fun updateScheduledMessage(
        messageId: Int,
        message: String,
        recipients: List<ListDashboard.ListDashboard_Detail?>,
        sendAt: String,
        sendToAll: Boolean,
        specifyByTag: Boolean,
        tags: List<AccountTag>?
    ) {
        // Null recipients and recipients without a clientIDNumber are dropped. For example, [r1(id
        // "5"), null, r2(id null)] becomes ["5"]. Tags without an id are dropped the same way, and
        // a null tags list is passed on as null.
        val recipientsMutable = recipients.mapNotNull { it?.clientIDNumber }
        val tagsMutable = tags?.mapNotNull { it.id }
        if (!checkReady()) return
        repository.updateScheduledMessage(
            user!!,
            messageId,
            recipientsMutable,
            message,
            sendAt,
            if (sendToAll) 1 else 0,
            if (specifyByTag) 1 else 0,
            tagsMutable
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : SingleObserver<ApiResponse<ScheduledMessage>> {
                    override fun onSubscribe(d: Disposable) {
                         disposable.add(d)
                    }

                    // Refetches the scheduled list so the edit shows, without reading the returned
                    // ScheduledMessage.
                    override fun onSuccess(t: ApiResponse<ScheduledMessage>) {
                        loadScheduledMessages()
                    }

                    override fun onError(e: Throwable) {
                        Log.e(TAG, "onError: ${e.message}")
                        Utils.showSnackbarShort(
                            getApplication(),
                            getApplication<Application>().getString(R.string.something_went_wrong)
                        )
                    }
                }
            )
    }

    /**
     * Creates a scheduled message for sending at sendAt. sendAt is passed to the repository as
     * given, with no parsing here. On success the scheduled list is refetched.
     */
    fun scheduleMessage(message: String, recipients: List<ListDashboard.ListDashboard_Detail?>, sendAt: String, sendToAll: Boolean, specifyByTag: Boolean, tags: List<AccountTag>?) {
        val recipientsMutable = recipients.mapNotNull { it?.clientIDNumber }
        val tagsMutable = tags?.mapNotNull { it.id }
        if (!checkReady()) return
        repository.scheduleMessage(
            user!!,
            recipientsMutable,
            message,
            sendAt,
            if (sendToAll) 1 else 0,
            if (specifyByTag) 1 else 0,
            tagsMutable
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : SingleObserver<ApiResponse<ScheduledMessage>> {
                    override fun onSubscribe(d: Disposable) {
                         disposable.add(d)
                    }

                    override fun onSuccess(t: ApiResponse<ScheduledMessage>) {
                        loadScheduledMessages()
                    }

                    override fun onError(e: Throwable) {
                        Log.e(TAG, "onError: ${e.message}")
                        Utils.showSnackbarShort(
                            getApplication(),
                            getApplication<Application>().getString(R.string.something_went_wrong)
                        )
                    }
                }
            )
    }

    /**
     * Sends one message right away to several clients, chosen by the mapped recipient ids or, when
     * specifyByTag is set, by the tag ids. A toast confirms a success field of "1", and anything
     * else shows a snackbar. The open conversation is not reloaded.
     */
    fun sendMessageMultiple(message: String, recipients: List<ListDashboard.ListDashboard_Detail?>, sendToAll: Boolean, specifyByTag: Boolean, tags: List<AccountTag>?) {
        val recipientsMutable = recipients.mapNotNull { it?.clientIDNumber }
        val tagsMutable = tags?.mapNotNull { it.id }
        // sendToAll only picks the action string. The mapped recipients are still sent alongside
        // it.
        val action = if (sendToAll) "sendToAll" else "sendToSpecified"
        if (!checkReady()) return
        repository.sendMessageMultiple(
            user!!,
            message,
            recipientsMutable,
            action,
            if (specifyByTag) 1 else 0,
            tagsMutable
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                object : io.reactivex.Observer<ApiResponse<RecipientsData>> {
                    override fun onSubscribe(d: Disposable) {
                         disposable.add(d)
                    }

                    override fun onNext(t: ApiResponse<RecipientsData>) {
                        if (t.success == "1") {
                            Log.e("Multiple", "onNext: Success")
                            Toast.makeText(
                                getApplication<Application>(),
                                getApplication<Application>().getString(R.string.message_sent),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            Utils.showSnackbarShort(
                                getApplication(),
                                getApplication<Application>().getString(R.string.something_went_wrong)
                            )
                        }
                    }

                    override fun onError(e: Throwable) {
                        Log.e("Throwable", "Throwable $e")
                        Utils.showSnackbarShort(
                            getApplication(),
                            getApplication<Application>().getString(R.string.something_went_wrong)
                        )
                    }

                    override fun onComplete() {

                    }
                }
            )
    }

    /**
     * Like sendMessageMultiple, but takes client id strings directly and never filters by tag.
     * After any reply it also reloads the open conversation so the sent message appears.
     */
    fun sendMessageMultipleWithIds(message: String, recipients: List<String>, sendToAll: Boolean) {
        val action = if (sendToAll) "sendToAll" else "sendToSpecified"
        if (!checkReady()) return
        repository.sendMessageMultiple(
            user!!,
            message,
            recipients,
            action,
            0,
            null
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                object : io.reactivex.Observer<ApiResponse<RecipientsData>> {
                    override fun onSubscribe(d: Disposable) {
                         disposable.add(d)
                    }

                    override fun onNext(t: ApiResponse<RecipientsData>) {
                        // A failed reply only adds a snackbar. The reload below runs either way,
                        // while the error path only shows the snackbar.
                        if (t.success != "1") {
                            Utils.showSnackbarShort(
                                getApplication(),
                                getApplication<Application>().getString(R.string.something_went_wrong)
                            )
                        }
                        lastClientId?.let { loadMessages(it, 40, 0) }
                    }

                    override fun onError(e: Throwable) {
                        Log.e("Throwable", "Throwable $e")
                        Utils.showSnackbarShort(
                            getApplication(),
                            getApplication<Application>().getString(R.string.something_went_wrong)
                        )
                    }

                    override fun onComplete() {

                    }
                }
            )
    }

    /**
     * Replaces clients wholesale with the server list. A failed reply or an error leaves the
     * previous list in place.
     */
    fun queryClients() {
        if (!checkReady()) {
            return
        }
        userRepository.getClientList(user)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : SingleObserver<ApiResponse<List<ExternalUser>>> {
                override fun onSubscribe(d: Disposable) {
                     disposable.add(d)
                }

                override fun onSuccess(t: ApiResponse<List<ExternalUser>>) {
                    val body = t.data
                    if (t.success == "1" && body != null) {
                        _clients.value = body
                    }
                }

                override fun onError(e: Throwable) {
                    logError(e)
                }
            })
    }

    /**
     * Loads every account tag into tags, for example for tag-based recipient selection. It keeps
     * the same keep-old-value rule on failure as queryClients.
     */
    fun queryTags() {
        if (!checkReady()) {
            return
        }
        userRepository.getAllTags(user)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : SingleObserver<ApiResponse<List<AccountTag>>> {
                override fun onSubscribe(d: Disposable) {
                     disposable.add(d)
                }

                override fun onSuccess(t: ApiResponse<List<AccountTag>>) {
                    val body = t.data
                    if (t.success == "1" && body != null) {
                        _tags.value = body
                    }
                }

                override fun onError(e: Throwable) {
                    logError(e)
                }
            })
    }

    /**
     * Asks the server for an upload URL for a file with the given extension. The listener is
     * called once: onSuccess with the data, or onFailure when not ready, when success is not "1",
     * when data is null, or on error.
     */
    fun getSignedUrl(extension: String, listener: OnResultListener<SignedUrlData>) {
        if (!checkReady()) {
            listener.onFailure()
            return
        }
        UploadsRepository.getSignedUrl(user, extension)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : SingleObserver<ApiResponse<SignedUrlData>> {
                override fun onSubscribe(d: Disposable) {
                     disposable.add(d)
                }

                override fun onSuccess(t: ApiResponse<SignedUrlData>) {
                    val body = t.data
                    if (t.success == "1" && body != null) {
                        listener.onSuccess(body)
                    } else {
                        listener.onFailure()
                    }
                }

                override fun onError(e: Throwable) {
                    Log.d(TAG, "onError: getsignedurl")
                    logError(e)
                    listener.onFailure()
                }
            })
    }

    /**
     * Uploads a file in two steps: it first gets a signed URL for the file's extension, then sends
     * the bytes with a Retrofit call. The listener receives the SignedUrlData on success so
     * callers can use its upload_id. Any missing URL or failed step ends in onFailure.
     */
    fun uploadPicture(file: File, listener: OnResultListener<SignedUrlData>) {
       if (!checkReady()) {
            listener.onFailure()
            return
        }
        getSignedUrl(file.extension, object : OnResultListener<SignedUrlData> {
            override fun onSuccess(result: SignedUrlData) {
                if (result.signed_url != null) {
                    uploadsRepository.uploadImage(
                        result.signed_url!!, file
                    ).enqueue(object : Callback<Void> {
                        // isSuccessful covers only HTTP 200–299 codes. For example, a 403 from
                        // storage takes the else branch.
                        override fun onResponse(call: Call<Void>, response: Response<Void>) {
                            Log.d(TAG, "onResponse: call: $call  response: $response")
                            if (response.isSuccessful) {
                                listener.onSuccess(result)
                            } else {
                                // A rejected upload asks the server to discard the reserved
                                // upload_id. The cleanup is started without waiting for it, and
                                // its result is only logged.
                                if (user != null && result.upload_id != null) {
                                     uploadsRepository.cleanFailedUpload(
                                         user!!,
                                         result.upload_id!!,
                                     ).observeOn(AndroidSchedulers.mainThread())
                                         .subscribeOn(Schedulers.io())
                                         .subscribe(object : SingleObserver<ApiResponse<Any>> {
                                             override fun onSubscribe(d: Disposable) {
                                                  disposable.add(d)
                                             }

                                             override fun onSuccess(t: ApiResponse<Any>) {
                                                 Log.d(TAG, "onSuccess: cleaned failed upload")
                                             }

                                             override fun onError(e: Throwable) {
                                                 Log.d(TAG, "onError: failed to clean failed upload")
                                             }
                                         })
                                }
                                // Failure is reported right away, even while the cleanup request
                                // above is still running.
                                listener.onFailure()
                            }
                        }
                        // A transport failure, where no HTTP response came back, triggers no
                        // cleanup and only reports failure.
                        override fun onFailure(call: Call<Void>, t: Throwable) {
                            Log.e(TAG, "onFailure: call: $call  t: $t")
                            listener.onFailure()
                        }
                    })
                } else {
                    listener.onFailure()
                }
            }

            override fun onFailure() {
                Log.d(TAG, "onFailure: failed to get signed url")
                listener.onFailure()
            }

        })
    }

    /**
     * Sends an image into a chat. It uploads the file with uploadPicture, then posts a chat image
     * that refers to the returned upload_id. recipientId is passed through to the repository as
     * given, and may be null. The listener gets the created ChatData, or onFailure from whichever
     * step failed.
     */
    fun sendPictureMessage(imageFile: File, recipientId: String?, listener: OnResultListener<ChatData>) {
        if (!checkReady()) {
            listener.onFailure()
            return
        }
        uploadPicture(imageFile, object : OnResultListener<SignedUrlData> {
            override fun onSuccess(result: SignedUrlData) {
                if (result.upload_id != null) {
                    repository.sendChatImage(
                          user!!,  result.upload_id!!, recipientId
                    )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(object : SingleObserver<ApiResponse<ChatData>> {
                            override fun onSubscribe(d: Disposable) {
                                 disposable.add(d)
                            }

                            // The listener is told first. Then the open conversation is reloaded,
                            // whether the reply succeeded or not.
                            override fun onSuccess(t: ApiResponse<ChatData>) {
                                val body = t.data
                                if (t.success == "1" && body != null) {
                                    listener.onSuccess(body)
                                } else {
                                    listener.onFailure()
                                }
                                lastClientId?.let { loadMessages(it, 40, 0) }
                            }

                            // An error skips the reload, so the chat list stays as it was.
                            override fun onError(e: Throwable) {
                                logError(e)
                                Log.d(TAG, "onError: failed to send chat image")
                                listener.onFailure()
                            }

                        })
                } else {
                    listener.onFailure()
                }
            }

            override fun onFailure() {
                Log.d(TAG, "onFailure: failed to upload")
                listener.onFailure()
            }
        })
    }
}
