package com.evberio.fitsw.model.notes

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A trainer's note on a client. dateCreated is "yyyy-MM-dd HH:mm:ss".
 */
@Parcelize
data class ClientNote(
    var id: Int? = null,
    var client_id: String? = null,
    var note: String? = null,
    var dateCreated: String? = null
) : Parcelable
