/*
 * Builds two UserApiService instances once, on first use, and maps each public method onto one
 * service call. Each call reads the email and access token from user.getDataNoArray(), passes a
 * fixed action string and adds the method's own arguments. The file upload builds its multipart
 * parts by hand and goes through uploadService; every other call uses the form-encoded service.
 * Each method returns a cold Single, so nothing is sent until a caller subscribes, and user must
 * not be null because it is read as soon as the method runs.
 */
package com.evberio.fitsw.network.repository;

import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.ApiResponse;
import com.evberio.fitsw.model.revamped.WelcomeLinksData;
import com.evberio.fitsw.model.revamped.user.AccountTag;
import com.evberio.fitsw.model.revamped.user.ClientProfileData;
import com.evberio.fitsw.model.revamped.user.ExternalUser;
import com.evberio.fitsw.model.revamped.user.Permission;
import com.evberio.fitsw.model.revamped.user.PushNotificationSetting;
import com.evberio.fitsw.model.revamped.user.UserPreferences;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.network.apiservice.UserApiService;

import io.reactivex.Single;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Singleton front for UserApiService. Every call sends the user's email and access token, then an
 * action named after the service method.
 */
public class UserRepository {

    /**
     * The client built by NetworkService.Factory.createApiService, used by every call except the
     * multipart upload.
     */
    private UserApiService service;

    /**
     * The multipart upload names mobile and platform itself, so it goes through a client without
     * NetworkService.MobileInterceptor, which only suits form-encoded calls.
     */
    private UserApiService uploadService;

    private static UserRepository instance;

    private UserRepository() {
        service = NetworkService.Factory.createApiService(UserApiService.class);
        uploadService = NetworkService.Factory.getBasicRetrofit(true).create(UserApiService.class);
    }

    /**
     * synchronized keeps two threads from building two repositories on first use.
     */
    public static synchronized UserRepository getInstance() {
        if(instance == null) {
            instance = new UserRepository();
        }
        return instance;
    }

    public Single<ApiResponse<UserPreferences>> getUserPreferences(User user) {
        return service.getUserPreferences(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "getUserPreferences"
        );
    }

    public Single<ApiResponse<ClientProfileData>> getClientProfileData(User user, String clientId) {
        return service.getClientProfileData(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "getClientProfileData",
                clientId
        );
    }

    /**
     * The form-encoded update. parameters holds the profile fields to change and is handed to the
     * service as a map next to the fixed fields.
     */
    public Single<ApiResponse<ClientProfileData>> updateClientProfileData(User user, String clientId, Map<String, String> parameters) {
        return service.updateClientProfileData(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "updateClientProfileData",
                clientId,
                parameters
        );
    }

