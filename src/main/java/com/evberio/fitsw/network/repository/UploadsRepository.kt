package com.evberio.fitsw.network.repository

import com.evberio.fitsw.model.OnResultListener
import com.evberio.fitsw.model.SignedUrlData
import com.evberio.fitsw.model.User
import com.evberio.fitsw.model.revamped.ApiResponse
import com.evberio.fitsw.network.NetworkService
import com.evberio.fitsw.network.apiservice.UploadsApiService

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.IOException
import java.net.URLConnection

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * Reserves uploads on the server and puts the files' bytes to the signed URLs it hands out.
 */
object UploadsRepository {
    private val service: UploadsApiService =
        NetworkService.Factory.createApiService(UploadsApiService::class.java)

    /**
     * The PUTs go through a client without NetworkService.MobileInterceptor, which would turn them
     * into form posts.
     */
    private val uploadService: UploadsApiService =
        NetworkService.Factory.getBasicRetrofit(true).create(UploadsApiService::class.java)

    fun getSignedUrl(user: User?, extension: String): Single<ApiResponse<SignedUrlData>> =
        service.getSignedUrl(
            user?.dataNoArray?.email,
            user?.dataNoArray?.accessToken,
            "getSignedUrl",
            extension
        )

    fun uploadImage(signedUrl: String, file: File): Call<Void> =
        uploadService.uploadImage(
            signedUrl,
            file.asRequestBody(URLConnection.guessContentTypeFromName(file.name)?.toMediaTypeOrNull())
        )

    /**
     * Reserves an upload for the file's extension (or, when the name has none, the subtype of
     * mimeType), then puts the file there. Fails with an IOException when the server refuses the
     * reservation.
     */
    fun uploadFileToS3(user: User?, file: File, mimeType: String): Single<Pair<SignedUrlData, ResponseBody>> =
        getSignedUrl(user, file.extension.ifEmpty { mimeType.substringAfter('/') })
            .flatMap { response ->
                val data = response.data
                val signedUrl = data?.signed_url
                if (response.success != "1" || data == null || signedUrl == null) {
                    Single.error(IOException(response.message ?: "No upload url"))
                } else {
                    uploadService.uploadFile(signedUrl, file.asRequestBody(mimeType.toMediaTypeOrNull()))
                        .map { body -> Pair(data, body) }
                }
            }

    /**
     * The listener gets exactly one call, on the main thread.
     */
    fun uploadFileToS3(user: User?, file: File, mimeType: String, listener: OnResultListener<SignedUrlData>) {
        uploadFileToS3(user, file, mimeType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableSingleObserver<Pair<SignedUrlData, ResponseBody>>() {
                override fun onSuccess(result: Pair<SignedUrlData, ResponseBody>) {
                    listener.onSuccess(result.first)
                    dispose()
                }

                override fun onError(e: Throwable) {
                    listener.onFailure()
                    dispose()
                }
            })
    }

    fun cleanFailedUpload(user: User, uploadId: Int): Single<ApiResponse<Any>> =
        service.cleanFailedUpload(
            user.dataNoArray.email,
            user.dataNoArray.accessToken,
            "cleanFailedUpload",
            uploadId
        )
}
