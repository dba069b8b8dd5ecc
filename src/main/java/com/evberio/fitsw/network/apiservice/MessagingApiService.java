/*
 * Declares the messaging calls: chat history, sending to many recipients at once, creating,
 * changing, deleting and listing scheduled messages, and posting an already uploaded picture into
 * a chat. Each call returns a Single except sendMessageMultiple, which returns an Observable. With
 * Retrofit's RxJava adapter, either kind emits a single response and sends nothing until it is
 * subscribed.
 */
package com.evberio.fitsw.network.apiservice;

import com.evberio.fitsw.model.ScheduledMessage;
import com.evberio.fitsw.model.revamped.ApiResponse;
import com.evberio.fitsw.model.revamped.ChatData;
import com.evberio.fitsw.model.revamped.RecipientsData;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Every call posts a form to PATH, and "action" picks the server operation. Lists travel as
 * indexed keys built by NetworkHelper (recipients[0], tag_ids[0], ...). Null fields are left out.
 */
public interface MessagingApiService {

    /**
     * Shared by every method here, and resolved against the base URL of the Retrofit instance that
     * creates the service.
     */
    String PATH = "api/messaging/api.php";

    /**
     * limit and offset page through the history; for example, limit 20 with offset 40 skips the
     * first 40 entries. Either one may be null and is then dropped from the form.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<List<ChatData>>> getChat(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("client_id") String clientId,
            @Field("limit") Integer limit,
            @Field("offset") Integer offset
    );

    /**
     * The action (sendToRecipients, sendToAll or sendToSpecified) says who receives the message.
     */
    @POST(PATH)
    @FormUrlEncoded
    Observable<ApiResponse<RecipientsData>> sendMessageMultiple(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("message") String message,
            @FieldMap Map<String, String> recipients,
            @Field("specify_by_tag") Integer specifyByTag,
            @FieldMap Map<String, String> tagIds
    );

    /**
     * sendAt is "yyyy-MM-dd HH:mm:ss".
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<ScheduledMessage>> scheduleMessage(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @FieldMap Map<String, String> recipients,
            @Field("message") String message,
            @Field("send_at") String sendAt,
            @Field("send_to_all") Integer sendToAll,
            @Field("specify_by_tag") Integer specifyByTag,
            @FieldMap Map<String, String> tagIds
    );

    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<ScheduledMessage>> updateScheduledMessage(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("message_id") Integer messageId,
            @Field("message") String message,
            @Field("send_at") String sendAt,
            @FieldMap Map<String, String> newRecipients,
            @Field("send_to_all") Integer sendToAll,
            @Field("specify_by_tag") Integer specifyByTag,
            @FieldMap Map<String, String> tagIds
    );

    /**
     * The reply carries no typed data, hence Object.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Object>> deleteScheduledMessage(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("message_id") Integer messageId
    );

    /**
     * Needs only the credentials and the action, and lists the same ScheduledMessage shape that
     * scheduleMessage and updateScheduledMessage return.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<List<ScheduledMessage>>> getScheduledMessages(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action
    );

    /**
     * The picture was uploaded beforehand (UploadsApiService); upload_id names it. A null recipient
     * is left out.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<ChatData>> sendChatImage(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("upload_id") Integer uploadId,
            @Field("recipient_id") String recipientId
    );
}
