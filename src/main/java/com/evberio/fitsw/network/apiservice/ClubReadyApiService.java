/*
 * Each call is a Retrofit form POST carrying email and access_token, returned as an RxJava Single
 * of an ApiResponse whose data type is declared per method.
 */
package com.evberio.fitsw.network.apiservice;

import com.evberio.fitsw.model.BookingData;
import com.evberio.fitsw.model.ClubReadyClass;
import com.evberio.fitsw.model.revamped.ApiResponse;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The club's class schedule (MaxScheduleFragment): the classes of a day, booking one and cancelling a booking.
 * Null fields are left out of the request.
 */
public interface ClubReadyApiService {

    String PATH = "api/clubready/api.php";

    /**
     * date and to_date are plain strings sent as given, so the caller must format them the way the
     * server parses dates.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<List<ClubReadyClass>>> getClasses(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("date") String date,
            @Field("to_date") String toDate,
            @Field("category_id") Integer categoryId
    );

    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<BookingData>> bookClass(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("schedule_id") Integer scheduleId
    );

    /**
     * This call sends the booking's id together with the class's schedule_id, whereas bookClass
     * needs only schedule_id. Both calls answer with BookingData.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<BookingData>> cancelBooking(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("booking_id") Integer bookingId,
            @Field("schedule_id") Integer scheduleId
    );
}
