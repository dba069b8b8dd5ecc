/*
 * Bundles three optional share link strings and writes them to a Parcel with no header or count,
 * so Achievement can embed it inline and read it back in place.
 */
package com.evberio.fitsw.model.achievements

import android.os.Parcel
import android.os.Parcelable

data class ShareableImageLinks(var instagram: String?,
                               var facebook: String?,
                               var twitter: String?): Parcelable {

    /**
     * Reads the strings in the order they were written; a null string comes back as null because
     * Parcel.writeString records null as distinct from empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(instagram)
            writeString(facebook)
            writeString(twitter)
        }
    }

    companion object CREATOR : Parcelable.Creator<ShareableImageLinks> {
        override fun createFromParcel(p: Parcel) = ShareableImageLinks(p)
        override fun newArray(size: Int) = arrayOfNulls<ShareableImageLinks>(size)
    }

}
