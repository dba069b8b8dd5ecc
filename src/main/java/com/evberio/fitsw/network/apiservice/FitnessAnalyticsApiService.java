package com.evberio.fitsw.network.apiservice;

import com.evberio.fitsw.model.revamped.ApiResponse;
import com.evberio.fitsw.model.revamped.Compliance;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Compliance of the user's events, keyed by event type (workout, task, nutrition,
 * simplified_nutrition). Dates are "yyyy-MM-dd", under the names UserApiService uses for the
 * compliance range of getAllUsersByAccount.
 */
public interface FitnessAnalyticsApiService {

    String PATH = "api/analytics/api.php";

    /**
     * Serves getWeeklyCompliance and getMonthlyCompliance, which need no range.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Map<String, Compliance>>> getCompliance(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action
    );

    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Map<String, Compliance>>> getComplianceInRange(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("from_date") String fromDate,
            @Field("to_date") String toDate
    );
}
