/*
 * Parcelable response with nullable success and message strings and an optional Object payload in
 * data.
 */
package com.evberio.fitsw.model.pictures

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ThumbnailModelResponse(
    val success: String?,
    val message: String?,
    val `data`: Object?) : Parcelable
