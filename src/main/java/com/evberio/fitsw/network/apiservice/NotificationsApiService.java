/*
 * Declares three form posts to the notifications endpoint: reading the feed, reading the reactions
 * a user may choose from, and sending one reaction. Each returns a Single that sends its request
 * only when subscribed.
 */
package com.evberio.fitsw.network.apiservice;

import com.evberio.fitsw.model.notifications.Notification;
import com.evberio.fitsw.model.notifications.ReactionOption;
import com.evberio.fitsw.model.revamped.ApiResponse;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The notification feed and its reactions. Every call posts to PATH and names its action.
 */
public interface NotificationsApiService {

    /**
     * Relative to the base URL of the Retrofit instance that creates this service.
     */
    String PATH = "api/notifications/api.php";

    /**
     * Takes no paging fields, so the whole feed comes back as one list.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<List<Notification>>> getNotifications(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action
    );

    /**
     * Needs only the credentials and the action; the options are not tied to any one notification.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<List<ReactionOption>>> getReactionOptions(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action
    );

    /**
     * The reply is the feed again, with the new reaction counted.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<List<Notification>>> reactToNotification(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("notification_id") String notificationId,
            @Field("reaction") String reaction,
            @Field("type") String type
    );
}
