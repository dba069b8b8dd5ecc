/*
 * Builds one FitnessAnalyticsApiService on first use and turns each call into a form post carrying
 * the user's email, access token and a fixed action. Weekly and monthly compliance go through the
 * same service method and differ only in that action string. The range call also sends from_date
 * and to_date. Every reply is a cold Single, sent only on subscription.
 */
package com.evberio.fitsw.network.repository;

import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.ApiResponse;
import com.evberio.fitsw.model.revamped.Compliance;
import com.evberio.fitsw.network.NetworkService;
import com.evberio.fitsw.network.apiservice.FitnessAnalyticsApiService;

import io.reactivex.Single;

import java.util.Map;

/**
 * Singleton front for FitnessAnalyticsApiService. Each reply maps an event type to its
 * compliance.
 */
public class FitnessAnalyticsRepository {

    private FitnessAnalyticsApiService service;

    private static FitnessAnalyticsRepository instance;

    private FitnessAnalyticsRepository() {
        service = NetworkService.Factory.createApiService(FitnessAnalyticsApiService.class);
    }

    /**
     * Lazy, synchronized creation: the first caller builds the service, and every later caller
     * shares it.
     */
    public static synchronized FitnessAnalyticsRepository getInstance() {
        if(instance == null) {
            instance = new FitnessAnalyticsRepository();
        }
        return instance;
    }

    /**
     * No dates are sent; only the action tells this call apart from getMonthlyCompliance.
     */
    public Single<ApiResponse<Map<String, Compliance>>> getWeeklyCompliance(User user) {
        return service.getCompliance(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "getWeeklyCompliance"
        );
    }

    public Single<ApiResponse<Map<String, Compliance>>> getMonthlyCompliance(User user) {
        return service.getCompliance(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "getMonthlyCompliance"
        );
    }

    /**
     * startDate and endDate are "yyyy-MM-dd".
     */
    public Single<ApiResponse<Map<String, Compliance>>> getComplianceInRange(User user, String startDate, String endDate) {
        // startDate goes out as from_date and endDate as to_date. A null date is dropped from the
        // form, because Retrofit skips null fields.
        return service.getComplianceInRange(
                user.getDataNoArray().getEmail(),
                user.getDataNoArray().getAccessToken(),
                "getComplianceInRange",
                startDate,
                endDate
        );
    }
}
