package com.evberio.fitsw.network.apiservice;

import com.evberio.fitsw.model.revamped.ApiResponse;
import com.evberio.fitsw.model.revamped.InitData;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The start-up data (preferences, onboarding, custom app look, trainer) belongs to the user, so it
 * is served by the same endpoint as UserApiService.PATH, with action "getInitData".
 */
public interface InitApiService {

    @POST(UserApiService.PATH)
    @FormUrlEncoded
    Single<ApiResponse<InitData>> getInitData(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action
    );
}
