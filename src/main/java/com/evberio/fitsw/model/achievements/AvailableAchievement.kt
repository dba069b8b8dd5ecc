/*
 * Holds one achievement that can be listed as available, with optional Int fields for achieved and
 * iconOverlay, and flattens it to and from a Parcel for passing between Android components.
 */
package com.evberio.fitsw.model.achievements

import android.os.Parcel
import android.os.Parcelable

data class AvailableAchievement(var title: String?,
                                var body: String?,
                                var achieved: Int?,
                                var icon: String?,
                                var iconOverlay: Int?): Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them; each nullable Int comes after a
     * 1 or 0 presence flag, so changing either method alone shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(title)
            writeString(body)
            if (achieved != null) {
                writeInt(1)
                writeInt(achieved!!)
            }
            else {
                writeInt(0)
            }
            writeString(icon)
            if (iconOverlay != null) {
                writeInt(1)
                writeInt(iconOverlay!!)
            }
            else {
                writeInt(0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<AvailableAchievement> {
        override fun createFromParcel(p: Parcel) = AvailableAchievement(p)
        override fun newArray(size: Int) = arrayOfNulls<AvailableAchievement>(size)
    }

}
