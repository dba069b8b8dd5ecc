package com.evberio.fitsw.utils

import android.graphics.Bitmap
import kotlin.math.roundToInt

/**
 * True when a count is missing or zero.
 */
fun zeroOrNull(value: Int?): Boolean = value == null || value == 0

@JvmName("intZeroOrNull")
fun Int?.zeroOrNull(): Boolean = zeroOrNull(this)

/**
 * Scales the bitmap to the given width, keeping its aspect ratio (1600x1200 at 600 gives 600x450).
 */
fun scaleImageByWidth(bitmap: Bitmap, width: Int): Bitmap {
    val height = (width * bitmap.height.toFloat() / bitmap.width).roundToInt().coerceAtLeast(1)
    return Bitmap.createScaledBitmap(bitmap, width, height, true)
}
