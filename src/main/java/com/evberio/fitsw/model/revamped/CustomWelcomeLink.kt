/*
 * Holds an optional welcome link, a numeric default and a video id, and copies them through an
 * Android Parcel.
 */
package com.evberio.fitsw.model.revamped

import android.os.Parcel
import android.os.Parcelable

data class CustomWelcomeLink(
    var welcome_link: String?,
    var default: Int?,
    var youtube_id: String?
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(welcome_link)

        // The Int is nullable, so a 1 or 0 flag comes first and the value is written only when the
        // flag is 1.
        if(default != null) {
            parcel.writeInt(1)
            parcel.writeInt(default!!)
        } else parcel.writeInt(0)

        parcel.writeString(youtube_id)
    }

    companion object CREATOR : Parcelable.Creator<CustomWelcomeLink> {
        override fun createFromParcel(parcel: Parcel): CustomWelcomeLink {
            // The middle argument reads the flag and then the Int only if the flag is non-zero,
            // matching the write order.
            return CustomWelcomeLink(
                    parcel.readString(),
                    if (parcel.readInt() != 0)parcel.readInt() else null,
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CustomWelcomeLink?> {
            return arrayOfNulls(size)
        }
    }
}
