/*
 * Declares the Retrofit calls for account-level user data: preferences, data and push-notification
 * permissions, measurement system, help-center and welcome links, tags, client profiles, and the
 * list of users under an account. Methods are split between two relative paths, PATH and
 * USERS_PATH, and purgeData posts to the wearables path instead. Every call but one sends a
 * form-encoded body with email, access_token and action. The exception is the multipart overload
 * of updateClientProfileData, which sends each value as its own RequestBody part alongside a file
 * part. Each call returns a Single holding the parsed ApiResponse.
 */
package com.evberio.fitsw.network.apiservice;

import com.evberio.fitsw.model.revamped.ApiResponse;
import com.evberio.fitsw.model.revamped.HelpCenterLinks;
import com.evberio.fitsw.model.revamped.WelcomeLinksData;
import com.evberio.fitsw.model.revamped.user.AccountTag;
import com.evberio.fitsw.model.revamped.user.ClientProfileData;
import com.evberio.fitsw.model.revamped.user.ExternalUser;
import com.evberio.fitsw.model.revamped.user.Permission;
import com.evberio.fitsw.model.revamped.user.PushNotificationSetting;
import com.evberio.fitsw.model.revamped.user.UserPreferences;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UserApiService {

    String ACTIVITY = "activity";
    String ALL_DATA = "all_data";
    String BODY_FAT = "body_fat";
    String CALORIES = "calories_burned";
    String EDIT_ASSESSMENT = "assessment";
    String EDIT_ASSESSMENT_LIST = "assessmentList";
    String EDIT_NUTRITION = "diet";
    String EDIT_TASK = "task";
    String EDIT_WORKOUT = "workout";
    String HEART_RATE = "heart_rate";
    String STEPS = "steps";
    String WEIGHT = "weight";

    // APIs
    String PATH = "api/user/api.php";
    /**
     * PATH and USERS_PATH differ only by the trailing s in the directory name. Picking the wrong
     * one sends the request to a different script, so each method's annotation must be matched to
     * its action.
     */
    String USERS_PATH = "api/users/api.php";

    /**
     * Refers to the tag by name, not id, together with the client. createTag takes the same
     * tag_name without a client. deleteTag, updateTagColor and removeTagFromClient identify the
     * tag by its Integer tag_id instead.
     */
    @POST(USERS_PATH)
    @FormUrlEncoded
    Single<ApiResponse<AccountTag>> addTagToClient(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("tag_name") String name,
            @Field("client_id") String clientId
    );

    @POST(USERS_PATH)
    @FormUrlEncoded
    Single<ApiResponse<AccountTag>> createTag(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("tag_name") String name
    );

    @POST(USERS_PATH)
    @FormUrlEncoded
    Single<ApiResponse<Object>> deleteTag(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("tag_id") Integer tagId
    );

    /**
     * Carries only the shared fields, so the preferences returned are those tied to the supplied
     * credentials.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<UserPreferences>> getUserPreferences(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action
    );

    /**
     * Uses a literal wearables path rather than PATH or USERS_PATH. Its path, fields and return
     * type match WearablesApiService.purgeData, so either interface produces the same request.
     */
    @POST("api/wearables/api.php")
    @FormUrlEncoded
    Single<ApiResponse<Object>> purgeData(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action
    );

    /**
     * Each permissions map entry becomes one form pair. The response is parsed into a map from
     * string key to Permission, the same shape getDataPermissions returns.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Map<String, Permission>>> updateDataPermissions(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @FieldMap Map<String, String> permissions
    );

    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Map<String, PushNotificationSetting>>> getPushNotificationSettings(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action
    );

    /**
     * allow_emit is a String, not a boolean, so the caller controls its exact text. The response
     * is typed as the full settings map, the same shape getPushNotificationSettings returns.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Map<String, PushNotificationSetting>>> updatePushNotificationSettings(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("type") String type,
            @Field("allow_emit") String allowEmit
    );

    /**
     * from_date and to_date are strings sent exactly as given. Any of includeCompliance, fromDate
     * or toDate left null is omitted from the body.
     */
    @POST(USERS_PATH)
    @FormUrlEncoded
    Single<ApiResponse<List<ExternalUser>>> getAllUsersByAccount(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("include_compliance") Integer includeCompliance,
            @Field("from_date") String fromDate,
            @Field("to_date") String toDate
    );

    @POST(USERS_PATH)
    @FormUrlEncoded
    Single<ApiResponse<List<AccountTag>>> getAllTags(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action
    );

    /**
     * getClientProfileData and getClientTags send the same field names to the same path, so only
     * the action value separates them.
     */
    @POST(USERS_PATH)
    @FormUrlEncoded
    Single<ApiResponse<ClientProfileData>> getClientProfileData(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("client_id") String clientId
    );

    @POST(USERS_PATH)
    @FormUrlEncoded
    Single<ApiResponse<List<AccountTag>>> getClientTags(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("client_id") String clientId
    );

    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<HelpCenterLinks>> getHelpCenterLinks(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action
    );

    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Object>> disableOnboarding(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action
    );

    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Map<String, Permission>>> getDataPermissions(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action
    );

    /**
     * Form-encoded overload. The multipart overload below shares the name and path, and the Java
     * compiler picks between them by argument types: Strings and a map select this one,
     * RequestBody values select the other.
     */
    @POST(USERS_PATH)
    @FormUrlEncoded
    Single<ApiResponse<ClientProfileData>> updateClientProfileData(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("client_id") String clientId,
            @FieldMap Map<String, String> parameters
    );

    @Multipart
    @POST(USERS_PATH)
    Single<ApiResponse<ClientProfileData>> updateClientProfileData(
            @Part("email") RequestBody email,
            @Part("access_token") RequestBody token,
            @Part("action") RequestBody action,
            @Part("client_id") RequestBody clientId,
            @Part("old_contract") RequestBody oldContract,
            @Part("old_par_q") RequestBody oldParQ,
            @Part("mobile") RequestBody mobile,
            @Part("platform") RequestBody platform,
            @Part MultipartBody.Part file
    );

    /**
     * The system value is sent as the exact string given, and the response is untyped.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<Object>> updateMeasurementSystem(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("system") String system
    );

    /**
     * Returns the updated AccountTag, so callers can refresh a single tag without re-reading
     * getAllTags.
     */
    @POST(USERS_PATH)
    @FormUrlEncoded
    Single<ApiResponse<AccountTag>> updateTagColor(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("tag_id") Integer tagId,
            @Field("color") String color
    );

    @POST(USERS_PATH)
    @FormUrlEncoded
    Single<ApiResponse<Object>> removeTagFromClient(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("client_id") String clientId,
            @Field("tag_id") Integer tagId
    );

    /**
     * Typed with the same WelcomeLinksData as updateWelcomeLink, so reading and updating share one
     * model.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<WelcomeLinksData>> getWelcomeLinks(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action
    );

    /**
     * accountType is "trainer" or "client"; deleteWelcomeLink sends no link.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<WelcomeLinksData>> updateWelcomeLink(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("account_type") String accountType,
            @Field("welcome_link") String link
    );
}