    /**
     * Sends the file itself as the part named uploadType ("new_contract" or "new_par_q"), with the
     * path it replaces under old_contract or old_par_q.
     */
    public Single<ApiResponse<ClientProfileData>> updateClientProfileData(User user, String clientId, String uploadType,
                                                                         String oldPath, File file) {
        // Every text part is sent as plain text, while the file part below uses
        // application/octet-stream.
        MediaType text = MediaType.parse("text/plain");
        // A null oldPath becomes an empty string, so RequestBody.create always gets a string. This
        // one part fills at most one of the two old-path slots below.
        RequestBody old = RequestBody.create(text, oldPath == null ? "" : oldPath);
        // Example: uploadType "new_par_q" passes null in the contract slot and old in the PAR-Q
        // slot, and sends the file as the part "new_par_q" under its own file name. Any other
        // uploadType leaves both slots null, but the file still goes out under that part name.
        return uploadService.updateClientProfileData(
                RequestBody.create(text, user.getDataNoArray().getEmail()),
                RequestBody.create(text, user.getDataNoArray().getAccessToken()),
                RequestBody.create(text, "updateClientProfileData"),
                RequestBody.create(text, clientId),
                "new_contract".equals(uploadType) ? old : null,
                "new_par_q".equals(uploadType) ? old : null,
                RequestBody.create(text, "1"),
                RequestBody.create(text, "android"),
                MultipartBody.Part.createFormData(uploadType, file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
        );
    }

    /**
     * Every tag of the account, not tied to a client; compare getClientTags.
     */
    public Single<ApiResponse<List<AccountTag>>> getAllTags(User user) {
        return service.getAllTags(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "getAllTags"
        );
    }

    /**
     * Only the tags attached to clientId.
     */
    public Single<ApiResponse<List<AccountTag>>> getClientTags(User user, String clientId) {
        return service.getClientTags(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "getClientTags",
                clientId
        );
    }

    /**
     * Takes tagName before clientId, the reverse order of removeTagFromClient. Both are Strings,
     * so swapped arguments still compile.
     */
    public Single<ApiResponse<AccountTag>> addTagToClient(User user, String tagName, String clientId) {
        return service.addTagToClient(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "addTagToClient",
                tagName,
                clientId
        );
    }

    /**
     * Removes the tag by id, not by name. The reply has no typed data, hence Object.
     */
    public Single<ApiResponse<Object>> removeTagFromClient(User user, String clientId, Integer tagId) {
        return service.removeTagFromClient(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "removeTagFromClient",
                clientId,
                tagId
        );
    }

    /**
     * Takes only a name; a colour can then be set through updateTagColor.
     */
    public Single<ApiResponse<AccountTag>> createTag(User user, String name) {
        return service.createTag(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "createTag",
                name
        );
    }

    public Single<ApiResponse<Object>> deleteTag(User user, Integer tagId) {
        return service.deleteTag(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "deleteTag",
                tagId
        );
    }

    /**
     * color is passed through as given; nothing here checks its format.
     */
    public Single<ApiResponse<AccountTag>> updateTagColor(User user, Integer tagId, String color) {
        return service.updateTagColor(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "updateTagColor",
                tagId,
                color
        );
    }

    /**
     * Every account of the user's, without compliance data.
     */
    public Single<ApiResponse<List<ExternalUser>>> getClientList(User user) {
        // Delegates so both overloads share one request path.
        return getClientList(user, null, null, null);
    }

    /**
     * With includeCompliance 1, each account carries its compliance from fromDate to toDate
     * ("yyyy-MM-dd"). Null values are left out.
     */
    public Single<ApiResponse<List<ExternalUser>>> getClientList(User user, Integer includeCompliance, String fromDate, String toDate) {
        // The date fields match those of FitnessAnalyticsApiService.getComplianceInRange, so one
        // pair of "yyyy-MM-dd" strings can serve both calls.
        return service.getAllUsersByAccount(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "getAllUsersByAccount",
                includeCompliance,
                fromDate,
                toDate
        );
    }

    /**
     * system is passed through unchecked; this repository defines no set of allowed values.
     */
    public Single<ApiResponse<Object>> updateMeasurementSystem(User user, String system) {
        return service.updateMeasurementSystem(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "updateMeasurementSystem",
                system
        );
    }

    /**
     * type names the setting and allowEmit its new value, both as strings. The reply is a map of
     * settings, so a caller can refresh them all from one reply.
     */
    public Single<ApiResponse<Map<String, PushNotificationSetting>>> updatePushNotificationSettings(User user, String type, String allowEmit) {
        return service.updatePushNotificationSettings(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "updatePushNotificationSettings",
                type,
                allowEmit
        );
    }

    /**
     * Reads the permission map that updateDataPermissions writes; both replies share the
     * Map<String, Permission> shape.
     */
    public Single<ApiResponse<Map<String, Permission>>> getDataPermissions(User user) {
        return service.getDataPermissions(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "getDataPermissions"
        );
    }

    /**
     * permissions maps each permission key to its new value as a string, and the reply is the
     * resulting map.
     */
    public Single<ApiResponse<Map<String, Permission>>> updateDataPermissions(User user, Map<String, String> permissions) {
        return service.updateDataPermissions(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "updateDataPermissions",
                permissions
        );
    }

    /**
     * Sends nothing beyond the credentials and the action string.
     */
    public Single<ApiResponse<Object>> purgeData(User user) {
        return service.purgeData(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "purgeData"
        );
    }

    /**
     * The reply has the WelcomeLinksData shape that updateWelcomeLink and deleteWelcomeLink also
     * return, so one model serves all three.
     */
    public Single<ApiResponse<WelcomeLinksData>> getWelcomeLinks(User user) {
        return service.getWelcomeLinks(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "getWelcomeLinks"
        );
    }

    public Single<ApiResponse<WelcomeLinksData>> updateWelcomeLink(User user, String accountType, String link) {
        return service.updateWelcomeLink(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "updateWelcomeLink",
                accountType,
                link
        );
    }

    /**
     * Deleting reuses the updateWelcomeLink request with a null link. The action string
     * "deleteWelcomeLink" is what sets it apart from an update.
     */
    public Single<ApiResponse<WelcomeLinksData>> deleteWelcomeLink(User user, String accountType) {
        return service.updateWelcomeLink(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "deleteWelcomeLink",
                accountType,
                null
        );
    }
}
