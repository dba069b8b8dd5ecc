/*
 * Shares an image found at a URL with other apps, and copies content behind a content URI into a
 * local temp file. Each share entry point differs only in the target package. Each one launches a
 * coroutine in a shared scope and returns its Job straight away. That coroutine downloads the
 * bitmap on the IO dispatcher, re-encodes it as PNG into the external cache, exposes the file
 * through a FileProvider and opens a chooser.
 */
package com.evberio.fitsw.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider
import com.google.api.client.util.IOUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object MediaSharingUtil {
    private const val TAG = "MediaSharingUtil"
    const val FACEBOOK_APP_PACKAGE = "com.facebook.katana"
    const val TWITTER_APP_PACKAGE = "com.twitter.android"
    const val INSTAGRAM_APP_PACKAGE = "com.instagram.android"

    /**
     * One scope for every share call; failures inside a launch are logged there rather than
     * reaching the caller.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default)

    @JvmStatic
    fun shareImageToFacebook(activity: Activity, uriString: String, quote: String?) =
        shareImage(activity, uriString, quote, FACEBOOK_APP_PACKAGE)

    @JvmStatic
    fun shareImageToTwitter(activity: Activity, uriString: String, quote: String) =
        shareImage(activity, uriString, quote, TWITTER_APP_PACKAGE)

    @JvmStatic
    fun shareImageToInstagram(activity: Activity, uriString: String, quote: String) =
        shareImage(activity, uriString, quote, INSTAGRAM_APP_PACKAGE)

    @JvmStatic
    fun shareImageGeneral(activity: Activity, uriString: String, quote: String) =
        shareImage(activity, uriString, quote, null)

    /**
     * A null packageName leaves the intent without a target package, so any app that accepts the
     * type can appear in the chooser.
     */
    private fun shareImage(
        activity: Activity,
        uriString: String,
        quote: String?,
        packageName: String?
    ) = coroutineScope.launch {
        try {
            // An image that can't be loaded ends the share here, before any file is made.
            val myUri = decodeUri(uriString) ?: throw IOException("Image could not be loaded: $uriString")
            // createTempFile adds a random part to the name, so repeated shares never overwrite an
            // earlier image.
            val tempImage = File.createTempFile(
                "exportedImage",
                ".png",
                activity.externalCacheDir
            )
            val out = FileOutputStream(tempImage)
            // PNG is lossless, so the quality of 100 has no effect.
            myUri.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.flush()
            out.close()
            val share = Intent(Intent.ACTION_SEND).apply {
                type = "image/*"
                packageName?.let { setPackage(it) }
                putExtra(Intent.EXTRA_TEXT, quote)
                // The authority string must match the provider declared in the manifest, or
                // getUriForFile throws and the share is only logged.
                putExtra(
                    Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(
                        activity,
                        "com.evberio.fitsw.mypersonaltrainer.fileprovider",
                        tempImage
                    )
                )
                // Lets the receiving app read the content URI without storage permission.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            activity.startActivity(Intent.createChooser(share, null))
        } catch (e: Exception) {
            Log.e(TAG, "shareImage to $packageName: ", e)
        }

    }

    // Downloads the image from the given URL; null if it can't be loaded
    private suspend fun decodeUri(uri: String): Bitmap? = withContext(Dispatchers.IO) {
        // Stays null when connecting or reading fails, and also when decodeStream cannot decode
        // the bytes.
        var result: Bitmap? = null
        try {
            result = URL(uri).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            Log.e(TAG, "shareImageToFacebook: ", e)
        }
        result
    }


    @JvmStatic
    @Throws(IOException::class)
    fun resolveUri(context: Context, uri: Uri?): File {
        if (uri == null) {
            throw IOException("Uri not found")
        }

        val mimeType = context.contentResolver.getType(uri)
            ?: throw IOException("MIME type unknown")

        // The MIME subtype becomes the file extension: "application/pdf" gives ".pdf". A type with
        // no slash gives -1 + 1 = 0, so the whole type is kept.
        val fileName = mimeType.substring(mimeType.lastIndexOf("/")+1)

        val file = File
            .createTempFile(
                "contractUpload",
                ".${fileName}",
                context.externalCacheDir
            )

        // use closes the output stream even if opening the input or copying throws.
        FileOutputStream(file).use { outputStream ->
            val inputStream = context.contentResolver.openInputStream(uri)
                ?: throw IOException("Failed to open input stream")
            // Copies and closes the input stream
            IOUtils.copy(inputStream, outputStream)
        }
        // The temp file is not deleted here; the caller owns it.
        return file
    }

}
