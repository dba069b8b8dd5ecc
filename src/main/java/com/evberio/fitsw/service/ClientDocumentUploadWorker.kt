/*
 * Uploads a client document in the background. The input URI is resolved to a file and uploaded to
 * S3 through UploadsRepository, and the resulting URL is then written to the client's profile
 * under the upload type key. The profile response decides the outcome: success "1" yields a
 * success result carrying the stored contract or PAR-Q URL, and anything else yields a failure
 * result. A thrown error, such as the IOException for a missing user or MIME type, leaves the
 * Single in error rather than returning a result.
 */
package com.evberio.fitsw.service

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.work.Data
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.evberio.fitsw.model.revamped.ApiResponse
import com.evberio.fitsw.model.revamped.user.ClientProfileData
import com.evberio.fitsw.network.repository.UploadsRepository
import com.evberio.fitsw.network.repository.UserRepository
import com.evberio.fitsw.utils.MediaSharingUtil
import com.evberio.fitsw.utils.PrefManager
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.io.IOException

class ClientDocumentUploadWorker(
        val appContext: Context,
        workerParams: WorkerParameters
) : RxWorker(appContext, workerParams) {

    val userRepository = UserRepository.getInstance()
    /**
     * Read once when the worker is built; if it is null, the upload step throws and updateFileUrl
     * returns a failure response.
     */
    val user = PrefManager.getInstance(applicationContext).user

    override fun createWork(): Single<Result> {
        val stringUri = inputData.getString("uri")
        val uri = Uri.parse(stringUri)
        Log.d(TAG, "doWork: uri: $uri")

        // Null when the URI is null or the resolver reports no type; the upload step then throws
        // IOException.
        val mimeType = uri?.let { appContext.contentResolver.getType(it) }
        val clientId = inputData.getString("clientId")
        val uploadType = inputData.getString("uploadType")
        val oldPath = inputData.getString("oldPath")

        return Single.fromCallable {
            MediaSharingUtil.resolveUri(applicationContext, uri)
        }.flatMap { file ->
            if (user == null || mimeType == null) throw IOException()
            UploadsRepository.uploadFileToS3(user, file, mimeType)
        }.flatMap { (response) ->
            updateFileUrl(clientId, uploadType, response.url, oldPath)
        }.map { response ->
            if (response.success == "1") {
                Log.d(TAG, "createWork: successful upload")
                // Any upload type other than new_contract reads the par_q field.
                val isContract = uploadType == "new_contract"
                val data = if (isContract) {
                    response.data?.contract
                } else {
                    response.data?.par_q
                }
                Result.success(createOutputData(data))
            } else {
                Log.d(TAG, "createWork: failed upload")
                Result.failure()
            }
        }
    }

    private fun createOutputData(url: String?, message: String? = null): Data {
        return Data.Builder()
                .putString("url", url)
                .build()
    }

    private fun updateFileUrl(clientId: String?, uploadType: String?, newPath: String?, oldPath: String?): Single<ApiResponse<ClientProfileData>> {
        if (user == null || clientId == null || uploadType == null || newPath == null) {
            // Missing inputs give a success "0" response instead of an error, so createWork maps
            // them to Result.failure.
            return Single.just(ApiResponse("0", "Invalid input params", null, null))
        }

        val parameters = LinkedHashMap<String, String?>()

        // With uploadType new_contract the map becomes new_contract=newPath, using_s3=1,
        // old_contract=oldPath, kept in that order by LinkedHashMap.
        parameters[uploadType] = newPath
        parameters["using_s3"] = "1"

        when (uploadType) {
            "new_par_q" -> parameters["old_par_q"] = oldPath
            "new_contract" -> parameters["old_contract"] = oldPath
        }

        // cache() lets the logging subscription below and the caller's subscription share one
        // request and its result instead of sending the profile update twice.
        val flowable = userRepository.updateClientProfileData(user, clientId, parameters).cache()
        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableSingleObserver<ApiResponse<ClientProfileData>>() {
                    override fun onSuccess(objectApiResponse: ApiResponse<ClientProfileData>) {
                        if (objectApiResponse.success == "1" && objectApiResponse.data != null) {
                            //Client has been updated
                            Log.d(TAG, "onSuccess: " + objectApiResponse.data)
                        }
                        dispose()
                    }

                    override fun onError(e: Throwable) {
                        Log.e(TAG, "onError: ", e)
                        dispose()
                    }
                })

        return flowable
    }


    companion object {
        private const val TAG = "ClientDocumentUploadWor"

        @JvmStatic fun getNecessaryInput(
                uri: String,
                clientId: String?,
                uploadType: String?,
                oldPath: String?
        ): MutableMap<String, Any?> {
            // Keys must match the names createWork reads from inputData.
            return mutableMapOf(
                    "uri" to uri,
                    "clientId" to clientId,
                    "uploadType" to uploadType,
                    "oldPath" to oldPath
            )
        }
    }
}
