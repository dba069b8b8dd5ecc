package com.evberio.fitsw.utils

import android.graphics.Bitmap
import android.util.Log
import com.facebook.FacebookSdk
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlin.math.roundToInt

open class DownscaleImage {

    /**
     * Scale the bitmap to the given width, keeping its aspect ratio, and write it as JPEG
     * into the stream and into a cache file
     */
    fun convertAndScale(image: Bitmap, stream: ByteArrayOutputStream, scaledWidth: Int): File {

        val originalWidth = image.width
        val originalHeight = image.height
        val bounding = scaledWidth
        // "scale" is the target height: width divided by aspect ratio. For example, 1600x1200 at
        // width 800 gives 800 / 1.333 = 600.
        val scale = bounding / (originalWidth.toFloat() / originalHeight)

        val scaledImage = Bitmap.createScaledBitmap(image, bounding, scale.roundToInt(), false)

        scaledImage.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        // Every call writes the same file name, overwriting the previous image.
        val file = File(FacebookSdk.getCacheDir(), "image.jpg")

        try {
            FileOutputStream(file).use { out ->
                scaledImage.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
            }
            if (scaledImage !== image) {
                scaledImage.recycle()
            }
        } catch (e: Exception) {
            Log.e("FTIC", e.toString())
        }

        return file

    }
}
