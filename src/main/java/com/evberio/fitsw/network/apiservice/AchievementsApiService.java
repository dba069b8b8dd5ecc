package com.evberio.fitsw.network.apiservice;

import com.evberio.fitsw.model.achievements.Achievement;
import com.evberio.fitsw.model.revamped.ApiResponse;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AchievementsApiService {

    String PATH = "api/achievements/api.php";

    /**
     * A null clientId is left out, and the server answers with the user's own achievements.
     */
    @POST(PATH)
    @FormUrlEncoded
    Single<ApiResponse<List<Achievement>>> getAllAchievements(
            @Field("email") String email,
            @Field("access_token") String accessToken,
            @Field("action") String action,
            @Field("client_id") String clientId
    );
}
