/*
 * Holds two URL strings and an optional upload id so they can be passed in a Parcel.
 */
package com.evberio.fitsw.model

import android.os.Parcel
import android.os.Parcelable

data class SignedUrlData(
    var signed_url: String?,
    var url: String?,
    var upload_id: Int?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    /**
     * Both strings are written first, then a 0/1 flag, then the id only when present. The
     * constructor reads in the same order, so a null upload_id leaves only the two strings and a 0
     * in the parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(signed_url)
        parcel.writeString(url)
        parcel.writeInt(if (upload_id != null) 1 else 0)
        upload_id?.let { parcel.writeInt(it) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SignedUrlData> {
        override fun createFromParcel(parcel: Parcel): SignedUrlData {
            return SignedUrlData(parcel)
        }

        override fun newArray(size: Int): Array<SignedUrlData?> {
            return arrayOfNulls(size)
        }
    }

}
