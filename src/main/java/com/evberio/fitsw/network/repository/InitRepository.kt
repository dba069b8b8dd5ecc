/*
 * Fetches the startup data for a signed-in user on a single service instance created when the
 * object is first used, sending the user's email and access token.
 */
package com.evberio.fitsw.network.repository

import com.evberio.fitsw.model.User
import com.evberio.fitsw.model.revamped.ApiResponse
import com.evberio.fitsw.model.revamped.InitData
import com.evberio.fitsw.network.NetworkService
import com.evberio.fitsw.network.apiservice.InitApiService

import io.reactivex.Single

object InitRepository {
    private val service: InitApiService = NetworkService.Factory.createApiService(InitApiService::class.java)

    /**
     * The third argument is a fixed action name, and no other parameters are sent.
     */
    fun getInitData(user: User): Single<ApiResponse<InitData>> =
        service
            .getInitData(
                user.dataNoArray.email,
                user.dataNoArray.accessToken,
                "getInitData"
            )
}
