/*
 * Parcelable holder of three nullable strings: a URL, a signed URL and an upload id.
 */
package com.evberio.fitsw.model.pictures

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Object(
    val signed_url: String?,
    val url: String?,
    val upload_id: String?) : Parcelable
