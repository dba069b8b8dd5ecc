/*
 * Declares the Retrofit calls for live classes. Each posts a form to PATH with the user's email,
 * access token and an action string that picks the server operation, and returns a Single that
 * sends nothing until subscribed. Creating a class and signing up both reply with a LiveClass,
 * while the participants call replies with plain strings.
 */
package com.evberio.fitsw.network.apiservice;

import com.evberio.fitsw.model.LiveClass;
import com.evberio.fitsw.model.revamped.ApiResponse;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Live classes (LiveClassFragment): a trainer's classes, adding one, a client taking a place, the participants.
 */
public interface LiveClassesApiService {

    /**
     * A relative path, resolved against the base URL of whichever Retrofit instance creates this
     * interface.
     */
    String PATH = "api/liveclasses/api.php";

    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<List<LiveClass>>> getLiveClasses(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action
    );

    /**
     * is_public is a primitive int, so it is always sent, while Retrofit drops any String field
     * that is null from the form.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<LiveClass>> createLiveClass(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("title") String title,
            @Field("description") String description,
            @Field("date") String date,
            @Field("time") String time,
            @Field("duration") String duration,
            @Field("slots") String slots,
            @Field("type") String type,
            @Field("equipment") String equipment,
            @Field("is_public") int isPublic,
            @Field("client_price") String clientPrice,
            @Field("public_price") String publicPrice
    );

    /**
     * class_id is boxed, so a null id is left out of the form rather than sent as zero.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<LiveClass>> signUpForLiveClass(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("class_id") Integer classId
    );

    /**
     * Takes the same class_id as signUpForLiveClass but replies with strings, not LiveClass
     * objects.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<List<String>>> getLiveClassParticipants(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("class_id") Integer classId
    );
}
