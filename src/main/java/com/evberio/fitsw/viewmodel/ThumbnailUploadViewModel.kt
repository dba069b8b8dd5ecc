/*
 * Uploads an image file through UploadsRepository and exposes the resulting URL as imageURL
 * LiveData. uploadImage runs the upload on the io scheduler and delivers the result on the main
 * thread. It then stores the url from the first element of the returned pair through setImageUrl,
 * the same setter callers can use directly.
 */
package com.evberio.fitsw.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evberio.fitsw.model.SignedUrlData
import com.evberio.fitsw.network.repository.UploadsRepository
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.ResponseBody

class ThumbnailUploadViewModel(application: Application) :
    BaseViewModel(application) {
    private val _imageUrl = MutableLiveData<String>()
    val imageURL = _imageUrl as LiveData<String>
    private val uploadsRepository = UploadsRepository

    fun setImageUrl(imageUrl: String) {
        this._imageUrl.value = imageUrl
    }

    fun uploadImage(image: File) {
        // The file extension is passed on, for example "jpg" for photo.jpg, and the subscription
        // is tracked in the inherited disposable container.
        uploadsRepository.uploadFileToS3(user, image, image.extension)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                SingleObserver<Pair<SignedUrlData, ResponseBody>> {
                override fun onSubscribe(d: Disposable) {
                    disposable.add(d)
                }

                override fun onSuccess(t: Pair<SignedUrlData, ResponseBody>) {
                    // A null url becomes an empty string, so observers still get a value.
                    setImageUrl(t.first.url ?: "")
                }

                override fun onError(e: Throwable) {

                }
            })
    }
}
