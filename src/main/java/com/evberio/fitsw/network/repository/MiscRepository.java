/*
 * Holds two account-level calls that fit no other repository: fetching the user's custom link and
 * emailing a PAR-Q request to clients. It uses the same lazy singleton and credential-forwarding
 * pattern as EventRepository. The email call returns a raw OkHttp ResponseBody, not a parsed
 * ApiResponse.
 */
package com.evberio.fitsw.network.repository;

import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.ApiResponse;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.network.apiservice.MiscApiService;

import io.reactivex.Single;

import okhttp3.ResponseBody;

public class MiscRepository {

    private MiscApiService service;

    private static MiscRepository instance;

    private MiscRepository() {
        service = NetworkService.Factory.createApiService(MiscApiService.class);
    }

    /**
     * Lazy singleton; synchronized so concurrent first calls still share one service.
     */
    public static synchronized MiscRepository getInstance() {
        if(instance == null) {
            instance = new MiscRepository();
        }
        return instance;
    }

    public Single<ApiResponse<String>> getCustomLink(User user) {
        return service.getCustomLink(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "getCustomLink"
        );
    }

    /**
     * The service receives ccRecipients before message and recipients, unlike this method's
     * parameter order.
     */
    public Single<ResponseBody> emailClientParqRequest(User user, String message, String recipients, String ccRecipients) {
        return service.emailClientParqRequest(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                ccRecipients,
                message,
                recipients
        );
    }

}
