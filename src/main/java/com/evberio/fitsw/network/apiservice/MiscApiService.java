package com.evberio.fitsw.network.apiservice;

import com.evberio.fitsw.model.revamped.ApiResponse;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MiscApiService {

    @POST(UserApiService.PATH)
    @FormUrlEncoded
    Single<ApiResponse<String>> getCustomLink(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action
    );

    /**
     * Asks the client by e-mail to fill in the PAR-Q. A script of its own, with no action; the reply
     * body is not read.
     */
    @POST("emailParqRequestMobWeb.php")
    @FormUrlEncoded
    Single<ResponseBody> emailClientParqRequest(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("ccRecipients") String ccRecipients,
            @Field("message") String message,
            @Field("recipients") String recipients
    );
}
