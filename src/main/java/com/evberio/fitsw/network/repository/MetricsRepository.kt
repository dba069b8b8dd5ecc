/*
 * Exposes the metric, category, level and leaderboard requests as one-line calls on a single
 * service instance created when the object is first used. Each method sends the user's email and
 * access token from user.dataNoArray, then a fixed action name, then its own arguments unchanged.
 * The one exception is updateOrder, which first packs the category id and metric list through
 * NetworkHelper. Several methods take a nullable clientId and forward null as is. None is marked
 * @JvmStatic, so Java callers reach them through MetricsRepository.INSTANCE.
 */
package com.evberio.fitsw.network.repository

import com.evberio.fitsw.model.LeaderboardData
import com.evberio.fitsw.model.Metric
import com.evberio.fitsw.model.MetricCategory
import com.evberio.fitsw.model.MetricGrouping
import com.evberio.fitsw.model.MetricLevelData
import com.evberio.fitsw.model.User
import com.evberio.fitsw.model.revamped.ApiResponse
import com.evberio.fitsw.network.NetworkService
import com.evberio.fitsw.network.apiservice.MetricsApiService
import com.evberio.fitsw.utils.NetworkHelper

import io.reactivex.Single

object MetricsRepository {
    private val service: MetricsApiService =
        NetworkService.Factory.createApiService(MetricsApiService::class.java)

    fun getClientMetrics(
        user: User,
        clientId: String?,
        type: String?
    ): Single<ApiResponse<List<Metric>>> =
        service.getClientMetrics(
            user.dataNoArray.email,
            user.dataNoArray.accessToken,
            "getClientMetrics",
            clientId, type
        )

    /**
     * The method name differs from the service call it makes, getAllMetricsByCategory, and
     * includeProgress, like clientId and type, may be null.
     */
    fun getMetricGroupings(
        user: User,
        clientId: String?,
        type: String?,
        includeProgress: Int?
    ): Single<ApiResponse<List<MetricGrouping>>> =
        service.getAllMetricsByCategory(
            user.dataNoArray.email,
            user.dataNoArray.accessToken,
            "getAllMetricsByCategory",
            clientId, type, includeProgress
        )

    /**
     * Packs categoryId and metrics into one map under the key update_map through NetworkHelper and
     * calls updateMetricGroupings; the reply type is the list of groupings, the same type
     * getMetricGroupings returns.
     */
    fun updateOrder(
        user: User,
        clientId: String,
        categoryId: Int,
        metrics: List<Metric>
    ): Single<ApiResponse<List<MetricGrouping>>> =
        service.updateMetricGroupings(
            user.dataNoArray.email,
            user.dataNoArray.accessToken,
            "updateMetricGroupings",
            clientId,
            NetworkHelper.metricsByCategoryToMap(
                "update_map",
                categoryId, metrics
            )
        )

    /**
     * Only type and name are non-null here; clientId, description, categoryId and integrationId
     * may be null and are forwarded in that order after them.
     */
    fun createMetric(
        user: User,
        clientId: String?,
        type: String,
        name: String,
        description: String?,
        categoryId: Int?,
        integrationId: Int?
    ): Single<ApiResponse<Metric>> =
        service.createMetric(
            user.dataNoArray.email,
            user.dataNoArray.accessToken,
            "createMetric",
            clientId, type, name, description, categoryId, integrationId
        )

    /**
     * Delete calls return ApiResponse<Any>, so callers get no typed payload back.
     */
    fun deleteMetric(
        user: User,
        metricId: Int
    ): Single<ApiResponse<Any>> =
        service.deleteMetric(
            user.dataNoArray.email,
            user.dataNoArray.accessToken,
            "deleteMetric",
            metricId
        )

    fun getAllCategories(
        user: User
    ): Single<ApiResponse<List<MetricCategory>>> =
        service.getAllCategories(
            user.dataNoArray.email,
            user.dataNoArray.accessToken,
            "getAllCategories"
        )

    fun createCategory(
        user: User,
        name: String
    ): Single<ApiResponse<MetricCategory>> =
        service.createCategory(
            user.dataNoArray.email,
            user.dataNoArray.accessToken,
            "createCategory",
            name
        )

    fun getCategoryById(
        user: User,
        categoryId: Int
    ): Single<ApiResponse<MetricCategory>> =
        service.getCategoryById(
            user.dataNoArray.email,
            user.dataNoArray.accessToken,
            "getCategoryById",
            categoryId
        )

    fun deleteCategory(
        user: User,
        categoryId: Int
    ): Single<ApiResponse<Any>> =
        service.deleteCategory(
            user.dataNoArray.email,
            user.dataNoArray.accessToken,
            "deleteCategory",
            categoryId
        )

    /**
     * categorizeMetric and removeMetricFromCategory take the same two ids in the same order,
     * category first, and both return a Metric.
     */
    fun categorizeMetric(
        user: User,
        categoryId: Int,
        metricId: Int
    ): Single<ApiResponse<Metric>> =
        service.categorizeMetric(
            user.dataNoArray.email,
            user.dataNoArray.accessToken,
            "categorizeMetric",
            categoryId,
            metricId
        )

    fun removeMetricFromCategory(
        user: User,
        categoryId: Int,
        metricId: Int
    ): Single<ApiResponse<Metric>> =
        service.removeMetricFromCategory(
            user.dataNoArray.email,
            user.dataNoArray.accessToken,
            "removeMetricFromCategory",
            categoryId,
            metricId
        )

    /**
     * getLevels and getLeaderboard both accept a null clientId and pass it to the service
     * unchanged.
     */
    fun getLevels(
        user: User,
        clientId: String?
    ): Single<ApiResponse<MetricLevelData>> =
        service.getLevels(
            user.dataNoArray.email,
            user.dataNoArray.accessToken,
            "getLevels",
            clientId
        )

    fun getLeaderboard(
        user: User,
        clientId: String?
    ): Single<ApiResponse<List<LeaderboardData>>> =
        service.getLeaderboard(
            user.dataNoArray.email,
            user.dataNoArray.accessToken,
            "getLeaderboard",
            clientId
        )
}
