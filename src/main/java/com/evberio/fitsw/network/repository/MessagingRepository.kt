/*
 * Wraps the messaging service calls for chats, broadcasts and scheduled messages, each method
 * making one request on a shared service instance. Every method reads the email and access token
 * from user.dataNoArray and passes them first. Next comes an action name, which is a fixed literal
 * except in sendMessageMultiple, where the caller supplies it. List arguments go to NetworkHelper
 * together with a key name before being sent, so that key labels those lists in the request.
 */
package com.evberio.fitsw.network.repository

import com.evberio.fitsw.model.ScheduledMessage
import com.evberio.fitsw.model.User
import com.evberio.fitsw.model.revamped.ApiResponse
import com.evberio.fitsw.model.revamped.ChatData
import com.evberio.fitsw.model.revamped.RecipientsData
import com.evberio.fitsw.network.NetworkService
import com.evberio.fitsw.network.apiservice.MessagingApiService
import com.evberio.fitsw.utils.NetworkHelper

import io.reactivex.Observable
import io.reactivex.Single

import kotlin.jvm.JvmStatic

object MessagingRepository {
    /**
     * Created once, on first access to the object, and reused by every method below.
     */
    private val service: MessagingApiService =
        NetworkService.Factory.createApiService(MessagingApiService::class.java)

    /**
     * JvmStatic on each method lets Java code call MessagingRepository.getChat directly rather
     * than through INSTANCE; limit and offset may be null and are forwarded as given.
     */
    @JvmStatic
    fun getChat(user: User, clientId: String, limit: Int?, offset: Int?): Single<ApiResponse<List<ChatData>>> =
        service.getChat(
            user.dataNoArray.email,
            user.dataNoArray.accessToken,
            "getChat",
            clientId, limit, offset
        )

    /**
     * Unlike the other methods this returns an Observable, and the action string comes from the
     * caller instead of being fixed; tagIds may be null and is handed to NetworkHelper as is.
     */
    @JvmStatic
    fun sendMessageMultiple(
        user: User,
        message: String,
        recipients: List<String>,
        action: String,
        specifyByTag: Int?,
        tagIds: List<Int>?
    ): Observable<ApiResponse<RecipientsData>> =
        service.sendMessageMultiple(
            user.dataNoArray.email,
            user.dataNoArray.accessToken,
            action,
            message,
            NetworkHelper.stringListToMap("recipients", recipients),
            specifyByTag,
            NetworkHelper.numberListToMap("tag_ids", tagIds)
        )

    @JvmStatic
    fun scheduleMessage(
        user: User,
        recipients: List<String>,
        message: String,
        sendAt: String,
        sendToAll: Int,
        specifyByTag: Int?,
        tagIds: List<Int>?
    ): Single<ApiResponse<ScheduledMessage>> =
        service.scheduleMessage(
            user.dataNoArray.email,
            user.dataNoArray.accessToken,
            "scheduleMessage",
            NetworkHelper.stringListToMap("recipients", recipients),
            message,
            sendAt,
            sendToAll,
            specifyByTag,
            NetworkHelper.numberListToMap("tag_ids", tagIds)
        )

    /**
     * The recipient list is keyed as new_recipients here, while scheduleMessage keys it as
     * recipients; the argument order also differs, with the message id sent first.
     */
    @JvmStatic
    fun updateScheduledMessage(
        user: User,
        messageId: Int,
        newRecipients: List<String>,
        newMessage: String,
        newSendAt: String,
        sendToAll: Int,
        specifyByTag: Int?,
        tagIds: List<Int>?
    ): Single<ApiResponse<ScheduledMessage>> =
        service.updateScheduledMessage(
            user.dataNoArray.email,
            user.dataNoArray.accessToken,
            "updateScheduledMessage",
            messageId,
            newMessage,
            newSendAt,
            NetworkHelper.stringListToMap("new_recipients", newRecipients),
            sendToAll,
            specifyByTag,
            NetworkHelper.numberListToMap("tag_ids", tagIds)
        )

    @JvmStatic
    fun deleteScheduledMessage(
        user: User,
        messageId: Int
    ): Single<ApiResponse<Any>> =
        service.deleteScheduledMessage(
            user.dataNoArray.email,
            user.dataNoArray.accessToken,
            "deleteScheduledMessage",
            messageId
        )

    @JvmStatic
    fun getScheduledMessages(
        user: User,
    ): Single<ApiResponse<List<ScheduledMessage>>> =
        service.getScheduledMessages(
            user.dataNoArray.email,
            user.dataNoArray.accessToken,
            "getScheduledMessages",
        )

    /**
     * recipientId may be null and is forwarded unchanged along with the upload id.
     */
    @JvmStatic
    fun sendChatImage(
        user: User,
        uploadId: Int,
        recipientId: String?,
    ): Single<ApiResponse<ChatData>> =
        service.sendChatImage(
            user.dataNoArray.email,
            user.dataNoArray.accessToken,
            "sendChatImage",
            uploadId,
            recipientId,
        )
}
