/*
 * Declares the Retrofit calls for metrics, metric categories, levels and leaderboards. Each method
 * sends one form-encoded POST to the single PATH and returns a Single that yields the parsed
 * ApiResponse or an error. Every request carries email, access_token and action. Because every
 * method shares one URL, the action value and the remaining fields are what set one request apart
 * from another on the wire.
 */
package com.evberio.fitsw.network.apiservice;

import com.evberio.fitsw.model.LeaderboardData;
import com.evberio.fitsw.model.Metric;
import com.evberio.fitsw.model.MetricCategory;
import com.evberio.fitsw.model.MetricGrouping;
import com.evberio.fitsw.model.MetricLevelData;
import com.evberio.fitsw.model.revamped.ApiResponse;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MetricsApiService {

    String PATH = "api/metrics/api.php";
    String TYPE_CLIENT = "client";
    String TYPE_DEFAULT = "default";

    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<List<MetricGrouping>>> getAllMetricsByCategory(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("client_id") String clientId,
            @Field("type") String type,
            @Field("include_progress_data") Integer includeProgressData
    );

    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<List<MetricCategory>>> getAllCategories(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action
    );

    /**
     * Sends the same fields as getAllMetricsByCategory minus include_progress_data, but the
     * response is typed as a flat list of Metric rather than groupings.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<List<Metric>>> getClientMetrics(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("client_id") String clientId,
            @Field("type") String type
    );

    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<MetricCategory>> getCategoryById(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("category_id") Integer categoryId
    );

    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<MetricCategory>> createCategory(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("name") String name
    );

    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Object>> deleteCategory(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("category_id") Integer categoryId
    );

    /**
     * categoryId and integrationId may be null, in which case those pairs are dropped from the
     * body. The result is the single Metric parsed from the response.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Metric>> createMetric(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("client_id") String clientId,
            @Field("type") String type,
            @Field("name") String name,
            @Field("description") String description,
            @Field("category_id") Integer categoryId,
            @Field("integration_id") Integer integrationId
    );

    /**
     * categorizeMetric and removeMetricFromCategory send exactly the same field names to the same
     * path, and the response type is the same too. The action string the caller passes is
     * therefore the only thing in the request that tells them apart.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Metric>> categorizeMetric(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("category_id") Integer categoryId,
            @Field("metric_id") Integer metricId
    );

    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Metric>> removeMetricFromCategory(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("category_id") Integer categoryId,
            @Field("metric_id") Integer metricId
    );

    /**
     * Identifies the metric only by metric_id. The response is untyped Object, so callers get no
     * model back.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Object>> deleteMetric(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("metric_id") Integer metricId
    );

    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<MetricLevelData>> getLevels(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("client_id") String clientId
    );

    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<List<LeaderboardData>>> getLeaderboard(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("client_id") String clientId
    );

    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<List<MetricGrouping>>> updateMetricGroupings(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("client_id") String clientId,
            @FieldMap Map<String, String> parameters
    );
}
