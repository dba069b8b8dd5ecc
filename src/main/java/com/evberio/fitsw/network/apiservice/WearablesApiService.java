/*
 * Declares the Retrofit calls that create, read, update and delete health, activity and step
 * records for a client. All but the last are form-encoded POSTs to one wearables path with email,
 * access_token and action, and every one of those except purgeData also carries client_id. Record
 * data goes in a caller-built field map, so the key names are set by the caller, not here. The
 * last method posts to a different relative script, sends operation instead of action, and returns
 * ClientUpdateAddGoals directly with no ApiResponse wrapper.
 */
package com.evberio.fitsw.network.apiservice;

import com.evberio.fitsw.model.ClientUpdateAddGoals;
import com.evberio.fitsw.model.revamped.ApiResponse;
import com.evberio.fitsw.model.revamped.wearables.ActivityData;
import com.evberio.fitsw.model.revamped.wearables.HealthData;
import com.evberio.fitsw.model.revamped.wearables.StepData;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface WearablesApiService {

    /**
     * type is a named field kept separate from the map. readHealthData and readActivityData take
     * the same type field on the read side.
     */
    @POST("api/wearables/api.php")
    @FormUrlEncoded
    Single<ApiResponse<Object>> createHealthData(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("client_id") String clientId,
            @Field("type") String type,
            @FieldMap Map<String, String> healthData
    );

    /**
     * createSteps and updateSteps send identical field names to the same path, so the action value
     * is all that separates them in the request.
     */
    @POST("api/wearables/api.php")
    @FormUrlEncoded
    Single<ApiResponse<Object>> createSteps(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("client_id") String clientId,
            @FieldMap Map<String, String> stepData
    );

    /**
     * The ids to delete travel as map entries, one form pair each, so each id needs its own
     * distinct key. An empty map sends no ids, while a null map throws IllegalArgumentException.
     */
    @POST("api/wearables/api.php")
    @FormUrlEncoded
    Single<ApiResponse<Object>> deleteSteps(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("client_id") String clientId,
            @FieldMap Map<String, String> stepIds
    );

    @POST("api/wearables/api.php")
    @FormUrlEncoded
    Single<ApiResponse<Object>> purgeData(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action
    );

    /**
     * readActivityData and readHealthData send the same fields and differ only in action and in
     * the list type the response is parsed into.
     */
    @POST("api/wearables/api.php")
    @FormUrlEncoded
    Single<ApiResponse<List<ActivityData>>> readActivityData(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("client_id") String clientId,
            @Field("type") String type
    );

    @POST("api/wearables/api.php")
    @FormUrlEncoded
    Single<ApiResponse<List<HealthData>>> readHealthData(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("client_id") String clientId,
            @Field("type") String type
    );

    @POST("api/wearables/api.php")
    @FormUrlEncoded
    Single<ApiResponse<List<StepData>>> readSteps(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("client_id") String clientId
    );

    @POST("api/wearables/api.php")
    @FormUrlEncoded
    Single<ApiResponse<Object>> updateSteps(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("client_id") String clientId,
            @FieldMap Map<String, String> stepData
    );

    /**
     * Posts to a relative script outside the api directories and uses a field named operation
     * rather than action. The body is parsed straight into ClientUpdateAddGoals rather than an
     * ApiResponse.
     */
    @POST("clientAddEditDeleteMobWeb.php")
    @FormUrlEncoded
    Single<ClientUpdateAddGoals> updateClientCharacteristics(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("operation") String operation,
            @FieldMap Map<String, String> parameters
    );
}
