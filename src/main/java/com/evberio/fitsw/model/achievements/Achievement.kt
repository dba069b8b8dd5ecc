/*
 * Carries one achievement record (text fields, an optional overlay number and optional share
 * links) between Android components by flattening it into a Parcel and rebuilding it. The Parcel
 * constructor and writeToParcel must keep the same field order, because Parcel reads are
 * positional.
 */
package com.evberio.fitsw.model.achievements

import android.os.Parcel
import android.os.Parcelable

data class Achievement(var datetime: String?,
                       var title: String?,
                       var body: String?,
                       var icon: String?,
                       var iconOverlay: Int?,
                       var social_media_links: ShareableImageLinks?): Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) ShareableImageLinks.CREATOR.createFromParcel(parcel) else null
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(datetime)
            writeString(title)
            writeString(body)
            writeString(icon)
            // Each nullable Int is written as a presence flag followed by the value only when
            // present: null writes just 0, while 5 writes 1 then 5.
            if (iconOverlay != null) {
                writeInt(1)
                writeInt(iconOverlay!!)
            }
            else {
                writeInt(0)
            }
            if (social_media_links != null) {
                writeInt(1)
                social_media_links!!.writeToParcel(parcel, 0)
            }
            else {
                writeInt(0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<Achievement> {
        override fun createFromParcel(p: Parcel) = Achievement(p)
        override fun newArray(size: Int) = arrayOfNulls<Achievement>(size)
    }

}
