/*
 * Builds one AchievementsApiService on first use. getAllAchievements forwards to it with the
 * user's email and access token and the fixed action "getAllAchievements", and the returned Single
 * sends nothing until subscribed.
 */
package com.evberio.fitsw.network.repository;

import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.achievements.Achievement;
import com.evberio.fitsw.model.revamped.ApiResponse;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.network.apiservice.AchievementsApiService;

import io.reactivex.Single;

import java.util.List;

/**
 * Singleton front for AchievementsApiService.
 */
public class AchievementsRepository {

    private AchievementsApiService service;

    private static AchievementsRepository instance;

    private AchievementsRepository() {
        service = NetworkService.Factory.createApiService(AchievementsApiService.class);
    }

    /**
     * synchronized keeps two threads from each building an instance on first use, and every later
     * call returns the same one.
     */
    public static synchronized AchievementsRepository getInstance() {
        if(instance == null) {
            instance = new AchievementsRepository();
        }
        return instance;
    }

    /**
     * A null clientId asks for the user's own achievements.
     */
    public Single<ApiResponse<List<Achievement>>> getAllAchievements(User user, String clientId) {
        // user and its getDataNoArray() must not be null. They are read when this method runs, so
        // a missing user throws here rather than inside the Single.
        return service.getAllAchievements(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "getAllAchievements",
                clientId
        );
    }
}
