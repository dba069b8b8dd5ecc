/*
 * Holds whether to show something on first login plus a link and video id, copied through an
 * Android Parcel.
 */
package com.evberio.fitsw.model.revamped

import android.os.Parcel
import android.os.Parcelable

data class FirstLogin(
    var show: Int?,
    var link: String?,
    var youtube_id: String?
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null show writes only the flag 0; otherwise 1 is followed by the value.
        if(show != null) {
            parcel.writeInt(1)
            parcel.writeInt(show!!)
        } else parcel.writeInt(0)

        parcel.writeString(link)

        parcel.writeString(youtube_id)
    }

    companion object CREATOR : Parcelable.Creator<FirstLogin> {
        override fun createFromParcel(parcel: Parcel): FirstLogin {
            // The read order mirrors writeToParcel: flag and optional Int, then link, then
            // youtube_id.
            return FirstLogin(
                    if (parcel.readInt() != 0)parcel.readInt() else null,
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FirstLogin?> {
            return arrayOfNulls(size)
        }
    }
}
